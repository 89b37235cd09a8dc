package com.belvovio.parser.internal.chart.render;

/**
 * Holds one linked element that can be switched on or off.
 */
public interface LinkedElementHolder extends ElementHolder {
    boolean isEnabled();

    void setEnabled(boolean value);

    LinkedElement getElement();

    void setElement(LinkedElement value);
}
