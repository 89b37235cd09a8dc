/*
 * Declares no members; it is the empty element type that NodeList holds.
 */
package com.belvovio.parser.internal.chart.render;

public interface Node {
}
