/*
 * Holds a set of string values as an array.
 */
package com.belvovio.parser.internal.chart.render;

public interface StringValues {
    String[] getValues();
}
