/*
 * Holds a bullet level, which is -1 until set, and a visible flag that is written through
 * setVisible3 and read through isVisible.
 */
package com.belvovio.parser.internal.chart.render;

class BulletState extends BulletStateBase {
    private int level = -1;
    private boolean visible;

    public final int getLevel() {
        return level;
    }

    public final void setLevel(int value) {
        level = value;
    }

    public final boolean isVisible() {
        return visible;
    }

    public final void setVisible3(boolean value) {
        visible = value;
    }
}
