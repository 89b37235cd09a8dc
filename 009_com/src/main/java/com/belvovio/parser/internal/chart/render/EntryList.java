/*
 * Declares a typed collection of Entry items and adds no members.
 */
package com.belvovio.parser.internal.chart.render;

public interface EntryList extends TypedCollection<Entry> {
}
