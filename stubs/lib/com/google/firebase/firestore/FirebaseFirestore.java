package com.google.firebase.firestore;

/**
 * Stand-in for Cloud Firestore (no registry serves it): only the members the app calls. As in
 * Firestore, a collection's path is a slash-separated list of an odd number of segments; any other
 * path is refused.
 */
public class FirebaseFirestore {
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
        return new CollectionReference();
    }
}
