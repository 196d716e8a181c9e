package com.google.firebase.firestore;

/** Stand-in for Cloud Firestore's collection (see {@link FirebaseFirestore}). */
public class CollectionReference {
    /** A new document of the collection. */
    public DocumentReference document() {
        return new DocumentReference();
    }
}
