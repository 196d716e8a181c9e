package com.google.firebase.storage;

import com.google.firebase.FirebaseApp;
import com.google.firebase.components.ComponentContainer;

/**
 * Stand-in for Cloud Storage for Firebase's component registrar (no registry serves the library):
 * only the factory the app names, which gives the storage component of the container's app.
 */
public class StorageRegistrar {
    /** The storage component of one app. */
    public static final class StorageComponent {
        public final FirebaseApp app;

        StorageComponent(FirebaseApp app) {
            this.app = app;
        }
    }

    public static Object a(StorageRegistrar registrar, ComponentContainer container) {
        return new StorageComponent(container.get(FirebaseApp.class));
    }
}
