// Replacement for SnappyDB (its served build keeps data in native code made for phones only): the
// key-value calls the app makes, stored in Android's SharedPreferences.
package com.snappydb;

import android.content.SharedPreferences;

import java.math.BigDecimal;
import java.util.function.Supplier;

public class DB {

    private final SharedPreferences store;

    DB(SharedPreferences store) {
        this.store = store;
    }

    /**
     * Does nothing in this stub, so the store stays usable after the call, unlike SnappyDB, which
     * closes its database.
     */
    public void close() throws SnappydbException {
    }

    /**
     * Removes every key.
     */
    public void destroy() throws SnappydbException {
        store.edit().clear().apply();
    }

    public void put(String key, String value) throws SnappydbException {
        store.edit().putString(key, value).apply();
    }

    /**
     * Kept as the numbers' text joined by commas; read back by getObjectArray.
     */
    public void put(String key, Number[] value) throws SnappydbException {
        StringBuilder text = new StringBuilder();
        for (Number number : value) {
            if (text.length() > 0) text.append(',');
            text.append(number);
        }
        put(key, text.toString());
    }

    public void putInt(String key, int value) throws SnappydbException {
        store.edit().putInt(key, value).apply();
    }

    public void putBoolean(String key, boolean value) throws SnappydbException {
        store.edit().putBoolean(key, value).apply();
    }

    public void putLong(String key, long value) throws SnappydbException {
        store.edit().putLong(key, value).apply();
    }

    public String get(String key) throws SnappydbException {
        return read(key, "a String", () -> store.getString(key, null));
    }

    /**
     * The type argument is ignored in this stub and each element comes back as a BigDecimal,
     * unlike SnappyDB, which returns objects of the requested class.
     */
    public <T extends Number> Number[] getObjectArray(String key, Class<T> type) throws SnappydbException {
        String text = get(key);
        if (text.isEmpty()) return new Number[0];
        String[] parts = text.split(",");
        Number[] numbers = new Number[parts.length];
        try {
            for (int i = 0; i < parts.length; i++) numbers[i] = new BigDecimal(parts[i]);
        } catch (NumberFormatException e) {
            throw new SnappydbException("Key " + key + " does not hold numbers", e);
        }
        return numbers;
    }

    public int getInt(String key) throws SnappydbException {
        return read(key, "an int", () -> store.getInt(key, 0));
    }

    public boolean getBoolean(String key) throws SnappydbException {
        return read(key, "a boolean", () -> store.getBoolean(key, false));
    }

    public long getLong(String key) throws SnappydbException {
        return read(key, "a long", () -> store.getLong(key, 0));
    }

    public boolean exists(String key) throws SnappydbException {
        return store.contains(key);
    }

    public void del(String key) throws SnappydbException {
        check(key);
        store.edit().remove(key).apply();
    }

    private void check(String key) throws SnappydbException {
        if (!store.contains(key)) throw new SnappydbException("Key not found: " + key);
    }

    /**
     * A missing key, or one stored as another type, is an error.
     */
    private <T> T read(String key, String type, Supplier<T> reader) throws SnappydbException {
        check(key);
        try {
            return reader.get();
        } catch (ClassCastException e) {
            throw new SnappydbException("Key " + key + " does not hold " + type, e);
        }
    }
}
