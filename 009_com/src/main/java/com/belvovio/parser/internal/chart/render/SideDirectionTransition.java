/*
 * Transition value with a single settable int direction.
 */
package com.belvovio.parser.internal.chart.render;

public interface SideDirectionTransition extends TransitionValue {
    int getDirection();

    void setDirection(int value);
}
