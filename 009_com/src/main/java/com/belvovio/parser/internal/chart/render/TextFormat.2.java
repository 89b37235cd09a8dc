/*
 * Named text format with a top and a bottom font set.
 */
package com.belvovio.parser.internal.chart.render;

public interface TextFormat {

    FontSet getTop();

    FontSet getBottom();

    String getName();

    void setName(String value);
}
