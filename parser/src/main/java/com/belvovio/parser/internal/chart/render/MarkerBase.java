package com.belvovio.parser.internal.chart.render;

public interface MarkerBase {
    // just a marker
}
