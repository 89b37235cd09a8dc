/*
 * Declares write-only spacing and mode values plus getters for the left and right spacing.
 */
package com.belvovio.parser.internal.chart.render;

public interface Margin {
    void setSpacing(int value);

    void setMode(byte value);

    Spacing getLeft();

    Spacing getRight();
}
