/*
 * Builds the YuesaoCommentInsert call, which carries a score and text for one order. ApiRouter has
 * no entry for it, so the reply resolves to plain ApiResponse.
 */
package unnamed;

import java.util.List;

/**
* 悦嫂评价提交
* 
*/
@ApiMethod(value = "YuesaoCommentInsert")
public final class YuesaoCommentInsertRequest extends ApiRequest {


    public YuesaoCommentInsertRequest(long yuesao_id,
                                      long user_id,
                                      long order_id,
                                      String content,
                                      int score,
                                      String score_extend,
                                      int role,
                                      List<String> image) {
        super();
        this.yuesao_id = yuesao_id;
        this.user_id = user_id;
        this.order_id = order_id;
        this.content=content;
        this.score=score;
        this.score_extend=score_extend;
        this.role=role;
        // Stores the caller's list itself, so later changes to that list show in this request.
        this.image=image;
    }

    private final long yuesao_id;
    private final long user_id;
    private final long order_id;
    private final String content;
    private final int score;
    /**
     * Kept as free text, unlike the int score.
     */
    private final String score_extend;
    private final int role;// 评价人角色
    private final List<String> image;
}
