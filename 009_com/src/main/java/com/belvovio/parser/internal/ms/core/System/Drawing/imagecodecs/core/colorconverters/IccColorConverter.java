/*
 * Converts pixels through an ICC colour transform. The constructor loads the source profile and
 * then the destination profile into a CachingTransform. When a stream is rejected with
 * IccInvalidProfileException, it loads the bundled RSWOP profile or the system profile in its
 * place. convertRows maps each pixel's bytes to doubles in 0..1, passes them through
 * transformDouble and scales the results back to bytes.
 */
package com.belvovio.parser.internal.ms.core.System.Drawing.imagecodecs.core.colorconverters;

import com.belvovio.parser.exceptions.core.System.Drawing.imagecodecs.core.icc.IccInvalidProfileException;
import com.belvovio.parser.internal.shared.port.ms.core.System.Drawing.imagecodecs.core.OffsetStream;
import com.belvovio.parser.internal.shared.port.ms.core.System.Drawing.imagecodecs.core.IccProfiles;
import com.belvovio.parser.internal.shared.port.ms.core.System.Drawing.imagecodecs.core.PixelFormat;
import com.belvovio.parser.internal.shared.port.ms.core.System.Drawing.imagecodecs.core.Rectangle2;
import com.belvovio.parser.internal.shared.port.ms.core.System.Drawing.imagecodecs.core.icc.CachingTransform;
import com.belvovio.parser.internal.shared.port.ms.core.System.Drawing.imagecodecs.core.icc.IccColorTransform;
import com.belvovio.parser.internal.shared.port.ms.System.Collections.Generic.Dictionary;

/**
 * Color conversion based on ICC profiles. An invalid profile is replaced by a default one.
 */
public class IccColorConverter extends PixelConverter {
    /**
     * Built and loaded once in the constructor; every convertRows call reuses it.
     */
    protected IccColorTransform transform;
    private Dictionary<Object, double[]> cache = new Dictionary<>();

    public IccColorConverter(int sourceWidth, int sourceHeight, int sourceXOffset, PixelFormat sourceFormat,
                             Rectangle2 destinationRectangle, PixelFormat destinationFormat, int destinationXOffset,
                             OffsetStream sourceIccProfileStream, OffsetStream destinationIccProfileStream) {
        super(sourceWidth, sourceHeight, sourceXOffset, sourceFormat, destinationRectangle.copy(), destinationFormat, destinationXOffset);
        transform = new CachingTransform();
        try
        {
            // Only IccInvalidProfileException is caught here; any other exception from reading the
            // stream leaves the constructor.
            transform.load(sourceIccProfileStream.getBaseStream()); // try source profile
        }
        catch (IccInvalidProfileException e)
        {
            // This fallback load is not itself guarded, so a failure while loading the default
            // profile propagates to the caller.
            transform.load(IccProfiles.loadRswopProfile().getBaseStream()); // use RSWOP by default
        }

        try
        {
            // Loaded after the source profile. An invalid destination stream is handled the same
            // way, with the system profile as the substitute.
            transform.load(destinationIccProfileStream.getBaseStream()); // try destination profile
        }
        catch (IccInvalidProfileException e)
        {
            // Fall back to the default destination profile.
            transform.load(IccProfiles.loadSystemProfile().getBaseStream());
        }
    }

    @Override
    protected void convertRows(byte[] sourceBuffer, int sourceOffset, int sourceWorkingXOffset, int width, int height,
                               byte[] destinationBuffer, int destinationOffset, int destinationWorkingXOffset) {
        int bytesPerSourcePixel = destinationPixelFormat.getChannelCount();
        int bytesPerDestPixel = sourcePixelFormat.getChannelCount();
        for (int y = 0; y < height; y++) {
            int sLineStart = sourceOffset + sourceLineSize * y;
            int dLineStart = y * destinationWorkingXOffset + destinationOffset;
            // Both arrays are allocated once per row and refilled for each pixel; transformDouble
            // writes its results into cmykd.
            double[] srgb = new double[bytesPerSourcePixel];
            double[] cmykd = new double[bytesPerDestPixel];
            int c = sLineStart;
            for (int x = 0; x < width; x++) {
                for (int k = 0; k < bytesPerSourcePixel; k++) {
                    // Each byte is read unsigned and divided by 255, so 0x80 becomes about 0.502
                    // and 0xFF becomes 1.0.
                    srgb[k] = (sourceBuffer[c++] & 0xFF) / 255d;
                }

                transform.transformDouble(srgb, cmykd);
                for (int i = 0; i < bytesPerDestPixel; i++) {
                    // dLineStart serves as the write cursor along the row. Each output is
                    // multiplied by 255 and truncated by the cast rather than rounded, so 0.5
                    // becomes 127; values are expected to lie in 0..1.
                    destinationBuffer[dLineStart++] = (byte) (cmykd[i] * 255);
                }
            }
        }
    }
}
