/*
 * Transition value with a settable int direction and a settable inverted flag.
 */
package com.belvovio.parser.internal.chart.render;

public interface EightDirectionTransition extends TransitionValue {
    int getDirection();

    void setDirection(int value);

    boolean isInverted();

    void setInverted(boolean value);
}
