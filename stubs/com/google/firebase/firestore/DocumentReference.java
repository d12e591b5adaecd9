// Stand-in for a Firestore document: a read answers later on the main looper and fails without a
// connected network; a write merges fields into the document, creating it.
package com.google.firebase.firestore;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import r2.e_2;
import x3.f_2;

public class DocumentReference {
    private final FirebaseFirestore firestore;
    private final String path;

    DocumentReference(FirebaseFirestore firestore, String path) {
        this.firestore = firestore;
        this.path = path;
    }

    public Task<f_2> a() {
        ConnectivityManager connectivity = (ConnectivityManager) e_2.d().context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        // Fails at once when offline; real Firestore reads fall back to its local cache instead.
        if (network == null || !network.isConnected()) {
            return Tasks.forException(new IOException("No connection to read " + path));
        }
        Map<String, Object> fields = firestore.documents.get(path);
        return Tasks.forResult(new f_2(fields == null ? null : new HashMap<>(fields)));
    }

    public void merge(Map<String, Object> fields) {
        // Written at once, online or not.
        firestore.documents.computeIfAbsent(path, key -> new HashMap<>()).putAll(fields);
    }
}
