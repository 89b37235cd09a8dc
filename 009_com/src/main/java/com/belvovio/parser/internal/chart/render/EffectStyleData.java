/*
 * Pairs EffectFormatData with ThreeDFormatData, both through getters only.
 */
package com.belvovio.parser.internal.chart.render;

public interface EffectStyleData {
    EffectFormatData getEffectFormat();

    ThreeDFormatData getThreeDFormat();
}
