/*
 * Exposes a LayerTableBlock through the annotation-appearance accessors. The font name comes from
 * the first layer and its size from the first channel. The fill colour comes from the block's ARGB
 * fields, the text from the characters of its sources, and the transform matrix directly from the
 * block.
 */
package com.belvovio.parser.internal.annotation.appearance;

import com.belvovio.parser.internal.graphics.Color2;
import com.belvovio.parser.internal.core.engine.imaging.Font2;
import com.belvovio.parser.internal.graphics.StringFormat;
import com.belvovio.parser.internal.encoding.TextBuffer;
import com.belvovio.parser.internal.psd.layerinfo.LayerTableBlock;

/// <summary>
/// Represents text content
/// </summary>
public class PageTextSource extends AnnotationAppearance {

    private LayerTableBlock pageTextData;

    @Override
    public Font2 getFont() {
        Font2 result = null;
        // Null when there is no data or either list is empty, so callers must supply their own
        // fallback.
        if (pageTextData != null && pageTextData.getLayers().length > 0 && pageTextData.getChannels().length > 0)
            result = new Font2(pageTextData.getLayers()[0].getName(), pageTextData.getChannels()[0].getSize());

        return result;
    }

    @Override
    public Color2 getFillColor() {
        // Unlike the font and matrix getters this has no null check, so it needs pageTextData to
        // be present.
        return Color2.fromArgbComponents(pageTextData.getAlpha(), pageTextData.getRed(), pageTextData.getGreen(), pageTextData.getBlue());
    }

    @Override
    public String getText() {
        return buildText();
    }

    public double[] getTransformMatrix() {
        if (pageTextData != null)
            return pageTextData.getMatrix();

        return null;
    }

    /**
     * Returns the same string as getText; nothing is trimmed.
     */
    @Override
    public String getTrimmedText() {
        return buildText();
    }

    @Override
    public StringFormat getAlignment() {
        // No format is supplied, so callers always receive null.
        return null;
    }

    private String buildText() {
        TextBuffer sb = new TextBuffer();
        // The short count bounds the loop, so getSources() must hold at least that many entries. A
        // count of zero or less yields an empty string.
        short sourceCount = pageTextData.getSourceCount();
        for (int i = 0; i < sourceCount; i++) {
            sb.appendChar(pageTextData.getSources()[i].getChar());
        }

        return sb.toString();
    }
}
