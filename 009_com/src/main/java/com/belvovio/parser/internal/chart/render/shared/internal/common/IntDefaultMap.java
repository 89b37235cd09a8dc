/*
 * DefaultMap keyed by Integer; its only constructor leaves the default null.
 */
package com.belvovio.parser.internal.chart.render.shared.internal.common;

public class IntDefaultMap<T> extends com.belvovio.parser.internal.chart.render.shared.internal.common.DefaultMap<Integer, T> {
}
