package unnamed

/** The service cities of the start-up configuration, under the name its handler gives them. */
typealias ConfigCityResponse = ProvinceListResponse

/** The home page's comments of mothers, under the name the home page gives them. */
typealias GuangZhouListResponse = CommentListResponse
