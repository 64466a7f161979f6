// Stand-in for Firebase Realtime Database (not served by any registry): one in-memory tree of
// nested maps per run, shared by the singleton.
package com.google.firebase.database;

import java.util.HashMap;
import java.util.Map;

public class FirebaseDatabase {
    private static final FirebaseDatabase ornek = new FirebaseDatabase();
    private final Map<String, Object> kok = new HashMap<>();

    private FirebaseDatabase() {
    }

    public static FirebaseDatabase getInstance() {
        return ornek;
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(kok, path);
    }
}
