/*
 * Four-parameter function type whose only member, query, returns an SQLiteCursor.
 */
package app.functions

import android.database.sqlite.SQLiteCursor

interface FourArgFunction<P1, P2, P3, P4, R> : Function<R> {
    fun query(first: Any?, second: Any?, third: Any?, fourth: Any?): SQLiteCursor
}
