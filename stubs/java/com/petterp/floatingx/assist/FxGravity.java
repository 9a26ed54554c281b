/*
 * Stand-in for FloatingX's gravity (com.petterp.floatingx): the one the app uses.
 */
package com.petterp.floatingx.assist;

import android.view.Gravity;

public enum FxGravity {
    RIGHT_OR_BOTTOM(Gravity.END | Gravity.BOTTOM);

    public final int value;

    FxGravity(int value) {
        this.value = value;
    }
}
