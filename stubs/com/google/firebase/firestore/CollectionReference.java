// Stand-in for a Firestore collection: it names its documents.
package com.google.firebase.firestore;

public class CollectionReference {
    private final FirebaseFirestore firestore;
    private final String name;

    CollectionReference(FirebaseFirestore firestore, String name) {
        this.firestore = firestore;
        this.name = name;
    }

    public DocumentReference a(String id) {
        return new DocumentReference(firestore, name + "/" + id);
    }
}
