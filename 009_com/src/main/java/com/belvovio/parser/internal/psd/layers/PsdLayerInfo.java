/*
 * Holds a document's layer list, an optional global mask block and a set of trailing SignedRecord
 * entries, and writes them as one length-prefixed section. setLayers recomputes each layer's dirty
 * flag from nested visibility groups, and setChannels notifies onChannelsChanged subscribers.
 * write first turns the pixels of every non-empty layer into channel payloads through the nested
 * ChannelConverter. It then computes the data and section lengths and emits, in order: the
 * lengths, the layer count, every layer record, every layer's channel data, padding, the global
 * mask and the trailing records. The skipLayerData flag drops the whole layer part, leaving only
 * the section length and the trailing records.
 */
package com.belvovio.parser.internal.psd.layers;

import com.belvovio.parser.internal.graphics.IBrushCollection;
import com.belvovio.parser.internal.graphics.OffsetStream;
import com.belvovio.parser.internal.graphics.PixelSink;
import com.belvovio.parser.internal.graphics.Point2;
import com.belvovio.parser.internal.graphics.Rectangle2;
import com.belvovio.parser.internal.graphics.RenderState;
import com.belvovio.parser.internal.core.lib.imaging.exceptions.imageformats.WebpException;
import com.belvovio.parser.internal.imaging.formats.psd.ColorMode;
import com.belvovio.parser.internal.imaging.formats.psd.CompressionMethod;
import com.belvovio.parser.internal.codecs.imaging.core.impl.Exceptions.ArgumentNullException2;
import com.belvovio.parser.internal.codecs.imaging.core.impl.Exceptions.NotSupportedException2;
import com.belvovio.parser.internal.codecs.imaging.core.impl.collections.ObjectList;
import com.belvovio.parser.internal.codecs.imaging.core.impl.compression.RleStreams;
import com.belvovio.parser.internal.imaging.pixels.ByteConverter;
import com.belvovio.parser.internal.codecs.imaging.core.impl.events.HandlerDelegate;
import com.belvovio.parser.internal.annotation.appearance.PsdFileHeader;
import com.belvovio.parser.internal.annotation.appearance.PsdLayer;
import com.belvovio.parser.internal.annotation.appearance.PsdSection;
import com.belvovio.parser.internal.annotation.appearance.SignedRecord;
import com.belvovio.parser.internal.core.common.imaging.tools.memory.AllocatorFactory;
import com.belvovio.parser.internal.psd.layerinfo.NameBox;
import com.belvovio.parser.internal.core.shared.imaging.system.compression.RleEncoder;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.MathHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.NetArray;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.TypedHandler;
import com.belvovio.parser.internal.runtime.EnumFormatter;
import com.belvovio.parser.internal.runtime.MulticastDelegate;
import com.belvovio.parser.internal.codecs.imaging.core.system.collections.Generic.ItemList;
import com.belvovio.parser.internal.io2.MemoryStream;

public class PsdLayerInfo {
    private final ItemList<PsdLayer> layers;
    /**
     * Written after the layer channel data; its aligned size counts toward the section length only
     * when layer data is present.
     */
    private PsdFileHeader globalMaskInfo;
    /**
     * These are SignedRecord entries written after the layer block, each padded to a 4-byte
     * boundary, not the per-layer pixel channels.
     */
    private SignedRecord[] channels;
    private final TypedHandler<ItemBlock> channelsSignal;
    public final MulticastDelegate<TypedHandler<ItemBlock>> onChannelsChanged;
    /**
     * When true, write stores the layer count negated.
     */
    private boolean transparent;
    /**
     * When true, write emits no layer records or pixel data, only the section length and the
     * trailing records.
     */
    private boolean skipLayerData = false;

    public PsdLayerInfo() {
        this.layers = new ItemList<>();
        // The same delegate is exposed publicly and used as the invoker, so raising channelsSignal
        // reaches everyone subscribed through onChannelsChanged.
        final HandlerDelegate<TypedHandler<ItemBlock>> signal = new HandlerDelegate<TypedHandler<ItemBlock>>();
        this.onChannelsChanged = signal;
        this.channelsSignal = (TypedHandler<ItemBlock>) signal.getInvoker();
    }

    // Carries the visibility of enclosing groups, tracked through section divider resources, down to the layers inside them.
    private static void applyLayerFlags(PsdLayer[] layers) {
        // Seeded with true so that layers outside any group keep full visibility.
        final ItemList<Boolean> visibilityStack = new ItemList<Boolean>();
        visibilityStack.addItem(true);
        // Walks from the last index down to index 1, so the element at index 0 is not visited.
        for (int i = layers.length - 1; i > 0; --i) {
            final PsdLayer psdLayer = layers[i];
            final SignedRecord[] resources;
            if ((resources = psdLayer.getResources()) != null) {
                // Only the first NameBox among a layer's resources is examined; both branches
                // below end the scan.
                for (final SignedRecord signedRecord : resources) {
                    if (TypeHelper.isInstance(signedRecord, NameBox.class)) {
                        final NameBox nameBox;
                        // A count of 3 closes the innermost group, popping its entry.
                        if ((nameBox = (NameBox) signedRecord).getCount() == 3) {
                            visibilityStack.removeAt(visibilityStack.size() - 1);
                        }
                        // A count of 1 or 2 opens a group whose value is this layer's own
                        // visibility ANDed with every open entry, so a hidden outer group hides
                        // everything nested in it.
                        if (nameBox.getCount() == 1 || nameBox.getCount() == 2) {
                            boolean visible = psdLayer.isVisible();
                            for (int j = 0; j < visibilityStack.size(); ++j) {
                                visible &= (boolean) visibilityStack.get_Item(j);
                            }
                            visibilityStack.addItem(visible);
                            break;
                        }
                        break;
                    }
                }
            }
            // Each visited layer takes the value of the innermost open group. The opening layer
            // gets its newly pushed value, and the closing layer gets the value after the pop.
            // Example, walking down: a hidden layer with count 1 pushes false, so it and the
            // layers below it get false until a layer with count 3 pops back to true.
            psdLayer.setDirty((boolean) visibilityStack.get_Item(visibilityStack.size() - 1));
        }
    }

    public PsdLayer[] getLayers() {
        return this.layers.toArray(new PsdLayer[0]);
    }

    /**
     * A null array just leaves the list empty; otherwise the flags are recomputed for the new
     * list.
     */
    public void setLayers(final PsdLayer[] layerArray) {
        this.layers.clear();
        if (layerArray != null) {
            this.layers.addCollection(NetArray.asGenericList(layerArray));
            applyLayerFlags(this.layers.toArray(new PsdLayer[0]));
        }
    }

    public SignedRecord[] getChannels() {
        return this.channels;
    }

    public void setChannels(final SignedRecord[] channels) {
        this.channels = channels;
        // Every assignment, including null, is reported to subscribers as an ItemBlock wrapping
        // the new array.
        if (this.channelsSignal != null) {
            this.channelsSignal.raise(this, new ItemBlock(channels));
        }
    }

    public boolean isTransparent() {
        return this.transparent;
    }

    private RenderState colorConverter = null;

    public RenderState getColorConverter() {
        return this.colorConverter;
    }

    public void setColorConverter(final RenderState colorConverter) {
        this.colorConverter = colorConverter;
    }

    /**
     * Adds the optional parts onto the rounded layer data length. Example: dataLength 72 with no
     * global mask and no trailing records gives 72 + 8 = 80.
     */
    private long computeSectionSize(final PsdLayer[] layerArray, final long dataLength, final int version) {
        long size = dataLength;
        if (size > 0L) {
            if (this.globalMaskInfo != null) {
                size += this.globalMaskInfo.alignedSize();
            }
            // Despite the name, computeChannelsPadding returns the full size of the trailing
            // records, headers and padding included.
            size += this.computeChannelsPadding(version);
            if (size > 0L) {
                size += 8L;
            }
            return size;
        }
        // With no layer data and skipLayerData off, the size stays 0, so write emits only a zero
        // length even if trailing records exist.
        if (this.skipLayerData) {
            size += this.computeChannelsPadding(version);
            if (size > 0L) {
                // In skip mode only the trailing records are counted, plus 4 when there are any.
                size += 4L;
            }
        }
        return size;
    }

    /**
     * Sums only the record sizes, not the channel data, plus 2 when non-empty, and returns the
     * zero bytes needed to reach a multiple of 4. Example: records of 37 bytes give 39, so 1
     * padding byte is returned.
     */
    public static byte[] computeLayerPadding(final PsdLayer[] layerArray) {
        int size = 0;
        for (final PsdLayer psdLayer : layerArray) {
            size += psdLayer.getRecordSize();
        }
        if (size > 0) {
            size += 2;
        }
        return new byte[(size % 4 == 0) ? 0 : (4 - size % 4)];
    }

    /**
     * Returns the same sum as computeLayerPadding rounded up to a multiple of 4. Example: 69 + 2 =
     * 71 becomes 72. In skip mode the result is 0.
     */
    private long computeDataLength(final PsdLayer[] layerArray) {
        int size = 0;
        if (!this.skipLayerData) {
            for (final PsdLayer psdLayer : layerArray) {
                size += psdLayer.getRecordSize();
            }
            if (size > 0) {
                size += 2;
            }
        }
        if (size % 4 != 0) {
            size += 4 - size % 4;
        }
        return size;
    }

    /**
     * A compression of -1 keeps each source channel's own flags. The brush collection supplies
     * palette indexes for color mode 2.
     */
    public final void write(final OffsetStream offsetStream, final int reserved, final int bitsPerChannel, final IBrushCollection brushCollection, final PsdHeader psdHeader, final int compression) {
        if (offsetStream == null) {
            throw new ArgumentNullException2("stream");
        }
        // Sized to the layer count even when skipLayerData leaves every slot null; its length
        // still drives the version and 16-bit size additions below.
        final PsdLayer[] layersToWrite = new PsdLayer[this.layers.size()];
        if (!this.skipLayerData) {
            for (int i = 0; i < this.layers.size(); ++i) {
                final PsdLayer psdLayer = this.layers.get_Item(i);
                // Layers with zero width and height are written as they are, with no pixel
                // conversion.
                if (psdLayer.getWidth() == 0 && psdLayer.getHeight() == 0) {
                    layersToWrite[i] = psdLayer;
                } else {
                    // The source layer's pixels are read, but the converted channels go onto a
                    // copy that carries the target header and brushes.
                    final PsdLayer copy = psdLayer.copy();
                    copy.setHeader(psdHeader);
                    copy.setBrushes(brushCollection);
                    final ChannelConverter channelConverter = new ChannelConverter(psdLayer, bitsPerChannel, brushCollection, psdHeader, compression);
                    // readPixels pushes the whole layer rectangle into the converter, whose
                    // writeRegion builds the channel list returned by getChannelData.
                    psdLayer.readPixels(new Rectangle2(0, 0, psdLayer.getWidth(), psdLayer.getHeight()), channelConverter);
                    copy.setChannels(channelConverter.getChannelData());
                    layersToWrite[i] = copy;
                }
            }
        }
        long dataLength = this.computeDataLength(layersToWrite);
        long sectionSize = this.computeSectionSize(layersToWrite, dataLength, (int) psdHeader.getVersion());
        // Version 2 files with at least one layer add 4 bytes to the section length.
        if (psdHeader.getVersion() == 2 && layersToWrite.length > 0) {
            sectionSize += 4L;
        }
        // 16-bit RGB (color mode 3) with layers adds another 4 bytes.
        if (bitsPerChannel == 16 && psdHeader.getColorMode() == 3 && layersToWrite.length > 0) {
            sectionSize += 4L;
        }
        // The section length is written even when it is zero; nothing else follows in that case.
        writeOffset(offsetStream, sectionSize, (int) psdHeader.getVersion());
        if (sectionSize > 0L) {
            if (!this.skipLayerData) {
                writeOffset(offsetStream, dataLength, (int) psdHeader.getVersion());
                // The count is cast to short before the optional negation.
                short layerCount = (short) layersToWrite.length;
                if (this.isTransparent()) {
                    layerCount *= -1;
                }
                offsetStream.write(ByteConverter.shortToBytes(layerCount));
                // All layer records come first, then all channel payloads in the same layer order.
                for (final PsdLayer psdLayer2 : layersToWrite) {
                    psdLayer2.writeRecord(offsetStream, (int) psdHeader.getVersion(), bitsPerChannel);
                }
                for (final PsdLayer psdLayer3 : layersToWrite) {
                    final PsdSection[] channels;
                    if ((channels = psdLayer3.getChannels()) != null) {
                        for (final PsdSection psdSection : channels) {
                            psdSection.writeData(offsetStream);
                        }
                    }
                }
                offsetStream.write(computeLayerPadding(layersToWrite));
                if (this.globalMaskInfo != null) {
                    this.globalMaskInfo.write(offsetStream);
                } else {
                    // Four zero bytes stand in for the global mask when none is set.
                    offsetStream.write(new byte[4]);
                }
            }
            // The trailing records are written whether or not layer data was skipped.
            if (this.getChannels() != null) {
                if (bitsPerChannel == 16) {
                    // At 16 bits per channel, 8 zero bytes precede the trailing records.
                    offsetStream.write(ByteConverter.intToBytes(0));
                    offsetStream.write(ByteConverter.intToBytes(0));
                }
                for (final SignedRecord signedRecord : this.getChannels()) {
                    signedRecord.writeBody(offsetStream, (int) psdHeader.getVersion());
                    // Each record body is padded to a 4-byte boundary. Example: a length of 10
                    // gets 2 zero bytes.
                    final int remainder = signedRecord.getLength() % 4;
                    if (remainder != 0) {
                        offsetStream.write(new byte[4 - remainder]);
                    }
                }
            }
        }
    }

    /**
     * Version 1 writes the value as a 4-byte int, truncating it through the cast; version 2 writes
     * 8 bytes; any other version throws.
     */
    private static void writeOffset(final OffsetStream offsetStream, final long value, final int version) {
        if (version == 1) {
            offsetStream.write(ByteConverter.intToBytes((int) value));
        } else {
            if (version != 2) {
                throw new WebpException("Unsupported PSDHeader version");
            }
            offsetStream.write(ByteConverter.longToBytes(value));
        }
    }

    /**
     * For each trailing record, adds its length, its header size for this version and the padding
     * to 4. Example: a length of 10 with a 12-byte header gives 10 + 12 + 2 = 24. Returns 0 when
     * no records are set.
     */
    private int computeChannelsPadding(final int version) {
        int size = 0;
        if (this.getChannels() != null) {
            for (final SignedRecord signedRecord : this.getChannels()) {
                size += signedRecord.getLength() + signedRecord.getHeaderSize(version);
                if (signedRecord.getLength() % 4 != 0) {
                    size += 4 - signedRecord.getLength() % 4;
                }
            }
        }
        return size;
    }

    /**
     * Receives a layer's pixels and splits them into per-channel byte buffers for the header's
     * color mode. Each non-mask channel is then stored raw or RLE-packed according to its flags.
     */
    private static class ChannelConverter implements PixelSink {
        private final int depth;
        private final IBrushCollection colorTransform;
        private final PsdHeader header;
        private final PsdLayer layer;
        private final int channelCompression;
        /**
         * Stays null until writeRegion runs prepareChannels.
         */
        private PsdSection[] channelData;

        public ChannelConverter(final PsdLayer layer, final int depth, final IBrushCollection colorTransform, final PsdHeader header, final int channelCompression) {
            this.layer = layer;
            this.depth = depth;
            this.colorTransform = colorTransform;
            this.header = header;
            this.channelCompression = channelCompression;
        }

        public final PsdSection[] getChannelData() {
            return this.channelData;
        }

        @Override
        public final void writeRegion(final Rectangle2 bounds, final int[] pixels, final Point2 sourcePoint, final Point2 targetPoint) {
            final PsdSection[] channels;
            // A layer without channels leaves channelData null, so write gives the copy null
            // channels.
            if ((channels = this.layer.getChannels()) == null) {
                return;
            }
            this.prepareChannels();
            PsdSection layerMask = null;
            PsdSection realLayerMask = null;
            // Finds the source channels keyed -2 and -3; if a key repeats, the last one wins.
            for (int i = 0; i < channels.length; ++i) {
                final PsdSection channel = channels[i];
                if (channel.getKey() == -2) {
                    layerMask = channel;
                } else if (channel.getKey() == -3) {
                    realLayerMask = channel;
                }
            }
            // Buffers are keyed by channel key, so the colour channels are looked up as 0, 1, 2, 3
            // and alpha as -1.
            final ObjectList<byte[]> channelBuffers = new ObjectList<byte[]>();
            for (int j = 0; j < this.channelData.length; ++j) {
                final PsdSection channel = this.channelData[j];
                // Channels -2 and -3 reuse the source layer's payload instead of fresh buffers.
                if (channel.getKey() == -2 && layerMask != null) {
                    channelBuffers.put(-2, layerMask.getPayload());
                } else if (channel.getKey() == -3 && realLayerMask != null) {
                    channelBuffers.put(-3, realLayerMask.getPayload());
                } else {
                    // Size is width × height × (depth / 8). Example: a 10×4 region at depth 8
                    // needs 40 bytes.
                    final byte[] buffer = (byte[]) AllocatorFactory.getAllocator(0).allocate(byte.class, (long) bounds.getWidth() * bounds.getHeight() * (this.depth / 8L));
                    if (buffer == null) {
                        throw new WebpException("Can not allocate memory for channels storing");
                    }
                    channelBuffers.put(channel.getKey(), buffer);
                }
            }
            int index;
            for (int k = 0; k < pixels.length; ++k) {
                switch (this.header.getColorMode()) {
                    // Modes 1 and 8 (grayscale and duotone, per the error text below) keep only
                    // the red byte.
                    case 8:
                    case 1: {
                        ((byte[]) channelBuffers.get(0))[k] = (byte) (pixels[k] >> 16 & 0xFF);
                        break;
                    }
                    case 2: {
                        // Indexed mode stores the palette index from the brush collection,
                        // truncated to a byte.
                        index = this.colorTransform.getPatternIndex(pixels[k]);
                        ((byte[]) channelBuffers.get(0))[k] = (byte) index;
                        break;
                    }
                    case 3: {
                        ((byte[]) channelBuffers.get(0))[k] = (byte) (pixels[k] >> 16 & 0xFF);
                        ((byte[]) channelBuffers.get(1))[k] = (byte) (pixels[k] >> 8 & 0xFF);
                        ((byte[]) channelBuffers.get(2))[k] = (byte) (pixels[k] & 0xFF);
                        break;
                    }
                    // Converts RGB to CMYK, stored inverted. Example: pure red (255, 0, 0) gives
                    // black 0, cyan 0, magenta 1 and yellow 1, so the bytes are 255, 0, 0 and 255
                    // for black.
                    case 4:
                    case 7: {
                        final byte red = (byte) (pixels[k] >> 16 & 0xFF);
                        final byte green = (byte) (pixels[k] >> 8 & 0xFF);
                        final byte blue = (byte) (pixels[k] & 0xFF);
                        final double r = (red & 0xFF) / 255.0;
                        final double g = (green & 0xFF) / 255.0;
                        final double b = (blue & 0xFF) / 255.0;
                        final double black = 1.0 - MathHelper.max(r, MathHelper.max(g, b));
                        // The black >= 1 guard avoids dividing by zero for pure black, which gets
                        // 0 for cyan, magenta and yellow.
                        final double cyan = (black >= 1.0) ? 0.0 : (1.0 - r - black) / (1.0 - black);
                        final double magenta = (black >= 1.0) ? 0.0 : (1.0 - g - black) / (1.0 - black);
                        final double yellow = (black >= 1.0) ? 0.0 : (1.0 - b - black) / (1.0 - black);
                        ((byte[]) channelBuffers.get(0))[k] = TypeHelper.toByteClamped(255.0 - cyan * 255.0);
                        ((byte[]) channelBuffers.get(1))[k] = TypeHelper.toByteClamped(255.0 - magenta * 255.0);
                        ((byte[]) channelBuffers.get(2))[k] = TypeHelper.toByteClamped(255.0 - yellow * 255.0);
                        // Mode 4 gets the inverted black value; mode 7 gets 0 in the fourth
                        // channel.
                        if (this.header.getColorMode() == 4) {
                            ((byte[]) channelBuffers.get(3))[k] = TypeHelper.toByteClamped(255.0 - black * 255.0);
                            break;
                        }
                        ((byte[]) channelBuffers.get(3))[k] = 0;
                        break;
                    }
                    case 9: {
                        double initialX = 0.0;
                        double initialY = 0.0;
                        double initialZ = 0.0;
                        final double[] xOut = new double[]{0.0};
                        final double[] yOut = new double[]{0.0};
                        final double[] zOut = new double[]{0.0};
                        // Lab goes through XYZ. Example: white (255, 255, 255) gives about X
                        // 95.05, Y 100, Z 108.9, and then L 100 with a and b near 0.
                        rgbToXyz((byte) (pixels[k] >> 16 & 0xFF), (byte) (pixels[k] >> 8 & 0xFF), (byte) (pixels[k] & 0xFF), xOut, yOut, zOut);
                        final double x = xOut[0];
                        final double y = yOut[0];
                        final double z = zOut[0];
                        int initialL = 0;
                        int initialA = 0;
                        int initialB = 0;
                        final byte[] lOut = new byte[]{0};
                        final byte[] aOut = new byte[]{0};
                        final byte[] bOut = new byte[]{0};
                        xyzToLab(x, y, z, lOut, aOut, bOut);
                        final byte lightness = lOut[0];
                        final byte aValue = aOut[0];
                        final byte bValue = bOut[0];
                        ((byte[]) channelBuffers.get(0))[k] = lightness;
                        ((byte[]) channelBuffers.get(1))[k] = aValue;
                        ((byte[]) channelBuffers.get(2))[k] = bValue;
                        break;
                    }
                    default: {
                        throw new NotSupportedException2(StringHelper.concat(new String[]{"The conversion PSD channels to ", EnumFormatter.toString(ColorMode.class, this.header.getColorMode()), " color format is not supported at the moment."}));
                    }
                }
                // Alpha is copied only when the channel list includes key -1.
                if (channelBuffers.contains(-1)) {
                    ((byte[]) channelBuffers.get(-1))[k] = (byte) (pixels[k] >> 24 & 0xFF);
                }
            }
            // Runs only after every pixel is converted, so each channel's payload is built from a
            // complete buffer.
            for (final PsdSection psdSection : this.channelData) {
                final short key = psdSection.getKey();
                switch (key) {
                    case -2:
                    case -3: {
                        psdSection.setPayload((byte[]) channelBuffers.get(key));
                        continue;
                    }
                    default: {
                        switch (index = psdSection.getFlags()) {
                            // Flags 1 means RLE: the row length table is written before the packed
                            // rows.
                            case 1: {
                                // RLE: the row length table is written first, followed by the packed rows
                                final OffsetStream offsetStream = new OffsetStream(new MemoryStream(), true);
                                try {
                                    final int stride = this.layer.getStride(this.depth);
                                    int bufferSize = RleEncoder.bufferSize(stride, this.layer.getHeight());
                                    // The row length table takes 2 bytes per row, or 4 for version
                                    // 2. Example: 100 rows need 200 bytes, or 400.
                                    int rowLengthsSize = this.layer.getHeight() * 2;
                                    if (this.header.getVersion() == 2) {
                                        bufferSize *= 2;
                                        rowLengthsSize *= 2;
                                    }
                                    final RleStreams.RleBuffer[] rowLengths = {null};
                                    final RleStreams.RleBuffer[] encodedData = {null};
                                    RleStreams.allocateBuffers(rowLengthsSize, bufferSize, rowLengths, encodedData);
                                    final RleEncoder rleEncoder = new RleEncoder(bufferSize, stride, this.layer.getHeight(), this.layer.getHeight(), encodedData[0], rowLengths[0], this.header.getVersion() == 2);
                                    final byte[] channelBytes = (byte[]) channelBuffers.get(key);
                                    rleEncoder.encode(channelBytes, 0, channelBytes.length);
                                    rowLengths[0].writeTo(offsetStream);
                                    encodedData[0].writeTo(offsetStream);
                                    // The whole stream, row table plus packed data, becomes the
                                    // channel payload; the stream is closed in finally even if
                                    // encoding throws.
                                    psdSection.setPayload(offsetStream.readBytes(0L, offsetStream.getLength()));
                                } finally {
                                    offsetStream.close();
                                }
                                continue;
                            }
                            case 0: {
                                // Flags 0 stores the buffer uncompressed.
                                psdSection.setPayload((byte[]) channelBuffers.get(key));
                                continue;
                            }
                            default: {
                                // Any other flags value is rejected.
                                throw new NotSupportedException2(StringHelper.concat(new String[]{"The PSD channels compression ", EnumFormatter.toString(CompressionMethod.class, index), " is not supported at the moment."}));
                            }
                        }
                    }
                }
            }
        }

        /**
         * Builds the output channel list: every negative-key channel plus the mode's colour
         * channels, after checking the header channel count for that mode.
         */
        private void prepareChannels() {
            int extraChannelCount = 0;
            final PsdSection[] channels;
            for (int length = (channels = this.layer.getChannels()).length, i = 0; i < length; ++i) {
                // Negative keys are counted as extra channels on top of the colour channels.
                if (channels[i].getKey() < 0) {
                    ++extraChannelCount;
                }
            }
            int colorChannelCount;
            // Modes 1/8 allow 1–2 header channels, 2 allows at most 1, 3/9 allow 3–4 and 4/7 allow
            // 4–5; anything else throws.
            switch (this.header.getColorMode()) {
                case 8:
                case 1: {
                    if (this.header.getChannelCount() >= 1 && this.header.getChannelCount() <= 2) {
                        colorChannelCount = 1;
                        break;
                    }
                    throw new WebpException("Grayscale and duotone modes can not contain less than 1 channel and more than 2 channels");
                }
                case 2: {
                    if (this.header.getChannelCount() > 1) {
                        throw new WebpException("Indexed mode can not contain more than 1 channel");
                    }
                    colorChannelCount = 1;
                    break;
                }
                case 3:
                case 9: {
                    if (this.header.getChannelCount() >= 3 && this.header.getChannelCount() <= 4) {
                        colorChannelCount = 3;
                        break;
                    }
                    throw new WebpException("Rgb and Lab modes can not contain less than 3 channels and more than 4 channels");
                }
                case 4:
                case 7: {
                    if (this.header.getChannelCount() >= 4 && this.header.getChannelCount() <= 5) {
                        colorChannelCount = 4;
                        break;
                    }
                    throw new WebpException("Cmyk and multichannel modes can not contain less than 4 channels and more than 5 channels");
                }
                default: {
                    throw new NotSupportedException2(StringHelper.concat(new String[]{"The conversion PSD channels to ", EnumFormatter.toString(ColorMode.class, this.header.getColorMode()), "is not supported at the moment."}));
                }
            }
            this.channelData = new PsdSection[extraChannelCount + colorChannelCount];
            short maxKey = 0;
            int position = 0;
            for (int j = 0; j < channels.length; ++j) {
                final PsdSection psdSection = channels[j];
                final short key = psdSection.getKey();
                // Negative keys also pass this test, so the copied list keeps every extra channel
                // plus colour keys below colorChannelCount, in source order.
                if (key <= colorChannelCount - 1) {
                    final PsdSection copy = new PsdSection();
                    copy.setKey(key);
                    // A compression of -1 keeps the source channel's flags; otherwise the
                    // requested compression is used.
                    copy.setFlags((short) ((this.channelCompression == -1) ? psdSection.getFlags() : this.channelCompression));
                    this.channelData[position++] = copy;
                    if (key > maxKey) {
                        maxKey = key;
                    }
                }
            }
            // Fills any slots left over with new keys after the highest copied one. Example: an
            // RGB layer with channels -1 and 0 gets a list of 4, with keys 1 and 2 added.
            while (position < extraChannelCount + colorChannelCount) {
                final PsdSection extra = new PsdSection();
                extra.setKey((short) ++maxKey);
                // Added channels are uncompressed when compression is -1.
                extra.setFlags((short) ((this.channelCompression == -1) ? 0 : this.channelCompression));
                this.channelData[position] = extra;
                ++position;
            }
        }

        /**
         * Applies the sRGB gamma expansion to each 0–1 component, scales it to 0–100 and
         * multiplies by the RGB-to-XYZ matrix. Example: 255 maps to 1.0, then 100, so white yields
         * X 95.05, Y 100, Z 108.9.
         */
        private static void rgbToXyz(final byte red, final byte green, final byte blue, final double[] xOut, final double[] yOut, final double[] zOut) {
            double r = (red & 0xFF) / 255.0f;
            double g = (green & 0xFF) / 255.0f;
            double b = (blue & 0xFF) / 255.0f;
            r = ((r > 0.04045) ? MathHelper.pow((r + 0.055) / 1.055, 2.4000000953674316) : (r / 12.92));
            g = ((g > 0.04045) ? MathHelper.pow((g + 0.055) / 1.055, 2.4) : (g / 12.92));
            b = ((b > 0.04045) ? MathHelper.pow((b + 0.055) / 1.055, 2.4) : (b / 12.92));
            r *= 100.0;
            g *= 100.0;
            b *= 100.0;
            xOut[0] = r * 0.4124 + g * 0.3576 + b * 0.1805;
            yOut[0] = r * 0.2126 + g * 0.7152 + b * 0.0722;
            zOut[0] = r * 0.0193 + g * 0.1192 + b * 0.9505;
        }

        /**
         * Normalizes by the reference white (95.047, 100, 108.883) and applies the CIE Lab curve:
         * a cube root above 0.008856, linear below. It then computes L = 116·fy − 16, a = 500·(fx
         * − fy) and b = 200·(fy − fz), each through toByteClamped.
         */
        private static void xyzToLab(double x, double y, final double z, final byte[] lOut, final byte[] aOut, final byte[] bOut) {
            x /= 95.047;
            y /= 100.0;
            final double zRatio = z / 108.883;
            x = ((x > 0.008856) ? MathHelper.pow(x, 0.3333333432674408) : (7.787 * x + 0.13793103396892548));
            y = ((y > 0.008856) ? MathHelper.pow(y, 0.3333333432674408) : (7.787 * y + 0.13793103396892548));
            final double fz = (zRatio > 0.008856) ? MathHelper.pow(zRatio, 0.3333333432674408) : (7.787 * zRatio + 0.13793103396892548);
            lOut[0] = TypeHelper.toByteClamped(116.0 * y - 16.0);
            aOut[0] = TypeHelper.toByteClamped(500.0 * (x - y));
            bOut[0] = TypeHelper.toByteClamped(200.0 * (y - fz));
        }
    }
}
