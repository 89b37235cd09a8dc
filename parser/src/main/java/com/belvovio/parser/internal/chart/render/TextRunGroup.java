/*
 * Declares one getter that returns an array of text run descriptions.
 */
package com.belvovio.parser.internal.chart.render;

public interface TextRunGroup {
    TextRunInfo[] getRuns();
}
