/*
 * Managed collection of position entries with indexed access.
 */
package com.belvovio.parser.internal.chart.render;

public interface PositionList extends ManagedCollection<PositionEntry> {
    PositionEntry getItem(int i);
}
