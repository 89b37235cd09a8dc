/*
 * Chooses and prepares a TIFF strip decoder from the compression code in TiffDataOptions, passing
 * the image width and height to each decoder. Deflate and LZW decoders also get predictor,
 * bit-depth and per-row sample settings taken from the options. Raw, CCITT, PackBits and JPEG
 * decoders are built from the options alone. Every decoder chosen is configured with the supplied
 * DecodeContext before it is returned, and an unknown code raises ArgumentException.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.tiff;

import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.Exceptions.ArgumentException;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.decoders.CcittDecoder;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.decoders.DeflateDecoder;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.decoders.JpegDecoder;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.decoders.LzwDecoder;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.decoders.PackBitsDecoder;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.decoders.RawDecoder;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.decoding.DecodeContext;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.system.Strings;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.lang.EnumNames;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.tiffconstants.CompressionType;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.tiffdata.TiffDataOptions;

/**
 * Represents factory to instantiate Tiff decoders
 */
public final class TiffCodecFactory {

    public static ImageDecoder createDecoder(TiffDataOptions dataOptions, int width, int height, DecodeContext context) {
        ImageDecoder decoder;

        switch (dataOptions.getCompression()) {
            case 8: // Adobe deflate
            case 32946: // deflate

                DeflateDecoder deflate = new DeflateDecoder(dataOptions, width, height, true);

                deflate.setPredictor(dataOptions.getPredictor());
                // Only the first sample's bit count is used, masked to an unsigned 16-bit value,
                // so bits {8,8,8} give depth 8.
                deflate.setBitDepth(dataOptions.getBitsPerSample()[0] & 0xFFFF);

                // Samples per row is the width times the samples per pixel, so width 100 with 3
                // samples per pixel gives 300.
                deflate.setSamplesPerRow(width * (dataOptions.getSamplesPerPixel() & 0xFFFF));
                decoder = deflate;

                break;

            case 1: // no compression
                decoder = new RawDecoder(dataOptions, width, height);

                break;

            case 2: // CCITT RLE
            case 3: // CCITT group 3 fax
            case 4: // CCITT group 4 fax

                CcittDecoder ccitt = new CcittDecoder(dataOptions, width, height);
                decoder = ccitt;

                break;

            case 5: // LZW

                LzwDecoder lzw = new LzwDecoder(dataOptions, width, height);

                lzw.setPredictor(dataOptions.getPredictor());
                lzw.setSamplesPerPixel(dataOptions.getSamplesPerPixel() & 0xFFFF);
                lzw.setBitDepth(dataOptions.getBitsPerSample()[0] & 0xFFFF);

                lzw.setSamplesPerRow(width * (dataOptions.getSamplesPerPixel() & 0xFFFF));
                // Here bits per sample is always set to the constant 8, while the bit depth comes
                // from the first sample's bit count.
                lzw.setBitsPerSample(8);
                decoder = lzw;

                break;

            case 32773: // PackBits

                decoder = new PackBitsDecoder(dataOptions, width, height);

                break;

            case 6: // old-style JPEG
            case 7: // JPEG

                decoder = new JpegDecoder(dataOptions, width, height);
                break;

            default:
                // The message names the rejected code through CompressionType, so any code not
                // matched above fails here before a decoder exists.
                throw new ArgumentException(Strings.concat("codec not supported - Codec #", EnumNames.nameOf(CompressionType.class, dataOptions.getCompression())));
        }

        // This runs after the switch, so the context is applied to every decoder whichever branch
        // built it.
        decoder.configure(context);
        return decoder;
    }
}
