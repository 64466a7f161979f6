// Stand-in for Firebase's DatabaseReference: a path ("a/b/c") into FirebaseDatabase's in-memory tree.
package com.google.firebase.database;

import java.util.HashMap;
import java.util.Map;

public class DatabaseReference {
    private final Map<String, Object> kok;
    private final String yol;

    DatabaseReference(Map<String, Object> kok, String yol) {
        this.kok = kok;
        this.yol = yol;
    }

    public DatabaseReference child(String pathString) {
        return new DatabaseReference(kok, yol + "/" + pathString);
    }

    // Walks the path from the root, making the missing nodes, and puts the value at its end.
    @SuppressWarnings("unchecked")
    public void setValue(Object value) {
        synchronized (kok) {
            String[] parcalar = yol.split("/");
            Map<String, Object> dugum = kok;
            for (int i = 0; i < parcalar.length - 1; i++) {
                Object alt = dugum.get(parcalar[i]);
                if (!(alt instanceof Map)) {
                    alt = new HashMap<String, Object>();
                    dugum.put(parcalar[i], alt);
                }
                dugum = (Map<String, Object>) alt;
            }
            // Null is stored here; Firebase removes the node for null.
            dugum.put(parcalar[parcalar.length - 1], value);
        }
    }
}
