/*
 * Stand-in for the video player's option (app.video.core): category, name and value, kept only.
 */
package app.video.core.option;

public class VideoOption {
    public final int category;
    public final String name;
    public final Object value;

    public VideoOption(int category, String name, String value) {
        this.category = category;
        this.name = name;
        this.value = value;
    }

    public VideoOption(int category, String name, int value) {
        this.category = category;
        this.name = name;
        this.value = value;
    }
}
