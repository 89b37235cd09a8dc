package com.belvovio.parser.internal.chart.render;

public interface LineFillView extends ChartObject {

    double getWidth();
}
