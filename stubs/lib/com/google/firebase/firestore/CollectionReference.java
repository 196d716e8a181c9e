package com.google.firebase.firestore;

import java.util.List;

/** Stand-in for Cloud Firestore's collection (see {@link FirebaseFirestore}). */
public class CollectionReference {
    private final List<DocumentReference> documents;

    CollectionReference(List<DocumentReference> documents) {
        this.documents = documents;
    }

    /** A new document of the collection. */
    public DocumentReference document() {
        DocumentReference document = new DocumentReference();
        documents.add(document);
        return document;
    }
}
