/*
 * Turns incoming push messages into a system notification. onMessageReceived reads the
 * notification's title and body and the data fields, and uses the "directto" value to pick which
 * activity to open. It then hands the title, body and that Intent to showNotification.
 * showNotification wraps the Intent in a PendingIntent, builds a high-priority notification,
 * creates the channel on Android O and later, and posts the notification under a fixed ID.
 * onNewToken only logs a non-empty registration token.
 */
package com.lordetor.klik.ui.services

import android.annotation.SuppressLint
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.media.RingtoneManager
import android.os.Build
import android.util.Log

import androidx.core.app.NotificationCompat

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.lordetor.klik.android.R
import com.lordetor.klik.ui.view.MainActivity
import com.lordetor.klik.ui.view.meldeVioKotlin.VisitorFRTSActivity

class MyFirebaseMessagingService : FirebaseMessagingService() {

    /**
     * Messages with a "directto" key take the routed path, and all others open MainActivity on
     * fragment 0. Both paths read the title and body with non-null assertions, so a message whose
     * notification payload, title or body is missing throws here.
     */
    override fun onMessageReceived(remoteMessage: RemoteMessage) {

        if(remoteMessage.data.getOrDefault("directto",null) != null){
            val notifTitle = remoteMessage.notification!!.title!!
            val notifMassage = remoteMessage.notification!!.body!!

            // Once "directto" is present, the other three keys are cast to String as well. If
            // userid, approvalcode or itemid is absent, getOrDefault returns null and the cast
            // throws.
            val pDirectTo = remoteMessage.data.getOrDefault("directto",null) as String
            val pUserid = remoteMessage.data.getOrDefault("userid",null) as String
            val pApprovalCode = remoteMessage.data.getOrDefault("approvalcode",null) as String
            val pItemId = remoteMessage.data.getOrDefault("itemid",null) as String
            val pIntent: Intent

            // An empty "directto" routes like the no-key case, to MainActivity on fragment 0.
            // "VISITORAPPROVAL" opens VisitorFRTSActivity, passing the user id and approval code,
            // and the item id under the "notificationid" extra. Any other value returns without
            // posting anything.
            when {
                pDirectTo.isEmpty() -> {
                    pIntent = Intent(applicationContext, MainActivity::class.java)
                    // NEW_TASK is needed to start an activity from a service context. CLEAR_TOP
                    // reuses an instance already in the back stack by finishing the activities
                    // above it.
                    pIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    pIntent.putExtra("INTENT_CURRENT_FRAGMENT",0)
                }

                pDirectTo == "VISITORAPPROVAL" -> {
                    pIntent = Intent(applicationContext, VisitorFRTSActivity::class.java)
                    pIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    pIntent.putExtra("userid",pUserid)
                    pIntent.putExtra("approvalcode",pApprovalCode)
                    pIntent.putExtra("notificationid",pItemId)
                }

                pDirectTo == "" -> {
                    return
                }

                // Other targets show no notification
                else -> return
            }

            // pIntent is definitely assigned here, because every branch that leaves it unassigned
            // returns.
            showNotification(notifTitle,notifMassage,pIntent)
        }else{
            val notifTitle = remoteMessage.notification!!.title!!
            val notifMassage = remoteMessage.notification!!.body!!

            val pIntent = Intent(applicationContext, MainActivity::class.java)
            pIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
            pIntent.putExtra("INTENT_CURRENT_FRAGMENT",0)

            showNotification(notifTitle,notifMassage,pIntent)
        }
    }

    /**
     * Every notification is posted under ID 0 with request code 0, so a new message replaces the
     * one currently shown in the tray instead of stacking beside it.
     */
    @SuppressLint("UnspecifiedImmutableFlag")
    private fun showNotification(title: String?, body: String?, intent: Intent?){
        val notificationID = 0

        val pendingIntent: PendingIntent = if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.S){
            PendingIntent.getActivity(this, notificationID, intent, PendingIntent.FLAG_MUTABLE)
        }else{
            PendingIntent.getActivity(this, notificationID, intent, PendingIntent.FLAG_IMMUTABLE)
        }

        val defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        val channelID = "notification_channel"
        val pNotification = NotificationCompat.Builder(applicationContext,channelID).apply {
            setSmallIcon(R.drawable.css_home_transparent)
            setColor(resources.getColor(R.color.default_white))
            setContentTitle(title)
            setStyle(NotificationCompat.BigTextStyle().bigText(body))
            setContentText(body)
            setAutoCancel(true)
            // The vibration pattern is in milliseconds and starts with a delay: wait 1000, vibrate
            // 1000, wait 1000, vibrate 1000, wait 1000. On Android O and later the channel's
            // settings govern sound, vibration and importance instead of these builder values.
            setVibrate(longArrayOf(1000,1000,1000,1000,1000))
            priority = NotificationCompat.PRIORITY_HIGH
            setContentIntent(pendingIntent)
            setSound(defaultSoundUri)
        }

        val mNotificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // From Android O on, a notification must name an existing channel. Creating a channel with
        // an ID that already exists does not duplicate it, so running this on every message is
        // harmless. The second argument is the user-visible channel name.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
            val importance = NotificationManager.IMPORTANCE_HIGH
            val mNotificationChannel = NotificationChannel(
                channelID,
                "com.lordetor.klik.ui.view.meldeVioKotlin",
                importance
            )

            mNotificationManager.createNotificationChannel(mNotificationChannel)
        }

        mNotificationManager.notify(notificationID, pNotification.build())
    }

    /**
     * The token is only written to the log; nothing here stores it or sends it anywhere.
     */
    override fun onNewToken(strToken: String) {
        if(strToken.isNotEmpty()){
            Log.e("NEW_TOKEN", strToken)
        }
    }
}
