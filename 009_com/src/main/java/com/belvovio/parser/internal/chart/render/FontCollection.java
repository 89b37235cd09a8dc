/*
 * Managed collection declared with a raw type, so its items are typed only as Object.
 */
package com.belvovio.parser.internal.chart.render;

public interface FontCollection extends ManagedCollection {
}
