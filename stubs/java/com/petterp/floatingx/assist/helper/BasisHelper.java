/*
 * Stand-in for FloatingX's helper and its builder: layoutId the layout, gravity, the
 * edge-adsorption flag and the margins, as the builder set them; build() makes the helper.
 */
package com.petterp.floatingx.assist.helper;

import com.petterp.floatingx.assist.FxBorderMargin;
import com.petterp.floatingx.assist.FxGravity;

public class BasisHelper {
    public final Builder config;

    public BasisHelper(Builder config) {
        this.config = config;
    }

    public static class Builder {
        public int layoutId;
        public FxGravity gravity = FxGravity.RIGHT_OR_BOTTOM;
        public boolean enableEdgeAdsorption;
        public final FxBorderMargin borderMargin = new FxBorderMargin();

        public BasisHelper build() {
            return new BasisHelper(this);
        }
    }
}
