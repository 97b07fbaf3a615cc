package unnamed;

import java.util.List;
import com.litesuits.orm.LiteOrm;
import com.litesuits.orm.db.assit.QueryBuilder;
import kotlin.Pair;
import kotlin.collections.CollectionsKt;

/**
 * LiteOrm query helpers that build a QueryBuilder from column-value pairs, where each pair is an
 * equality test.
 */
public final class DbQueryKt {
    public static final <T> T queryFirst(LiteOrm receiver$0, Class<T> clazz, Pair<String, ? extends Object> params) {

        // Limits the query to one row and returns that row, or null when nothing matches.
        return (T) CollectionsKt.firstOrNull((List) receiver$0.query(new QueryBuilder<T>(clazz).whereEquals(params.getFirst(), params.getSecond()).limit(0, 1)));
    }

    public static final <T> T queryFirstWith(LiteOrm receiver$0, Class<T> clazz, Pair<String, ?>... params) {

        QueryBuilder<T> q = new QueryBuilder<T>(clazz);
        for (Pair<String, ? extends Object> it : params) {
            // Each pair is ANDed onto the condition, so every given column must match.
            q.whereAppendAnd().whereEquals(it.getFirst(), it.getSecond());
        }
        q.limit(0, 1);
        return (T) CollectionsKt.firstOrNull((List) receiver$0.query(q));
    }

    public static final <T> T queryAll(LiteOrm receiver$0, Class<T> clazz, Pair<String, ?>... params) {

        QueryBuilder<T> q = new QueryBuilder<T>(clazz);
        for (Pair<String, ? extends Object> it : params) {
           q.whereAppendAnd().whereEquals(it.getFirst(), it.getSecond());
        }
        // Has no limit and uses singleOrNull, so it returns a row only when exactly one matches;
        // zero rows and, say, three rows both give null.
        return (T) CollectionsKt.singleOrNull((List) receiver$0.query(q));
    }
}
