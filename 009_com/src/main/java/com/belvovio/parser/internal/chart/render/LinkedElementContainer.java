package com.belvovio.parser.internal.chart.render;

public interface LinkedElementContainer extends ElementContainer {
    LinkedElementHolder getHolder();
}
