/*
 * Collects image source bytes into a cache across calls. The first call builds a new ImageSource
 * with a RawData of the given size, and later calls add to the source passed in.
 */
package com.belvovio.parser.internal.emf.plus.parse;

import com.belvovio.parser.internal.core.port.impl.system.io.BinaryReader;
import com.belvovio.parser.internal.core.lib.imaging.engine.emfplusrecords.ImageSource;
import com.belvovio.parser.internal.core.lib.imaging.engine.emfplusrecords.RawData;
import com.belvovio.parser.internal.io2.MemoryStream;
import com.belvovio.parser.internal.runtime.Disposable;

class ImageSourceLoader {
    private final ImageSource source;
    private final int offset;
    private final int size;

    public ImageSourceLoader(ImageSource source, int offset, int size){
        this.source = source;
        this.offset = offset;
        this.size = size;
    }

    public final ImageSource loadSource(BinaryReader reader){
        ImageSource imageSource;
        if(source == null){
            imageSource = new ImageSource();
            imageSource.setSource(new RawData(size));
        }
        else{
            imageSource = source;
        }
        // Each call reads offset bytes, so offset is a byte count here rather than a position; the
        // return value of add gates the memory stream step, which is disposed in the finally
        // block.
        if(imageSource.getCache().add(reader.readBytes(offset))){
            Disposable result = null;
            try{
                result = new MemoryStream(imageSource.getCache().getBytes());
            }
            finally {
                if(result != null) {
                    result.dispose();
                }
            }
        }
        return imageSource;
    }
}
