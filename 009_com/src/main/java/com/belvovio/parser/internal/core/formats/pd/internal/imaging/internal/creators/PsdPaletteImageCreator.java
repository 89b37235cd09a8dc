/*
 * Assembles a new PSD-style document from the PsdOptions on the element path and hands it to
 * ChartTransformMatrix.create. The document is made of a validated header, color mode data, a
 * layer section with its resource blocks, a new image resources section and channel data. For
 * color modes 2 and 8 the palette is rebuilt by PaletteHelper.createColorPalette, and that result
 * replaces the options' palette in every later step. The stream is only checked for null and is
 * not read.
 */
package com.belvovio.parser.internal.core.formats.pd.internal.imaging.internal.creators;

import com.belvovio.parser.internal.core.formats.pd.internal.drawing2.ImageCreator;
import com.belvovio.parser.internal.c.a.pd.internal.drawing2.ImageDocument;
import com.belvovio.parser.internal.core.formats.pd.internal.drawing2.ImagePalette;
import com.belvovio.parser.internal.c.a.pd.internal.drawing2.OffsetStream;
import com.belvovio.parser.internal.core.formats.pd.internal.drawing2.PathToElement;
import com.belvovio.parser.internal.c.a.pd.internal.errors.RecordWrapException;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.codec.ImageHeader;
import com.belvovio.parser.internal.core.formats.pd.internal.imaging.internal.helpers.ImageHelper;
import com.belvovio.parser.internal.core.formats.pd.internal.imaging.internal.psd.ChartTransformMatrix;
import com.belvovio.parser.internal.core.formats.pd.internal.imaging.internal.psd.ImageResourceBlock;
import com.belvovio.parser.internal.core.formats.pd.internal.imaging.internal.psdsections.PsdChannelData;
import com.belvovio.parser.internal.core.formats.pd.internal.imaging.internal.psdsections.PsdColorModeData;
import com.belvovio.parser.internal.core.formats.pd.internal.imaging.internal.psdsections.PsdHeader;
import com.belvovio.parser.internal.core.formats.pd.internal.imaging.internal.psdsections.PsdImageResources;
import com.belvovio.parser.internal.core.formats.pd.internal.imaging.internal.psdsections.PsdLayerSection;
import com.belvovio.parser.internal.core.formats.pd.internal.options.PsdOptions;

public class PsdPaletteImageCreator implements ImageCreator {
    @Override
    public ImageDocument createImage(OffsetStream offsetStream, PathToElement pathToElement, int width, int height) {
        PsdOptions psdOptions = ImageHelper.find(pathToElement, PsdOptions.class);
        // Missing options or a null stream give a null result instead of an exception.
        if (psdOptions == null || offsetStream == null) {
            return null;
        }
        ImagePalette palette = psdOptions.getPalette();
        // Example: color mode 2 without a palette throws, while other modes accept a null palette
        // and pass it on unchanged.
        if ((psdOptions.getColorMode() == 2 || psdOptions.getColorMode() == 8) && palette == null) {
            throw new RecordWrapException("Cannot create a new indexed or duotone psd image while palette is not specified.");
        }
        PsdHeader psdHeader = new PsdHeader();
        psdHeader.setChannelCount(psdOptions.getChannelCount());
        psdHeader.setBitsPerChannel(psdOptions.getBitsPerChannel());
        psdHeader.setColorMode(psdOptions.getColorMode());
        psdHeader.setHeight(height);
        psdHeader.setWidth(width);
        // Validation runs once all five header fields are set, so a failure there stops creation
        // before any palette work.
        psdHeader.validate();
        PsdColorModeData psdColorModeData = new PsdColorModeData();
        // Indexed (2) and duotone (8) images keep their palette in the color mode data
        if (psdOptions.getColorMode() == 2 || psdOptions.getColorMode() == 8) {
            ImageHeader colorPalette = PaletteHelper.createColorPalette(psdOptions.getPalette());
            psdColorModeData.setData(colorPalette.getData());
            // ImageHeader is assignable to the ImagePalette variable, so the rebuilt resource
            // replaces the options' palette for the layer section and the final create call.
            palette = colorPalette;
        }
        PsdLayerSection psdLayerSection = new PsdLayerSection();
        // The blocks of the new layer section go through buildPaletteItems, which may add a
        // TransparencyBlock. It throws for versions below 6 when the palette resource is
        // compressed.
        psdLayerSection.setResourceBlocks(PaletteHelper.buildPaletteItems(psdLayerSection.getResourceBlocks(), palette, psdOptions.getVersion()).toArray(new ImageResourceBlock[0]));
        PsdImageResources psdImageResources = new PsdImageResources();
        PsdChannelData psdChannelData = new PsdChannelData();
        psdChannelData.setCompressionMethod(psdOptions.getCompressionMethod());
        return ChartTransformMatrix.create(psdHeader, psdColorModeData, psdLayerSection, psdImageResources, psdChannelData, palette, psdOptions.getVersion(), null, true);
    }
}
