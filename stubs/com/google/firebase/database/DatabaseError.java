/*
 * Stand-in for Firebase Realtime Database's DatabaseError (firebase-database is not served by Maven
 * Central). The in-memory stand-in has no server to refuse a read, so it reports none itself.
 */
package com.google.firebase.database;

public class DatabaseError {

    private final String message;

    public DatabaseError(String message) {
        this.message = message;
    }

    public DatabaseException toException() {
        return new DatabaseException("Firebase Database error: " + message);
    }
}
