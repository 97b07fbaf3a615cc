/*
 * Looks up city records in the "location.db" database by code through a single shared instance.
 * Every lookup first checks whether the location database exists on the device. If it does not,
 * the lookup starts copying it and returns an empty result for this call ("", 0 or an empty list),
 * so callers must retry. Any exception, including a query that matches no row, is logged and
 * mapped to that same empty result. Only getChildCities passes a caller's onReady callback to the
 * copy, by wrapping it in FallbackAction.
 */
package unnamed;

import android.content.Context;

import com.garravio.util.AppHolder;
import com.garravio.util.LocationDb;

import java.util.List;
import com.litesuits.orm.db.assit.QueryBuilder;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

/**
 * 城市仓储
 */
public final class CityRepository {
    /**
     * Assigned by the private constructor, which the static block runs once when the class loads;
     * there is no other way to obtain a repository.
     */
    public static CityRepository instance;
    private static final String dbName = "location.db";

    static {
        new CityRepository();
    }

    private CityRepository() {
        instance = this;
    }

    // Default-argument bridge: bit 2 of the mask drops onReady.
    public static List getChildCities$default(CityRepository repository, int parentId, Function0 onReady, int mask, Object unused) {
        // Mask bit 2 set replaces onReady with null. For example, mask 2 gives
        // getChildCities(parentId, null), while mask 0 keeps the given callback.
        return repository.getChildCities(parentId, (mask & 2) != 0 ? (Function0) null : onReady);
    }

    public final String getCityName(int id) {
        String ret;
        try {
            LocationDb locationDb = LocationDb.instance;
            Context context = AppHolder.getContext();
            Intrinsics.checkExpressionValueIsNotNull(context, "AppBridge.AppContext()");
            if(!locationDb.hasLocationDb(context)) {
                locationDb = LocationDb.instance;
                context = AppHolder.getContext();
                Intrinsics.checkExpressionValueIsNotNull(context, "AppBridge.AppContext()");
                // Starts the copy with a null callback, so this call does not wait for it and the
                // caller only gets "" back.
                LocationDb.copyLocationDb$default(locationDb, context, (Function0)null, 2, (Object)null);
                ret = "";
            } else {
                // Matches rows whose city_code equals id.
                List cities = DatabaseRegistry.instance.getDatabase(dbName).query((new QueryBuilder(City.class)).whereEquals("city_code", Integer.valueOf(id)));
                // first() throws NoSuchElementException when no row matched; the catch below turns
                // that into "".
                ret = ((City)CollectionsKt.first(cities)).getCityName();
                Intrinsics.checkExpressionValueIsNotNull(ret, "DBHelp.instance(db).quer…e\", id)).first().cityName");
            }
        } catch (Exception exception) {
            // Catches every failure path alike, whether a missing row, a database error or a null
            // check, so callers cannot tell them apart from a genuinely empty name.
            Logger.error((Throwable) exception, "");
            ret = "";
        }
        String result = ret;
        Intrinsics.checkExpressionValueIsNotNull(result, "ignoreException(\"\") {\n  …irst().cityName\n        }");
        return result;
    }

    /**
     * Returns 0 both while the database is being copied and on any failure, so 0 is not a usable
     * code.
     */
    public final int getBelongCode(int id) {
        int ret;
        try {
            LocationDb locationDb = LocationDb.instance;
            Context context = AppHolder.getContext();
            Intrinsics.checkExpressionValueIsNotNull(context, "AppBridge.AppContext()");
            if(!locationDb.hasLocationDb(context)) {
                locationDb = LocationDb.instance;
                context = AppHolder.getContext();
                Intrinsics.checkExpressionValueIsNotNull(context, "AppBridge.AppContext()");
                LocationDb.copyLocationDb$default(locationDb, context, (Function0)null, 2, (Object)null);
                ret = 0;
            } else {
                // Filters on belong_code rather than city_code: for id 5 it takes the rows whose
                // belong_code is 5 and returns the city_code of the first one.
                List cities = DatabaseRegistry.instance.getDatabase(dbName).query((new QueryBuilder(City.class)).whereEquals("belong_code", Integer.valueOf(id)));
                ret = ((City)CollectionsKt.first(cities)).getCityCode();
            }
        } catch (Exception exception) {
            Logger.error((Throwable) exception, "");
            ret = 0;
        }

        return ret;
    }

    public final List<City> getChildCities(int parentId, Function0<Unit> onReady) {
        List<City> ret;
        try {
            LocationDb locationDb = LocationDb.instance;
            Context context = AppHolder.getContext();
            Intrinsics.checkExpressionValueIsNotNull(context, "AppBridge.AppContext()");
            // Without the database, the callback is handed to the copy so the caller learns when
            // to query again; this call still returns an empty list.
            if(!locationDb.hasLocationDb(context)) {
                locationDb = LocationDb.instance;
                context = AppHolder.getContext();
                Intrinsics.checkExpressionValueIsNotNull(context, "AppBridge.AppContext()");
                // FallbackAction runs onReady, if it is non-null, when the copy invokes it.
                locationDb.copyLocationDb(context, (Function0) new FallbackAction(onReady, parentId));
                ret = CollectionsKt.emptyList();
            } else {
                // Returns every row whose belong_code equals parentId, which may be an empty list.
                ret = (List<City>) DatabaseRegistry.instance.getDatabase(dbName).query((new QueryBuilder(City.class)).whereEquals("belong_code", Integer.valueOf(parentId)));
                Intrinsics.checkExpressionValueIsNotNull(ret, "DBHelp.instance(db).quer…\"belong_code\", parentId))");
            }
        } catch (Exception exception) {
            Logger.error((Throwable) exception, "");
            ret = CollectionsKt.emptyList();
        }
        Intrinsics.checkExpressionValueIsNotNull(ret, "ignoreException(emptyLis…de\", parentId))\n        }");
        return ret;
    }

    public final String getBelongCityName(int id) {
        String ret;
        try {
            LocationDb locationDb = LocationDb.instance;
            Context context = AppHolder.getContext();
            Intrinsics.checkExpressionValueIsNotNull(context, "AppBridge.AppContext()");
            if(!locationDb.hasLocationDb(context)) {
                locationDb = LocationDb.instance;
                context = AppHolder.getContext();
                Intrinsics.checkExpressionValueIsNotNull(context, "AppBridge.AppContext()");
                LocationDb.copyLocationDb$default(locationDb, context, (Function0)null, 2, (Object)null);
                ret = "";
            } else {
                List cities = DatabaseRegistry.instance.getDatabase(dbName).query((new QueryBuilder(City.class)).whereEquals("belong_code", Integer.valueOf(id)));
                // Uses the same belong_code filter as getBelongCode, so it returns the name of the
                // first row whose belong_code is id.
                ret = ((City)CollectionsKt.first(cities)).getCityName();
                Intrinsics.checkExpressionValueIsNotNull(ret, "DBHelp.instance(db).quer…e\", id)).first().cityName");
            }
        } catch (Exception exception) {
            Logger.error((Throwable) exception, "");
            ret = "";
        }
        String result = ret;
        Intrinsics.checkExpressionValueIsNotNull(result, "ignoreException(\"\") {\n  …irst().cityName\n        }");
        return result;
    }
}
