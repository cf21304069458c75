// Stand-in for firebase-auth's GetTokenResult (not the real library): holds the signed-in user's ID token.
package com.google.firebase.auth;

public class GetTokenResult {
    private final String token;

    GetTokenResult(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }
}
