/*
 * Holds one city row for the LiteOrm table named City and lets it pass between Android components
 * as a Parcelable. The public constructor fills the two codes and the name and leaves id for the
 * database. The Parcel constructor and writeToParcel must handle id, city_code, belong_code and
 * city_name in the same order, or the values land in the wrong fields.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.enums.AssignType;

@Table(value = "City")
public class City implements Parcelable {

    /**
     * Auto-increment key; it stays 0 after the public constructor until the ORM assigns it.
     */
    @PrimaryKey(value = AssignType.AUTO_INCREMENT)
    private int id;
    private int city_code;
    private int belong_code;
    private String city_name;

    /**
     * The arguments come as belong_code then city_code, the reverse of the field order, so a
     * swapped call compiles but stores the codes in each other's fields.
     */
    public City(int belong_code, int city_code, String city_name) {
        this.city_code = city_code;
        this.belong_code = belong_code;
        this.city_name = city_name;
    }

    protected City(Parcel in) {
        id = in.readInt();
        city_code = in.readInt();
        belong_code = in.readInt();
        city_name = in.readString();
    }

    public int getCityCode() {
        return city_code;
    }

    public String getCityName() {
        return city_name;
    }

    /**
     * Android calls this to rebuild City objects, and arrays of them, from a Parcel.
     */
    public static final Creator<City> CREATOR = new Creator<City>() {
        @Override
        public City createFromParcel(Parcel in) {
            return new City(in);
        }

        @Override
        public City[] newArray(int size) {
            return new City[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        return "City{" + "id=" + id + ", city_code=" + city_code + ", belong_code=" + belong_code + ", city_name='"
                + city_name + '\'' + '}';
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(city_code);
        dest.writeInt(belong_code);
        dest.writeString(city_name);
    }
}
