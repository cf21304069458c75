/*
 * Gets two Firebase tokens, the signed-in user's ID token and the messaging registration token.
 * getLatestIdToken turns a missing user or any exception into null. getRegistrationToken lets
 * exceptions reach the caller.
 */
package app.repo

import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.GetTokenResult
import com.google.firebase.messaging.FirebaseMessaging
import kotlinx.coroutines.tasks.await

class FirebaseRepo constructor(val firebaseAuth : FirebaseAuth){

    suspend fun getLatestIdToken(): GetTokenResult? {
        return try{
            val currentUser = firebaseAuth.currentUser
            if(currentUser != null)
                // Passing false lets Firebase return its cached token, refreshing it only when it
                // has expired.
                currentUser.getIdToken(false)?.await()
            else null
        } catch (e: Exception){
            null
        }
    }

    suspend fun getRegistrationToken(): String {
        val task = FirebaseMessaging.getInstance().token
        return try {
            task.await().toString()
        } catch (e: Exception) {
            // Rethrow with the stack trace refilled at this point
            throw e.fillInStackTrace()
        }
    }
}
