/*
 * Stand-in for FloatingX's scope helper: a float window inside one activity's content frame.
 */
package com.petterp.floatingx.assist.helper;

public class ScopeHelper extends BasisHelper {

    public ScopeHelper(BasisHelper.Builder config) {
        super(config);
    }

    public static class Builder extends BasisHelper.Builder {
        @Override
        public BasisHelper build() {
            return new ScopeHelper(this);
        }
    }
}
