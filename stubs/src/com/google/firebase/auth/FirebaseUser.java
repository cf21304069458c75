// Stand-in for firebase-auth's FirebaseUser (not the real library): the signed-in user, whose ID token is the token it signed in with.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseUser {
    private final String token;

    FirebaseUser(String token) {
        this.token = token;
    }

    public Task<GetTokenResult> getIdToken(boolean forceRefresh) {
        return Tasks.forResult(new GetTokenResult(token));
    }
}
