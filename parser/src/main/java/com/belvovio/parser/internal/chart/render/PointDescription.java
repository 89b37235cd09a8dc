/*
 * Read-only description exposing a single text string.
 */
package com.belvovio.parser.internal.chart.render;

public interface PointDescription {
    String getText();
}
