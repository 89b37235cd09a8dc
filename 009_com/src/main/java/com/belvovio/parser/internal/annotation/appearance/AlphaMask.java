/*
 * Maps each pixel to an alpha value held in the top byte of an int. The create method chooses the
 * implementation from the channel keys present and from whether the layer has a mask.
 */
package com.belvovio.parser.internal.annotation.appearance;

import com.belvovio.parser.internal.core.api.imaging.toolkit.collections.ObjectList;

public class AlphaMask {

    public int getAlpha(int x, int y, int index) {
        // 0xFF000000 is full alpha with zero colour bits, returned for any pixel.
        return -16777216;
    }

    public static AlphaMask create(PsdLayer layer, ObjectList<byte[]> alphaData) {
        boolean absoluteFAlpha = alphaData.containsKey(-1);
        ObjectHeader layerMask = layer.getLayerMask();
        if (layerMask != null) {
            // With a mask, -2, or else -3, holds the rectangle data. It is joined with -1 in a
            // MaskedAlphaMask when -1 exists and is used alone otherwise. All three keys together
            // give a ChannelMask.
            if (alphaData.containsKey(-2) && !alphaData.containsKey(-3)) {
                if (absoluteFAlpha) {
                    return new MaskedAlphaMask(alphaData.get(-1), alphaData.get(-2), layerMask);
                }

                if (!alphaData.containsKey(-3)) {
                    return new RectAlphaMask(alphaData.get(-2), layerMask);
                }
            }

            if (alphaData.containsKey(-3)) {
                if (absoluteFAlpha) {
                    return alphaData.containsKey(-2) ? new ChannelMask(alphaData.get(-1), alphaData.get(-2), alphaData.get(-3), layerMask) : new MaskedAlphaMask(alphaData.get(-1), alphaData.get(-3), layerMask);
                }

                return alphaData.containsKey(-2) ? new RectAlphaMask(alphaData.get(-2), layerMask) : new RectAlphaMask(alphaData.get(-3), layerMask);
            }
        }

        // Also reached when there is a mask but neither -2 nor -3 exists.
        if (absoluteFAlpha) {
            return new ByteAlphaMask(alphaData.get(-1));
        } else {
            return new AlphaMask();
        }
    }
}
