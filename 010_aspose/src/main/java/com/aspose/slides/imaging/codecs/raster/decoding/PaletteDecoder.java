/*
 * Turns a raster of palette indices into pixel samples: copyToRaster reads band 0 of the raster it
 * is given as one index per pixel and writes the result into the raster that source() returns. If
 * that target has one band, the indices are copied as they are. If it has more, each index is
 * looked up in a fixed 256-entry color table and its red, green and blue bytes go into separate
 * bands, plus alpha when there are four or more bands. The table is static and never changes, so
 * every instance shares it and the class holds no state of its own beyond what RasterDecoder
 * keeps.
 */
package com.aspose.slides.imaging.codecs.raster.decoding;

import com.aspose.slides.internal.system.drawing.Bitmap;
import com.aspose.slides.internal.system.drawing.ColorValue;
import com.aspose.slides.p6a2feef8.pbdb106a0.p6a2feef8.rendering.RasterImage;
import com.aspose.slides.imaging.codecs.raster.options.RenderOptions;

import java.awt.image.WritableRaster;

/**
 * A RasterDecoder that overrides only copyToRaster, mapping indices through the static palette
 * declared at the end of the class.
 */
public class PaletteDecoder extends RasterDecoder
{
    /**
     * Passes all three arguments unchanged to RasterDecoder; nothing else is set up here.
     */
    public PaletteDecoder(final Bitmap bitmap, final RenderOptions options, final RasterImage image)
    {
        super(bitmap, options, image);
    }

    /**
     * The argument is only read and only the source raster is written. Both sides use the same
     * row-major pixel order, so pixel p of the index array lands at the same row and column offset
     * in the target. That offset is counted from the argument's minimum corner on the read side
     * and from (0, 0) on the write side.
     */
    @Override protected void copyToRaster(final WritableRaster raster)
    {
        // r is the write target for every setSamples call below, and its band count, not the
        // argument's, picks the branch.
        final WritableRaster r = source();

        // The read starts at the argument's own origin, which can be non-zero for a child raster,
        // so reading at (0, 0) could fall outside its bounds.
        final int xmin = raster.getMinX();
        final int ymin = raster.getMinY();

        // A one-band target receives raw indices and a wider one receives colors.
        final int numBands = r.getNumBands();
        // Width comes from the decoder and is not clamped, so it must not exceed the width of
        // either raster, or the getSamples or setSamples call throws
        // ArrayIndexOutOfBoundsException.
        final int width = getWidth();
        // Height is clamped to the shorter raster so the read and the writes both stay in bounds;
        // for example, a target 100 rows high and an argument 80 rows high give 80, and the
        // target's last 20 rows are left untouched.
        final int height = Math.min(r.getHeight(), raster.getHeight());

        // Passing null makes getSamples allocate a fresh array of width times height ints, filled
        // row by row. Only band 0 is read, so any other bands of the argument are ignored, and
        // this array's length sizes every per-band array below.
        final int[] indices = raster.getSamples(xmin, ymin, width, height, 0 /* band */, (int[])null);

        // With one band the indices are stored without passing through the palette, so no 0..255
        // index range applies on this path.
        if (numBands == 1)
        {
            // Written at (0, 0) of the target, covering the same width-by-height block that was
            // read.
            r.setSamples(0 /* x */, 0 /* y */, width, height, 0 /* band */, indices);
        }
        else
        {
            // One array per output band, each parallel to indices, so element p of every array
            // describes the same pixel.
            final int[] red = new int[indices.length];
            final int[] green = new int[indices.length];
            final int[] blue = new int[indices.length];
            // Alpha is gathered only for four or more bands; with exactly three it stays null and
            // the palette's alpha is dropped. This branch writes bands 0 to 2, so it needs a
            // target of at least three bands.
            final int[] alpha = numBands > 3 ? new int[indices.length] : null;

            for (int p = 0; p < indices.length; p++)
            {
                final int index = indices[p];
                // The index is used directly as the array position, so it must lie in 0..255 or
                // the lookup throws ArrayIndexOutOfBoundsException. Indices 16 to 39 give fully
                // transparent black. Within the cube, index = 40 + 36*ri + 6*gi + bi, and each
                // channel is 0x33 times its digit. For example, index 100 is 60 past the start, so
                // ri = 1, gi = 4 and bi = 0, giving 0xFF33CC00, which is the entry stored there.
                final ColorValue value = palette[index];

                // Each channel arrives as a byte and is widened to int when stored in its band
                // array.
                final byte r0 = value.getRed();
                final byte g = value.getGreen();
                final byte b = value.getBlue();
                // Read for every pixel even when alpha is null and the value goes unused.
                final byte a = value.getAlpha();

                red[p] = r0;
                green[p] = g;
                blue[p] = b;

                if (alpha != null)
                    alpha[p] = a;
            }

            // Red, green, blue bands
            r.setSamples(0 /* x */, 0 /* y */, width, height, 0 /* band */, red);
            // Each band is written in its own call over the same block, so these calls can run in
            // any order; band numbers 0, 1 and 2 fix red, green and blue as the target's band
            // layout.
            r.setSamples(0 /* x */, 0 /* y */, width, height, 1 /* band */, green);
            // With three bands this is the last write, since alpha is null and the band 3 write is
            // skipped.
            r.setSamples(0 /* x */, 0 /* y */, width, height, 2 /* band */, blue);

            // Alpha band
            if (alpha != null)
                r.setSamples(0 /* x */, 0 /* y */, width, height, 3 /* band */, alpha);
        }
    }

    // 16 basic colors, 24 empty entries, then a 6x6x6 color cube
    private static final ColorValue[] palette =
        {
            ColorValue.fromArgb(0xFF000000),
            ColorValue.fromArgb(0xFF800000),
            ColorValue.fromArgb(0xFF008000),
            ColorValue.fromArgb(0xFF808000),
            ColorValue.fromArgb(0xFF000080),
            ColorValue.fromArgb(0xFF800080),
            ColorValue.fromArgb(0xFF008080),
            ColorValue.fromArgb(0xFF808080),
            ColorValue.fromArgb(0xFFC0C0C0),
            ColorValue.fromArgb(0xFFFF0000),
            ColorValue.fromArgb(0xFF00FF00),
            ColorValue.fromArgb(0xFFFFFF00),
            ColorValue.fromArgb(0xFF0000FF),
            ColorValue.fromArgb(0xFFFF00FF),
            ColorValue.fromArgb(0xFF00FFFF),
            ColorValue.fromArgb(0xFFFFFFFF),
            ColorValue.fromArgb(0x00000000),
            ColorValue.fromArgb(0x00000000),
            ColorValue.fromArgb(0x00000000),
            ColorValue.fromArgb(0x00000000),
            ColorValue.fromArgb(0x00000000),
            ColorValue.fromArgb(0x00000000),
            ColorValue.fromArgb(0x00000000),
            ColorValue.fromArgb(0x00000000),
            ColorValue.fromArgb(0x00000000),
            ColorValue.fromArgb(0x00000000),
            ColorValue.fromArgb(0x00000000),
            ColorValue.fromArgb(0x00000000),
            ColorValue.fromArgb(0x00000000),
            ColorValue.fromArgb(0x00000000),
            ColorValue.fromArgb(0x00000000),
            ColorValue.fromArgb(0x00000000),
            ColorValue.fromArgb(0x00000000),
            ColorValue.fromArgb(0x00000000),
            ColorValue.fromArgb(0x00000000),
            ColorValue.fromArgb(0x00000000),
            ColorValue.fromArgb(0x00000000),
            ColorValue.fromArgb(0x00000000),
            ColorValue.fromArgb(0x00000000),
            ColorValue.fromArgb(0x00000000),
            ColorValue.fromArgb(0xFF000000),
            ColorValue.fromArgb(0xFF000033),
            ColorValue.fromArgb(0xFF000066),
            ColorValue.fromArgb(0xFF000099),
            ColorValue.fromArgb(0xFF0000CC),
            ColorValue.fromArgb(0xFF0000FF),
            ColorValue.fromArgb(0xFF003300),
            ColorValue.fromArgb(0xFF003333),
            ColorValue.fromArgb(0xFF003366),
            ColorValue.fromArgb(0xFF003399),
            ColorValue.fromArgb(0xFF0033CC),
            ColorValue.fromArgb(0xFF0033FF),
            ColorValue.fromArgb(0xFF006600),
            ColorValue.fromArgb(0xFF006633),
            ColorValue.fromArgb(0xFF006666),
            ColorValue.fromArgb(0xFF006699),
            ColorValue.fromArgb(0xFF0066CC),
            ColorValue.fromArgb(0xFF0066FF),
            ColorValue.fromArgb(0xFF009900),
            ColorValue.fromArgb(0xFF009933),
            ColorValue.fromArgb(0xFF009966),
            ColorValue.fromArgb(0xFF009999),
            ColorValue.fromArgb(0xFF0099CC),
            ColorValue.fromArgb(0xFF0099FF),
            ColorValue.fromArgb(0xFF00CC00),
            ColorValue.fromArgb(0xFF00CC33),
            ColorValue.fromArgb(0xFF00CC66),
            ColorValue.fromArgb(0xFF00CC99),
            ColorValue.fromArgb(0xFF00CCCC),
            ColorValue.fromArgb(0xFF00CCFF),
            ColorValue.fromArgb(0xFF00FF00),
            ColorValue.fromArgb(0xFF00FF33),
            ColorValue.fromArgb(0xFF00FF66),
            ColorValue.fromArgb(0xFF00FF99),
            ColorValue.fromArgb(0xFF00FFCC),
            ColorValue.fromArgb(0xFF00FFFF),
            ColorValue.fromArgb(0xFF330000),
            ColorValue.fromArgb(0xFF330033),
            ColorValue.fromArgb(0xFF330066),
            ColorValue.fromArgb(0xFF330099),
            ColorValue.fromArgb(0xFF3300CC),
            ColorValue.fromArgb(0xFF3300FF),
            ColorValue.fromArgb(0xFF333300),
            ColorValue.fromArgb(0xFF333333),
            ColorValue.fromArgb(0xFF333366),
            ColorValue.fromArgb(0xFF333399),
            ColorValue.fromArgb(0xFF3333CC),
            ColorValue.fromArgb(0xFF3333FF),
            ColorValue.fromArgb(0xFF336600),
            ColorValue.fromArgb(0xFF336633),
            ColorValue.fromArgb(0xFF336666),
            ColorValue.fromArgb(0xFF336699),
            ColorValue.fromArgb(0xFF3366CC),
            ColorValue.fromArgb(0xFF3366FF),
            ColorValue.fromArgb(0xFF339900),
            ColorValue.fromArgb(0xFF339933),
            ColorValue.fromArgb(0xFF339966),
            ColorValue.fromArgb(0xFF339999),
            ColorValue.fromArgb(0xFF3399CC),
            ColorValue.fromArgb(0xFF3399FF),
            ColorValue.fromArgb(0xFF33CC00),
            ColorValue.fromArgb(0xFF33CC33),
            ColorValue.fromArgb(0xFF33CC66),
            ColorValue.fromArgb(0xFF33CC99),
            ColorValue.fromArgb(0xFF33CCCC),
            ColorValue.fromArgb(0xFF33CCFF),
            ColorValue.fromArgb(0xFF33FF00),
            ColorValue.fromArgb(0xFF33FF33),
            ColorValue.fromArgb(0xFF33FF66),
            ColorValue.fromArgb(0xFF33FF99),
            ColorValue.fromArgb(0xFF33FFCC),
            ColorValue.fromArgb(0xFF33FFFF),
            ColorValue.fromArgb(0xFF660000),
            ColorValue.fromArgb(0xFF660033),
            ColorValue.fromArgb(0xFF660066),
            ColorValue.fromArgb(0xFF660099),
            ColorValue.fromArgb(0xFF6600CC),
            ColorValue.fromArgb(0xFF6600FF),
            ColorValue.fromArgb(0xFF663300),
            ColorValue.fromArgb(0xFF663333),
            ColorValue.fromArgb(0xFF663366),
            ColorValue.fromArgb(0xFF663399),
            ColorValue.fromArgb(0xFF6633CC),
            ColorValue.fromArgb(0xFF6633FF),
            ColorValue.fromArgb(0xFF666600),
            ColorValue.fromArgb(0xFF666633),
            ColorValue.fromArgb(0xFF666666),
            ColorValue.fromArgb(0xFF666699),
            ColorValue.fromArgb(0xFF6666CC),
            ColorValue.fromArgb(0xFF6666FF),
            ColorValue.fromArgb(0xFF669900),
            ColorValue.fromArgb(0xFF669933),
            ColorValue.fromArgb(0xFF669966),
            ColorValue.fromArgb(0xFF669999),
            ColorValue.fromArgb(0xFF6699CC),
            ColorValue.fromArgb(0xFF6699FF),
            ColorValue.fromArgb(0xFF66CC00),
            ColorValue.fromArgb(0xFF66CC33),
            ColorValue.fromArgb(0xFF66CC66),
            ColorValue.fromArgb(0xFF66CC99),
            ColorValue.fromArgb(0xFF66CCCC),
            ColorValue.fromArgb(0xFF66CCFF),
            ColorValue.fromArgb(0xFF66FF00),
            ColorValue.fromArgb(0xFF66FF33),
            ColorValue.fromArgb(0xFF66FF66),
            ColorValue.fromArgb(0xFF66FF99),
            ColorValue.fromArgb(0xFF66FFCC),
            ColorValue.fromArgb(0xFF66FFFF),
            ColorValue.fromArgb(0xFF990000),
            ColorValue.fromArgb(0xFF990033),
            ColorValue.fromArgb(0xFF990066),
            ColorValue.fromArgb(0xFF990099),
            ColorValue.fromArgb(0xFF9900CC),
            ColorValue.fromArgb(0xFF9900FF),
            ColorValue.fromArgb(0xFF993300),
            ColorValue.fromArgb(0xFF993333),
            ColorValue.fromArgb(0xFF993366),
            ColorValue.fromArgb(0xFF993399),
            ColorValue.fromArgb(0xFF9933CC),
            ColorValue.fromArgb(0xFF9933FF),
            ColorValue.fromArgb(0xFF996600),
            ColorValue.fromArgb(0xFF996633),
            ColorValue.fromArgb(0xFF996666),
            ColorValue.fromArgb(0xFF996699),
            ColorValue.fromArgb(0xFF9966CC),
            ColorValue.fromArgb(0xFF9966FF),
            ColorValue.fromArgb(0xFF999900),
            ColorValue.fromArgb(0xFF999933),
            ColorValue.fromArgb(0xFF999966),
            ColorValue.fromArgb(0xFF999999),
            ColorValue.fromArgb(0xFF9999CC),
            ColorValue.fromArgb(0xFF9999FF),
            ColorValue.fromArgb(0xFF99CC00),
            ColorValue.fromArgb(0xFF99CC33),
            ColorValue.fromArgb(0xFF99CC66),
            ColorValue.fromArgb(0xFF99CC99),
            ColorValue.fromArgb(0xFF99CCCC),
            ColorValue.fromArgb(0xFF99CCFF),
            ColorValue.fromArgb(0xFF99FF00),
            ColorValue.fromArgb(0xFF99FF33),
            ColorValue.fromArgb(0xFF99FF66),
            ColorValue.fromArgb(0xFF99FF99),
            ColorValue.fromArgb(0xFF99FFCC),
            ColorValue.fromArgb(0xFF99FFFF),
            ColorValue.fromArgb(0xFFCC0000),
            ColorValue.fromArgb(0xFFCC0033),
            ColorValue.fromArgb(0xFFCC0066),
            ColorValue.fromArgb(0xFFCC0099),
            ColorValue.fromArgb(0xFFCC00CC),
            ColorValue.fromArgb(0xFFCC00FF),
            ColorValue.fromArgb(0xFFCC3300),
            ColorValue.fromArgb(0xFFCC3333),
            ColorValue.fromArgb(0xFFCC3366),
            ColorValue.fromArgb(0xFFCC3399),
            ColorValue.fromArgb(0xFFCC33CC),
            ColorValue.fromArgb(0xFFCC33FF),
            ColorValue.fromArgb(0xFFCC6600),
            ColorValue.fromArgb(0xFFCC6633),
            ColorValue.fromArgb(0xFFCC6666),
            ColorValue.fromArgb(0xFFCC6699),
            ColorValue.fromArgb(0xFFCC66CC),
            ColorValue.fromArgb(0xFFCC66FF),
            ColorValue.fromArgb(0xFFCC9900),
            ColorValue.fromArgb(0xFFCC9933),
            ColorValue.fromArgb(0xFFCC9966),
            ColorValue.fromArgb(0xFFCC9999),
            ColorValue.fromArgb(0xFFCC99CC),
            ColorValue.fromArgb(0xFFCC99FF),
            ColorValue.fromArgb(0xFFCCCC00),
            ColorValue.fromArgb(0xFFCCCC33),
            ColorValue.fromArgb(0xFFCCCC66),
            ColorValue.fromArgb(0xFFCCCC99),
            ColorValue.fromArgb(0xFFCCCCCC),
            ColorValue.fromArgb(0xFFCCCCFF),
            ColorValue.fromArgb(0xFFCCFF00),
            ColorValue.fromArgb(0xFFCCFF33),
            ColorValue.fromArgb(0xFFCCFF66),
            ColorValue.fromArgb(0xFFCCFF99),
            ColorValue.fromArgb(0xFFCCFFCC),
            ColorValue.fromArgb(0xFFCCFFFF),
            ColorValue.fromArgb(0xFFFF0000),
            ColorValue.fromArgb(0xFFFF0033),
            ColorValue.fromArgb(0xFFFF0066),
            ColorValue.fromArgb(0xFFFF0099),
            ColorValue.fromArgb(0xFFFF00CC),
            ColorValue.fromArgb(0xFFFF00FF),
            ColorValue.fromArgb(0xFFFF3300),
            ColorValue.fromArgb(0xFFFF3333),
            ColorValue.fromArgb(0xFFFF3366),
            ColorValue.fromArgb(0xFFFF3399),
            ColorValue.fromArgb(0xFFFF33CC),
            ColorValue.fromArgb(0xFFFF33FF),
            ColorValue.fromArgb(0xFFFF6600),
            ColorValue.fromArgb(0xFFFF6633),
            ColorValue.fromArgb(0xFFFF6666),
            ColorValue.fromArgb(0xFFFF6699),
            ColorValue.fromArgb(0xFFFF66CC),
            ColorValue.fromArgb(0xFFFF66FF),
            ColorValue.fromArgb(0xFFFF9900),
            ColorValue.fromArgb(0xFFFF9933),
            ColorValue.fromArgb(0xFFFF9966),
            ColorValue.fromArgb(0xFFFF9999),
            ColorValue.fromArgb(0xFFFF99CC),
            ColorValue.fromArgb(0xFFFF99FF),
            ColorValue.fromArgb(0xFFFFCC00),
            ColorValue.fromArgb(0xFFFFCC33),
            ColorValue.fromArgb(0xFFFFCC66),
            ColorValue.fromArgb(0xFFFFCC99),
            ColorValue.fromArgb(0xFFFFCCCC),
            ColorValue.fromArgb(0xFFFFCCFF),
            ColorValue.fromArgb(0xFFFFFF00),
            ColorValue.fromArgb(0xFFFFFF33),
            ColorValue.fromArgb(0xFFFFFF66),
            ColorValue.fromArgb(0xFFFFFF99),
            ColorValue.fromArgb(0xFFFFFFCC),
            ColorValue.fromArgb(0xFFFFFFFF)
        };
}
