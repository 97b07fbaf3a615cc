// Stand-in for LiteOrm (com.litesuits.orm) written for this project: only the members the project's
// code calls.
package com.litesuits.orm.log;

public final class OrmLog {
    /** When true, each query's SQL is logged (tag "LiteOrm"). */
    public static boolean isPrint = true;

    private OrmLog() {
    }
}
