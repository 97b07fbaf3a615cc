package unnamed;

import java.util.List;

public final class DbQueryKt {
    /**
     * Single equality filter limited to one row; returns null when nothing matches.
     */
    public static final <T> T queryFirst(DbManager receiver$0, Class<T> clazz, Pair<String, ? extends Object> params) {

        return (T) CollectionsUtils.firstOrNull((List) receiver$0.findAll(new QueryBuilder<T>(clazz).where(params.getFirst(), params.getSecond()).range(0, 1)));
    }

    public static final <T> T queryFirstWith(DbManager receiver$0, Class<T> clazz, Pair<String, ?>... params) {

        QueryBuilder<T> q = new QueryBuilder<T>(clazz);
        // Conditions are joined with AND; with no pairs the query is unfiltered.
        for (Pair<String, ? extends Object> it : params) {
            q.and(it.getFirst(), it.getSecond());
        }
        // Limits to one row before querying, so only the first match is read.
        q.range(0, 1);
        return (T) CollectionsUtils.firstOrNull((List) receiver$0.findAll(q));
    }

    public static final <T> T queryAll(DbManager receiver$0, Class<T> clazz, Pair<String, ?>... params) {

        QueryBuilder<T> q = new QueryBuilder<T>(clazz);
        for (Pair<String, ? extends Object> it : params) {
           q.and(it.getFirst(), it.getSecond());
        }
        // Unlike the others this has no row limit and returns null unless exactly one row matches.
        return (T) CollectionsUtils.singleOrNull((List) receiver$0.findAll(q));
    }
}
