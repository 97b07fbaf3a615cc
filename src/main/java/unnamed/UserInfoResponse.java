/*
 * User reply holding an id, a token, a nickname, a head photo, a predict day, a status code and a
 * firsttime int. Each getter returns its field unchanged, so strings and dates the reply leaves
 * out come back null, and numbers it leaves out come back as zero.
 */
package unnamed;

import java.util.Date;

public final class UserInfoResponse extends ApiResponse {
    private int firsttime;
    private String headphoto;
    private String nickname;
    private Date predict_day;
    private int status;
    private String token;
    private long user_id;

    public final int getStatus() {
        return this.status;
    }

    public final long getUserId() {
        return this.user_id;
    }

    public final Date getPredictDay() {
        return this.predict_day;
    }

    public final String getHeadphoto() {
        return this.headphoto;
    }

    public final String getNickname() {
        return this.nickname;
    }

    public final String getToken() {
        return this.token;
    }

    public final int getFirsttime() {
        return this.firsttime;
    }
}
