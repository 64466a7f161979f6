// Stand-in for Firebase's push-token service (FirebaseInstanceId): one random token per run.
package com.google.firebase.iid;

import java.util.UUID;

public class FirebaseInstanceId {
    private static final FirebaseInstanceId ornek = new FirebaseInstanceId();
    private final String token = UUID.randomUUID().toString();

    private FirebaseInstanceId() {
    }

    public static FirebaseInstanceId getInstance() {
        return ornek;
    }

    public String getToken() {
        // Never null here; Firebase gives null until a token exists.
        return token;
    }
}
