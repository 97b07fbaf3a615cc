// Stand-in for LiteOrm (com.litesuits.orm) written for this project: only the members the project's
// code calls.
package com.litesuits.orm.db.enums;

/** Who gives a primary key its value. */
public enum AssignType {
    /** The app sets the key before the row is stored. */
    BY_MYSELF,
    /** The database numbers the rows. */
    AUTO_INCREMENT
}
