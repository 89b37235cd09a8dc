/*
 * Managed collection typed to string value sets.
 */
package com.belvovio.parser.internal.chart.render;

public interface StringValuesCollection extends ManagedCollection<StringValues> {
}
