package com.google.firebase.firestore;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for Cloud Firestore (no registry serves it): collections of documents kept in memory,
 * with only the members the app calls.
 */
public class FirebaseFirestore {
    private final Map<String, List<DocumentReference>> collections = new HashMap<>();

    public CollectionReference collection(String collectionPath) {
        List<DocumentReference> documents = collections.get(collectionPath);
        if (documents == null) {
            documents = new ArrayList<>();
            collections.put(collectionPath, documents);
        }
        return new CollectionReference(documents);
    }
}
