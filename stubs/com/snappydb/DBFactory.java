// Replacement for SnappyDB (its served build keeps data in native code made for phones only): opens the store.
package com.snappydb;

import android.content.Context;

public class DBFactory {

    private static final String NAME = "snappydb";

    /**
     * Every handle opened here reads and writes the same store, which outlives the process.
     */
    public static DB open(Context context) throws SnappydbException {
        return new DB(context.getSharedPreferences(NAME, Context.MODE_PRIVATE));
    }
}
