/*
 * Registers an EPS format that is accepted when the stream starts with either the binary signature
 * or the preview magic bytes. MetafileLoaderFactory loads it.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.loaders;

import com.belvovio.parser.internal.c.a.pd.internal.drawing2.ImageFormat;
import com.belvovio.parser.internal.c.a.pd.internal.drawing2.ImageLoader;
import com.belvovio.parser.internal.c.a.pd.internal.drawing2.LoadOptions2;
import com.belvovio.parser.internal.c.a.pd.internal.drawing2.OffsetStream;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.eps.EpsBinaryParser;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.eps.EpsPreviewReader;

public class SignatureDescriptor implements ImageFormat {
    @Override
    public long getSupportedFormat(){
        return 0x0040000;
    }

    @Override
    public boolean canLoad(OffsetStream imageStream, LoadOptions2 loadOptions) {
        // Each check rewinds on its own, so the second signature is still tested from the start
        // after the first one fails.
        return matchesSignature(imageStream, EpsBinaryParser.SIGNATURE)
                || matchesSignature(imageStream, EpsPreviewReader.MAGIC);
    }

    @Override
    public ImageLoader createLoader(){
        return new MetafileLoaderFactory();
    }

    /**
     * Rewinds to 0 first and leaves the position just after the last byte compared. A stream
     * shorter than the signature, or an empty signature, yields false. Comparison stops at the
     * first mismatch.
     */
    private static boolean matchesSignature(OffsetStream imageStream, byte[] headerSignature) {
        imageStream.setPosition(0);
        int signatureLength = headerSignature.length;
        boolean matches = false;
        if (imageStream.getLength() >= signatureLength) {
            for (int i = 0; i < signatureLength; i++) {
                // The signature byte is masked to 0..255 so it compares as an unsigned value.
                matches = (imageStream.readByte() == (headerSignature[i] & 0xFF));
                if (!matches) {
                    break;
                }
            }
        }
        return matches;
    }

}
