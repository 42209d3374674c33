/*
 * Keeps app values in an embedded SnappyDB key-value store, which is opened once when the object
 * is built. Each accessor forwards to that one store and catches SnappydbException itself. It
 * prints the stack trace and carries on, so callers never see that exception. Reads that fail
 * return a fixed fallback instead: "error" for strings, null for number arrays, 0 for int and
 * long, and false for booleans and existence checks.
 */
package quadalin.videobloger;

import android.content.Context;

import com.snappydb.DB;
import com.snappydb.DBFactory;
import com.snappydb.SnappydbException;

class Data {

    /**
     * Stays null if opening the store throws, since open only prints the exception.
     */
    private DB snappydb;

    Data(Context context){

        open(context);

    }


    private void open(Context context) {

        try {
            // Opens the library's default database for the given context.
            snappydb = DBFactory.open(context);
        } catch (SnappydbException e) {

            e.printStackTrace();
        }

    }

    private void close(){
        try {
            snappydb.close();
        } catch (SnappydbException e) {
            e.printStackTrace();
        }
    }

    public void destroy(){
        try {
            // Removes the whole database with every key at once, unlike delete, which drops a
            // single key.
            snappydb.destroy();
        } catch (SnappydbException e) {
            e.printStackTrace();
        }
    }

    public void put(String key,String value){
        try {
            snappydb.put(key, value);
        } catch (SnappydbException e) {
            e.printStackTrace();
        }
    }


    /**
     * Stores the whole array as one value under the key; getObject reads it back with Number as
     * the element class.
     */
    public void put(String key,Number[] value){
        try {
            snappydb.put(key, value);
        } catch (SnappydbException e) {
            e.printStackTrace();
        }
    }

    public void putInt(String key,int value){
        try {
            snappydb.putInt(key, value);
        } catch (SnappydbException e) {
            e.printStackTrace();
        }
    }
    public void putBoolean(String key,boolean value){
        try {
            snappydb.putBoolean(key, value);
        } catch (SnappydbException e) {
            e.printStackTrace();
        }
    }

    public void putLong(String key,long value){
        try {
            snappydb.putLong(key, value);
        } catch (SnappydbException e) {
            e.printStackTrace();
        }
    }


    public String get(String key){

        try {
           return snappydb.get(key);
        } catch (SnappydbException e) {
            e.printStackTrace();
        }

        // Reached only when the read threw, so callers get the literal string "error" instead of
        // an exception.
        return "error";

    }

    public Number[] getObject(String key){

        try {
            return snappydb.getObjectArray(key, Number.class);
        } catch (SnappydbException e) {
            e.printStackTrace();
        }

        return null;

    }

    public int getInt(String key){

        try {
            return snappydb.getInt(key);
        } catch (SnappydbException e) {
            e.printStackTrace();
        }

        // Zero is also what a failed read returns, so a stored 0 and a failure look the same to
        // the caller.
        return 0;
    }

    public boolean getBoolean(String key){

        try {
            return snappydb.getBoolean(key);
        } catch (SnappydbException e) {
            e.printStackTrace();
        }

        return false;
    }

    public long getLong(String key){

        try {
            return snappydb.getLong(key);
        } catch (SnappydbException e) {
            e.printStackTrace();
        }

        return 0;
    }

    /**
     * Returns false both when the key is absent and when the check itself throws.
     */
    public boolean isExist(String key){

        try {
            return snappydb.exists(key);
        } catch (SnappydbException e) {
            e.printStackTrace();
        }

        return false;
    }

    public void delete(String key){
        try {
            snappydb.del(key);
        } catch (SnappydbException e) {
            e.printStackTrace();
        }
    }

}
