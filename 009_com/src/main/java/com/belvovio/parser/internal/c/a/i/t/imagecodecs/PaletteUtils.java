/*
 * Palette helpers used when building PSD images. collectColors copies a chunk list without its
 * transparency entries, then appends one new entry when the palette is a valid ColorPalette.
 * toColorTable turns a brush collection into a new ColorPalette: it reuses the source's bytes when
 * their size fits, or else builds a 768-byte table laid out as 256 reds, then 256 greens, then 256
 * blues.
 */
package com.belvovio.parser.internal.c.a.i.t.imagecodecs;

import com.belvovio.parser.internal.graphics.IBrushCollection;
import com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.Exceptions.ArgumentException;
import com.belvovio.parser.internal.core.media.imaging.common.resources.TransparencyEntry;
import com.belvovio.parser.internal.c.a.i.t.layout.ChunkRecord;
import com.belvovio.parser.internal.c.a.i.t.layout.ColorPalette;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.imaging.pixels.PixelRecord;
import com.belvovio.parser.internal.core.media.imaging.runtime.collections.Generic.ItemList;

public final class PaletteUtils
{
    public static ItemList<ChunkRecord> collectColors(ChunkRecord[] source, IBrushCollection colors, int version)
    {
        // Existing TransparencyEntry items are skipped, so the result holds at most one, the entry
        // added below. A null source gives a list that starts empty.
        ItemList<ChunkRecord> data = new ItemList<ChunkRecord>();
        if (source != null)
        {
            for (final ChunkRecord item : source)
            {
                if (TypeHelper.IsInstance(item, TransparencyEntry.class))
                {
                    continue;
                }

                data.addItem(item);
            }
        }

        PixelRecord buf = TypeHelper.CastTo(colors, ColorPalette.class);
        // Only a ColorPalette whose isValid is true adds an entry; other collections, or null, add
        // none.
        if (buf != null && buf.isValid())
        {
            // Versions below 6 fail only when an entry would be added. For example, version 5 with
            // a valid ColorPalette throws, while version 5 with a plain collection passes.
            if (version < 6)
            {
                throw new ArgumentException("To support transparency for indexed images at least psd 6.0 version is required.", "version");
            }

            TransparencyEntry transparency = new TransparencyEntry();
            // The new entry takes the palette's tag.
            transparency.setTag(buf.getTag());
            data.addItem(transparency);
        }
        return data;
    }

    public static PixelRecord toColorTable(IBrushCollection colorTable)
    {
        byte[] colorData;

        boolean hasAlpha = false;

        PixelRecord retval = TypeHelper.CastTo(colorTable, ColorPalette.class);
        if (colorTable != null)
        {
            // The palette's bytes are reused when getOrder is exactly 768, or when the palette has
            // items and getOrder is below 768. Every other case, including a collection that is
            // not a ColorPalette, is rebuilt below.
            if (retval != null && retval.getBytes() != null && (retval.getOrder() == 768 || retval.hasItems() && retval.getOrder() < 768)) //appropriate size
            {
                colorData = retval.getBytes();
            }
            else
            {
                // The rebuilt table puts reds at 0 to 255, greens at 256 to 511, and blues at 512
                // to 767; unused slots stay 0.
                colorData = new byte[768];
                int[] offsets = colorTable.getOffsets();
                int gOff = 256;
                int bOff = 512;
                for (int i = 0; i < offsets.length; i++)
                {
                    // Each offset is read as 0xRRGGBB with the top byte ignored. For example,
                    // 0xFF336699 stores 0x33, 0x66 and 0x99 at index i of the red, green and blue
                    // ranges.
                    final int color = offsets[i];
                    final byte red = (byte) ((color >> 16) & 0xFF);
                    final byte green = (byte) ((color >> 8) & 0xFF);
                    final byte blue = (byte) (color & 0xFF);
                    colorData[i] = red;
                    colorData[gOff + i] = green;
                    colorData[bOff + i] = blue;
                }
            }

            // The alpha flag follows hasItems of the input collection, whichever branch produced
            // the bytes.
            hasAlpha = colorTable.hasItems();
        }
        else
        {
            // A null collection yields a three-byte all-zero table with alpha off.
            colorData = new byte[] {0, 0, 0};
        }

        // A valid source ColorPalette passes its tag to the result; otherwise the result is built
        // without a tag. A new ColorPalette is returned in both cases.
        retval = (retval != null && retval.isValid())
                         ? new ColorPalette(colorData, retval.getTag(), hasAlpha)
                         : new ColorPalette(colorData, hasAlpha);
        return retval;
    }
}
