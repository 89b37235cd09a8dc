/*
 * Assembles an empty PsdImage from TiffOptions2. It requires a palette when getSamplesPerPixel is
 * 2 or 8, then fills and validates a header. It converts the palette into color-mode bytes for
 * those two values and builds a layer list that may gain a transparency entry. These parts, along
 * with empty layer data and a body carrying the compression mode, go to PsdImage.create. Options
 * of another type, or a null stream, yield null.
 */
package com.belvovio.parser.internal.c.a.i.t.imagecodecs;

import com.belvovio.parser.internal.graphics.IBrushCollection;
import com.belvovio.parser.internal.graphics.IImageFactory;
import com.belvovio.parser.internal.graphics.Image2;
import com.belvovio.parser.internal.graphics.ImageOptionsBase;
import com.belvovio.parser.internal.graphics.OffsetStream;
import com.belvovio.parser.internal.core.lib.imaging.exceptions.imageformats.WebpException;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.c.a.i.t.layout.ChunkRecord;
import com.belvovio.parser.internal.c.a.i.t.layout.PsdImage;
import com.belvovio.parser.internal.c.a.i.tiffoptions.TiffOptions2;
import com.belvovio.parser.internal.imaging.pixels.PixelRecord;
import com.belvovio.parser.internal.psd.layers.ChunkCollection;
import com.belvovio.parser.internal.psd.layers.LengthPrefixedBytes;
import com.belvovio.parser.internal.psd.layers.PsdHeader;
import com.belvovio.parser.internal.psd.layers.PsdLayerInfo;
import com.belvovio.parser.internal.psd.layers.StorageHeader;
import com.belvovio.parser.internal.core.media.imaging.runtime.collections.Generic.ItemList;

public class PsdImageCreator implements IImageFactory
{
    @Override
    public Image2 createImage(OffsetStream offsetStream, ImageOptionsBase imageOptions, int width, int height)
    {
        PsdImage retval = null;
        TiffOptions2 options = TypeHelper.CastTo(imageOptions, TiffOptions2.class);
        // A null stream also yields null, even though the stream is not otherwise read here.
        if (options != null && offsetStream != null)
        {
            IBrushCollection palette = options.getColorSettings();
            // The values 2 and 8 of getSamplesPerPixel need a palette. The same two values select
            // the palette conversion below.
            if ((options.getSamplesPerPixel() == 2 || options.getSamplesPerPixel() == 8) && palette == null)
            {
                throw new WebpException("Cannot create a new indexed or duotone psd image while palette is not specified.");
            }

            PsdHeader psdHeader = new PsdHeader();
            psdHeader.setBitsPerSample(options.getBitsPerSample());

            psdHeader.setPlanarConfig(options.getPlanarConfig());
            psdHeader.setSamplesPerPixel(options.getSamplesPerPixel());

            psdHeader.setHeight(height);
            psdHeader.setWidth(width);

            // validate runs after all five header fields are set, so it checks the final depth,
            // layout, channel count, height and width.
            psdHeader.validate();
            LengthPrefixedBytes colorModel = new LengthPrefixedBytes();
            // For values 2 and 8, palette is replaced by the converted ColorPalette, so
            // collectColors and create see its tag. For other values, colorModel gets no data here
            // and the caller's palette, possibly null, is passed through.
            if (options.getSamplesPerPixel() == 2 || options.getSamplesPerPixel() == 8)
            {
                PixelRecord convertedPalette = PaletteUtils.toColorTable(options.getColorSettings());
                colorModel.setData(convertedPalette.getBytes());
                palette = convertedPalette;
            }

            ChunkCollection layerList = new ChunkCollection();
            // collectColors filters whatever the new collection holds and may append a
            // transparency entry. It throws for versions below 6 when it does.
            ItemList<ChunkRecord> tmp = PaletteUtils.collectColors(layerList.getItems(), palette, options.getVersion());
            layerList.setItems(tmp.toArray(new ChunkRecord[0]));

            PsdLayerInfo layerData = new PsdLayerInfo();
            StorageHeader imageBody = new StorageHeader();
            // Only the compression mode is set on the body before creation.
            imageBody.setMode(options.getCompressionType());
            retval = PsdImage.create(
                            psdHeader,
                            colorModel,
                            layerList,
                            layerData,
                            imageBody,
                            palette,
                            options.getVersion(),
                            null, true);
        }
        return retval;
    }
}
