/*
 * Stand-in for FloatingX's float window control interface (obfuscated name as the app uses it).
 */
package j.m.a.c.a;

public interface a {
}
