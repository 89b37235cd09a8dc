/*
 * Managed collection of chart objects that declares no members of its own.
 */
package com.belvovio.parser.internal.chart.render;

public interface ElementCollection extends ManagedCollection<ChartObject> {

}
