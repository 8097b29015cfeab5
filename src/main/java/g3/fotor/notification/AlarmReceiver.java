/*
 * Receives the broadcast scheduled by LocalNotification and turns its extras into one
 * notification. On Android O and later it registers the reminder channel first, since a
 * notification posted to a channel that does not exist is not shown. The notification opens the
 * app's launch activity and replaces any earlier one because its id is fixed.
 */
package g3.fotor.notification;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import g3.fotor.R;

/** Posts the reminder set by LocalNotification; tapping it opens the app. */
public class AlarmReceiver extends BroadcastReceiver {
    static final String EXTRA_TITLE = "EXTRA_TITLE";
    static final String EXTRA_TEXT = "EXTRA_TEXT";
    static final String EXTRA_SMALL_ICON = "EXTRA_SMALL_ICON";
    static final String EXTRA_LARGE_ICON = "EXTRA_LARGE_ICON";
    private static final String CHANNEL_ID = "reminder";
    private static final int NOTIFICATION_ID = 2401;

    @Override
    public void onReceive(Context context, Intent intent) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel that already exists is allowed and only updates its name, so this
            // can run on every broadcast.
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    context.getString(R.string.notification_channel_reminder), NotificationManager.IMPORTANCE_DEFAULT));
        }
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent for the launch intent;
        // from Android 12 a mutability flag such as FLAG_IMMUTABLE is required.
        PendingIntent open = PendingIntent.getActivity(context, 0, launch,
                PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(intent.getIntExtra(EXTRA_SMALL_ICON, 0))
                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), intent.getIntExtra(EXTRA_LARGE_ICON, 0)))
                .setContentTitle(intent.getStringExtra(EXTRA_TITLE))
                .setContentText(intent.getStringExtra(EXTRA_TEXT))
                .setContentIntent(open)
                .setAutoCancel(true);
        manager.notify(NOTIFICATION_ID, builder.build());
    }
}
