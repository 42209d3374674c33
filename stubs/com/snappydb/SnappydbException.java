// Replacement for SnappyDB (its served build keeps data in native code made for phones only): the failure its calls throw.
package com.snappydb;

public class SnappydbException extends Exception {

    public SnappydbException(String message) {
        super(message);
    }

    public SnappydbException(String message, Throwable cause) {
        super(message, cause);
    }
}
