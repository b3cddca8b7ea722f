/*
 * Started service that does all its work in one onStartCommand call. When the config has ad apps,
 * it picks one at random and posts a notification titled with that app's name and description.
 * Tapping the notification opens the app's store listing. The service then stops itself, and it
 * cannot be bound.
 */
package com.example.newlivevideochat.ads.notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.IBinder;

import com.momex.livevideocall.randomvideochat.R;

import java.util.Random;

import org.json.JSONArray;
import org.json.JSONObject;

import adsdk.core.ads.common.helper.AdManager;

/**
 * Posts one notification for an app of the config's adApps, which opens its store page, and
 * stops.
 */
public class DataFlairService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null config or a null list falls through to stopSelf without posting anything.
        JSONArray apps = AdManager.config != null ? AdManager.config.adApps : null;
        if (apps != null && apps.length() > 0) {
            // nextInt(length) gives an index from 0 to length - 1, for example 0 to 2 when there
            // are three apps.
            JSONObject app = apps.optJSONObject(new Random().nextInt(apps.length()));
            NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            Notification.Builder builder;
            // From Android 8 a notification must belong to a channel; creating a channel with an
            // existing id is allowed, so every start can make this call.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                manager.createNotificationChannel(new NotificationChannel("apps", "Apps", NotificationManager.IMPORTANCE_DEFAULT));
                builder = new Notification.Builder(this, "apps");
            } else {
                builder = new Notification.Builder(this);
            }
            Intent store = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + app.optString("app_package")));
            builder.setSmallIcon(R.drawable.ic_launcher)
                    .setContentTitle(app.optString("app_name"))
                    .setContentText(app.optString("app_description"))
                    .setAutoCancel(true)
                    .setContentIntent(PendingIntent.getActivity(this, 0, store, PendingIntent.FLAG_IMMUTABLE));
            // Because the id is fixed at 1, a later start replaces the previous notification
            // instead of adding a second one.
            manager.notify(1, builder.build());
        }
        stopSelf();
        // START_NOT_STICKY means the system does not recreate the service if its process is
        // killed.
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
