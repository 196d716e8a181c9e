package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/** Stand-in for Cloud Firestore's document (see {@link FirebaseFirestore}). */
public class DocumentReference {
    public Task<Void> set(Object data) {
        return Tasks.forResult(null);
    }
}
