/*
 * Decodes a strip region by handing a copy of it, the stream and the sink to a StripDecoder2 task,
 * which PixelRegionRunner then runs over the region.
 */
package com.aspose.ms.core.imaging.codecs.tiff.ccitt.decoders;

import com.aspose.ms.core.imaging.FontDescriptor;
import com.aspose.ms.palette.PixelRegionRunner;
import com.aspose.ms.palette.PixelSink;
import com.aspose.ms.palette.Rectangle2;
import com.aspose.ms.pbdb106a0.pf4dd765c.converters.StripConverter;
import com.aspose.ms.lang.common.io.converters.binary.BinaryStream;
import com.aspose.ms.pbdb106a0.pf4dd765c.tiperrors.TiffTagCollection;

public class SimpleStripDecoder extends StripConverter {
    /**
     * Package-visible filter set once in the constructor; decodeStrip passes this object to the
     * task.
     */
    final FontDescriptor filter;

    public SimpleStripDecoder(TiffTagCollection tags, int width, int height, FontDescriptor filter) {
        super(tags, width, height);
        this.filter = filter;
    }

    @Override
    public void decodeStrip(BinaryStream stream, Rectangle2 region, PixelSink sink) {
        StripDecoder2 task = new StripDecoder2(this, stream, sink, region.copy());
        PixelRegionRunner.runRegion(region.copy(), task);
    }
}
