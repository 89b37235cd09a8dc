/*
 * Converts pixel rows between color spaces with an ICC Transform, which is either built from two
 * profile streams or passed in ready-made. filterPixels reads each pixel's input channels as
 * bytes, scales them to 0..1, lets the transform map them to the output channel count, and writes
 * each result back scaled by 255. Output pixels are packed one after another with outComps bytes
 * each, starting at each destination row start.
 */
package com.aspose.ms.drawing.core.codec;

import com.aspose.ms.drawing.core.ByteSource;
import com.aspose.ms.drawing.core.OffsetStream;
import com.aspose.ms.drawing.core.Rectangle2;
import com.aspose.ms.icc.profile.Transform;

public class ScanWriter extends PixelConverter {
    protected Transform transform;

    public ScanWriter(int format, int bpp, int alpha, ByteSource inSpace, Rectangle2 inBounds, ByteSource outSpace, int pixStride, OffsetStream gameProfile, OffsetStream dstProfile) {
        super(format, bpp, alpha, inSpace, inBounds.getSize(), outSpace, pixStride);
        this.transform = new Transform(gameProfile.getBaseStream(), dstProfile.getBaseStream());
    }

    public ScanWriter(int format, int bpp, int alpha, ByteSource inSpace, Rectangle2 inBounds, ByteSource outSpace, int pixStride, Transform transform) {
        super(format, bpp, alpha, inSpace, inBounds.getSize(), outSpace, pixStride);
        this.transform = transform;
    }

    @Override
    protected void filterPixels(byte[] src, int ptr, int inStride, int width, int height, byte[] dst, int ofs, int gameWidth) {
        int inComps = inputSpace.getChannelCount();
        int outComps = outputSpace.getChannelCount();
        for (int k = 0; k < height; k++) {
            // Source rows are inStride bytes apart and destination rows are gameWidth bytes
            // apart. Both row starts are offset by ptr and ofs.
            int p = ptr + inStride * k;
            int q = ofs + k * gameWidth;
            // These buffers are allocated once per row and reused for every pixel in it, because
            // transform.apply fills outBuff from inBuff on each call.
            double[] inBuff = new double[inComps];
            double[] outBuff = new double[outComps];
            // limit is not reset per pixel, so input pixels are read as packed runs of inComps
            // bytes along the row.
            int limit = p;
            for (int i = 0; i < width; i++) {
                for (int j = 0; j < inComps; j++) {
                    // Masking with 255 reads the byte as unsigned, so 255 becomes 1.0 and 128
                    // becomes about 0.502.
                    inBuff[j] = ((src[limit++] & 255)) / 255.0d;
                }
                transform.apply(inBuff, outBuff);
                for (double v : outBuff) {
                    int i2 = q;
                    q++;
                    // The cast truncates rather than rounds, so 0.5 becomes 127.5 and then 127.
                    dst[i2] = (byte) (255.0d * v);
                }
            }
        }
    }
}
