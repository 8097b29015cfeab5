/*
 * Wraps AlarmManager for a single pending reminder: startAlarm packs the texts and icon ids into
 * an intent for AlarmReceiver and schedules it, and cancelAlarm removes it.
 */
package g3.fotor.notification;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

/** Schedules (and cancels) the one reminder notification, posted by AlarmReceiver. */
public class LocalNotification {
    private static final int REQUEST_CODE = 2401;
    private final Context context;

    public LocalNotification(Context context) {
        this.context = context;
    }

    public void cancelAlarm() {
        alarmManager().cancel(pendingIntent(new Intent(context, AlarmReceiver.class)));
    }

    public void startAlarm(long atMillis, String title, String text, int smallIcon, int largeIcon) {
        Intent intent = new Intent(context, AlarmReceiver.class)
                .putExtra(AlarmReceiver.EXTRA_TITLE, title)
                .putExtra(AlarmReceiver.EXTRA_TEXT, text)
                .putExtra(AlarmReceiver.EXTRA_SMALL_ICON, smallIcon)
                .putExtra(AlarmReceiver.EXTRA_LARGE_ICON, largeIcon);
        // RTC uses wall-clock time without waking the device, and set is inexact from API 19, so
        // the reminder can arrive late.
        alarmManager().set(AlarmManager.RTC, atMillis, pendingIntent(intent));
    }

    private AlarmManager alarmManager() {
        return (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
    }

    /**
     * PendingIntent matching ignores extras, so with the same request code and component
     * cancelAlarm finds the alarm set by startAlarm.
     */
    private PendingIntent pendingIntent(Intent intent) {
        return PendingIntent.getBroadcast(context, REQUEST_CODE, intent,
                PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
    }
}
