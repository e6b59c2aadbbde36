/*
 * Builds and shows the ongoing notification for an active recording. Strings and the accent colour
 * are read once at construction. Each build registers the channel on Android O and later, shows
 * the formatted elapsed time, and adds a stop action plus either a resume or a pause action
 * depending on the paused state. Every action, and a tap on the notification body, sends a
 * PendingIntent to AudioRecordService that carries one of the public action strings.
 */
package mp3.cutter.editor.record.data;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v4.app.NotificationCompat;

import java.util.Locale;

import javax.inject.Inject;
import javax.inject.Singleton;

import mp3.cutter.editor.R;
import mp3.cutter.editor.record.model.ElapsedTime;

@Singleton
public class RecordNotifier {

    private static final String CHANNEL_ID = "mp3.cutter.editor.record_channel";
    public static final String ACTION_STOP = "tap.voice.recorder.STOP";
    public static final String ACTION_RESUME = "tap.voice.recorder.RESUME";
    public static final String ACTION_PAUSE = "tap.voice.recorder.PAUSE";
    public static final String ACTION_OPEN_APP = "tap.voice.recorder.OPEN_APP";
    /**
     * Serves both as the PendingIntent request code and as the id that cancel removes;
     * showNotification takes its own id, so cancel only clears a notification that was shown under
     * this one.
     */
    static final int NOTIFY_ID = 100;

    private final Context context;

    private final NotificationManager notificationManager;

    private String title;
    private String resumeLabel;
    private String stopLabel;
    private String pauseLabel;
    private String ticker;
    /**
     * Format for the content text; it receives hours, minutes and seconds as its first, second and
     * third arguments.
     */
    private String timeFormat;

    private int accentColor;

    @Inject
    public RecordNotifier(Context context) {
        this.context = context;
        notificationManager = (NotificationManager) context.getSystemService(
                Context.NOTIFICATION_SERVICE);
        loadResources();
    }

    private void loadResources() {
        final Resources resources = context.getResources();

        title = resources.getString(R.string.recording);
        resumeLabel = resources.getString(R.string.resume_recording);
        pauseLabel = resources.getString(R.string.pause_recording);
        stopLabel = resources.getString(R.string.stop_recording);
        timeFormat = resources.getString(R.string.record_time_format);

        accentColor = resources.getColor(R.color.colorPrimary);
    }

    public void showNotification(int id, ElapsedTime elapsedTime, boolean isPaused) {
        notificationManager.notify(id, buildNotification(elapsedTime, isPaused));
    }

    public Notification buildNotification(ElapsedTime elapsedTime, boolean isPaused) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createChannel();
        }

        // Sound and vibration are cleared, and the notification is ongoing, so the user cannot
        // swipe it away; stop is always the first action.
        final NotificationCompat.Builder builder = new NotificationCompat.Builder(context,
                CHANNEL_ID).setTicker(ticker)
                .setContentTitle(title)
                .setContentText(formatElapsed(elapsedTime))
                .setChannelId(CHANNEL_ID)
                .setSound(null)
                .setVibrate(null)
                .addAction(R.drawable.ic_stop_white_24dp, stopLabel, createActionIntent(ACTION_STOP))
                .setOngoing(true);

        // From Android M the mic icon is tinted with the accent colour; older versions use the
        // launcher icon instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            builder.setSmallIcon(R.drawable.ic_mic).setColor(accentColor);
        } else {
            builder.setSmallIcon(R.mipmap.ic_launcher);
        }

        // The second action toggles: a paused recording offers resume, and a running one offers
        // pause.
        if (isPaused) {
            builder.addAction(R.drawable.ic_mic_white_24dp, resumeLabel,
                    createActionIntent(ACTION_RESUME));
        } else {
            builder.addAction(R.drawable.ic_pause_white_24dp, pauseLabel,
                    createActionIntent(ACTION_PAUSE));
        }

        builder.setContentIntent(createActionIntent(ACTION_OPEN_APP));
        return builder.build();
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    private void createChannel() {
        final NotificationManager manager = (NotificationManager) context.getSystemService(
                Context.NOTIFICATION_SERVICE);
        if (manager != null) {
            final NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ID,
                    "Recording...",
                    NotificationManager.IMPORTANCE_DEFAULT);

            notificationChannel.enableLights(true);
            // Sound and vibration also have to be off on the channel itself, because from Android
            // O the channel's settings decide alerts rather than the builder's.
            notificationChannel.setSound(null, null);
            notificationChannel.enableVibration(false);
            manager.createNotificationChannel(notificationChannel);
        }
    }

    private String formatElapsed(ElapsedTime elapsedTime) {
        return String.format(Locale.getDefault(), timeFormat, elapsedTime.hours,
                elapsedTime.minutes, elapsedTime.seconds);
    }

    /**
     * Every PendingIntent uses request code NOTIFY_ID and flags 0, and they stay distinct only
     * because each Intent carries a different action.
     */
    private PendingIntent createActionIntent(String action) {
        final Intent intent = new Intent(context, AudioRecordService.class);
        intent.setAction(action);
        return PendingIntent.getService(context, NOTIFY_ID, intent, 0);
    }

    public void cancel() {
        notificationManager.cancel(NOTIFY_ID);
    }
}
