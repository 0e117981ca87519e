/*
 * Maps between volume types and mixer channel ids. c and a undo each other for types 2 to 4.
 */
package e0;

/**
 * Volume types and their channels: 1 rain (the bands), 2 storm 11, 3 thunder 12, 4 lightning 13.
 */
public class a_2 {

    /**
     * The channel of volume type 2, 3 or 4.
     */
    public static int c(int type) {
        switch (type) {
            case 2:
                return 11;
            case 3:
                return 12;
            case 4:
                return 13;
            default:
                // Rain has no single channel, so type 1 or any unknown type throws instead of
                // returning an id.
                throw new IllegalArgumentException("No channel for type " + type);
        }
    }

    /**
     * The volume type of a channel; every channel other than 11, 12 and 13 is rain.
     */
    public static int a(int channelId) {
        switch (channelId) {
            case 11:
                return 2;
            case 12:
                return 3;
            case 13:
                return 4;
            default:
                // So a(c(t)) == t for t from 2 to 4, while a(id) == 1 for every rain band id.
                return 1;
        }
    }
}
