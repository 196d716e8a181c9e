package com.google.firebase.firestore;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for Cloud Firestore (no registry serves it): collections of documents kept in memory,
 * with only the members the app calls. As in Firestore, a collection's path is a slash-separated
 * list of an odd number of segments; any other path is refused.
 */
public class FirebaseFirestore {
    private final Map<String, List<DocumentReference>> collections = new HashMap<>();

    public CollectionReference collection(String collectionPath) {
        int segments = 0;
        for (String segment : collectionPath.split("/")) {
            if (!segment.isEmpty()) {
                segments++;
            }
        }
        if (segments % 2 != 1) {
            throw new IllegalArgumentException("Invalid collection reference. Collection references must have an odd number of segments, but "
                    + collectionPath + " has " + segments);
        }
        List<DocumentReference> documents = collections.get(collectionPath);
        if (documents == null) {
            documents = new ArrayList<>();
            collections.put(collectionPath, documents);
        }
        return new CollectionReference(documents);
    }
}
