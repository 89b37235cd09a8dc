/*
 * Codec factory that reports a buffer of 256 * 1024 = 262144 bytes and returns a new BufferReader
 * from every createReader call. Its accepts method returns false for every element, whatever
 * options the element carries.
 */
package com.belvovio.parser.internal.core.formats.pd.internal.imaging.internal.creators;

import com.belvovio.parser.internal.core.formats.pd.internal.drawing2.CodecFactory;
import com.belvovio.parser.internal.core.formats.pd.internal.drawing2.ImageCreator;
import com.belvovio.parser.internal.core.formats.pd.internal.drawing2.PathToElement;

public class BufferCodecFactory implements CodecFactory {

    @Override
    public long getBufferSize() {
        return 256 * 1024;
    }

    @Override
    public boolean accepts(PathToElement element) {
        return false;
    }

    @Override
    public ImageCreator createReader() {
        return new BufferReader();
    }
}
