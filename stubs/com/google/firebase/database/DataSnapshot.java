/*
 * Stand-in for Firebase Realtime Database's DataSnapshot (firebase-database is not served by Maven
 * Central): the value stored at one path of the in-memory FirebaseDatabase stand-in.
 */
package com.google.firebase.database;

public class DataSnapshot {

    private final String path;
    private final Object value;

    DataSnapshot(String path, Object value) {
        this.path = path;
        this.value = value;
    }

    /**
     * Returns the value as the given type, or null when nothing is stored at the path.
     */
    public <T> T getValue(Class<T> valueType) {
        if (value == null) {
            return null;
        }
        if (!valueType.isInstance(value)) {
            throw new DatabaseException("Value at " + path + " is a " + value.getClass().getName()
                    + ", not a " + valueType.getName());
        }
        return valueType.cast(value);
    }
}
