/*
 * Chart component with a settable int type and value type, a custom flag, a float value and a
 * visibility flag, plus a ChartFill.
 */
package com.belvovio.parser.internal.chart.render;

public interface ValueLine extends ChartComponent {
    int getType();

    void setType(int value);

    int getValueType();

    void setValueType(int value);

    boolean isCustom();

    void setCustom(boolean value);

    float getValue();

    void setValue(float value);

    ChartFill getFill();

    boolean isVisible();

    void setVisible(boolean value);
}
