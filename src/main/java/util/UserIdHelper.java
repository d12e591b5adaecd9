/*
 * Gives each install one random user id. The first call makes a UUID, saves it in the USER_ID
 * preferences and creates the user's Firestore document. Later calls return the saved id, so all
 * screens share it.
 */
package util;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.firebase.firestore.FirebaseFirestore;

import java.util.HashMap;
import java.util.UUID;

public class UserIdHelper {
    public String getUserId(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("USER_ID", Context.MODE_PRIVATE);
        String userId = prefs.getString("userId", null);
        if (userId == null) {
            userId = UUID.randomUUID().toString();
            prefs.edit().putString("userId", userId).apply();
            //registers the user with an empty document
            FirebaseFirestore.b().a("users").a(userId).merge(new HashMap<>());
        }
        return userId;
    }
}
