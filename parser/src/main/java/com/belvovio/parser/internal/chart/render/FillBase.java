package com.belvovio.parser.internal.chart.render;

public interface FillBase {
    // Just a marker
}
