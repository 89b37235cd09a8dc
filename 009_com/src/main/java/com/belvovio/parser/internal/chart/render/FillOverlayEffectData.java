/*
 * Read-only effective data pairing an int blend with FillFormatData.
 */
package com.belvovio.parser.internal.chart.render;

public interface FillOverlayEffectData extends EffectiveData {
    int getBlend();

    FillFormatData getFillFormat();
}
