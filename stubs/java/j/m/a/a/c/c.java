/*
 * Stand-in for FloatingX's scope helper (obfuscated name as the app uses it): what the builder
 * set, for a float window inside one activity's content frame.
 */
package j.m.a.a.c;

public class c {
    public final j.m.a.a.c.a config;

    public c(j.m.a.a.c.a config) {
        this.config = config;
    }

    public static class a extends j.m.a.a.c.a {
    }
}
