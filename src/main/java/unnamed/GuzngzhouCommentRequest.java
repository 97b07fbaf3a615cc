/*
 * Paged GuzngzhouComment request that carries only its page info, which must not be null.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

@ApiMethod(value = "GuzngzhouComment")
public final class GuzngzhouCommentRequest extends PageRequest {
    public GuzngzhouCommentRequest(PageInfo pageInfo) {
        super(pageInfo);
        Intrinsics.checkNotNullParameter(pageInfo, "pageInfo");
    }
}
