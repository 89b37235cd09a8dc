/*
 * Managed collection typed to font entries that adds no members.
 */
package com.belvovio.parser.internal.chart.render;

public interface FontEntryCollection extends ManagedCollection<FontEntry> {
}
