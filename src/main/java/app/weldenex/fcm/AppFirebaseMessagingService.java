/*
 * Turns incoming Firebase Cloud Messaging messages into system notifications and keeps a stored
 * unread badge count. Each received message raises that count and posts an UpdateBadgeEvent. A
 * data payload is then routed by its "key" field in handleNow, which picks a localized text and
 * builds an Intent whose extras name the screen to open, and createNotification wraps that Intent
 * in a PendingIntent. Notification ids come from a counter kept in AppRecord, and refreshed tokens
 * are stored there too.
 */
package app.weldenex.fcm;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import app.weldenex.R;
import app.weldenex.config.AppRecord;
import app.weldenex.events.main.UpdateBadgeEvent;
import app.weldenex.ui.activities.AdActivity;
import app.weldenex.ui.activities.ApplicationActivity;
import app.weldenex.ui.fragments.orders.OrderDetailsFragment;
import app.weldenex.ui.fragments.wallet.WalletFragment;

import com.firebase.jobdispatcher.FirebaseJobDispatcher;
import com.firebase.jobdispatcher.GooglePlayDriver;
import com.firebase.jobdispatcher.Job;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class AppFirebaseMessagingService extends FirebaseMessagingService {

    private static final String TAG = "AppFirebaseMsgService";
    /**
     * Holds the localized text of the latest data message; createNotification shows it as the
     * content text, while the title is always the app name.
     */
    String notificationTitle = "";

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {

        Log.d(TAG, "From: " + remoteMessage.getFrom());
        // Update the badge number
        int badgeCount = AppRecord.getInt("noti.num.flag", 0);
        // The count rises for every message, with or without a data payload, and before any
        // parsing can fail; a stored 3 becomes 4.
        AppRecord.putInt("noti.num.flag", ++badgeCount);
        // Notify that the badge number is update to update the number on screen
        EventBus.getDefault().post(new UpdateBadgeEvent());
        // Check if message contains a data payload.
        if (remoteMessage.getData().size() > 0) {
            Log.d(TAG, "Message data payload: " + remoteMessage.getData());

            // Only data messages lead to a notification; a notification-only payload is just
            // logged below.
            handleNow(remoteMessage.getData());

        }

        // Check if message contains a notification payload.
        if (remoteMessage.getNotification() != null) {
            Log.d(TAG, "Message Notification Body: " + remoteMessage.getNotification().getBody());
        }
    }

    @Override
    public void onNewToken(String token) {
        Log.d(TAG, "Refreshed token: " + token);

        // Each new token overwrites the earlier one stored under the same key.
        sendRegistrationToServer(token);
    }

    /**
     * Builds a job that runs AppJobService under a fixed tag and hands it to the Google Play
     * driver for scheduling.
     */
    private void scheduleJob() {
        FirebaseJobDispatcher dispatcher = new FirebaseJobDispatcher(new GooglePlayDriver(this));
        Job myJob = dispatcher.newJobBuilder()
                .setService(AppJobService.class)
                .setTag("my-job-tag")
                .build();
        dispatcher.schedule(myJob);
    }

    private void handleNow(Map<String, String> remoteMessage) {
        try {
            // A missing "key" makes the switch below throw a NullPointerException, which the outer
            // catch swallows, so no notification is shown.
            String type = remoteMessage.get("key");

            // "messages" is a JSON object keyed by language code. If the current language (default
            // "en") is absent, the "en" text is used instead.
            JSONObject messages = new JSONObject(remoteMessage.get("messages"));
            String language = AppRecord.get("language", "en");
            // If neither the current language nor "en" is present, getString throws and the
            // message is dropped by the outer catch.
            notificationTitle = messages.has(language) ? messages.getString(language)
                    : messages.getString("en");

            Intent intent;

            // Every branch ends in createNotification; only the target activity and the extras on
            // the Intent differ.
            switch (type) {
                case "order_status": {

                    intent = new Intent(getApplicationContext(), ApplicationActivity.class);

                    try {
                        JSONObject data = new JSONObject(remoteMessage.get("data"));
                        JSONObject order = data.getJSONObject("order");

                        // The id goes in first, so if "status" is missing and getString throws,
                        // the notification still opens the app with only the id and no target.
                        intent.putExtra("id", order.getString("id"));

                        if (order.getString("status") != null &&
                                order.getString("status").length() > 0)
                            intent.putExtra("status", order.getString("status"));

                        intent.putExtra("target",
                                OrderDetailsFragment.class.getSimpleName());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // Because the parsing errors are caught just above, the notification is posted
                    // even when the order data could not be read.
                    createNotification(notificationTitle, intent);
                }
                break;
                // Builds the same Intent extras as "order_status", so both open the order details
                // for the given id.
                case "order_modification": {

                    intent = new Intent(getApplicationContext(), ApplicationActivity.class);

                    try {
                        JSONObject data = new JSONObject(remoteMessage.get("data"));
                        JSONObject order = data.getJSONObject("order");

                        intent.putExtra("id", order.getString("id"));

                        if (order.getString("status") != null &&
                                order.getString("status").length() > 0)
                            intent.putExtra("status", order.getString("status"));

                        intent.putExtra("target",
                                OrderDetailsFragment.class.getSimpleName());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    createNotification(notificationTitle, intent);
                }
                break;
                case "wallet_transaction": {
                    // Wallet statement
                    intent = new Intent(getApplicationContext(), ApplicationActivity.class);
                    try {
                        // Only the target is set; the wallet screen needs no id.
                        intent.putExtra("target",
                                WalletFragment.class.getSimpleName());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    createNotification(notificationTitle, intent);
                }
                break;
                case "general_image":
                    intent = new Intent(getApplicationContext(), AdActivity.class);

                    try {
                        // The raw "data" string is passed unparsed for AdActivity to read,
                        // together with the key that selected this branch.
                        intent.putExtra("data", remoteMessage.get("data"));
                        intent.putExtra("key", "general_image");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    createNotification(notificationTitle, intent);
                    break;
                default:
                    // Unknown keys open the main activity with no extras.
                    intent = new Intent(getApplicationContext(), ApplicationActivity.class);

                    createNotification(notificationTitle, intent);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores the FCM token locally.
     *
     * @param token The new token.
     */
    public void sendRegistrationToServer(String token) {
        AppRecord.put("gcm.id", token);
    }

    private void createNotification(String messageBody, Intent intent) {

        // The counter serves both as the notification id and as the PendingIntent request code.
        int notificationId = AppRecord.getInt("notification.num", 0);
        // A distinct request code per notification keeps an earlier PendingIntent from being
        // matched and reused for the new one, since extras are not part of that match.
        PendingIntent pendingIntent = PendingIntent.getActivity(getApplicationContext(),
                notificationId, intent, 0);

        // The channel id is read from resources and must match a channel the app has registered.
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(
                getApplicationContext(), getResources().getString(
                R.string.default_notification_channel_id))
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(getResources().getString(R.string.app_name))
                .setContentText(messageBody);

        notificationBuilder.setContentIntent(pendingIntent);

        // default sound
        notificationBuilder.setDefaults(NotificationCompat.DEFAULT_SOUND);

        // Tapping the notification opens the Intent and removes the notification.
        notificationBuilder.setAutoCancel(true);

        NotificationManager notificationManager =
                (NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);

        // Reusing an id would replace the earlier notification; the increment below gives the next
        // one a new id, so a stored 0 shows id 0 and stores 1.
        notificationManager.notify(notificationId, notificationBuilder.build());

        // Update notification id
        AppRecord.putInt("notification.num", ++notificationId);
    }


}
