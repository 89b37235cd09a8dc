/*
 * Reads a filter header and a value array, then one of two body forms chosen by flag bit 1, and
 * last the image options, which read the flags again to decide their own optional parts.
 */
package com.belvovio.parser.internal.emf.plus.parse;

import com.belvovio.parser.internal.core.port.impl.system.io.BinaryReader;
import com.belvovio.parser.internal.core.lib.imaging.engine.emfplusrecords.ImageFilter;
import com.belvovio.parser.internal.core.lib.imaging.engine.emfplusrecords.ImageFilterData;

class ImageFilterReader {
    public static ImageFilter readImageFilter(BinaryReader reader){
        ImageFilter imageFilter = new ImageFilter();

        imageFilter.setFlags(reader.readInt());
        imageFilter.setVersion(reader.readInt());
        imageFilter.setSize(PrimitiveReader.readInt(reader));
        imageFilter.setThreshold(FloatReader.readFloat(reader).getValue());
        imageFilter.setDepth(reader.readInt());
        // The array length comes from getValueCount on the filter, after size, threshold and depth
        // have been read.
        imageFilter.setValues(PrimitiveReader.readIntArray(imageFilter.getValueCount(), reader));

        ImageFilterData content;
        // Exactly one body form is read, so the stream is left after either a chunk or runs, never
        // both.
        if((imageFilter.getFlags() & 1) == 1){
            content = ChunkReader.readChunk(reader);
        }
        else {
            content = RunsReader.readRuns(reader);
        }
        imageFilter.setContent(content);
        ImageOptionsReader options = new ImageOptionsReader(imageFilter.getFlags());
        imageFilter.setOptions(options.readImageOptions(reader));
        return imageFilter;
    }
}
