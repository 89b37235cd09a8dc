package com.belvovio.parser.internal.chart.render;

public interface NumericValue extends ValueSource {

    double getValue();

    void setValue(double value);
    double toDouble();
}
