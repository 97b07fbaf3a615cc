/*
 * Caches one LiteOrm database per name, building each on its first request; LiteOrm logging is
 * turned off when the class loads.
 */
package unnamed;

import com.garravio.util.AppHolder;
import java.util.LinkedHashMap;
import java.util.Map;
import com.litesuits.orm.LiteOrm;
import com.litesuits.orm.log.OrmLog;

/**
* db注册类
* 
*/
public final class DatabaseRegistry {
    public static DatabaseRegistry instance = null;
    private DatabaseRegistry() {
        DatabaseRegistry.instance = this;
        DatabaseRegistry.databases = new LinkedHashMap<>();
        OrmLog.isPrint = false;
    }
    private static Map<String, LiteOrm> databases = null;

    static {
        // Must follow the databases initializer, or that null assignment would erase the map the
        // constructor creates.
        new DatabaseRegistry();
    }

    /**
     * Synchronized, so concurrent first requests for the same name build only a single instance.
     */
    public final synchronized LiteOrm getDatabase(String db) {
        LiteOrm database = DatabaseRegistry.databases.get(db);
        if (database == null) {
            database = LiteOrm.newSingleInstance(AppHolder.getContext(), db);
            DatabaseRegistry.databases.put(db, database);
        }
        return database;
    }
}
