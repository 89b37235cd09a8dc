/*
 * Gathers tiles of an image into one JPEG encoder and writes nothing until every pixel has been
 * encoded. It then writes the whole JPEG to the output as a single strip that spans the full image
 * height. Calls to writeBlock must together cover exactly width * height pixels, because output is
 * triggered only when the countdown reaches zero.
 */
package com.belvovio.parser.internal.shaded.port.ms.core.System.Drawing.imagecodecs.core.fileformats.tiff.codecs.writers;

import com.belvovio.parser.internal.shaded.port.ms.System.IO.MemoryStream;
import com.belvovio.parser.internal.shaded.port.ms.core.System.Drawing.imagecodecs.core.Photometrics;
import com.belvovio.parser.internal.shaded.port.ms.core.System.Drawing.imagecodecs.core.Rectangle2;
import com.belvovio.parser.internal.shaded.port.ms.core.System.Drawing.imagecodecs.core.fileformats.jpeg.JfifHeader;
import com.belvovio.parser.internal.shaded.port.ms.core.System.Drawing.imagecodecs.core.fileformats.jpeg.JpegParameters;
import com.belvovio.parser.internal.shaded.port.ms.core.System.Drawing.imagecodecs.core.imageoptions.EncoderOptions;
import com.belvovio.parser.internal.shaded.port.ms.core.System.Drawing.imagecodecs.core.imageoptions.TiffOptions;
import com.belvovio.parser.internal.shaded.port.ms.core.System.Drawing.imagecodecs.core.interfaces.CcittReader;

public class JpegTileWriter {

    private final CcittReader output;
    private final JpegParameters jpegEncoder;
    private final int imageHeight;
    private final int imageWidth;
    /**
     * Pixels not yet encoded. It starts at width * height and each tile subtracts its own area.
     */
    private int remainingPixels;
    
    public JpegTileWriter(int imageWidth, int imageHeight, CcittReader output, TiffOptions config) {
        super();

        this.imageWidth = imageWidth;
        this.imageHeight = imageHeight;
        this.output = output;

        // For example, a 100 x 50 image starts the countdown at 5000.
        this.remainingPixels = this.imageHeight * this.imageWidth;

        EncoderOptions encOptions = new EncoderOptions();
        encOptions.setColorSpace(Photometrics.toJpegColorSpace(config.getPhotometric()));
        jpegEncoder = new JpegParameters(encOptions, imageWidth, imageHeight);
        // add JFIF header
        jpegEncoder.setHeader(new JfifHeader());
    }

    public void writeBlock(int[] pixels, Rectangle2 block)
    {
        // write the pixels of a single tile in the jpeg encoder
        jpegEncoder.encodePixels(block.copy(), pixels);

        // Continuing the example, a 50 x 50 tile leaves 2500, and a second one leaves 0, which
        // triggers the write below.
        this.remainingPixels -= block.getWidth() * block.getHeight();
        
        // Only an exact zero flushes, so tiles whose areas overshoot the total never produce
        // output.
        if (this.remainingPixels != 0) {
            return;
        }

        // all pixels encoded

        // write
        MemoryStream stream = new MemoryStream();
        try {
            jpegEncoder.writeTo(stream);
            byte[] bytes = stream.toArray();
            output.writeBytes(bytes, bytes.length);
            // The entire JPEG counts as one strip covering every row of the image.
            output.endStrip(this.imageHeight);
        } finally {
            if (stream != null) {
                stream.dispose();
            }
        }
    }
}
