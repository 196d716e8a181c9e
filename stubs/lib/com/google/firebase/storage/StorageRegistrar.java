package com.google.firebase.storage;

import com.google.firebase.FirebaseApp;
import com.google.firebase.components.ComponentContainer;

/**
 * Stand-in for Cloud Storage for Firebase's component registrar (no registry serves the library):
 * only the factory the app names, which gives the container's app.
 */
public class StorageRegistrar {
    public static Object a(StorageRegistrar registrar, ComponentContainer container) {
        return container.get(FirebaseApp.class);
    }
}
