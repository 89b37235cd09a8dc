/*
 * Gives indexed access to PointLevel entries.
 */
package com.belvovio.parser.internal.chart.render;

public interface PointLevels {
    PointLevel getLevel(int index);
}
