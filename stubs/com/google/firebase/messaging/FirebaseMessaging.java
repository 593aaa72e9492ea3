/*
 * Stand-in for Firebase Cloud Messaging's FirebaseMessaging (firebase-messaging is not served by Maven
 * Central and its push server cannot be reached here). Topic subscriptions are kept in memory only; no
 * server learns of them.
 */
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashSet;
import java.util.Set;

public class FirebaseMessaging {

    private static FirebaseMessaging instance;

    private final Set<String> topics = new HashSet<>();

    private FirebaseMessaging() {
    }

    public static synchronized FirebaseMessaging getInstance() {
        if (instance == null) {
            instance = new FirebaseMessaging();
        }
        return instance;
    }

    /** Subscribes this install to a topic; the returned task is already complete. */
    public Task<Void> subscribeToTopic(String topic) {
        synchronized (topics) {
            topics.add(topic);
        }
        return Tasks.forResult(null);
    }

    /** Test hook (no such member in the real library): whether this install subscribed to a topic. */
    public boolean isSubscribedForTest(String topic) {
        synchronized (topics) {
            return topics.contains(topic);
        }
    }
}
