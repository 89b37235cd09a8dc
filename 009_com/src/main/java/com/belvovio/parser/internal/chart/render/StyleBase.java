/*
 * Declares no members; it is the shared base of the directional, pattern and duration style types.
 */
package com.belvovio.parser.internal.chart.render;

public interface StyleBase {
}
