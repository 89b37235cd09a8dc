/*
 * Memberless base type returned by getEffectiveData in EndChunk and PixelSizeChunk.
 */
package com.belvovio.parser.internal.chart.render;

public interface EffectiveData {
}
