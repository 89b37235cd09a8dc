/*
 * Prepares PSD palette data. createColorPalette turns an ImagePalette into a ColorPaletteResource,
 * and buildPaletteItems assembles the resource blocks that go with it. Both look up a
 * ColorPaletteResource on the palette through ImageHelper.find, and its compressed flag decides
 * whether flags are carried over and whether a TransparencyBlock is added. For indexed and duotone
 * modes, PsdPaletteImageCreator passes the palette built by createColorPalette into
 * buildPaletteItems.
 */
package com.belvovio.parser.internal.core.formats.pd.internal.imaging.internal.creators;

import com.belvovio.parser.internal.c.a.pd.internal.collections.EntryList;
import com.belvovio.parser.internal.core.formats.pd.internal.drawing2.ImagePalette;
import com.belvovio.parser.internal.core.formats.pd.internal.imaging.internal.Exceptions.ArgumentException;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.codec.ImageHeader;
import com.belvovio.parser.internal.core.formats.pd.internal.imaging.internal.helpers.ImageHelper;
import com.belvovio.parser.internal.core.formats.pd.internal.imaging.internal.psd.ColorPaletteResource;
import com.belvovio.parser.internal.core.formats.pd.internal.imaging.internal.psd.ImageResourceBlock;
import com.belvovio.parser.internal.core.formats.pd.internal.imaging.internal.resources.TransparencyBlock;

public final class PaletteHelper {
    public static EntryList<ImageResourceBlock> buildPaletteItems(ImageResourceBlock[] imageResourceBlockArr, ImagePalette imagePalette, int version) {
        EntryList<ImageResourceBlock> entryList = new EntryList<>();
        // A null block array is treated as empty. Blocks matched to TransparencyBlock are dropped
        // so that the block added below takes their place.
        if (imageResourceBlockArr != null) {
            for (ImageResourceBlock imageResourceBlock : imageResourceBlockArr) {
                if (!ImageHelper.has(imageResourceBlock, TransparencyBlock.class)) {
                    entryList.addItem(imageResourceBlock);
                }
            }
        }
        ImageHeader colorPaletteResource = ImageHelper.find(imagePalette, ColorPaletteResource.class);
        if (colorPaletteResource != null && colorPaletteResource.isCompressed()) {
            // Example: version 5 with a compressed palette resource throws, while version 6
            // appends one TransparencyBlock carrying the palette's flags after the copied blocks.
            // An uncompressed or absent resource adds nothing and ignores the version.
            if (version < 6) {
                throw new ArgumentException("To support transparency for indexed images at least psd 6.0 version is required.", "version");
            }
            TransparencyBlock transparencyBlock = new TransparencyBlock();
            transparencyBlock.setFlags(colorPaletteResource.getFlags());
            entryList.addItem(transparencyBlock);
        }
        return entryList;
    }

    public static ImageHeader createColorPalette(ImagePalette imagePalette) {
        byte[] paletteBytes;
        ImageHeader imageHeader;
        ImageHeader colorPaletteResource = ImageHelper.find(imagePalette, ColorPaletteResource.class);
        boolean compact = false;
        if (imagePalette != null) {
            // The stored bytes are reused only when the resource has data and either holds exactly
            // 768 entries or is compact with fewer than 768. For example, a count of 48 is reused
            // if compact but rebuilt if not.
            if (colorPaletteResource == null || colorPaletteResource.getData() == null || (colorPaletteResource.getCount() != 768 && (!colorPaletteResource.isCompact() || colorPaletteResource.getCount() >= 768))) {
                // Planar layout: all red values, then all green, then all blue
                paletteBytes = new byte[768];
                int[] entries = imagePalette.getArgbEntries();
                for (int i = 0; i < entries.length; i++) {
                    int entry = entries[i];
                    // Each ARGB entry is split into bytes and its alpha is dropped. For example,
                    // 0xFF336699 puts 0x33 at i, 0x66 at i + 256 and 0x99 at i + 512, and slots
                    // past the last entry stay zero.
                    byte red = (byte) ((entry >> 16) & 0xff);
                    byte green = (byte) ((entry >> 8) & 0xff);
                    byte blue = (byte) (entry & 0xff);
                    paletteBytes[i] = red;
                    paletteBytes[i + 256] = green;
                    paletteBytes[i + 512] = blue;
                }
            } else {
                paletteBytes = colorPaletteResource.getData();
            }
            compact = imagePalette.isCompact();
        } else {
            // Without a palette the result is a single three-byte zero entry, with compact left
            // false.
            paletteBytes = new byte[]{0, 0, 0};
        }
        // Flags are copied only from a compressed source resource; otherwise the resource is built
        // from the bytes and the compact flag alone.
        if (colorPaletteResource == null || !colorPaletteResource.isCompressed()) {
            imageHeader = new ColorPaletteResource(paletteBytes, compact);
        } else {
            imageHeader = new ColorPaletteResource(paletteBytes, colorPaletteResource.getFlags(), compact);
        }
        return imageHeader;
    }
}
