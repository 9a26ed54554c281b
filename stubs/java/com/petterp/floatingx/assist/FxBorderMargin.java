/*
 * Stand-in for FloatingX's border margin: t top, l left, b bottom, r right, in pixels.
 */
package com.petterp.floatingx.assist;

public class FxBorderMargin {
    public float t;
    public float l;
    public float b;
    public float r;
}
