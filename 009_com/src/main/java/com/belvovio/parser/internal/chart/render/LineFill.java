package com.belvovio.parser.internal.chart.render;

public interface LineFill
        extends FillBase {

    double getWidth();

    void setWidth(double value);

    BorderFormat getBorder();
}
