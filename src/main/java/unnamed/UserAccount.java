/*
 * Stores one account row in the LiteOrm table USER_ACCOUNT, with id, status, token, phone,
 * nickname, image and a predict date reached through plain getters and setters.
 */
package unnamed;

import java.util.Date;
import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.enums.AssignType;

@Table(value = "USER_ACCOUNT")
public class UserAccount {

    /**
     * The database does not assign this key, so the caller must call setId before saving;
     * otherwise every row is saved with key 0 and they collide.
     */
    @PrimaryKey(value = AssignType.BY_MYSELF)
    private long id;

    private int status;
    /**
     * The string fields start as empty strings rather than null, so each getter returns "" until
     * its setter runs; the setters store whatever they are given, null included.
     */
    private String token = "";
    private String phone = "";
    private String nickName = "";
    private String image = "";

    /**
     * Unlike the strings, this has no default and stays null until setPredictDay is called.
     */
    private Date predictDay;

    public long getId() {
        return id;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPredictDay(Date predictDay) {
        this.predictDay = predictDay;
    }

    public Date getPredictDay() {
        return predictDay;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getPhone() {
        return phone;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getToken() {
        return token;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getNickName() {
        return nickName;
    }

    public String getImage() {
        return image;
    }

}
