/*
 * Line effect variant of the fill base with no members.
 */
package com.belvovio.parser.internal.chart.render;

public interface LineEffect extends FillBase {
}
