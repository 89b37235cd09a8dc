/*
 * Decodes a strip region by building a DictionaryStripTask from the stream, the sink, a copy of
 * the region and the current dictionary bytes, then letting PixelRegionRunner drive that task over
 * the region.
 */
package com.aspose.ms.core.imaging.codecs.tiff.ccitt.decoders;

import com.aspose.ms.palette.PixelRegionRunner;
import com.aspose.ms.palette.PixelSink;
import com.aspose.ms.palette.Rectangle2;
import com.aspose.ms.pbdb106a0.pf4dd765c.converters.StripConverter;
import com.aspose.ms.lang.common.io.converters.binary.BinaryStream;
import com.aspose.ms.pbdb106a0.pf4dd765c.tiperrors.TiffTagCollection;

public class DictionaryStripDecoder extends StripConverter {
    /**
     * Table bytes handed to each task; the task takes this reference when decodeStrip builds it,
     * and a null value makes it read strips without preset tables.
     */
    private byte[] dictionary;

    public DictionaryStripDecoder(TiffTagCollection tags, int width, int height) {
        super(tags, width, height);
    }

    public byte[] getDictionary() {
        return this.dictionary;
    }

    public void setDictionary(byte[] dictionary) {
        this.dictionary = dictionary;
    }

    @Override
    public void decodeStrip(BinaryStream stream, Rectangle2 region, PixelSink sink) {
        DictionaryStripTask task = new DictionaryStripTask(this, stream, sink, region.copy(), this.dictionary);
        PixelRegionRunner.runRegion(region.copy(), task);
    }
}
