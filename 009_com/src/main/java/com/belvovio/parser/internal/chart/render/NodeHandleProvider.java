/*
 * Supplies a single node handle through one read-only accessor method.
 */
package com.belvovio.parser.internal.chart.render;

public interface NodeHandleProvider
{
    NodeHandle getHandle();
}
