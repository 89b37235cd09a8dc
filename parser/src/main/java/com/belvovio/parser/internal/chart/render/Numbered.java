/*
 * Declares a single read-only integer number.
 */
package com.belvovio.parser.internal.chart.render;

public interface Numbered {
    int getNumber();
}
