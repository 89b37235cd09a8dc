/*
 * Declares read-write axis settings: byte major and minor tick codes, an integer major interval, a
 * shown flag, and integer label distance and label position.
 */
package com.belvovio.parser.internal.chart.render;

public interface AxisStyle {
    byte getMajorTick();

    void setMajorTick(byte value);

    int getMajorInterval();

    void setMajorInterval(int value);

    byte getMinorTick();

    void setMinorTick(byte value);

    boolean isShown();

    void setShown(boolean value);

    int getLabelDistance();

    void setLabelDistance(int value);

    int getLabelPosition();

    void setLabelPosition(int value);
}
