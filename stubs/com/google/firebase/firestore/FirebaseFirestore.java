// Stand-in for Firestore (not served here): documents kept in memory for the process.
package com.google.firebase.firestore;

import java.util.HashMap;
import java.util.Map;

public class FirebaseFirestore {
    private static final FirebaseFirestore INSTANCE = new FirebaseFirestore();
    /**
     * Kept only in memory and never persisted.
     */
    final Map<String, Map<String, Object>> documents = new HashMap<>();

    public static FirebaseFirestore b() {
        return INSTANCE;
    }

    public CollectionReference a(String name) {
        return new CollectionReference(this, name);
    }
}
