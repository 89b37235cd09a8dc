/*
 * Writes PSD output in two ways. In the normal path, beginExport builds an in-memory PsdImage
 * buffer sized to the area. Each writeImage call then copies one image into that buffer or into
 * one of its layers, and endExport saves the buffer to the stream captured at beginExport and
 * disposes it. writeUnsupported instead streams a PSD directly: header, color mode data, image
 * resources, layer information, compression mode and then pixel data through a codec. Batch calls
 * skip both the buffer setup and the save, and the firstPass and hasExtraChannels fields carry
 * state from beginExport into writeImage.
 */
package com.belvovio.parser.internal.c.a.i.t.bitmap;

import com.belvovio.parser.internal.graphics.IBrushCollection;
import com.belvovio.parser.internal.graphics.Image2;
import com.belvovio.parser.internal.graphics.ImageOptionsBase;
import com.belvovio.parser.internal.graphics.OffsetStream;
import com.belvovio.parser.internal.graphics.RasterImage;
import com.belvovio.parser.internal.graphics.RasterImage2;
import com.belvovio.parser.internal.graphics.Rectangle2;
import com.belvovio.parser.internal.core.lib.imaging.exceptions.imageformats.WebpException;
import com.belvovio.parser.internal.components.media.imaging.impl.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.dicom.callback.PixelRowCallback;
import com.belvovio.parser.internal.c.a.i.t.imagecodecs.PaletteUtils;
import com.belvovio.parser.internal.annotation.appearance.PsdLayer;
import com.belvovio.parser.internal.imaging.pixels.OffsetInterlacedSink;
import com.belvovio.parser.internal.imaging.pixels.PixelRecord;
import com.belvovio.parser.internal.imaging.pixels.ValueRemapper;
import com.belvovio.parser.internal.c.a.i.t.layout.ChunkRecord;
import com.belvovio.parser.internal.c.a.i.t.layout.DecoderRegistry;
import com.belvovio.parser.internal.c.a.i.t.layout.PixelFormatInfo;
import com.belvovio.parser.internal.c.a.i.t.layout.PsdImage;
import com.belvovio.parser.internal.c.a.i.t.layout.RandomAccessSource;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.c.a.i.t.tiffpaths.ResourceCopier;
import com.belvovio.parser.internal.psd.layers.ChunkCollection;
import com.belvovio.parser.internal.psd.layers.LengthPrefixedBytes;
import com.belvovio.parser.internal.psd.layers.PsdHeader;
import com.belvovio.parser.internal.psd.layers.PsdLargeHeader;
import com.belvovio.parser.internal.psd.layers.PsdLayerInfo;
import com.belvovio.parser.internal.psd.layers.StorageHeader;
import com.belvovio.parser.internal.components.media.imaging.impl.util.ArrayHelper;
import com.belvovio.parser.internal.io2.Stream;
import com.belvovio.parser.internal.c.a.i.tiffoptions.TiffOptions2;

public class PsdExporter extends ImageRendererBase {
    /**
     * True from beginExport until the first writeImage finishes; while it is true, a layered write
     * reuses layer 0 instead of adding a new layer.
     */
    private boolean firstPass;
    /**
     * Example: 3 samples per pixel with planar config 4 gives true, while 4 samples with planar
     * config 4 gives false; when true, writeImage never writes into the composite buffer directly.
     */
    private boolean hasExtraChannels;
    /**
     * Captured in beginExport because endExport receives no stream and must save the buffer
     * somewhere.
     */
    private Stream outputStream;
    /**
     * Layered document built up across writeImage calls; it is created in beginExport and saved
     * and disposed in endExport.
     */
    private PsdImage imageBuffer;

    @Override
    protected boolean supportsBatch() {
        return false;
    }

    @Override
    protected String getFormatName() {
        return "Psd";
    }

    /**
     * Frames are exported only for PsdImage sources, and only when there is no clip or the clip
     * mode is 4.
     */
    @Override
    protected boolean canExportFrames(Image2 image, ImageOptionsBase options) {
        return TypeHelper.isInstance(image, PsdImage.class) &&
                (options.getClip() == null || options.getClip().getMode() == 4);
    }

    @Override
    protected boolean isSinglePageOnly() {
        return false;
    }

    @Override
    protected void writeUnsupported(Image2 image, Stream stream, ImageOptionsBase optionsBase, Rectangle2 area) {
        // get Psd specific options
        TiffOptions2 options = TypeHelper.castTo(optionsBase, TiffOptions2.class);
        // Mismatched options fail here with ArgumentException2 before anything is written.
        if (options == null)
            throw new ArgumentException2("Expected PsdSaveOptions", "optionsBase");

        // prepare color table
        IBrushCollection actualColorTable = options.getColorSettings();
        // Samples-per-pixel values 2 and 8, which the message names duotone and indexed, need
        // color settings; this is checked before the stream is touched.
        if (actualColorTable == null && (options.getSamplesPerPixel() == 2 || options.getSamplesPerPixel() == 8))
            throw new ArgumentException2("When exporting to duotone or indexed color mode the color palette must be specified.");

        // correct destination area
        if (area.isEmpty())
            image.getBounds().copyTo(area);

        // Locks the container's sync root so the write is serialized with other code holding that
        // root; with no container, a new private Object is locked, which excludes no other thread.
        Object syncRoot = (image.getDataStreamContainer() != null) ? image.getDataStreamContainer().getSyncRoot() : new Object();
        // The cast assumes the image is a RasterImage2; any other type fails with
        // ClassCastException before any locking.
        RasterImage2 sourceImage = (RasterImage2) image;
        synchronized (syncRoot) {
            // Every section goes through the OffsetStream, which the outer finally closes even if
            // a section fails; its position is later handed to the codec as the start of pixel
            // data.
            OffsetStream offsetStream = new OffsetStream(stream);
            try {
                synchronized (offsetStream.getSyncRoot()) {
                    // write content header
                    PsdHeader header = createHeader(options);
                    // The size comes from the area, not the image, so a 100x50 area on a 200x200
                    // image gives a 100x50 PSD.
                    header.setHeight(area.getHeight());
                    header.setWidth(area.getWidth());
                    header.write(offsetStream);
                    // write color mode data section
                    LengthPrefixedBytes colorModeData = new LengthPrefixedBytes();
                    // Only samples-per-pixel 2 or 8 set color data; the converted table then
                    // replaces actualColorTable for the resources, layer info, codec and sink
                    // below.
                    if (options.getSamplesPerPixel() == 2 || options.getSamplesPerPixel() == 8) {
                        PixelRecord pixelData = PaletteUtils.toColorTable(options.getColorSettings());
                        colorModeData.setData(pixelData.toByteArray());
                        actualColorTable = pixelData;
                    }
                    colorModeData.writeTo(offsetStream);

                    // write image resources
                    ChunkCollection chunks = new ChunkCollection();
                    // Image resources are derived from the color table and the options version,
                    // and written with that same version.
                    chunks.setItems(PaletteUtils.collectColors(null, actualColorTable, options.getVersion()).toArray(new ChunkRecord[0]));
                    chunks.writeItems(offsetStream, options.getVersion());

                    // write layer and mask information
                    PsdLayerInfo layerInfo = new PsdLayerInfo();
                    // The refresh casts the image to PsdImage, so enabling it for any other image
                    // type throws ClassCastException.
                    if (options.isLayerRefreshEnabled())
                        ((PsdImage) image).refreshLayers();

                    // The same version, bit depth, color table, header and compression are used
                    // here as in the other sections.
                    layerInfo.write(offsetStream, options.getVersion(), options.getBitsPerSample(), actualColorTable, header, options.getCompressionType());

                    // write compression mode
                    StorageHeader imageModeData = new StorageHeader();
                    // The codec below reads its compression mode back from imageModeData, so the
                    // written marker and the encoded data use the same mode.
                    imageModeData.setMode(options.getCompressionType());
                    imageModeData.writeMode(offsetStream);

                    // write data with specific codec
                    RandomAccessSource dataSource = DecoderRegistry.decode(new PixelFormatInfo(header.getColorMode(), imageModeData.getMode(), header.getBitsPerChannel()), offsetStream, offsetStream.getPosition(), header, actualColorTable);
                    try {
                        // Only the overlap of image bounds and area is read; for example, bounds
                        // 0,0 100x100 and area 50,50 100x100 read a 50x50 block.
                        Rectangle2 sourceArea = Rectangle2.intersect(image.getBounds(), area);
                        OffsetInterlacedSink writeSink = new OffsetInterlacedSink(sourceImage, area, dataSource, actualColorTable, true);
                        try {
                            // With no overlap, nothing is read but the sink is still flushed and
                            // closed; images with a raw palette have their values remapped from
                            // raw palette entries to palette entries before reaching the sink.
                            if (sourceArea.getWidth() > 0 && sourceArea.getHeight() > 0)
                                if (sourceImage.hasRawPalette())
                                    sourceImage.readPixels(sourceArea, new ValueRemapper(sourceImage.getRawPalette().getEntries(), sourceImage.getPalette().getEntries(), writeSink));
                                else
                                    sourceImage.readPixels(sourceArea, writeSink);
                            writeSink.flush();
                        } finally {
                            writeSink.close();
                        }
                    } finally {
                        // The data source is disposed only after the sink has been closed, even
                        // when reading throws.
                        if (dataSource != null)
                            dataSource.dispose();
                    }
                }
            } finally {
                offsetStream.close();
            }
        }
    }

    @Override
    protected void writeImage(ExporterBase.ExportState state, RasterImage2 image, Stream stream, ImageOptionsBase options, Rectangle2 area) {
        RasterImage bufferLayer;
        // When state.getTop() is 1 and there are no extra channels, no alpha and no PSD source,
        // pixels go straight into the buffer image itself instead of into a layer.
        if (state.getTop() == 1 && !hasExtraChannels && !image.hasAlpha() && !(image instanceof PsdImage))
            bufferLayer = this.imageBuffer;
        else if (firstPass) {
            // first pass: reuse the first layer
            this.imageBuffer.addLayer();
            // On the first pass a layer is added, then layer 0 becomes the target.
            bufferLayer = this.imageBuffer.getLayerList()[0];
            // strip all other layers (if any)
            PsdLayer[] layerList = this.imageBuffer.getLayerList();
            // Trims the buffer to layer 0 alone: layer 1 is disposed, and the array is truncated
            // to one entry before replaceLayers installs it.
            if (layerList.length > 1) {
                layerList[1].dispose();
                // The one-element holder lets ArrayHelper.resize hand back the resized array
                // through layerListRef[0].
                PsdLayer[][] layerListRef = {layerList};
                ArrayHelper.resize(layerListRef, 1);
                PsdLayer[] resizedList = layerListRef[0];
                this.imageBuffer.replaceLayers(resizedList);
            }
        } else {
            // create new layer
            bufferLayer = this.imageBuffer.addLayer();
        }

        // copy resources to the layer
        ResourceCopier.copyResources(image, bufferLayer);

        // copy data into buffer layer
        Rectangle2 sourceArea = Rectangle2.intersect(image.getBounds(), area);
        // Pixels are read only when image and area overlap; they pass through OffsetInterlacedSink
        // into a PixelRowCallback bound to the chosen layer, and readPixels gets a copy of the
        // overlap.
        if (sourceArea.getWidth() > 0 && sourceArea.getHeight() > 0) {
            PixelRowCallback writeSink = new PixelRowCallback(bufferLayer);
            OffsetInterlacedSink offsetSink = new OffsetInterlacedSink(image, area, writeSink, null, true);
            try {
                image.readPixels(sourceArea.copy(), offsetSink);
                offsetSink.flush();
            } finally {
                offsetSink.close();
            }
        }

        // first pass is done
        firstPass = false;
    }

    /**
     * For batch calls nothing is set up, so the fields keep whatever an earlier non-batch
     * beginExport left.
     */
    @Override
    protected void beginExport(Image2 image, Stream stream, ImageOptionsBase optionsBase, ExporterBase.ExportState state, Rectangle2 area, boolean batch) {
        if (!batch) {
            this.outputStream = stream;
            // Unchecked cast: PsdExporterFactory only matches TiffOptions2, but any other options
            // type fails here with ClassCastException.
            TiffOptions2 options = (TiffOptions2) optionsBase;
            // The buffer is sized to the area and takes its color settings, mode, bit depth,
            // channel count, version and compression from the options.
            this.imageBuffer = new PsdImage(area.getWidth(), area.getHeight(), options.getColorSettings(), options.getSamplesPerPixel(), options.getBitsPerSample(), options.getPlanarConfig(), options.getVersion(), options.getCompressionType());
            this.imageBuffer.setRenderContext(options.getRenderContext());
            this.firstPass = true;
            this.hasExtraChannels = ((options.getSamplesPerPixel() == 3) && (options.getPlanarConfig() > 3)) || ((options.getSamplesPerPixel() == 4) && (options.getPlanarConfig() > 4));
        }
    }

    @Override
    protected void endExport(boolean batch, ExporterBase.ExportState state) {
        // Batch calls neither save nor dispose; otherwise the buffer is disposed after saving, so
        // a later export needs a fresh beginExport.
        if (!batch) {
            // serialize image data
            this.imageBuffer.save(this.outputStream);
            // dispose buffer
            this.imageBuffer.dispose();
        }
    }

    /**
     * Format version 1 gives PsdHeader, 2 gives PsdLargeHeader, and anything else throws before
     * any header bytes are written; the channel count comes from the planar config and the color
     * mode from samples per pixel, matching the PsdImage constructor used in beginExport.
     */
    private static PsdHeader createHeader(TiffOptions2 options) {
        PsdHeader psdHeader;
        switch (options.getFormatVersion()) {
            case 1:
                psdHeader = new PsdHeader();
                break;
            case 2:
                psdHeader = new PsdLargeHeader();
                break;
            default:
                throw new WebpException("Unknown PSD Header version");
        }
        psdHeader.setBitsPerChannel(options.getBitsPerSample());
        psdHeader.setChannelCount(options.getPlanarConfig());
        psdHeader.setColorMode(options.getSamplesPerPixel());
        return psdHeader;
    }
}
