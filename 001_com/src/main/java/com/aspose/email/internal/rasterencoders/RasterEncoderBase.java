/*
 * Chooses the RasterWriter that packs pixels for a TIFF directory, based on the per-sample bit
 * depths, the photometric interpretation and the predictor. Single-sample images get a palette and
 * a writer for 1, 4, 8 or 16 bits. Three 8-bit samples get an RGB writer, and four or more 8-bit
 * samples get a multi-sample writer. Any other combination ends in an InvalidOperationException
 * rather than a null result.
 */
package com.aspose.email.internal.rasterencoders;

import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.internal.format.BitHelper;
import com.aspose.email.internal.imaging.IntArray;
import com.aspose.email.internal.imaging.PaletteFactory;
import com.aspose.email.internal.raster.Palette;
import com.aspose.email.internal.tiff.ImageEncoderBase;
import com.aspose.email.internal.tiff2.TiffDirectory;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.InvalidOperationException;

import java.awt.Color;

public abstract class RasterEncoderBase extends ImageEncoderBase {
    protected RasterEncoderBase(TiffDirectory params, int rows, int bands) {
        super(params, rows, bands);
    }

    /**
     * rowsPerChunk reaches only the writers chosen when the predictor is not 2; the delta writers
     * take none. bitsPerPixel is used only for images with four or more samples.
     */
    protected static RasterWriter createEncoder(TiffDirectory directory, int width, int height, int rowsPerChunk) {
        int predictor = directory.getPredictor();
        RasterWriter encoder = null;

        int[] bitsPerSample = directory.getBitsPerSample();
        int bitsPerPixel = directory.getBitsPerPixel();

        // A missing bit-depth array is rejected before any length check.
        if (bitsPerSample == null)
            throw new ArgumentException(StringDecoder.decode(""));

        Palette palette;

        int photometricInterpretation = directory.getPhotometricInterpretation();
        if (bitsPerSample.length == 1) {
            palette = directory.getPalette();
            // Photometric interpretation 3 takes its palette from the directory
            if (photometricInterpretation == 3 && palette == null)
                throw new ArgumentException(StringDecoder.decode(""));

            // Outside interpretation 3, the directory's palette is replaced for 1, 4, 8 and 16
            // bits. For other depths it stays as read, but no writer below matches those depths,
            // so they end in the exception.
            if (photometricInterpretation != 3) {
                switch (bitsPerSample[0]) {
                    case 1:
                        // Interpretation 1 maps index 0 to black and index 1 to white; any other
                        // interpretation reverses this, so white is index 0.
                        if (photometricInterpretation == 1)
                            palette = new IntArray(new int[]{Color.BLACK.getRGB(), Color.WHITE.getRGB()});
                        else
                            palette = new IntArray(new int[]{Color.WHITE.getRGB(), Color.BLACK.getRGB()});

                        break;

                    case 4:
                        palette = PaletteFactory.createGray4Palette(photometricInterpretation == 0);
                        break;

                    case 8:
                    // 16-bit samples reuse the 8-bit gray palette.
                    case 16:
                        palette = PaletteFactory.createGray8Palette(photometricInterpretation == 0);
                        break;
                }
            }

            // Predictor 2 stores horizontal differences
            if (predictor == 2) {
                // Only 8-bit single samples have a differencing writer; other depths with
                // predictor 2 leave encoder null and reach the exception below.
                if ((bitsPerSample[0] & 0xffff) == 8)
                    encoder = new GrayDeltaEncoder(width, height, palette);
            } else {
                switch (bitsPerSample[0]) {
                    case 1:
                        encoder = new Bit1Encoder(width, height, rowsPerChunk, palette);
                        break;

                    case 4:
                        encoder = new Bit4Encoder(width, height, rowsPerChunk, palette);
                        break;

                    case 8:
                        encoder = new Byte8Encoder(width, height, rowsPerChunk, palette);
                        break;

                    case 16:
                        // Palette images at 16 bits use Uint16ByteEncoder, and all other 16-bit
                        // images use Indexed16Encoder.
                        if (photometricInterpretation == 3)
                            encoder = new Uint16ByteEncoder(width, height, rowsPerChunk, palette);
                        else
                            encoder = new Indexed16Encoder(width, height, rowsPerChunk, palette);
                        break;
                }
            }
        } else if (bitsPerSample.length == 3) {
            // Three samples are accepted only as 8/8/8, and the mask compares the low 16 bits of
            // each entry.
            if ((bitsPerSample[0] & 0xffff) == 8 && (bitsPerSample[1] & 0xffff) == 8 && (bitsPerSample[2] & 0xffff) == 8) {
                if (predictor == 2)
                    encoder = new RgbDeltaEncoder(width, height);
                else
                    encoder = new RgbEncoder(width, height, rowsPerChunk);
            }
        } else if (bitsPerSample.length >= 4) {
            boolean is8Bit = true;

            // Every entry must be 8 bits, and the entry count becomes the writer's samples per
            // pixel.
            for (int bits : bitsPerSample) {
                if ((bits & 0xffff) != 8) {
                    is8Bit = false;
                    break;
                }
            }

            if (is8Bit) {
                if (predictor == 2)
                    encoder = new MultiDeltaEncoder(width, height, bitsPerPixel, bitsPerSample.length);
                else
                    encoder = new MultiSampleEncoder(width, height, rowsPerChunk, bitsPerSample.length, bitsPerPixel);
            }
        }

        // Reached for unmatched depths and for arrays of length 0 or 2. The message appends each
        // depth's description, with a separator between entries but none after the last.
        if (encoder == null) {
            String message = StringDecoder.decode("");
            for (int i = 0; i < bitsPerSample.length; i++) {
                message = StringUtil.concat(message, BitHelper.describe(bitsPerSample[i]));
                if (i < bitsPerSample.length - 1)
                    message = StringUtil.concat(message, StringDecoder.decode(""));
            }
            message = StringUtil.concat(message, StringDecoder.decode(""));
            throw new InvalidOperationException(message);
        }

        return encoder;
    }
}
