package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/** Stand-in for Cloud Firestore's document (see {@link FirebaseFirestore}): holds what was set. */
public class DocumentReference {
    private Object data;

    public Task<Void> set(Object data) {
        this.data = data;
        return Tasks.forResult(null);
    }
}
