/*
 * Base for native ads from several networks: subclasses supply title, body and call to action, and
 * the timestamp is set once at construction and never changes.
 */
package lib.co.wakeads.models;

/**
 * A loaded native ad with the time it was loaded.
 */
public abstract class AdItem {
    private final long timestamp;

    protected AdItem(long timestamp) {
        this.timestamp = timestamp;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public abstract CharSequence getTitle();

    public abstract CharSequence getBody();

    public abstract CharSequence getCallToAction();
}
