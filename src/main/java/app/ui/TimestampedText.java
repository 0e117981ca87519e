/*
 * Pairs a text with a long timestamp in two public mutable fields.
 */
package app.ui;

public class TimestampedText {

    public long timestamp;
    public String text;

    public TimestampedText(long timestamp, String text) {

        this.timestamp = timestamp;
        this.text = text;

    }
}
