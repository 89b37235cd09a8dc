/*
 * Empty base type for the items that data label item collections hold.
 */
package com.belvovio.parser.internal.chart.render;

public interface DataLabelItemBase {
}
