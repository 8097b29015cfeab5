/*
 * Tests the reminder alarm from start to finish. While the home screen is open no alarm is set.
 * Destroying the activity must schedule one about 24 hours ahead, and its PendingIntent must name
 * AlarmReceiver, which has to be declared in the manifest. Running that receiver by hand must post
 * a notification titled Text On Photo. A fresh launch must then leave no alarm scheduled.
 */
package g3.fotor;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;

import g3.fotor.activity.MenuActivity;
import g3.fotor.notification.AlarmReceiver;

/** Job 13: leaving the app sets a reminder a day ahead, the next start cancels it, and when it fires it notifies. */
public class ReminderTest extends AppTest {

    @Test
    public void leavingRemindsInADayTheAlarmNotifiesAndTheNextStartCancels() throws Exception {
        Context context = AppFlow.context();
        ShadowAlarmManager alarms = shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE));
        ActivityController<MenuActivity> home = Robolectric.buildActivity(MenuActivity.class).setup();
        AppFlow.settle(1500);
        // No alarm is expected while the app is in use, so the one checked below can only come
        // from leaving it.
        assertTrue(alarms.getScheduledAlarms().isEmpty());
        // 24 * 60 * 60 * 1000 ms is one day; the time is taken before destroy, and the check
        // allows 60 000 ms either way for the time the teardown takes.
        long dayAhead = System.currentTimeMillis() + 24 * 60 * 60 * 1000L;
        home.pause().stop().destroy();
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        assertTrue(Math.abs(alarm.triggerAtTime - dayAhead) < 60_000);

        // Robolectric's PendingIntent shadow gives back the Intent the alarm would deliver when it
        // fires.
        Intent fired = shadowOf(alarm.operation).getSavedIntent();
        assertEquals(AlarmReceiver.class.getName(), fired.getComponent().getClassName());
        // getReceiverInfo throws NameNotFoundException for an undeclared component, so this line
        // fails the test if AlarmReceiver is missing from the manifest.
        context.getPackageManager().getReceiverInfo(fired.getComponent(), 0); // declared in the manifest
        new AlarmReceiver().onReceive(context, fired);
        Notification shown = shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE))
                .getAllNotifications().get(0);
        assertEquals("Text On Photo", shown.extras.getString(Notification.EXTRA_TITLE));

        // The next start must cancel the pending reminder, leaving the alarm list empty again.
        AppFlow.launch();
        assertTrue(alarms.getScheduledAlarms().isEmpty());
    }
}
