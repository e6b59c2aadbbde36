/*
 * Immutable holder of a recording's elapsed time: hour, minute and second fields for display, plus
 * the whole duration, all fixed at construction.
 */
package mp3.cutter.editor.record.model;

/**
 * Recorded (unpaused) time split for display; duration is the whole time in milliseconds.
 */
public class ElapsedTime {

    public final long hours;
    public final long minutes;
    public final long seconds;
    public final long duration;

    public ElapsedTime(long hours, long minutes, long seconds, long duration) {
        this.hours = hours;
        this.minutes = minutes;
        this.seconds = seconds;
        this.duration = duration;
    }
}
