/*
 * Style contract holding an int direction and byte flags, each with a getter and a setter.
 */
package com.belvovio.parser.internal.chart.render;

public interface DirectionalSettings extends StyleBase {

    int getDirection();

    void setDirection(int value);

    byte getFlags();

    void setFlags(byte value);

}
