/*
 * Describes EPS loading with a header size of 256 * 1024 = 262144. A stream is accepted when its
 * first bytes equal either the binary header signature or the text preview prefix, and an
 * EpsLoader is created.
 */
package com.belvovio.parser.internal.c.a.i.t.imagehandlers;

import com.belvovio.parser.internal.engine.media.imaging.Loader;
import com.belvovio.parser.internal.engine.media.imaging.LoaderDescriptor;
import com.belvovio.parser.internal.graphics.OffsetStream;
import com.belvovio.parser.internal.graphics.RenderState;
import com.belvovio.parser.internal.eps.photoshop.EpsBinaryParser;
import com.belvovio.parser.internal.eps.photoshop.EpsTextPreviewReader;

public class EpsLoaderDescriptor implements LoaderDescriptor {
    @Override
    public long getHeaderSize() {
        return 256 * 1024;
    }

    @Override
    public boolean canLoad(OffsetStream stream, RenderState state) {
        return matchesSignature(stream, EpsBinaryParser.HEADER_BYTES) ||
                matchesSignature(stream, EpsTextPreviewReader.PREFIX);
    }

    @Override
    public Loader createLoader() {
        return new EpsLoader();
    }

    /**
     * Compares the signature from position 0, byte by byte, and stops at the first mismatch. Each
     * signed byte is masked with 0xff, so (byte) 0x80, held as -128, compares as 128. A stream
     * shorter than the signature, or an empty signature, yields false.
     */
    private static boolean matchesSignature(OffsetStream stream, byte[] signature) {
        stream.setPosition(0);
        int headerLen = signature.length;
        boolean canLoad = false;

        if (stream.getLength() >= headerLen) {
            for (int i = 0; i < headerLen; i++) {
                canLoad = stream.readByte() == (signature[i] & 0xff);
                if (!canLoad) {
                    break;
                }
            }
        }
        return canLoad;
    }
}
