/*
 * Stand-in for FloatingX's float window control: its view, show and hide.
 */
package com.petterp.floatingx.listener.control;

import android.view.View;

public interface IFxControl {
    View getView();

    void show();

    void hide();
}
