/*
 * Static helpers that link layers to vector path resources. One finds the first VectorPathBlock
 * among a layer's resources. The other turns such a block, at a given width and height, into
 * serialized data and a bounds rectangle stored on an ObjectHeader.
 */
package com.belvovio.parser.internal.psd.layers;

import com.belvovio.parser.internal.annotation.appearance.ObjectHeader;
import com.belvovio.parser.internal.annotation.appearance.PsdLayer;
import com.belvovio.parser.internal.annotation.appearance.SignedRecord;
import com.belvovio.parser.internal.psd.layerinfo.VectorPathBlock;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.codecs.imaging.core.impl.vectors.CcittReader;

public final class PsdLayerHelper {
    /**
     * The CcittReader is built once, so the data and the bounds both come from the same reader.
     */
    public static void writeLayerResource(final ObjectHeader objectHeader, final VectorPathBlock vectorPathBlock, final int width, final int height) {
        final CcittReader ccittReader = new CcittReader(vectorPathBlock, width, height);
        objectHeader.setData(ccittReader.serialize(true));
        objectHeader.setBoundsRect(ccittReader.getBounds().copy());
    }

    /**
     * Returns null when the resource array is empty or no element casts to VectorPathBlock; when
     * several match, the loop stops at the first one.
     */
    public static VectorPathBlock findResource(final PsdLayer psdLayer) {
        VectorPathBlock castTo = null;
        final SignedRecord[] resources;
        for (int length = (resources = psdLayer.getResources()).length, i = 0; i < length; ++i) {
            castTo = TypeHelper.castTo(resources[i], VectorPathBlock.class);
            if (castTo != null) {
                break;
            }
        }
        return castTo;
    }
}
