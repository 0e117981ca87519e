/*
 * Plain Gson data class. Field names must match the JSON keys, because no annotations rename them.
 */
package model;

/**
 * A photo as the photo API's JSON gives it: its id, its author and the addresses of its image.
 */
public class PhotoInfo {

    public String id;
    public User user;
    public Urls urls;

    public static class User {
        public String name;
        public String username;
    }

    public static class Urls {
        public String full;
        public String regular;
        public String small;
    }

    /** The address of the screen-sized image. */
    public String imageUrl() {
        // Requires the reply to include urls. Without it, this call throws NullPointerException.
        return urls.regular;
    }
}
