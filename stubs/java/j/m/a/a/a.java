/*
 * Stand-in for FloatingX's border margin (obfuscated name as the app uses it):
 * a_3 top, b left, c bottom, d right, in pixels.
 */
package j.m.a.a;

public class a {
    public float a_3;
    public float b;
    public float c;
    public float d;
}
