/*
 * Holds a counter, a nesting level, visible and enabled flags and a State object behind getters; a
 * new instance starts at zero, hidden, enabled, with its own fresh State.
 */
package com.belvovio.parser.internal.c.a.pd.internal.formrender;

public class LayoutState {
    private int count;
    private int level;
    private boolean visible;
    private boolean enabled = true;
    private State state = new State();

    public int getCount() {
        return count;
    }

    public int getLevel() {
        return level;
    }

    public boolean isVisible() {
        return visible;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public State getState() {
        return state;
    }
}
