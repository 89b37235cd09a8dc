/*
 * A DefaultDictionary keyed by Integer that adds no behaviour of its own.
 */
package com.belvovio.parser.internal.c.a.i.t.settings;

public class IntDictionary<T> extends DefaultDictionary<Integer, T> {
}
