package com.belvovio.parser.internal.chart.render;

/**
 * Represents an interface for a double value.
 *
 */
public interface DoubleValue extends ValueSource {

    /**
     * Sets double value as text.
     *
     * @param textValue
     */
    void setValue(String textValue);

    /**
     * The numeric form of the value; setValue takes the value as text.
     */
    double getAmount();

    void setAmount(double value);

    double toDouble();
}
