/*
 * Stand-in for Firebase Realtime Database's DatabaseReference (firebase-database is not served by
 * Maven Central): a path into the in-memory FirebaseDatabase stand-in.
 */
package com.google.firebase.database;

public class DatabaseReference {

    private final FirebaseDatabase database;
    private final String path;

    DatabaseReference(FirebaseDatabase database, String path) {
        this.database = database;
        this.path = path;
    }

    /**
     * Calls the listener back once with the value at this path and again whenever it changes.
     */
    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        database.addListener(path, listener);
        return listener;
    }

    public void removeEventListener(ValueEventListener listener) {
        database.removeListener(path, listener);
    }
}
