/*
 * Stand-in for Firebase Realtime Database (com.google.firebase:firebase-database), which Maven Central
 * does not serve and whose server cannot be reached here. Values live in memory, one per path, for the
 * life of the process, starting with the Ramadan window (roja_start_date, roja_end_date) of the
 * content stand-in's season; only the members the app calls are here, plus one test hook.
 */
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import stubserver.ContentServer;

/**
 * In-process database: a value per path and the listeners that watch each path.
 */
public class FirebaseDatabase {

    private static FirebaseDatabase instance;

    private final Map<String, Object> values = new HashMap<>();
    private final Map<String, List<ValueEventListener>> listeners = new HashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private FirebaseDatabase() {
        // what the app's database holds: the Ramadan window, for the content stand-in's season
        LocalDate[] season = ContentServer.ramadanSeason();
        values.put("roja_start_date", season[0].toString());
        values.put("roja_end_date", season[1].toString());
    }

    public static synchronized FirebaseDatabase getInstance() {
        if (instance == null) {
            instance = new FirebaseDatabase();
        }
        return instance;
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(this, path);
    }

    /**
     * Test hook (no such member in the real library): stores a value at a path, as the console
     * would, and calls every listener on that path back with it.
     */
    public void setValueForTest(String path, Object value) {
        List<ValueEventListener> watching;
        synchronized (this) {
            values.put(path, value);
            List<ValueEventListener> pathListeners = listeners.get(path);
            watching = pathListeners == null ? new ArrayList<>() : new ArrayList<>(pathListeners);
        }
        for (ValueEventListener listener : watching) {
            deliver(listener, path, value);
        }
    }

    /** Registers a listener on a path and calls it back once with the value stored there now. */
    void addListener(String path, ValueEventListener listener) {
        Object value;
        synchronized (this) {
            List<ValueEventListener> pathListeners = listeners.get(path);
            if (pathListeners == null) {
                pathListeners = new ArrayList<>();
                listeners.put(path, pathListeners);
            }
            pathListeners.add(listener);
            value = values.get(path);
        }
        deliver(listener, path, value);
    }

    /** Stops calling a listener back for changes on a path. */
    synchronized void removeListener(String path, ValueEventListener listener) {
        List<ValueEventListener> pathListeners = listeners.get(path);
        if (pathListeners != null) {
            pathListeners.remove(listener);
        }
    }

    // Like the real client, listeners are called on the main thread.
    private void deliver(ValueEventListener listener, String path, Object value) {
        final DataSnapshot snapshot = new DataSnapshot(path, value);
        mainHandler.post(() -> listener.onDataChange(snapshot));
    }
}
