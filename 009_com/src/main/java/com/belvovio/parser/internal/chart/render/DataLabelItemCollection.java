/*
 * Managed collection of data label items that also accepts new items through add.
 */
package com.belvovio.parser.internal.chart.render;

public interface DataLabelItemCollection extends ManagedCollection<DataLabelItemBase> {
    void add(DataLabelItemBase item);
}
