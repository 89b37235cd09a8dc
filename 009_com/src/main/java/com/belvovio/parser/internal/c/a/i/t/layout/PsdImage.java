/*
 * Represents a PSD image as a multi-page image whose pages are its layers, built either from
 * parsed file sections or as a new empty document. The parsing constructor stores the header,
 * color data, resource, layer-and-mask and image-data sections, picks ICC profiles and XMP
 * metadata out of the resources, then decodes the image data. Pixel access goes either straight to
 * that decoded data or through a deferred source that renders from the image itself. Saving writes
 * the same sections back in order, then streams pixels through a format-specific writer. Most
 * accessors lock on the base sync root, while saving locks on the stream container's sync root or
 * a private fallback object.
 */
package com.belvovio.parser.internal.c.a.i.t.layout;

import com.belvovio.parser.internal.graphics.IBrushCollection;
import com.belvovio.parser.internal.graphics.Image2;
import com.belvovio.parser.internal.graphics.ImageOptionsBase;
import com.belvovio.parser.internal.graphics.MultiPageImage2;
import com.belvovio.parser.internal.graphics.OffsetStream;
import com.belvovio.parser.internal.graphics.PixelFormat;
import com.belvovio.parser.internal.graphics.Rectangle2;
import com.belvovio.parser.internal.graphics.RenderState;
import com.belvovio.parser.internal.graphics.sources.StreamSource;
import com.belvovio.parser.internal.core.lib.imaging.exceptions.imageformats.WebpException;
import com.belvovio.parser.internal.core.api.graphics.runtime.collections.Generic.ItemList;
import com.belvovio.parser.internal.io2.MemoryStream;
import com.belvovio.parser.internal.io2.Stream;
import com.belvovio.parser.internal.core.api.graphics.toolkit.Exceptions.ArgumentNullException2;
import com.belvovio.parser.internal.annotation.appearance.PsdLayer;
import com.belvovio.parser.internal.annotation.appearance.SignedRecord;
import com.belvovio.parser.internal.c.a.i.t.bitmap.GraphicsPageRenderer;
import com.belvovio.parser.internal.core.api.graphics.toolkit.bitmap.sources.DeferredPixelSource;
import com.belvovio.parser.internal.core.api.graphics.toolkit.bitmap.sources.PixelWriterAdapter;
import com.belvovio.parser.internal.c.a.i.t.element.PageSize;
import com.belvovio.parser.internal.core.api.graphics.toolkit.factories.LayerFactory;
import com.belvovio.parser.internal.c.a.i.t.imagecodecs.PaletteUtils;
import com.belvovio.parser.internal.psd.layerinfo.IntBlock;
import com.belvovio.parser.internal.psd.layerinfo.RawDataBlock;
import com.belvovio.parser.internal.psd.layers.ChunkCollection;
import com.belvovio.parser.internal.psd.layers.LengthPrefixedBytes;
import com.belvovio.parser.internal.psd.layers.PsdHeader;
import com.belvovio.parser.internal.psd.layers.PsdLayerInfo;
import com.belvovio.parser.internal.psd.layers.StorageHeader;
import com.belvovio.parser.internal.core.api.graphics.toolkit.options.PsdRenderState;
import com.belvovio.parser.internal.imaging.pixels.IMarker;
import com.belvovio.parser.internal.imaging.pixels.IccProfiles;
import com.belvovio.parser.internal.imaging.pixels.PixelRecord;
import com.belvovio.parser.internal.imaging.pixels.StreamUtils;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.core.api.graphics.toolkit.resources.IccProfileResource;
import com.belvovio.parser.internal.core.api.graphics.toolkit.resources.ResolutionInfoResource;
import com.belvovio.parser.internal.core.api.graphics.toolkit.resources.ResolutionValue;
import com.belvovio.parser.internal.core.api.graphics.toolkit.resources.XmpResource;
import com.belvovio.parser.internal.c.a.i.t.util2.IntConverter;
import com.belvovio.parser.internal.c.a.i.t.util2.MathHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.NetArray;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.xmp.XmpMeta2;

/**
 * Layer list, active layer and resource edits all go through the shared layer-and-mask and
 * resource sections, so a change made through one accessor is seen by saving and rendering.
 */
public final class PsdImage extends MultiPageImage2 implements IMarker {
    private PsdHeader header;
    private LengthPrefixedBytes colorData;
    private ChunkCollection imageResources;
    private PsdLayerInfo layerAndMaskInfo;
    private StorageHeader imageData;

    /**
     * Row alignment handed to the resource and layer-and-mask writers on save and to palette
     * resource collection.
     */
    private int alignment;
    /**
     * Holds the palette's hasItems() result from the last applyPalette call; saveData compares it
     * with the current owner to decide whether the palette must be applied again.
     */
    private boolean paletteId;
    private PsdLayer activeLayer;

    /**
     * Profiles found while scanning resources in the constructor, or defaults loaded for the mode
     * that had no embedded one; they are handed to every decode of the image data.
     */
    private StreamSource rgbProfile;
    private StreamSource cmykProfile;
    private StreamSource grayProfile;

    /**
     * Lock used by getLockObject when the image has no stream container, so saving and
     * initialization still serialize on one object.
     */
    private final Object fallbackLock = new Object();
    public final Object lock3 = new Object();
    /**
     * Set from a PsdRenderState in the constructor; when true the decoded pixels stay as the data
     * source and render() uses the base path.
     */
    private boolean preserveData;

    public PsdImage(int width, int height, IBrushCollection brushCollection, short colorMode, short channels,
                    short depth, int alignment, short mode) {
        // Builds a new document from scratch instead of parsing one; see initialize for the
        // palette rule on indexed and duotone modes.
        initialize(width, height, brushCollection, colorMode, channels, depth, alignment, mode);
    }

    /**
     * Reached only through create(); every section except the brush collection and render state
     * must be non-null or ArgumentNullException2 is thrown.
     */
    private PsdImage(PsdHeader psdHeader, LengthPrefixedBytes colorData, ChunkCollection imageResources,
                     PsdLayerInfo layerAndMaskInfo, StorageHeader imageData, IBrushCollection
                             brushCollection, int i, RenderState renderState, boolean cache) {
        super(brushCollection);
        if (psdHeader == null) {
            throw new ArgumentNullException2("psdHeader");
        }
        if (colorData == null) {
            throw new ArgumentNullException2("colorData");
        }
        if (imageResources == null) {
            throw new ArgumentNullException2("imageResources");
        }
        if (layerAndMaskInfo == null) {
            throw new ArgumentNullException2("layerAndMaskInfo");
        }
        if (imageData == null) {
            throw new ArgumentNullException2("imageData");
        }

        this.header = psdHeader;
        this.colorData = colorData;
        this.imageResources = imageResources;

        this.layerAndMaskInfo = layerAndMaskInfo;
        // The render state becomes the layer info's color converter before any layer is touched,
        // so layer pixels use the same conversion as the composite decode.
        this.layerAndMaskInfo.setColorConverter(renderState);
        this.imageData = imageData;
        this.alignment = i;

        // Caching is switched off here; whether decoded pixels are kept is decided at the end of
        // the constructor from cache and preserveData instead.
        setHandler(new RotateFlipProcessor(this));
        setCacheEnabled(false);
        PsdLayer[] lstLayer = this.layerAndMaskInfo.getLayers();
        if (lstLayer.length > 0) {
            // Each layer is parented to this image before being made active, since setActiveLayer
            // rejects a layer whose parent is another image.
            for (PsdLayer layer1 : lstLayer) layer1.setParent((Image2) this);
            setActiveLayer(lstLayer[0]);
        }
        if (this.imageResources != null && this.imageResources.getItems() != null) {
            // Resources are scanned before decoding because the profiles chosen here are the
            // inputs to imageData.decode below; a resource that is an ICC profile is never read as
            // XMP.
            for (ChunkRecord res : this.imageResources.getItems()) {
                IccProfileResource iccResource = TypeHelper.asType(res, IccProfileResource.class);
                if (iccResource != null) {
                    MemoryStream clone = iccResource.getProfileStream();
                    // The embedded profile is used only when it matches the image color mode
                    short imageMode = header.getColorMode();
                    // An embedded profile that fails the format check for the current mode is
                    // ignored, leaving the profiles unset for that mode.
                    if (imageMode == 4 && StreamUtils.detectFormatA(clone)) {
                        // cmyk
                        cmykProfile = new StreamSource(clone);
                        rgbProfile = IccProfiles.loadSrgbV4Profile(); // assign default sRGB
                    } else if (imageMode == 3 && StreamUtils.detectFormatB(clone)) {
                        // rgb
                        rgbProfile = new StreamSource(clone);
                        cmykProfile = IccProfiles.loadRswopProfile(); // assign default cmyk
                    } else if (imageMode == 1 && StreamUtils.detectFormatC(clone)) {
                        // grayscale
                        grayProfile = new StreamSource(clone);
                        rgbProfile = IccProfiles.loadSrgbV4Profile(); // assign default sRGB
                    }
                } else {
                    XmpResource xmpResource = TypeHelper.asType(res, XmpResource.class);
                    if (xmpResource != null)
                        this.metadata = xmpResource.getXmpData();
                }
            }
        }
        // Decoding happens even when the result is not kept: with a non-null result and neither
        // caching nor preserveData, a DeferredPixelSource over this image is installed instead;
        // with a null result no data source is set.
        TextStream decoded = this.imageData.decode(cmykProfile, rgbProfile, renderState);
        preserveData = false;

        // Only a PsdRenderState carries the preserve flag; any other render state leaves
        // preserveData false.
        if (renderState != null && TypeHelper.isType(renderState, PsdRenderState.class)) {
            preserveData = ((PsdRenderState) renderState).isPreserveData();
        }

        if (cache || preserveData) {
            if (decoded != null)
                setDataSource(decoded);
        } else {
            if (decoded != null)
                setDataSource(new DeferredPixelSource(this));
        }
    }

    @Override
    public XmpMeta2 getMetadata() {
        synchronized (syncRoot) {
            return this.metadata;
        }
    }

    @Override
    public void setMetadata(XmpMeta2 value) {
        synchronized (syncRoot) {
            this.metadata = value;
        }
    }

    @Override
    public long getMemoryUsage() {
        return 64;
    }

    @Override
    public boolean hasAlpha() {
        // A layered image has alpha when any layer reports it; for an image with no layers the
        // answer comes from spare channels over the mode's base count, e.g. RGB with 4 channels
        // gives true, RGB with 3 gives false, and modes other than RGB, CMYK and grayscale always
        // give false.
        PsdLayer[] lstLayer = getLayers();
        if (lstLayer != null && lstLayer.length > 0) {
            for (PsdLayer layer : lstLayer)
                if (layer.hasAlpha()) return true;
            return false;
        }

        short colorMode = header.getColorMode();
        short channels = header.getChannels();

        if (colorMode == 3 && channels > 3) return true;
        if (colorMode == 4 && channels > 4) return true;
        if (colorMode == 1 && channels > 1) return true;
        return false;
    }

    @Override
    public double getVerticalResolution() {
        synchronized (syncRoot) {
            ResolutionInfoResource info = getResolutionInfo();
            // Falls back to 72 when the resources hold no ResolutionInfoResource; the setters
            // below instead throw in that case, so the fallback is never written.
            return info == null ? 72 : info.getVerticalResolution().toDouble();
        }
    }

    @Override
    public void setVerticalResolution(double value) {
        synchronized (syncRoot) {
            ResolutionInfoResource info = getResolutionInfo();
            if (info != null) {
                info.setVerticalResolution(new ResolutionValue(value));
            } else {
                throw new WebpException("ResolutionInfo resource not found and can not set proper resolution");
            }
        }
    }

    @Override
    public double getHorizontalResolution() {
        synchronized (syncRoot) {
            ResolutionInfoResource info = getResolutionInfo();
            return info == null ? 72 : info.getHorizontalResolution().toDouble();
        }
    }

    @Override
    public void setHorizontalResolution(double value) {
        synchronized (syncRoot) {
            ResolutionInfoResource info = getResolutionInfo();
            if (info != null) {
                info.setHorizontalResolution(new ResolutionValue(value));
            } else {
                throw new WebpException("ResolutionInfo resource not found and can not set proper resolution");
            }
        }
    }

    public StreamSource getRgbProfile() {
        synchronized (syncRoot) {
            return rgbProfile;
        }
    }

    public StreamSource getCmykProfile() {
        synchronized (syncRoot) {
            return cmykProfile;
        }
    }

    public StreamSource getGrayProfile() {
        synchronized (syncRoot) {
            return grayProfile;
        }
    }

    public short getColorMode() {
        synchronized (syncRoot) {
            return header.getColorMode();
        }
    }

    public ChunkRecord[] getImageResources() {
        synchronized (syncRoot) {
            return imageResources.getItems();
        }
    }

    public void setImageResources(ChunkRecord[] value) {
        synchronized (syncRoot) {
            imageResources.setItems(value);
        }
    }

    @Override
    public int getWidth() {
        return header.getWidth();
    }

    @Override
    public int getHeight() {
        return header.getHeight();
    }

    @Override
    public int getDepth() {
        synchronized (syncRoot) {
            PsdHeader psdHeader = this.header;
            // Bits per pixel are channels times bits per channel, capped at 32: 4 channels at 8
            // bits give 32, 3 channels at 16 bits give 48 and are reported as 32.
            return MathHelper.min(psdHeader.getChannels() * psdHeader.getBitsPerChannel(), 0x20);
        }
    }

    @Override
    public int getPageCount() {
        PsdLayer[] ll = getLayerList();
        return ll == null ? 0 : ll.length;
    }

    @Override
    public Image2[] getPages() {
        return getLayerList();
    }

    @Override
    @Deprecated
    public Image2 getActivePage() {
        // Without layers the image itself stands in as its only page, although getPageCount
        // reports 0 then.
        return getPageCount() > 0 ? getActiveLayer() : this;
    }

    public PsdLayer[] getLayers() {
        return layerAndMaskInfo != null ? layerAndMaskInfo.getLayers() : new PsdLayer[0];
    }

    public void setLayers(PsdLayer[] value) {
        if (layerAndMaskInfo != null) {
            layerAndMaskInfo.setLayers(value);
        }
        // Clearing the layers makes the composite image data the pixel source again, decoded with
        // the stored profiles and no render state.
        if ((value == null) && (imageData != null)) //if layers are reset let us try to restore them from imageData
        {
            TextStream decoded = imageData.decode(cmykProfile, rgbProfile, null);
            setDataSource(decoded);
        }
    }

    public PsdLayer[] getLayerList() {
        synchronized (syncRoot) {
            return getLayers();
        }
    }

    public void replaceLayers(PsdLayer[] layers) {
        synchronized (syncRoot) {
            setLayers(layers);
            if (layers != null && layers.length > 0) {
                // A non-empty replacement re-applies the current size and swaps in a
                // DeferredPixelSource so pixels are drawn from the new layers rather than the old
                // data.
                setDimensions(getWidth(), getHeight(), true);
            }
        }
    }

    public SignedRecord[] getLayerInfos() {
        synchronized (syncRoot) {
            return layerAndMaskInfo.getChannels();
        }
    }

    public void setLayerInfos(SignedRecord[] value) {
        synchronized (syncRoot) {
            layerAndMaskInfo.setChannels(value);
        }
    }

    public boolean hasLayerMask() {
        synchronized (syncRoot) {
            return layerAndMaskInfo.isTransparent();
        }
    }

    @Override
    public boolean isIndexed() {
        return hasLayerMask();
    }

    public PsdLayer getActiveLayer() {
        synchronized (syncRoot) {
            throwIfDisposed();
            // The first layer is picked lazily when none is set; an image with no layers at all
            // cannot have an active layer and throws.
            if (activeLayer == null) {
                PsdLayer[] lstlayers = layerAndMaskInfo.getLayers();
                if (lstlayers.length > 0) {
                    activeLayer = lstlayers[0];
                } else {
                    throw new WebpException("There is no active layer and no layers in image. Please note: indexed and duatone psd images do not contain layers at all.");
                }
            }
            return activeLayer;
        }
    }

    public void setActiveLayer(PsdLayer value) {
        synchronized (syncRoot) {
            throwIfDisposed();
            // A null value clears the active layer; the next get then falls back to the first
            // layer again.
            if (value == null || value.getParent() == this) {
                activeLayer = value;
            } else {
                throw new WebpException("The active layer cannot be set as it belongs to another image.");
            }
        }
    }

    @Override
    public boolean isModified() {
        PsdLayer[] lstlayers = getLayerList();
        if (lstlayers != null) {
            for (PsdLayer layer : lstlayers)
                if (layer.isModified()) return true;
        }
        return false;
    }

    public PsdLayerInfo getLayerAndMaskInfo() {
        synchronized (syncRoot) {
            return layerAndMaskInfo;
        }
    }

    public PsdHeader getHeader() {
        return header;
    }

    // Locks on the stream container's sync root when there is one
    public Object getLockObject() {
        return getStreamContainer() != null ? getStreamContainer().getSyncRoot() : fallbackLock;
    }

    @Override
    public PixelFormat getPixelFormat() {
        return header.getPixelFormat();
    }

    public final PsdLayer addLayer() {
        int layerIndex = getNextLayerId();
        // The new layer covers the full image and is named after its id, e.g. id 6 gives "Layer
        // 6".
        PsdLayer layer = createLayer(layerIndex, StringHelper.concatAll(new String[]{"Layer ",
                IntConverter.toString(layerIndex)}), getWidth(), getHeight());

        appendLayer(layer);
        return layer;
    }

    @Override
    public Image2 getImage() {
        // The first layer, when present, stands for the whole image; otherwise the image answers
        // for itself.
        PsdLayer[] lstlayers = getLayerList();
        if (lstlayers != null && lstlayers.length > 0) {
            return lstlayers[0];
        }
        return this;
    }

    public final void removeLayerInfoEntry() {
        if (getLayerInfos() != null) {
            int pos = -1;
            // The loop keeps overwriting pos, so only the last RawDataBlock is removed: blocks [A,
            // Raw, B, Raw] become [A, Raw, B], and a list with none is left untouched.
            for (int i = 0; i < getLayerInfos().length; i++) {
                if (TypeHelper.isType(getLayerInfos()[i], RawDataBlock.class)) {
                    pos = i;
                }
            }
            if (pos != -1) {
                SignedRecord[] blocks = new SignedRecord[(getLayerInfos().length) - 1];
                int k = 0;
                for (int i = 0; i < getLayerInfos().length; i++) {
                    if (i != pos) {
                        blocks[k++] = getLayerInfos()[i];
                    }
                }
                setLayerInfos(blocks);
            }
        }
    }

    /**
     * Factory for the parsing constructor; the int argument becomes the alignment used when
     * saving.
     */
    public static PsdImage create(PsdHeader psdHeader, LengthPrefixedBytes colorData, ChunkCollection imageResources,
                                  PsdLayerInfo layerAndMaskInfo, StorageHeader imageData, IBrushCollection brushCollection, int i,
                                  RenderState renderState, boolean cache) {
        return new PsdImage(psdHeader, colorData, imageResources, layerAndMaskInfo, imageData, brushCollection, i,
                renderState, cache);
    }

    @Override
    protected void onDisposed() {
        // Layers are disposed before their references are dropped so their own resources are
        // released first.
        if (getLayers() != null) {
            for (PsdLayer layer : getLayers()) {
                layer.dispose();
            }
        }
        // imageData is cleared before setLayers(null), which keeps setLayers from decoding the
        // image data again during disposal.
        imageData = null;
        setLayers(null);
        colorData = null;
        header = null;
        imageResources = null;
        layerAndMaskInfo = null;
        releaseCache();
        super.onDisposed();
    }

    @Override
    protected void saveData(Stream stream) {
        synchronized (getLockObject()) {
            // Everything runs under getLockObject so a save cannot interleave with initialization
            // or another save on the same container.
            beforeSave();
            // The OffsetStream wraps the target stream and is closed in the finally block below
            // even if a section write fails.
            OffsetStream offset = new OffsetStream(stream);
            try {
                synchronized (offset.getSyncRoot()) {
                    IBrushCollection palette = getOwner();
                    if (palette != null && paletteId != palette.hasItems()) {
                        // reapply the palette if it changed since it was last applied
                        applyPalette(palette);
                    }

                    // Metadata is stored as an XmpResource that replaces any resource with the
                    // same tag, so repeated saves keep one XMP entry instead of piling them up.
                    if (metadata != null) {
                        XmpResource data = new XmpResource();
                        data.setXmpData(metadata);
                        setImageResources(mergeResources(getImageResources(), data, true));
                    }
                    // Write PSD header
                    header.write(offset);

                    // Write color format data
                    colorData.writeTo(offset);

                    // Write image resources
                    imageResources.writeItems(offset, alignment);

                    // Write layer and mask information
                    layerAndMaskInfo.write(offset, alignment, header.getBitsPerChannel(), palette, header, -1);

                    // Write image data
                    imageData.writeMode(offset);

                    // The pixel writer is chosen from color mode, compression mode and bit depth
                    // and starts at the stream's current position, directly after the mode just
                    // written.
                    RandomAccessSource writer = DecoderRegistry.decode(new PixelFormatInfo(header.getColorMode(), imageData.getMode(),
                            header.getBitsPerChannel()), offset, offset.getPosition(), header, getOwner());

                    try {
                        PixelWriterAdapter dest = new PixelWriterAdapter(this, writer);
                        // All pixels of the image bounds are pushed through the adapter into the
                        // writer; the stream length is then cut to what the writer produced.
                        loadPixelsInto(getBounds(), dest);
                        offset.setLength(writer.getLength());
                    } finally {
                        if (writer != null)
                            writer.dispose();
                    }
                }
            } finally {
                offset.close();
            }

        }
    }

    @Override
    protected void onResize(int width, int height) {
        setDimensions(width, height, false);
    }

    @Override
    protected void onOwnerChanging(IBrushCollection oldPalette, IBrushCollection newPalette) {
        // The new palette is applied to the color data and resources before the base class records
        // the owner change.
        applyPalette(newPalette);
        super.onOwnerChanging(oldPalette, newPalette);
    }

    @Override
    protected boolean supportsOption(int option) {
        return false;
    }

    @Override
    protected boolean isSelfRenderable() {
        PsdLayer[] lst = getLayers();
        // Modes 2 and 8 (indexed and duotone per initialize) and layerless images render from
        // their own data rather than from layers.
        if (header.getColorMode() == 2 || header.getColorMode() == 8 || lst == null || lst.length == 0)
            return true;
        else
            return false;
    }

    public static ChunkRecord[] mergeResources(ChunkRecord[] originalResources, ChunkRecord newResource,
                                               boolean checkId) {
        // With checkId, existing resources with the new one's tag are dropped and the new one is
        // appended last: tags [A, B, C] merged with a new B give [A, C, new B]; without checkId
        // every original is kept and the new one is appended.
        if (originalResources == null) {
            throw new ArgumentNullException2("resources");
        }
        ItemList<ChunkRecord> list = new ItemList<ChunkRecord>();
        if (newResource != null) {
            for (ChunkRecord originalResource : originalResources) {
                if ((!checkId || newResource.getTag() != originalResource.getTag())) {
                    list.addItem(originalResource);
                }
            }
            list.addItem(newResource);
        }
        return list.toArray(new ChunkRecord[0]);
    }

    @Override
    public void resizeCore(int width, int height, int mode) {
        super.writeRegionBase(width, height, mode);
    }

    @Override
    protected void writePixels(Rectangle2 rect, int[] data) {
        super.savePixelsBase(rect.copy(), data);
    }

    @Override
    public void setBitsPerPixel(int bpp) {
        super.rotateFlipBase(bpp);
    }

    @Override
    public PageSize render(ImageOptionsBase imageOptions, int page, Rectangle2 rect) {
        // Unless the data is preserved or the clip option is enabled, render through the graphics renderer
        if (!preserveData && (imageOptions.getClip() == null || !imageOptions.getClip().isEnabled()))
            return new GraphicsPageRenderer(this).render(imageOptions.getRenderSettings(), rect);
        else
            return super.render(imageOptions, page, rect);
    }


    private int getNextLayerId() {
        PsdLayer[] lstlayers = getLayerList();
        // Layers present: next id is one above the highest IntBlock value, e.g. values 3 and 5
        // give 6; no layers: 1 + 1 = 2, leaving 1 for the background layer appendLayer creates
        // first.
        int count = lstlayers != null && lstlayers.length > 0 ? getMaxLayerIndex() : 1;
        return count + 1;
    }

    private void appendLayer(PsdLayer info) {
        ItemList<PsdLayer> lstlayers = new ItemList<PsdLayer>(NetArray.asGenericList(layerAndMaskInfo.getLayers()));
        // The first layer ever added needs a background holding the current composite pixels;
        // those pixels are read before resetDataSource, which then switches the image to rendering
        // from its layers.
        if (lstlayers.isEmpty()) {
            // Creates background layer.
            PsdLayer background = createBackgroundLayer();
            Rectangle2 rect = getBounds();
            background.savePixels(rect, loadPixels(rect));
            // Both the background and the new layer are parented to this image so setActiveLayer
            // accepts them.
            background.setParent((Image2) this);
            lstlayers.addItem(background);

            resetDataSource(new DeferredPixelSource(this));
        }

        info.setParent((Image2) this);
        lstlayers.addItem(info);

        // The whole list is written back as a new array because the layer info exposes layers only
        // as arrays.
        layerAndMaskInfo.setLayers(lstlayers.toArray(new PsdLayer[0]));
    }

    protected final PsdLayer createBackgroundLayer() {
        // The background layer always gets id 1 and spans the full image.
        return createBackgroundLayerAt(1);
    }

    private PsdLayer createBackgroundLayerAt(int id) {
        return newLayer(id, "Background", getWidth(), getHeight(), false);
    }

    protected final PsdLayer createLayer(int id, String layerName, int width, int height) {
        return newLayer(id, layerName, width, height, false);
    }

    private PsdLayer newLayer(int psdIdentifier, String layerName, int width, int height, boolean empty) {
        // All layers are created against the shared layer info with a rectangle anchored at the
        // origin; every caller in this class passes false for empty.
        return LayerFactory.createLayer(psdIdentifier, layerAndMaskInfo, layerName, new Rectangle2(0, 0, width, height), empty);
    }


    private int getMaxLayerIndex() {
        // A missing layer info or layer array yields 2, so the next id becomes 3.
        if ((layerAndMaskInfo == null) || (layerAndMaskInfo.getLayers() == null)) {
            return 2;
        }
        int result = 0;
        for (PsdLayer layer : layerAndMaskInfo.getLayers()) {
            // Only the first IntBlock in each layer's resources counts toward the maximum; later
            // ones are skipped by the break.
            for (SignedRecord info : layer.getResources()) {
                if (TypeHelper.isType(info, IntBlock.class)) {
                    result = MathHelper.max(result, ((IntBlock) info).getValue());
                    break;
                }
            }
        }
        return result;
    }

    private void setDimensions(int width, int height, boolean clearCache) {
        // Only the header size changes; existing pixel data is kept unless clearCache installs a
        // DeferredPixelSource.
        header.setWidth(width);
        header.setHeight(height);
        if (clearCache)
            setDataSource(new DeferredPixelSource(this));
    }

    private void initialize(int width, int height, IBrushCollection palette, short colorMode, short channels, short depth, int alignment, short mode) {
        synchronized (getLockObject()) {
            // Indexed and duotone documents need a palette up front because their color table is
            // built from it below.
            if ((colorMode == 2 || colorMode == 8) && (palette == null)) {
                throw new WebpException("Cannot create a new indexed or duotone PSD image while palette is not specified.");
            }
            IBrushCollection ownerPallete = palette;
            PsdHeader psd_header = new PsdHeader();
            this.header = psd_header;
            psd_header.setChannels(channels);
            psd_header.setBitsPerChannel(depth);
            psd_header.setColorMode(colorMode);
            psd_header.setHeight(height);
            psd_header.setWidth(width);
            // The header is validated after all fields are set so the checks see the complete
            // combination of channels, depth, mode and size.
            psd_header.validate();

            setHandler(new RotateFlipProcessor(this));
            colorData = new LengthPrefixedBytes();
            if ((colorMode == 2) || (colorMode == 8)) //indexed or duotone
            {
                // For indexed and duotone modes the palette is converted to a color table that
                // both fills the color data section and replaces the caller's palette as owner.
                PixelRecord xpallete = PaletteUtils.toColorTable(palette);
                colorData.setData(xpallete.getBytes());
                ownerPallete = xpallete;
            }
            imageResources = new ChunkCollection();
            // Palette-derived resources are collected into the fresh, empty resource collection
            // using the same alignment later used for saving.
            imageResources.setItems(PaletteUtils.collectColors(imageResources.getItems(), ownerPallete,
                    alignment).toArray(new ChunkRecord[0]));
            layerAndMaskInfo = new PsdLayerInfo();
            imageData = new StorageHeader();
            imageData.setMode(mode);
            this.alignment = alignment;
            setOwner(ownerPallete);
        }
    }

    private ResolutionInfoResource getResolutionInfo() {
        ResolutionInfoResource result = null;
        // Returns the first ResolutionInfoResource found, or null when there is none.
        for (ChunkRecord r : imageResources.getItems()) {
            if (TypeHelper.isType(r, ResolutionInfoResource.class)) {
                result = (ResolutionInfoResource) r;
                break;
            }
        }
        return result;
    }

    private void applyPalette(IBrushCollection palette) {
        PixelRecord colors = null;
        byte[] bytes;
        // A null palette leaves paletteId as it was and results in empty color data and resources
        // collected without a color table.
        if (palette != null) {
            colors = PaletteUtils.toColorTable(palette);
            paletteId = palette.hasItems();
        }

        ItemList<ChunkRecord> col = PaletteUtils.collectColors(imageResources.getItems(), colors, alignment);
        bytes = colors == null ? new byte[0] : colors.getBytes();
        // Resources and color data are replaced together so the palette in both sections stays the
        // same.
        imageResources.setItems(col.toArray(new ChunkRecord[0]));
        colorData.setData(bytes);
    }
}
