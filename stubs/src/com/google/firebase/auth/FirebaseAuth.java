// Stand-in for firebase-auth's FirebaseAuth (not the real library): nobody is signed in until the app signs in after its own OTP check, nor after signOut; the user is kept in the app's preferences.
package com.google.firebase.auth;

import android.app.ActivityThread;
import android.content.Context;
import android.content.SharedPreferences;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseAuth {
    private static final FirebaseAuth INSTANCE = new FirebaseAuth();

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    static SharedPreferences store() {
        return ActivityThread.currentApplication().getSharedPreferences("firebase_auth_stand_in", Context.MODE_PRIVATE);
    }

    /** Null while nobody is signed in. */
    public FirebaseUser getCurrentUser() {
        String token = store().getString("token", null);
        return token == null ? null : new FirebaseUser(token);
    }

    /** Signs in with the token the app got from its own OTP check; it then stands as the user's ID token. */
    public Task<AuthResult> signInWithCustomToken(String token) {
        store().edit().putString("token", token).apply();
        return Tasks.forResult(new AuthResult(new FirebaseUser(token)));
    }

    /** Signs the user out: there is no current user after it. */
    public void signOut() {
        store().edit().remove("token").apply();
    }
}
