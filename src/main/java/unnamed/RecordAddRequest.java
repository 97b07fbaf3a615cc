package unnamed;

import java.util.Date;

/**
 * Updates the user's record: nickname, avatar path, due date and sex. A null value is not sent and
 * leaves that item unchanged; sex 0 means unchanged.
 */
@ApiMethod(value = "RecordAdd")
public final class RecordAddRequest extends ApiRequest {
    /**
     * user_id names whose record this updates; unlike the other items it has no "unchanged" value.
     */
    private final long user_id;
    private final String nickname;
    private final String headphoto;
    /**
     * Null keeps the server's due date; ServerClock's copy is not touched by this request.
     */
    private final Date predict_day;
    private final int sex;

    public RecordAddRequest(long user_id, String nickname, String headphoto, Date predict_day, int sex) {
        this.user_id = user_id;
        this.nickname = nickname;
        this.headphoto = headphoto;
        this.predict_day = predict_day;
        this.sex = sex;
    }
}
