/*
 * Declares no members; it is the empty element type that EntryList holds.
 */
package com.belvovio.parser.internal.chart.render;

public interface Entry {
}
