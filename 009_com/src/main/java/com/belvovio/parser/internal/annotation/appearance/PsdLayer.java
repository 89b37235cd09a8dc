package com.belvovio.parser.internal.annotation.appearance;

import com.belvovio.parser.internal.graphics.IBrushCollection;
import com.belvovio.parser.internal.graphics.ImageOptionsBase;
import com.belvovio.parser.internal.graphics.OffsetStream;
import com.belvovio.parser.internal.graphics.RasterImage;
import com.belvovio.parser.internal.graphics.Rectangle2;
import com.belvovio.parser.internal.core.lib.imaging.exceptions.imageformats.WebpException;
import com.belvovio.parser.internal.shaded.imaging.core.impl.Exceptions.ArgumentNullException2;
import com.belvovio.parser.internal.imaging.pixels.ByteConverter;
import com.belvovio.parser.internal.imaging.pixels.IDrawableSurface;
import com.belvovio.parser.internal.c.a.i.t.effects2.EffectCollection;
import com.belvovio.parser.internal.c.a.i.t.effects2.EffectHandle;
import com.belvovio.parser.internal.psd.layers.PsdHeader;
import com.belvovio.parser.internal.psd.layerinfo.ByteBox;
import com.belvovio.parser.internal.psd.layerinfo.ChildProvider;
import com.belvovio.parser.internal.shaded.imaging.core.impl.layerresources.LayerPropertyBlock;
import com.belvovio.parser.internal.psd.layerinfo.LayerRecordBlock;
import com.belvovio.parser.internal.psd.layerinfo.NameBox;
import com.belvovio.parser.internal.psd.layerinfo.PositionBox;
import com.belvovio.parser.internal.psd.layerinfo.RawStringBlock;
import com.belvovio.parser.internal.c.a.i.t.layout.PascalString;
import com.belvovio.parser.internal.c.a.i.t.layout.PsdImage;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.Marker;
import com.belvovio.parser.internal.c.a.i.t.util2.ObjectHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.SystemType;
import com.belvovio.parser.internal.c.a.i.t.util2.TypedHandler;
import com.belvovio.parser.internal.c.a.i.t.util2.ValueConverter;
import com.belvovio.parser.internal.encoding.EncodingProvider;
import com.belvovio.parser.internal.shaded.imaging.core.raster.RasterData;
import com.belvovio.parser.internal.shaded.imaging.core.runtime.collections.Generic.ItemList;
import com.belvovio.parser.internal.io2.Stream;

public class PsdLayer extends RasterImage implements IDrawableSurface {
    private ObjectHeader layerMask;
    private RasterData rasterData;
    private PsdSection[] channels;
    private BlendRanges blendRanges;
    private int left;
    private int top;
    private int bottom;
    private int right;
    private IBrushCollection brushCollection;
    private SignedRecord[] resources;
    private PsdHeader header;
    private String name = StringHelper.empty;
    private long blendModeKey = 1852797549L;
    private byte clipping;
    private byte fillOpacity;
    private byte flags;
    private byte filler;
    private int height;
    private int width;
    private int visibilityBit = 1;
    private final Object lockObject = new Object();
    private EffectCollection renderer;
    private boolean dirty;

    public PsdLayer() {
        this(createDefaultHeader(), null);
    }

    private PsdLayer(PsdHeader psdHeader, IBrushCollection iBrushCollection) {
        this.header = psdHeader;
        this.brushCollection = iBrushCollection;
        setHandler(new ColorModeConverter(this, iBrushCollection, psdHeader));
    }

    private static PsdHeader createDefaultHeader() {
        PsdHeader header = new PsdHeader();
        header.setVersion((short) 3);
        return header;
    }

    /**
     * Creates a copy of the Layer instance.
     *
     * @return New instance of the Layer.
     */
    public PsdLayer copy() {
        return (PsdLayer) duplicate();
    }

    public SignedRecord[] getResources() {
        synchronized (this.syncRoot) {
            return resources;
        }
    }

    public final Rectangle2 getBounds() {
        return new Rectangle2(getLeft(), getTop(), getWidth(), getHeight());
    }

    public final void checkRectangleSize(Rectangle2 rect) {
        left = rect.getLeft();
        top = rect.getTop();
        right = rect.getRight();
        bottom = rect.getBottom();
    }

    public void setResources(SignedRecord[] signedRecords) {
        synchronized (this.syncRoot) {
            this.resources = signedRecords;
            onResourcesChanged();
            LayerPropertyBlock infoK = getLayerDataInfo();
            if (infoK == null) {
                return;
            }
            getRenderer().update(infoK, getLayerInfo());
        }
    }

    public String clearSource() {
        synchronized (this.syncRoot) {
            return this.name;
        }
    }

    public void setName(String str) {
        synchronized (this.syncRoot) {
            if (str == null) {
                throw new ArgumentNullException2("value");
            }
            PascalString.validate(str);
            this.name = str;
        }
    }

    public final EffectCollection getRenderer() {
        if (this.renderer == null) {
            LayerPropertyBlock data = getLayerDataInfo();
            if (data == null) {
                data = LayerPropertyBlock.createEmpty();
                data.setEnabled(true);
                addResource(data);
            }

            this.renderer = EffectCollection.create(data, getLayerInfo());
            this.renderer.handlers.addHandler(new TypedHandler<EffectHandle>() {
                @Override
                public void invoke(Object sender, EffectHandle args) {
                    onRendererChanged(sender, args);
                }
            });

        }
        return this.renderer;
    }

    private void onRendererChanged(Object sender, Marker args) {
        final PsdImage psdImage = (PsdImage) getParent();
        ItemList<SignedRecord> infos = new ItemList<SignedRecord>(psdImage.getLayerInfos());
        for (SignedRecord record : psdImage.getLayerInfos()) {
            if (TypeHelper.isInstance(record, LayerRecordBlock.class)) {
                infos.removeItem(record);
                break;
            }
        }
        infos.addItem((LayerRecordBlock) sender);
        psdImage.setLayerInfos(infos.toArray(new SignedRecord[0]));
    }

    public String getDisplayName() {
        synchronized (this.syncRoot) {
            RawStringBlock unicodeLayerName = getNameInfo();
            if (unicodeLayerName == null) {
                return name;
            }
            boolean isGroup = getWidth() == 0 && getHeight() == 0;
            String displayName = unicodeLayerName.getText();
            if (isGroup) {
                NameBox sectionDevider = getSectionDividerInfo();
                if (sectionDevider != null && sectionDevider.getCount() == 3) {
                    displayName = "<End of layer group> (Service psd layer)";
                } else {
                    displayName = StringHelper.concatAll("Layer group: ", unicodeLayerName.getText());
                }

            }

            if (displayName.length() > 2) {
                String checkEnding = StringHelper.substringRange(displayName, displayName.length() - 2, 2);
                if (StringHelper.equalsSafe(checkEnding, "\u0000")){
                    displayName = StringHelper.substringRange(displayName, 0, displayName.length() - 1);
                }
            }
            return displayName;
        }
    }

    public final int getOpacity() {
        ByteBox alpha = getOpacityInfo();
        if (alpha == null) {
            return 100;
        }
        return ValueConverter.toInt32(((alpha.getValue() & 0xFF) / 255.0) * 100.0);
    }

    /**
     * Gets top coordinate of the Rectangle of the Layer.
     *
     * @return Value of the top coordinate of the Rectangle of the Layer.
     */
    public int getTop() {
        synchronized (this.syncRoot) {
            return this.top;
        }
    }

    /**
     * Sets top coordinate of the Rectangle of the Layer.
     *
     * @param value New value of the top coordinate of the Rectangle of the Layer.
     */
    public void setTop(int value) {
        synchronized (this.syncRoot) {
            this.top = value;
            saveInternal(true);
            updateDimensions();
        }
    }

    /**
     * Gets left coordinate of the Rectangle of the Layer.
     *
     * @return Value of the left coordinate of the Rectangle of the Layer.
     */
    public int getLeft() {
        synchronized (this.syncRoot) {
            return this.left;
        }
    }

    /**
     * Sets left coordinate of the Rectangle of the Layer.
     *
     * @param value New value of the left coordinate of the Rectangle of the Layer.
     */
    public void setLeft(int value) {
        synchronized (this.syncRoot) {
            this.left = value;
            saveInternal(true);
            updateDimensions();
        }
    }

    /**
     * Gets bottom coordinate of the Rectangle of the Layer.
     *
     * @return Value of the bottom coordinate of the Rectangle of the Layer.
     */
    public int getBottom() {
        synchronized (this.syncRoot) {
            return this.bottom;
        }
    }

    /**
     * Sets bottom coordinate of the Rectangle of the Layer.
     *
     * @param value New value of the bottom coordinate of the Rectangle of the Layer.
     */
    public void setBottom(int value) {
        synchronized (this.syncRoot) {
            this.bottom = value;
            saveInternal(true);
        }
    }

    /**
     * Gets right coordinate of the Rectangle of the Layer.
     *
     * @return Value of the right coordinate of the Rectangle of the Layer.
     */
    public int getRight() {
        synchronized (this.syncRoot) {
            return this.right;
        }
    }

    /**
     * Sets right coordinate of the Rectangle of the Layer.
     *
     * @param value New value of the right coordinate of the Rectangle of the Layer.
     */
    public void setRight(int value) {
        synchronized (this.syncRoot) {
            this.right = value;
            saveInternal(true);
        }
    }

    /**
     * Gets the amount of channels.
     *
     * @return Amount of channels.
     */
    public int getChannelCount() {
        synchronized (this.syncRoot) {
            int channelCount = 0;
            PsdSection[] psdImageChannels = getChannels();
            if (psdImageChannels != null) {
                channelCount = psdImageChannels.length;
            }
            return channelCount;
        }
    }

    public PsdSection[] getChannels() {
        synchronized (this.syncRoot) {
            return this.channels;
        }
    }

    public void setChannels(PsdSection[] psdImageChannels) {
        synchronized (this.syncRoot) {
            this.channels = psdImageChannels;
            saveInternal(true);
        }
    }

    public int getBlendSignature() {
        synchronized (this.syncRoot) {
            return 943868237;
        }
    }

    public long getBlendModeKey() {
        synchronized (this.syncRoot) {
            return this.blendModeKey;
        }
    }

    /**
     * Gets the clipping info.
     *
     * @return Clipping.
     */
    public byte getClipping() {
        synchronized (this.syncRoot) {
            return this.clipping;
        }
    }

    /**
     * Sets the clipping info.
     *
     * @param value Clipping.
     */
    public void setClipping(byte value) {
        synchronized (this.syncRoot) {
            this.clipping = value;
        }
    }

    public byte getFillOpacity() {
        synchronized (this.syncRoot) {
            return this.fillOpacity;
        }
    }

    /**
     * Gets the flags.
     *
     * @return Flags.
     */
    public byte getFlags() {
        synchronized (this.syncRoot) {
            return this.flags;
        }
    }

    /**
     * Sets the flags.
     *
     * @param value Flags.
     */
    public void setFlags(byte value) {
        synchronized (this.syncRoot) {
            this.flags = value;
        }
    }

    public byte getFiller() {
        synchronized (this.syncRoot) {
            return this.filler;
        }
    }

    public int getRecordSize() {
        synchronized (this.syncRoot) {
            int channelCount = 0;
            if (getChannelCount() > 0) {
                for (PsdSection channel : this.channels) {
                    channelCount = channelCount + (channel.computeLength() + 6);
                    if (header.getVersion() == 2) {
                        channelCount = channelCount + 4;
                    }
                }
            }
            flushLayerInfo();
            return 34 + channelCount + getExtraDataSize();
        }
    }

    public int getExtraDataSize() {
        synchronized (this.syncRoot) {
            int size = 1 + (2 * 4);
            if (getLayerMask() != null) {
                size = size + getLayerMask().getDataSize();
            }
            if (getBlendRanges() != null) {
                size = size + getBlendRanges().getSize();
            }
            if (clearSource() != null) {
                int nameLength = EncodingProvider.getEncoding().getByteCount(clearSource());
                if ((nameLength + 1) % 4 != 0) {
                    nameLength = nameLength + (4 - (nameLength + 1) % 4);
                }
                size = size + nameLength;
            }

            if (getResources() != null) {
                for (SignedRecord imageResourceBundle : getResources()) {
                    size = size + (imageResourceBundle.getLength() + imageResourceBundle.getHeaderSize(header.getVersion()));
                    if (imageResourceBundle.getLength() % 4 != 0) {
                        size = size + (4 - imageResourceBundle.getLength() % 4);
                    }
                }
            }
            return size;
        }
    }

    /**
     * Gets layer mask.
     *
     * @return Layer mask info.
     */
    public ObjectHeader getLayerMask() {
        synchronized (this.syncRoot) {
            return this.layerMask;
        }
    }


    /**
     * Gets layer blend ranges.
     *
     * @return Layer blend ranges.
     */
    public BlendRanges getBlendRanges() {
        synchronized (this.syncRoot) {
            return this.blendRanges;
        }
    }

    /**
     * Gets the bit depth of pixels.
     */
    @Override
    public int getDepth() {
        final short bitsPerSample;
        synchronized (this.syncRoot) {
            throwIfDisposed();
            bitsPerSample = getRasterData().getBitsPerSample();
        }
        return bitsPerSample;
    }

    /**
     * Gets the height of the image in pixels.
     */
    @Override
    public int getHeight() {
        synchronized (this.syncRoot) {
            return (bottom - top);
        }
    }

    /**
     * Gets the width of the image in pixels.
     */
    @Override
    public int getWidth() {
        synchronized (this.syncRoot) {
            return (right - left);
        }
    }

    public RasterData getRasterData() {
        synchronized (this.syncRoot) {
            return this.rasterData;
        }
    }

    /**
     * Gets whether the layer is visible.
     *
     * @return Shows whether layer is visible.
     */
    public boolean isVisible() {
        synchronized (this.syncRoot) {
            return (flags & 0xFF & (1 << visibilityBit)) == 0;
        }
    }

    /**
     * Sets whether the layer is visible.
     *
     * @param value Indicates whether layer is visible.
     */
    public void setVisible(boolean value) {
        synchronized (this.syncRoot) {
            byte flag = (byte) (1 << visibilityBit);
            if (!value) {
                flags = (byte) (flags & 0xFF | (flag & 0xFF));
            } else {
                flags = (byte) (flags & 0xFF & ((byte) (~(flag & 0xFF)) & 0xFF));
            }
        }
    }

    /**
     * Indicates that layer is dirty: changed and must be updated.
     */
    public boolean isDirty() {
        return dirty;
    }

    public void setDirty(boolean value) {
        dirty = value;
    }

    public PsdHeader getHeader() {
        synchronized (this.syncRoot) {
            return header;
        }
    }

    public void setHeader(PsdHeader header) {
        synchronized (this.syncRoot) {
            this.header = header;
        }
    }

    public final byte getEffectiveAlpha() {
        synchronized (this.syncRoot) {
            return TypeHelper.toByteClamped(((getClipping() & 0xFF) / 255.0) * (getOpacity() / 100.0) * 255.0);
        }
    }

    public IBrushCollection getBrushCollection() {
        synchronized (this.syncRoot) {
            return this.brushCollection;
        }
    }

    public Object getLockObject() {
        return getStreamContainer() != null ? getStreamContainer().getSyncRoot() : this.lockObject;
    }

    @Override
    public boolean hasAlpha() {
        synchronized (this.syncRoot) {
            if (this.channels == null) {
                return false;
            }

            for (int channel = 0; channel < this.channels.length; channel++) {
                if (this.channels[channel].getKey() == -1) {
                    return true;
                }
            }

            return false;
        }
    }


    /**
     * Saves the layer image to the file.
     *
     * @param filePath File path.
     * @param options  Export options.
     */
    @Override
    public void saveToFile(String filePath, ImageOptionsBase options) {
        ensureRasterizable();
        super.saveToFile(filePath, options);
    }

    @Override
    public void saveToFileArea(String filepath, ImageOptionsBase saveOptions, Rectangle2 areaToSave) {
        ensureRasterizable();
        super.saveToFileArea(filepath, saveOptions, areaToSave.copy());
    }

    @Override
    public boolean equals(final Object obj) {
        if (obj == null) {
            return false;
        }

        if (this.getClass() != obj.getClass()) {
            return false;
        }

        if (this == obj) {
            return true;
        }

        final PsdLayer psdLayer2 = (PsdLayer) obj;
        if(psdLayer2.channels != null && this.channels != null) {
            if(psdLayer2.channels.length != this.channels.length) {
                return false;
            }
        } else if(psdLayer2.channels == null && this.channels != null ||
                psdLayer2.channels != null && this.channels == null) {
            return false;
        }
        if(psdLayer2.resources != null && this.resources != null) {
            if(psdLayer2.resources.length != this.resources.length) {
                return false;
            }
        } else if(psdLayer2.resources == null && this.resources != null ||
                psdLayer2.resources != null && this.resources == null) {
            return false;
        }
        return psdLayer2.getIdentity().equals(getIdentity()) &&
                StringHelper.equalsSafe(psdLayer2.getDisplayName(), getDisplayName());
    }

    @Override
    public int hashCode() {
        if (isDisposed()) {
            return 0;
        }

        int hash = getIdentity().hashCode() ^ getDisplayName().hashCode();

        if (this.channels != null) {
            hash ^= this.channels.length;
        }

        if (this.resources != null) {
            hash ^= this.resources.length;
        }

        return hash;
    }

    public static int getRowBytes(int depth, int width) {
        int rowBytes = 0;
        switch (depth) {
            case 8:
            case 1:
                rowBytes = width;
                break;
            case 16:
                rowBytes = width * 2;
                break;
            case 24:
                rowBytes = width * 3;
                break;
            case 32:
                rowBytes = width * 4;
                break;
            default:
                break;
        }
        return rowBytes;
    }

    public void onResourcesChanged() {

    }

    /**
     * A layer with a zero bottom or right coordinate, or named as a layer group, is a grouping layer
     * and can not be converted to raster format, so an exception is thrown.
     */
    private void ensureRasterizable() {
        if (this.getBottom() == 0
                || this.getRight() == 0
                || StringHelper.containsString(name, "<Layer group>")) {

            throw new WebpException("Current layer can not be exported to raster format. This could be caused the reason: it is grouping layer.");
        }
    }

    public int getStride(int depth) {
        return getRowBytes(depth, getWidth());
    }

    public void normalizeChannels() {
        for (PsdSection channel : this.channels) {
            channel.setTrailer(channel.getPayload());
        }
    }

    public void writeRecord(OffsetStream streamContainer, int version, int depth) {
        if (streamContainer == null) {
            throw new ArgumentNullException2("streamContainer is empty");
        }

        streamContainer.write(ByteConverter.intToBytes(this.top));
        streamContainer.write(ByteConverter.intToBytes(this.left));
        streamContainer.write(ByteConverter.intToBytes(this.bottom));
        streamContainer.write(ByteConverter.intToBytes(this.right));

        streamContainer.write(ByteConverter.uint16ToBytes(getChannelCount()));
        if (getChannelCount() > 0) {
            for (PsdSection channel : getChannels()) {
                channel.writeHeader(streamContainer, header.getVersion());
            }
        }
        streamContainer.write(ByteConverter.intToBytes(getBlendSignature()));
        streamContainer.write(ByteConverter.uint32ToBytes(getBlendModeKey()));
        streamContainer.writeByte(getClipping());
        streamContainer.writeByte(getFillOpacity());
        streamContainer.writeByte(getFlags());
        streamContainer.writeByte(getFiller());
        streamContainer.write(ByteConverter.intToBytes(getExtraDataSize()));

        if (getLayerMask() != null) {
            getLayerMask().write(streamContainer);
        } else {
            streamContainer.write(new byte[4]);
        }

        if (getBlendRanges() != null) {
            getBlendRanges().writeTo(streamContainer);
        } else {
            streamContainer.write(new byte[4]);
        }

        int nameLength = PascalString.writePascalStringSized(streamContainer, this.name);
        if (nameLength % 4 != 0) {

            nameLength = nameLength % 4;
            nameLength = 4 - nameLength;

            streamContainer.write(new byte[nameLength]);
        }

        if (getResources() != null) {
            for (SignedRecord imageResourceBundle : getResources()) {
                int imageResourceBundleLength = imageResourceBundle.getLength() % 4;
                imageResourceBundle.writeBody(streamContainer, version);
                if (imageResourceBundleLength != 0) {
                    streamContainer.write(new byte[4 - imageResourceBundleLength]);
                }
            }
        }
    }

    @Override
    protected void onResize(int width, int height) {
        this.width = width;
        this.height = height;
        bottom = top + this.height;
        right = left + this.width;
    }

    @Override
    protected void writeToStream(Stream stream) {
        throwIfDisposed();
        OffsetStream streamContainer = new OffsetStream(stream);
        try {
            RasterData data = getRasterData();

            writeRecord(streamContainer, data.getVersion(), data.getBitsPerSample());
        } finally {
            streamContainer.close();
        }
    }

    @Override
    protected void onDisposed() {
        if (rasterData != null) {
            rasterData.dispose();
        }

        rasterData = null;

        if (resources != null) {
            for (SignedRecord imageResourceBundle : resources) {
                ChildProvider groupInfo = TypeHelper.castTo(imageResourceBundle, ChildProvider.class);
                if (groupInfo == null || groupInfo.getChildren() == null) {
                    continue;
                }

                for (PsdLayer layer : groupInfo.getChildren()) {
                    if (layer == null || layer.isDisposed()) {
                        continue;
                    }
                    layer.dispose();
                }
            }
        }

        this.resources = null;
        this.channels = null;

        super.onDisposed();
    }

    protected Object duplicate() {
        return new PsdLayer(this);
    }

    protected PsdLayer(PsdLayer source) {
        blendRanges = source.blendRanges;
        layerMask = source.layerMask;
        rasterData = source.rasterData;
        left = source.left;
        name = source.name;
        clipping = source.clipping;
        brushCollection = source.brushCollection;
        resources = source.resources;
        right = source.right;
        top = source.top;
        width = source.width;
        visibilityBit = source.visibilityBit;
        height = source.height;
        flags = source.flags;
        blendModeKey = source.blendModeKey;
        dirty = source.dirty;
        channels = source.channels;
        fillOpacity = source.fillOpacity;
        filler = source.filler;
        header = source.header;

        bottom = source.bottom;
        renderer = source.renderer;
    }

    public final LayerRecordBlock getLayerInfo() {
        PsdImage img = (PsdImage) getParent();
        if (img != null && img.getLayerInfos() != null) {
            for (SignedRecord layerInfo : img.getLayerInfos()) {
                if (TypeHelper.isInstance(layerInfo, LayerRecordBlock.class)) {
                    return (LayerRecordBlock) layerInfo;
                }
            }
        }

        return null;
    }

    private void addResource(SignedRecord source) {
        ItemList<SignedRecord> resources = new ItemList<SignedRecord>(getResources());
        resources.addItem(source);

        setResources(resources.toArray(new SignedRecord[0]));
    }

    private void removeResource(SignedRecord source) {
        ItemList<SignedRecord> resources = new ItemList<SignedRecord>(getResources());
        resources.removeItem(source);

        setResources(resources.toArray(new SignedRecord[0]));
    }

    private void flushLayerInfo() {
        LayerPropertyBlock data = getLayerDataInfo();
        if (data != null) {
            data.flush();
        }
    }

    private void updateDimensions() {
        if (getResources() == null) {
            return;
        }

        for (SignedRecord resource : resources) {
            if (TypeHelper.isInstance(resource, PositionBox.class)) {
                ((PositionBox) resource).setCoordX(this.left);
                ((PositionBox) resource).setCoordY(this.top);
                return;
            }
        }
    }

    private ByteBox getOpacityInfo() {
        return (ByteBox) findResource(TypeHelper.toSystemType(ByteBox.class));
    }

    private RawStringBlock getNameInfo() {
        return (RawStringBlock) findResource(TypeHelper.toSystemType(RawStringBlock.class));
    }

    private LayerPropertyBlock getLayerDataInfo() {
        return (LayerPropertyBlock) findResource(TypeHelper.toSystemType(LayerPropertyBlock.class));
    }

    private NameBox getSectionDividerInfo() {
        return (NameBox) findResource(TypeHelper.toSystemType(NameBox.class));
    }

    private SignedRecord findResource(SystemType type) {
        if (resources != null) {
            for (SignedRecord resource : resources) {
                if (resource == null) {
                    continue;
                }

                if (ObjectHelper.getType(resource) == type) {
                    return resource;
                }
            }
        }

        return null;
    }
}
