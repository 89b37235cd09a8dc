/*
 * Rotates, flips and resizes a layer's raster content together with the data attached to it: mask
 * bytes, encoded channels, path endpoints and transform frames. The rotate/flip entry point and
 * the two resize entry points either act on a single layer or, when the group reports layers for
 * it, first fit every member with a non-empty selection into the union of their bounds and
 * afterwards crop each back to its content. A rotation renders the selection into a canvas,
 * rewrites the mask bytes through an index mapper shared with the pixel path, re-encodes the
 * affected channels, then rotates the bounds and composes a new surface from the canvas. Resizing
 * scales the primary layer's mask and origin matrix before resampling pixels and scaling path
 * data.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.matrix;

import com.belvovio.parser.internal.pdf.annotations.internal.imaging.internal.layers.BoundsFinder;
import com.belvovio.parser.internal.pdf.annotations.internal.imaging.internal.layers.LayerBuffer;
import com.belvovio.parser.internal.pdf.annotations.internal.imaging.internal.functions.delegates.IndexMapper;
import com.belvovio.parser.internal.pdf.annotations.internal.imaging.internal.buffers.BufferFactory;
import com.belvovio.parser.internal.pdf.annotations.internal.imaging.internal.pixels.PixelRemapper;
import com.belvovio.parser.internal.pdf.annotations.internal.imaging.internal.resources.ResourceBlock;
import com.belvovio.parser.internal.pdf.annotations.internal.imaging.internal.paths.PathData;
import com.belvovio.parser.internal.pdf.annotations.internal.imaging.internal.vectormasks.MaskReader;
import com.belvovio.parser.internal.pdf.annotations.internal.imaging.internal.masks.MaskUtil;
import com.belvovio.parser.internal.pdf.annotations.internal.imaging.internal.canvases.Canvas;
import com.belvovio.parser.internal.pdf.annotations.internal.imaging.internal.canvases.ColumnCanvas;
import com.belvovio.parser.internal.pdf.annotations.internal.imaging.internal.canvases.MirrorCanvas;
import com.belvovio.parser.internal.pdf.annotations.internal.imaging.internal.canvases.RotatedCanvas;
import com.belvovio.parser.internal.pdf.annotations.internal.imaging.internal.canvases.ReverseCanvas;
import com.belvovio.parser.internal.pdf.annotations.internal.imaging.internal.canvases.StraightCanvas;
import com.belvovio.parser.internal.pdf.annotations.internal.imaging.internal.canvases.TransposedCanvas;
import com.belvovio.parser.internal.pdf.annotations.internal.imaging.internal.canvases.TurnedCanvas;
import com.belvovio.parser.internal.pdf.annotations.internal.imaging.internal.transforms.PointTransform;
import com.belvovio.parser.internal.pdf.annotations.internal.imaging.internal.transforms.VertexFactory;
import com.belvovio.parser.internal.pdf.annotations.internal.imaging.internal.geometry.PointD;
import com.belvovio.parser.internal.pdf.annotations.internal.imaging.internal.common.MathHelper;
import com.belvovio.parser.internal.pdf.annotations.internal.imaging.internal.common.NumberFormatter;
import com.belvovio.parser.internal.pdf.annotations.internal.imaging.internal.common.Strings;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.codec.ArrayHelper;
import com.belvovio.parser.internal.pdf.annotations.internal.imaging.internal.rendering.Compositor;
import com.belvovio.parser.internal.pdf.annotations.internal.imaging.internal.rendering.RenderCache;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.codec.ShapeSink;
import com.belvovio.parser.internal.pdf.annotations.internal.imaging.internal.rendering.Surface;
import com.belvovio.parser.internal.pdf.annotations.internal.imaging.internal.rendering.Traversal;
import com.belvovio.parser.internal.pdf.annotations.internal.imaging.internal.compression.ChannelEncoder;
import com.belvovio.parser.internal.pdf.annotations.internal.imaging.internal.helpers.ImageHelper;
import com.belvovio.parser.internal.pdf.annotations.internal.imaging.internal.Exceptions.LayerException;
import com.belvovio.parser.internal.c.a.pd.internal.drawing2.OffsetStream;
import com.belvovio.parser.internal.pdf.annotations.internal.drawing.BoundsOptions;
import com.belvovio.parser.internal.c.a.pd.internal.drawing2.RectangleBase;
import com.belvovio.parser.internal.pdf.annotations.internal.drawing.Size;
import com.belvovio.parser.internal.c.a.pd.internal.drawing2.Vertex;
import com.belvovio.parser.internal.pdf.annotations.internal.drawing.ParserSettings2;
import com.belvovio.parser.internal.c.a.pd.internal.xmp.XmpBaseException;
import com.belvovio.parser.internal.pdf.annotations.internal.disposal.DisposableSurface;
import com.belvovio.parser.internal.pdf.annotations.internal.io.ByteArrayStream;
import com.belvovio.parser.internal.pdf.annotations.internal.collections.ChannelMap;
import com.belvovio.parser.internal.pdf.annotations.internal.collections.EntryList;

import java.util.Arrays;

/**
 * Acts as a ShapeSink whose callbacks drive layer rotation and resizing; the layer, optional group
 * and target bounds are fixed or set before those callbacks run.
 */
public final class RasterTransform implements ShapeSink {
    private final Layer layer;
    private final Group group;
    /**
     * Target bounds for resizing; the constructor resets them to RectangleBase.zero(), and
     * scaleLayer recenters a layer when these bounds are empty and otherwise moves it to exactly
     * these bounds.
     */
    private final RectangleBase bounds = new RectangleBase();

    public RasterTransform(Layer layer, Group group) {
        this.layer = layer;
        RectangleBase.zero().copyTo(this.bounds);
        this.group = group;
    }

    /**
     * Stores the target rectangle that later resize calls place each scaled layer into; call it
     * before setPixel or lineTo to take effect.
     */
    public final void applyBounds(RectangleBase target) {
        target.copyTo(this.bounds);
    }

    /**
     * Runs a rotate/flip of the given type, on all grouped layers when the group reports any for
     * this layer, otherwise on the layer alone using its own bounds origin.
     */
    @Override
    public final void setPenColor(int rotateFlipType) {
        // getCount is called again for getLayers, so the group must report the same count both
        // times.
        if (this.group != null && this.group.getCount(this.layer) > 0) {
            Layer[] layers = this.group.getLayers(this.group.getCount(this.layer));
            RectangleBase union = unionBounds(layers);

            for(int index = 0; index < layers.length; ++index) {
                if (!layers[index].getSelection().isEmpty()) {
                    fitContent(layers[index], union);
                    // The offset is derived from the union's size, so every grouped layer is
                    // rotated inside one shared frame before being cropped to its own content
                    // again.
                    Vertex offset = VertexFactory.create(union.getWidth(), union.getHeight(), rotateFlipType);
                    rotateFlipAndRecenter(layers[index], rotateFlipType, union.getOrigin(), offset);
                    normalize(layers[index]);
                }
            }
        } else {
            // Without a group the offset comes from the mask, metadata or selection extent, so
            // masks and pixels share one rotated frame.
            Vertex offset = getOffset(this.layer, rotateFlipType);
            rotateFlipAndRecenter(this.layer, rotateFlipType, this.layer.getBounds().getOrigin(), offset);
        }
    }

    /**
     * Resizes to an absolute size; the scale factor is old size over new size, so shrinking 200
     * pixels to 50 gives 4.0.
     */
    @Override
    public final void setPixel(int newWidth, int newHeight, int resizeType) {
        this.resizeLayers(newWidth, newHeight, (double)this.layer.getWidth() / (double)newWidth, (double)this.layer.getHeight() / (double)newHeight, resizeType);
    }

    /**
     * Resizes by scale factors, turning them into pixel sizes with ceil and a floor of 1: width
     * 101 at scaleX 2.0 gives ceil(50.5) = 51.
     */
    @Override
    public final void lineTo(double scaleX, double scaleY, int resizeType) {
        int newWidth = MathHelper.atLeast(ImageHelper.toInteger(MathHelper.ceil((double)this.layer.getWidth() / scaleX)), 1);
        int newHeight = MathHelper.atLeast(ImageHelper.toInteger(MathHelper.ceil((double)this.layer.getHeight() / scaleY)), 1);
        this.resizeLayers(newWidth, newHeight, scaleX, scaleY, resizeType);
    }

    /**
     * Rotates or flips one layer in place: its transform frame first, then pixels and masks
     * through a type-specific canvas and index mapper, and finally resource frames, which see the
     * new dimensions.
     */
    public static void rotateFlip(Layer layer, int rotateFlipType, Vertex origin, Vertex offset) {
        // Runs before any pixel work, so the frame matrix is rotated about the center of the
        // pre-rotation size.
        rotateOrigin(layer, rotateFlipType);
        // With Java precedence this reads as (not a BarcodeSymbol and selection has area) or
        // metadata present, so a layer carrying metadata is always remapped.
        if (!ImageHelper.isOfType(layer, BarcodeSymbol.class) && layer.getSelection().hasArea() || layer.getMetadata() != null) {
            Canvas canvas = null;

            try {
                // Types are handled in pairs that share a canvas and mapper; the four pairs whose
                // canvas is built as height by width also pass true to swap the mask dimensions.
                switch (rotateFlipType) {
                    case 0:
                    case 14:
                        // These types leave the layer unchanged.
                        return;
                    // Both types share the rotateClockwiseIndex mapping, which swaps width and
                    // height.
                    case 1:
                    case 15:
                        // The canvas gets the swapped size because the output is as wide as the
                        // source is high.
                        canvas = new TransposedCanvas(layer.getHeight(), layer.getWidth());
                        transformLayer(layer, canvas, rotateFlipType, new IndexMapper<Integer, Integer, Integer, Integer, Integer>() {
                            @Override
                            public Integer map(Integer x, Integer y, Integer width, Integer height) {
                                return RasterTransform.rotateClockwiseIndex(x, y, width, height);
                            }
                        }, origin, offset, true);
                        break;
                    // Same-size case: transformPixels passes false, so the mask dimensions keep
                    // their orientation.
                    case 2:
                    case 12:
                        canvas = new StraightCanvas(layer.getWidth(), layer.getHeight());
                        transformPixels(layer, canvas, rotateFlipType, new IndexMapper<Integer, Integer, Integer, Integer, Integer>() {
                            @Override
                            public Integer map(Integer x, Integer y, Integer width, Integer height) {
                                return RasterTransform.rotate180Index(x, y, width, height);
                            }
                        }, origin, offset);
                        break;
                    // Both types share the rotate90Index mapping, which swaps width and height.
                    case 3:
                    case 13:
                        canvas = new RotatedCanvas(layer.getHeight(), layer.getWidth());
                        transformLayer(layer, canvas, rotateFlipType, new IndexMapper<Integer, Integer, Integer, Integer, Integer>() {
                            @Override
                            public Integer map(Integer x, Integer y, Integer width, Integer height) {
                                return RasterTransform.rotate90Index(x, y, width, height);
                            }
                        }, origin, offset, true);
                        break;
                    // Same-size horizontal mirror handled by transformPixels.
                    case 4:
                    case 10:
                        canvas = new MirrorCanvas(layer.getWidth(), layer.getHeight());
                        transformPixels(layer, canvas, rotateFlipType, new IndexMapper<Integer, Integer, Integer, Integer, Integer>() {
                            @Override
                            public Integer map(Integer x, Integer y, Integer width, Integer height) {
                                return RasterTransform.flipHorizontalIndex(x, y, width, height);
                            }
                        }, origin, offset);
                        break;
                    // Both types share the transposeIndex mapping, which swaps width and height.
                    case 5:
                    case 11:
                        canvas = new TurnedCanvas(layer.getHeight(), layer.getWidth());
                        transformLayer(layer, canvas, rotateFlipType, new IndexMapper<Integer, Integer, Integer, Integer, Integer>() {
                            @Override
                            public Integer map(Integer x, Integer y, Integer width, Integer height) {
                                return RasterTransform.transposeIndex(x, y, width, height);
                            }
                        }, origin, offset, true);
                        break;
                    // Same-size vertical mirror handled by transformPixels.
                    case 6:
                    case 8:
                        canvas = new ColumnCanvas(layer.getWidth(), layer.getHeight());
                        transformPixels(layer, canvas, rotateFlipType, new IndexMapper<Integer, Integer, Integer, Integer, Integer>() {
                            @Override
                            public Integer map(Integer x, Integer y, Integer width, Integer height) {
                                return RasterTransform.flipVerticalIndex(x, y, width, height);
                            }
                        }, origin, offset);
                        break;
                    // Both types share the rotate270Index mapping, which swaps width and height.
                    case 7:
                    case 9:
                        canvas = new ReverseCanvas(layer.getHeight(), layer.getWidth());
                        transformLayer(layer, canvas, rotateFlipType, new IndexMapper<Integer, Integer, Integer, Integer, Integer>() {
                            @Override
                            public Integer map(Integer x, Integer y, Integer width, Integer height) {
                                return RasterTransform.rotate270Index(x, y, width, height);
                            }
                        }, origin, offset, true);
                        break;
                    // Any type outside the listed pairs throws, and the finally block then has no
                    // canvas to close.
                    default:
                        throw new XmpBaseException("Unsupported rotate flip operation.");
                }

                // Reached only after a successful transform; the early return for the unchanged
                // types skips this flag and the resource frame rotation below, while the finally
                // block still runs with a null canvas.
                layer.setModified(true);
            } finally {
                if (canvas != null) {
                    canvas.close();
                }

            }
        }

        // Called after the pixels are rotated, so FrameRotator receives the layer's new width and
        // height.
        rotateResourceFrames(layer, rotateFlipType);
    }

    /**
     * Re-bases the layer's selected pixels into a larger target rectangle, placing them at their
     * offset inside it and leaving the rest of the buffer zero.
     */
    public static void fitContent(Layer layer, RectangleBase target) {
        int[] pixels = layer.readPixels(layer.getSelection());
        int[] result = new int[target.getWidth() * target.getHeight()];
        // Offset is relative to the target's origin: a layer at left 10, top 5 inside a target at
        // (4, 2) lands at (6, 3).
        Vertex position = new Vertex(layer.getLeft() - target.getX(), layer.getTop() - target.getY());
        PixelRemapper.remap(result, new RectangleBase(new Vertex(), target.getSize()), pixels, new RectangleBase(position, layer.getSize()));
        layer.setBounds(target);
        layer.writePixels(new RectangleBase(new Vertex(), target.getSize()), result);
    }

    /**
     * Crops the layer to its content using the identity options.
     */
    public static void normalize(Layer layer) {
        transform(layer, BoundsOptions.identity());
    }

    /**
     * Shrinks the layer to the area its BoundsFinder reports as content, moving those pixels into
     * a buffer of that size.
     */
    public static void transform(Layer layer, BoundsOptions options) {
        int[] pixels = layer.readPixels(layer.getSelection());
        // Bounds come back relative to the layer, which is why they are shifted by the layer's own
        // position before being applied.
        RectangleBase contentBounds = findContentBounds((ParserSettings2)layer, options);
        int[] remapped = PixelRemapper.remap(pixels, layer.getSelection(), contentBounds);
        contentBounds.setX(contentBounds.getX() + layer.getBounds().getX());
        contentBounds.setY(contentBounds.getY() + layer.getBounds().getY());
        layer.setBounds(contentBounds);
        layer.writePixels(new RectangleBase(new Vertex(), contentBounds.getSize()), remapped);
    }

    /**
     * Rebuilds the layer's mask channels from its metadata: channel -2 from the metadata bytes,
     * plus channel -3 from the raster mask when mask data is present.
     */
    public static void writeLayerData(Layer layer) {
        CcittReader metadata = layer.getMetadata();
        // With no metadata this map stays empty, and mergeChannels then drops any existing -2 and
        // -3 channels without replacing them.
        ChannelMap channels = new ChannelMap<>(2);
        boolean hasMetadata = metadata != null;
        if (hasMetadata) {
            ImagesProduct maskData = ImageHelper.findOfType(metadata, ImagesProduct.class);
            if (maskData == null) {
                // Returning here or on a missing mask leaves the layer's channel list untouched.
                if (metadata.getData() == null) {
                    return;
                }

                // After MaskUtil.apply the metadata is read again so the channel below is built
                // from whatever the layer now returns.
                if ((metadata.getFlags() & 8) != 0) {
                    MaskUtil.apply(layer, (ResourceBlock)layer.getResource(ImageHelper.keyOf(ResourceBlock.class)), layer.getHeader().getWidth(), layer.getHeader().getHeight());
                    metadata = layer.getMetadata();
                }

                channels.set_Item(-2, createChannel(layer.getHeader().getDepth(), layer.getHeader().getColorMode(), metadata.getWidth(), metadata.getHeight(), metadata.getData(), (short)-2));
            } else {
                if (maskData.getMask() == null) {
                    return;
                }

                // encodeMask stores its merged bytes and bounds on the layer's metadata through
                // setData and setBounds; the -2 channel built below then reads that metadata's
                // data and size.
                encodeMask(layer);
                RectangleBase maskBounds = maskData.getMaskBounds();
                channels.set_Item(-3, createChannel(layer.getHeader().getDepth(), layer.getHeader().getColorMode(), maskBounds.getWidth(), maskBounds.getHeight(), maskData.getMask(), (short)-3));
                channels.set_Item(-2, createChannel(layer.getHeader().getDepth(), layer.getHeader().getColorMode(), metadata.getWidth(), metadata.getHeight(), metadata.getData(), (short)-2));
            }
        }

        // Other channels keep their order; the new -2 and -3 channels are appended after them.
        ChannelData[] existing = layer.getChannels();
        layer.setChannels(mergeChannels(existing, channels));
    }

    /**
     * Combines the raster mask with the vector mask read from the layer's resource block, stores
     * the combined bytes and bounds on the metadata and returns them; returns null when there is
     * no raster mask.
     */
    public static byte[] encodeMask(Layer layer) {
        ImagesProduct maskData = (ImagesProduct)layer.getMetadata();
        if (maskData.getMask() == null) {
            return null;
        } else {
            int width = layer.getHeader().getWidth();
            int height = layer.getHeader().getHeight();
            ResourceBlock resources = (ResourceBlock)layer.getResource(ImageHelper.keyOf(ResourceBlock.class));
            MaskReader reader = new MaskReader(resources, width, height);
            RectangleBase vectorBounds = reader.getBounds();
            byte[] vectorMask = reader.read(true);
            byte[] result;
            // With the flag bit clear both masks are combined on the union of their bounds; with
            // it set only the vector mask is kept.
            if ((maskData.getMaskFlags() & 2) == 0) {
                RectangleBase maskBounds = maskData.getMaskBounds();
                RectangleBase united = RectangleBase.unite(maskData.getMaskBounds(), vectorBounds);
                result = new byte[united.getWidth() * united.getHeight()];
                // A new byte array is already zero, so the fill runs only for a nonzero default.
                if ((maskData.getMaskDefault() & 255) != 0) {
                    fillBytes(result, maskData.getMaskDefault());
                }

                // The raster mask is copied into its place in the union before the vector mask is
                // merged on top of it.
                copyRegion(result, united, maskData.getMask(), maskBounds);
                ArrayHelper.cloneBytes(maskData.getMask());
                (new MaskMerger(vectorMask, vectorBounds)).merge(united, result);
                maskData.setBounds(united);
            } else {
                // The vector mask becomes the data as is, together with its own bounds.
                result = vectorMask;
                maskData.setBounds(vectorBounds);
            }

            maskData.setData(result);
            return result;
        }
    }

    /**
     * Rotates the start and end points of the layer's path data about the given center, then
     * commits them; the offset is applied when each transformed point is produced.
     */
    public static void applyToLayerMask(Layer layer, int rotateFlipType, PointD center, PointD offset) {
        PathData path = ImageHelper.findOfType(layer, PathData.class);
        if (path != null) {
            // The start point is transformed by a matrix built with the extra true argument; the
            // end point is transformed after setMirror(false).
            AffineMatrix matrix = new AffineMatrix(center.getX(), center.getY(), true);
            matrix.setBase(path.getStart());
            matrix.rotate(rotateFlipType);
            path.setStart(matrix.getMatrix().transform(offset));
            matrix.setBase(path.getEnd());
            matrix.setMirror(false);
            matrix.rotate(rotateFlipType);
            path.setEnd(matrix.getMatrix().transform(offset));
            path.commit();
        }

    }

    // Copies the overlapping part of the source rectangle into the target buffer.
    private static void copyRegion(byte[] target, RectangleBase targetRect, byte[] source, RectangleBase sourceRect) {
        RectangleBase overlap = RectangleBase.intersect(targetRect, sourceRect);
        // Example: a 4-wide source rectangle at (2, 3) fully inside a 10-wide target at (0, 0)
        // gives sourceOffset 0 and targetOffset 2 + 3 * 10 = 32, so each row copies 4 bytes to 32,
        // 42 and so on.
        int sourceOffset = overlap.getLeft() - sourceRect.getLeft() + (overlap.getTop() - sourceRect.getTop()) * sourceRect.getWidth();
        int targetOffset = overlap.getLeft() - targetRect.getLeft() + (overlap.getTop() - targetRect.getTop()) * targetRect.getWidth();

        for(int row = 0; row < overlap.getHeight(); ++row) {
            System.arraycopy(source, sourceOffset + row * sourceRect.getWidth(), target, targetOffset + row * targetRect.getWidth(), overlap.getWidth());
        }

    }

    /**
     * Fills the whole buffer with one byte value.
     */
    private static void fillBytes(byte[] buffer, byte value) {
        Arrays.fill(buffer, 0, buffer.length, value);
    }

    /**
     * Rotates a layer, then shifts it so its center stays put, and finally rotates its path about
     * the center of the old bounds; types 0 and 14 are skipped entirely.
     */
    private static void rotateFlipAndRecenter(Layer layer, int rotateFlipType, Vertex origin, Vertex offset) {
        if (rotateFlipType != 14 && rotateFlipType != 0) {
            // The size is captured before rotateFlip because rotation can swap width and height,
            // and recenter needs the old values.
            int width = layer.getWidth();
            int height = layer.getHeight();
            rotateFlip(layer, rotateFlipType, origin, offset);
            recenter(layer, width, height);
            applyToLayerMask(layer, rotateFlipType, new PointD((double)origin.getX() + (double)width / 2.0D, (double)origin.getY() + (double)height / 2.0D), new PointD());
        }
    }

    /**
     * Scales both path endpoints by the given factors about the center, then commits the path.
     */
    private static void scalePath(Layer layer, PointD scale, PointD center) {
        PathData path = ImageHelper.findOfType(layer, PathData.class);
        if (path != null) {
            AffineMatrix matrix = new AffineMatrix(center.getX(), center.getY());
            matrix.setBase(path.getStart());
            matrix.translate(scale.getX(), scale.getY(), 0);
            path.setStart(matrix.getMatrix());
            matrix.setBase(path.getEnd());
            matrix.translate(scale.getX(), scale.getY(), 0);
            path.setEnd(matrix.getMatrix());
            path.commit();
        }

    }

    /**
     * Accumulates the union of all layers' bounds into the rectangle obtained from the first
     * layer; the array must hold at least one layer.
     */
    private static RectangleBase unionBounds(Layer[] layers) {
        RectangleBase union = layers[0].getBounds();

        for(int index = 1; index < layers.length; ++index) {
            RectangleBase layerBounds = layers[index].getBounds();
            RectangleBase.unite(union, layerBounds).copyTo(union);
        }

        return union;
    }

    /**
     * Moves the bounds by half the change in size so the layer's center stays fixed.
     */
    private static void recenter(Layer layer, int oldWidth, int oldHeight) {
        // Example: 100x40 becoming 40x100 gives shiftX = -30 and shiftY = 30, so left moves right
        // by 30 and top moves up by 30; integer division drops half a pixel when the change is
        // odd.
        int shiftX = (layer.getWidth() - oldWidth) / 2;
        int shiftY = (layer.getHeight() - oldHeight) / 2;
        RectangleBase layerBounds = layer.getBounds();
        layerBounds.setLeft(layerBounds.getLeft() - shiftX);
        layerBounds.setRight(layerBounds.getRight() - shiftX);
        layerBounds.setTop(layerBounds.getTop() - shiftY);
        layerBounds.setBottom(layerBounds.getBottom() - shiftY);
        layer.setBounds(layerBounds);
    }

    /**
     * Scans the selection with a BoundsFinder and returns the content rectangle; when nothing is
     * found it falls back to the selection's bottom-right corner with a (0, 0) origin.
     */
    private static RectangleBase findContentBounds(ParserSettings2 source, BoundsOptions options) {
        BoundsFinder finder = new BoundsFinder(source, options.getMargin());
        Traversal.traverse(source.getSelection(), finder);
        int top = finder.isFound() ? finder.getTop() : 0;
        int left = finder.isFound() ? finder.getLeft() : 0;
        int bottom = finder.isFound() ? finder.getBottom() : source.getSelection().getBottom();
        int right = finder.isFound() ? finder.getRight() : source.getSelection().getRight();
        // Edges are inclusive, so left 2 and right 5 give width 4.
        return new RectangleBase(left, top, right - left + 1, bottom - top + 1);
    }

    /**
     * Encodes mask bytes into a new channel with the given id, keeping the compressed form only
     * when it is smaller than the raw bytes.
     */
    private static ChannelData createChannel(short depth, short colorMode, int width, int height, byte[] data, short channelId) {
        OffsetStream output = new OffsetStream(new ByteArrayStream(), true);

        try {
            // Line size and stride depend on the bit depth, so the buffers match what the encoder
            // writes for each row.
            int lineSize = Layer.computeSize(depth, width);
            int encodedSize = ChannelEncoder.stride(lineSize, height);
            // The count area reserves two bytes per row; color mode 2 doubles both the count area
            // and the encoded area.
            int countSize = height * 2;
            if (colorMode == 2) {
                encodedSize *= 2;
                countSize *= 2;
            }

            BufferFactory.Handle[] firstHandles = new BufferFactory.Handle[]{null};
            BufferFactory.Handle[] secondHandles = new BufferFactory.Handle[]{null};
            // BufferFactory returns its two handles through single-element arrays; the encoder
            // receives them as the encoded buffer first, then the count buffer.
            BufferFactory.create(countSize, encodedSize, firstHandles, secondHandles);
            BufferFactory.Handle firstBuffer = firstHandles[0];
            BufferFactory.Handle secondBuffer = secondHandles[0];
            ChannelEncoder encoder = new ChannelEncoder(encodedSize, lineSize, height, height, secondBuffer, firstBuffer, colorMode == 2);
            byte[] input = data;
            int offset = 0;
            int length = data.length;
            encoder.write(input, offset, length);
            // The count buffer is written ahead of the encoded buffer, so the stored data is the
            // counts followed by the rows.
            firstBuffer.copyTo(output);
            secondBuffer.copyTo(output);
            ChannelData channel = new ChannelData();
            channel.setId(channelId);
            channel.setRawData(data);
            // Example: 1000 raw bytes encoding to 300 gives compression 1 and stores the 300
            // bytes; if encoding does not shrink the data, the raw bytes are stored with
            // compression 0.
            channel.setCompression(output.getLength() < (long)data.length ? (short)1 : (short)0);
            channel.setData(channel.getCompression() != 1 ? data : output.readBytes(0L, output.getLength()));
            return channel;
        } finally {
            output.close();
        }
    }

    /**
     * Drops every -2 and -3 channel from the existing list, then appends the replacements for
     * those ids that are present, -2 before -3.
     */
    private static ChannelData[] mergeChannels(ChannelData[] existing, ChannelMap<Integer, ChannelData> replacements) {
        EntryList list = new EntryList<>();
        ChannelData[] source = existing;
        int count = existing.length;

        // Channels -2 and -3 are replaced by the newly encoded ones.
        for(int index = 0; index < count; ++index) {
            ChannelData channel = source[index];
            if (channel.getId() != -2 && channel.getId() != -3) {
                list.addItem(channel);
            }
        }

        if (replacements.containsKey(-2)) {
            list.addItem(replacements.get_Item(-2));
        }

        if (replacements.containsKey(-3)) {
            list.addItem(replacements.get_Item(-3));
        }

        return (ChannelData[])list.toArray(new ChannelData[0]);
    }

    /**
     * Resamples one layer to the new size and then either recenters it or moves it to the target
     * bounds; layers with an empty selection are left alone.
     */
    private static void scaleLayer(Layer layer, int newWidth, int newHeight, int resizeType, RectangleBase target) {
        if (!layer.getSelection().isEmpty()) {
            int width = layer.getWidth();
            int height = layer.getHeight();
            // BarcodeSymbol layers keep their pixels but still have their bounds and path adjusted
            // below.
            if (!ImageHelper.isOfType(layer, BarcodeSymbol.class)) {
                layer.fillPixels(newWidth, newHeight, resizeType);
            }

            PointD center = new PointD();
            RectangleBase layerBounds = layer.getBounds();
            // The center stays the default point unless the layer is recentered, so in that branch
            // the path is scaled about the old center.
            if (target.isEmpty()) {
                center = new PointD((double)layerBounds.getX() + (double)width / 2.0D, (double)layerBounds.getY() + (double)height / 2.0D);
                recenter(layer, width, height);
            } else {
                layer.setBounds(target);
            }

            // Path scale is old size over new size, the same ratio setPixel computes.
            scalePath(layer, new PointD((double)width / (double)newWidth, (double)height / (double)newHeight), center);
        }
    }

    /**
     * Re-encodes mask bytes exactly as createChannel does but updates the existing channel with
     * the matching id in place, reading depth and color mode from the layer header.
     */
    private static void updateChannel(Layer layer, int width, int height, byte[] data, int channelId) {
        OffsetStream output = new OffsetStream(new ByteArrayStream(), true);

        try {
            int depth = layer.getHeader().getDepth();
            int lineSize = Layer.computeSize(depth, width);
            int encodedSize = ChannelEncoder.stride(lineSize, height);
            int countSize = height * 2;
            if (layer.getHeader().getColorMode() == 2) {
                encodedSize *= 2;
                countSize *= 2;
            }

            BufferFactory.Handle[] firstHandles = new BufferFactory.Handle[]{null};
            BufferFactory.Handle[] secondHandles = new BufferFactory.Handle[]{null};
            BufferFactory.create(countSize, encodedSize, firstHandles, secondHandles);
            BufferFactory.Handle firstBuffer = firstHandles[0];
            BufferFactory.Handle secondBuffer = secondHandles[0];
            ChannelEncoder encoder = new ChannelEncoder(encodedSize, lineSize, height, height, secondBuffer, firstBuffer, layer.getHeader().getColorMode() == 2);
            byte[] input = data;
            int offset = 0;
            int length = data.length;
            encoder.write(input, offset, length);
            firstBuffer.copyTo(output);
            secondBuffer.copyTo(output);
            // The first channel with a matching id is updated and the method returns; if none
            // matches, the encoding work is discarded and a LayerException is thrown.
            ChannelData[] channels = layer.getChannels();
            int count = channels.length;

            for(int index = 0; index < count; ++index) {
                ChannelData channel = channels[index];
                if (channel.getId() == channelId) {
                    channel.setRawData(data);
                    channel.setCompression(output.getLength() < (long)data.length ? (short)1 : (short)0);
                    channel.setData(channel.getCompression() != 1 ? data : output.readBytes(0L, output.getLength()));
                    return;
                }
            }

            throw new LayerException(Strings.concat("Layer does not contain channelInformation with ChannelID ", NumberFormatter.formatId(channelId)));
        } finally {
            output.close();
        }
    }

    /**
     * Resamples the layer's mask data by the scale factors and re-encodes the affected channels;
     * metadata that is missing or has zero width or height is skipped.
     */
    private static void scaleMask(Layer layer, double scaleX, double scaleY) {
        CcittReader metadata = layer.getMetadata();
        boolean hasArea = metadata != null && metadata.getWidth() > 0 && metadata.getHeight() > 0;
        if (hasArea) {
            ImagesProduct maskData = ImageHelper.findOfType(metadata, ImagesProduct.class);
            // New size is ceil(old / scale) with a floor of 1: a mask 101 wide at scale 2.0
            // becomes 51 wide.
            int newWidth = ImageHelper.toInteger(MathHelper.maxDouble(1.0D, MathHelper.ceil((double)metadata.getWidth() / scaleX)));
            int newHeight = ImageHelper.toInteger(MathHelper.maxDouble(1.0D, MathHelper.ceil((double)metadata.getHeight() / scaleY)));
            RectangleBase sourceRect = new RectangleBase(0, 0, metadata.getWidth(), metadata.getHeight());
            // The mask origin is scaled with the same ceiling rule, so a left of 7 at scale 2.0
            // becomes 4.
            RectangleBase targetRect = new RectangleBase(ImageHelper.toInteger(MathHelper.ceil((double)metadata.getLeft() / scaleX)), ImageHelper.toInteger(MathHelper.ceil((double)metadata.getTop() / scaleY)), newWidth, newHeight);
            MaskResampler resampler = new MaskResampler(newWidth, newHeight);
            // Without mask data only the metadata bytes are resampled and written to channel -2.
            if (maskData == null) {
                resampler.fill(sourceRect, metadata.getData());
                metadata.setData(resampler.getData());
                updateChannel(layer, newWidth, newHeight, metadata.getData(), -2);
            } else {
                // With mask data the raster mask goes to channel -3, and a copy merged with the
                // vector mask read at the new size becomes the metadata data for channel -2.
                resampler.fill(sourceRect, maskData.getMask());
                maskData.setMask(resampler.getData());
                updateChannel(layer, newWidth, newHeight, maskData.getMask(), -3);
                ResourceBlock resources = (ResourceBlock)layer.getResource(ImageHelper.keyOf(ResourceBlock.class));
                MaskReader reader = new MaskReader(resources, newWidth, newHeight);
                byte[] vectorMask = reader.read(true);
                byte[] merged = ArrayHelper.cloneBytes(maskData.getMask());
                (new MaskMerger(vectorMask, reader.getBounds())).merge(targetRect, merged);
                metadata.setData(merged);
                updateChannel(layer, newWidth, newHeight, merged, -2);
            }

            // Bounds are updated last so both branches leave the metadata at the scaled position
            // and size.
            metadata.setBounds(targetRect);
        }

    }

    /**
     * Applies the scale factors to the layer's frame matrix, working on a copy of its normalized
     * values about the rounded-up center.
     */
    private static void scaleOrigin(Layer layer, double scaleX, double scaleY) {
        TiffEmptyFrame frame = ImageHelper.findOfType(layer, TiffEmptyFrame.class);
        if (frame != null) {
            TransformMatrix matrix = new TransformMatrix(ImageHelper.toInteger(MathHelper.ceil((double)layer.getWidth() / 2.0D)), ImageHelper.toInteger(MathHelper.ceil((double)layer.getHeight() / 2.0D)));
            double[] values = frame.getNormalizedMatrix();
            matrix.setMatrix(values.clone());
            matrix.translate(scaleX, scaleY, 0);
            frame.setMatrix(matrix.getMatrix());
        }
    }

    /**
     * Registers the layer in the shared render cache and renders its selection into the canvas; a
     * selection without area leaves the canvas untouched.
     */
    private static void renderSelection(Layer layer, Canvas canvas) {
        if (layer.getSelection().hasArea()) {
            RenderCache cache = RenderCache.instance();
            // The cache key combines the cache's and the layer's hash codes.
            cache.add(layer, cache.hashCode() ^ layer.hashCode());
            cache.render(layer, layer.getSelection(), canvas);
        }
    }

    // Index mappers: target index of source pixel (x, y) in a buffer of the given width and height.
    private static int flipHorizontalIndex(int x, int y, int width, int height) {
        // Same-size mirror across the vertical axis: in a 3x2 buffer, (0, 0) goes to index 2, the
        // last pixel of row 0.
        return width - x - 1 + y * width;
    }

    private static int flipVerticalIndex(int x, int y, int width, int height) {
        // Same-size mirror across the horizontal axis: in a 3x2 buffer, (0, 0) goes to index 3,
        // the start of the last row.
        return x + (height - y - 1) * width;
    }

    private static int rotate180Index(int x, int y, int width, int height) {
        // Same-size half turn: in a 3x2 buffer, (0, 0) goes to index 5, the last pixel.
        return width - x - 1 + (height - y - 1) * width;
    }

    private static int rotate90Index(int x, int y, int width, int height) {
        // Width and height here are the swapped target size: for a 3x2 source with target 2x3, (0,
        // 0) goes to index 4, column 0 of the last row.
        return y + (height - x - 1) * width;
    }

    private static int rotate270Index(int x, int y, int width, int height) {
        // With a 2x3 target, (0, 0) goes to index 5, the bottom-right pixel, so source rows become
        // columns read from the right and bottom.
        return width - y - 1 + (height - x - 1) * width;
    }

    private static int transposeIndex(int x, int y, int width, int height) {
        // With a 2x3 target, source (2, 1) goes to index 5, column 1 of row 2, so rows and columns
        // trade places.
        return y + x * width;
    }

    private static int rotateClockwiseIndex(int x, int y, int width, int height) {
        // With a 2x3 target, (0, 0) goes to index 1, the top-right pixel, so the first source row
        // becomes the last column.
        return width - y - 1 + x * width;
    }

    /**
     * Rotates the rectangle already held by the transform, then moves the result by the offset.
     */
    private static RectangleBase rotatedBounds(PointTransform transform, int rotateFlipType, Vertex offset) {
        transform.rotate(rotateFlipType);
        RectangleBase rotated = transform.getBounds();
        return new RectangleBase(rotated.getLeft() + offset.getX(), rotated.getTop() + offset.getY(), rotated.getWidth(), rotated.getHeight());
    }

    /**
     * Renders the selection into the canvas, rotates the layer bounds about the transform's
     * origin, then composes a new surface at the rotated size; a layer whose bounds have no area
     * is skipped.
     */
    private static void applyCanvas(Layer layer, Canvas canvas, PointTransform transform, int rotateFlipType, Vertex offset) {
        if (layer.getBounds().hasArea()) {
            RenderCache cache = RenderCache.instance();
            cache.add(layer, cache.hashCode() ^ layer.hashCode());
            cache.render(layer, layer.getSelection(), canvas);
            // The transform is reset to the layer's own bounds here because remapMasks last set it
            // to mask bounds.
            transform.setBounds(layer.getBounds());
            transform.rotate(rotateFlipType);
            RectangleBase rotated = transform.getBounds();
            layer.setBounds(new RectangleBase(rotated.getLeft() + offset.getX(), rotated.getTop() + offset.getY(), rotated.getWidth(), rotated.getHeight()));
            // The bounds must be updated first, because the width and height read here are the
            // rotated ones.
            composeSurface(layer, layer.getWidth(), layer.getHeight(), canvas);
        }
    }

    /**
     * Builds a surface at the given size and resolution, copies the canvas into it over the full
     * rectangle and hands it to the layer.
     */
    private static void composeSurface(Layer layer, int width, int height, Canvas canvas) {
        Surface surface = null;

        try {
            surface = new LayerBuffer(width, height, layer.getResolutionX(), layer.getResolutionY());
            surface = ((LayerBuffer)surface).compose(layer);
            Compositor compositor = new Compositor(canvas, surface, width, height);
            Traversal.traverse(new RectangleBase(0, 0, width, height), compositor);
            // The surface passes to the layer only on success; on a runtime failure a disposable
            // surface is disposed before the exception is rethrown.
            layer.setSurface(surface);
        } catch (RuntimeException exception) {
            if (ImageHelper.isOfType(surface, DisposableSurface.class)) {
                ((DisposableSurface)surface).dispose();
            }

            throw exception;
        }
    }

    /**
     * Rotates the layer's frame matrix about the integer center of its current size, working on a
     * copy of the normalized values.
     */
    private static void rotateOrigin(Layer layer, int rotateFlipType) {
        TiffEmptyFrame frame = ImageHelper.findOfType(layer, TiffEmptyFrame.class);
        if (frame != null) {
            TransformMatrix matrix = new TransformMatrix(layer.getWidth() / 2, layer.getHeight() / 2);
            double[] values = frame.getNormalizedMatrix();
            matrix.setMatrix(values.clone());
            matrix.rotate(rotateFlipType);
            frame.setMatrix(matrix.getMatrix());
        }
    }

    /**
     * Rotates the frames in the layer's resource block, if it has one, using the layer's current
     * width and height.
     */
    private static void rotateResourceFrames(Layer layer, int rotateFlipType) {
        ResourceBlock resources = ImageHelper.findOfType(layer.getResource(ImageHelper.keyOf(ResourceBlock.class)), ResourceBlock.class);
        if (resources != null) {
            FrameRotator rotator = new FrameRotator(resources, layer.getWidth(), layer.getHeight());
            rotator.rotate(rotateFlipType);
        }

    }

    /**
     * Same-size variant of transformLayer, used by the types that keep width and height.
     */
    protected static void transformPixels(Layer layer, Canvas canvas, int rotateFlipType, IndexMapper<Integer, Integer, Integer, Integer, Integer> mapper, Vertex origin, Vertex offset) {
        transformLayer(layer, canvas, rotateFlipType, mapper, origin, offset, false);
    }

    /**
     * Renders the pixels, remaps the masks, then applies the canvas; one PointTransform built at
     * the origin is shared by the mask and bounds rotation.
     */
    private static void transformLayer(Layer layer, Canvas canvas, int rotateFlipType, IndexMapper<Integer, Integer, Integer, Integer, Integer> mapper, Vertex origin, Vertex offset, boolean swapDimensions) {
        renderSelection(layer, canvas);
        PointTransform transform = new PointTransform(origin.getX(), origin.getY());
        remapMasks(layer, transform, rotateFlipType, mapper, offset, swapDimensions);
        applyCanvas(layer, canvas, transform, rotateFlipType, offset);
    }

    /**
     * Rewrites the mask bytes through the mapper, re-encodes channels -3 and -2, and rotates the
     * mask bounds; metadata must be present with non-empty data.
     */
    private static void remapMasks(Layer layer, PointTransform transform, int rotateFlipType, IndexMapper<Integer, Integer, Integer, Integer, Integer> mapper, Vertex offset, boolean swapDimensions) {
        CcittReader metadata = layer.getMetadata();
        if (metadata != null && metadata.getData().length != 0) {
            int sourceWidth = 0;
            int sourceHeight = 0;
            int targetWidth = 0;
            int targetHeight = 0;
            ImagesProduct maskData = ImageHelper.findOfType(metadata, ImagesProduct.class);
            // The raster mask is handled first with its own bounds, since it can differ in size
            // from the metadata data.
            if (maskData != null) {
                int[] sourceWidthRef = new int[]{0};
                int[] sourceHeightRef = new int[]{0};
                int[] targetWidthRef = new int[]{0};
                int[] targetHeightRef = new int[]{0};
                getDimensions(maskData.getMaskBounds().getSize(), swapDimensions, sourceWidthRef, sourceHeightRef, targetWidthRef, targetHeightRef);
                sourceWidth = sourceWidthRef[0];
                sourceHeight = sourceHeightRef[0];
                targetWidth = targetWidthRef[0];
                targetHeight = targetHeightRef[0];
                byte[] remappedMask = remapBytes(mapper, sourceWidth, sourceHeight, targetWidth, targetHeight, maskData.getMask());
                maskData.setMask(remappedMask);
                // The rotated mask rectangle is computed from the mask's current bounds before
                // they are replaced.
                transform.setBounds(maskData.getMaskBounds());
                maskData.setMaskRect(rotatedBounds(transform, rotateFlipType, offset));
                updateChannel(layer, targetWidth, targetHeight, remappedMask, -3);
            }

            int[] sourceWidthRef = new int[]{sourceWidth};
            int[] sourceHeightRef = new int[]{sourceHeight};
            int[] targetWidthRef = new int[]{targetWidth};
            int[] targetHeightRef = new int[]{targetHeight};
            // getDimensions overwrites all four values, so the values carried over from the mask
            // branch do not affect this step.
            getDimensions(metadata.getBoundsRect().getSize(), swapDimensions, sourceWidthRef, sourceHeightRef, targetWidthRef, targetHeightRef);
            int dataWidth = sourceWidthRef[0];
            int dataHeight = sourceHeightRef[0];
            int newWidth = targetWidthRef[0];
            int newHeight = targetHeightRef[0];
            byte[] remappedData = remapBytes(mapper, dataWidth, dataHeight, newWidth, newHeight, metadata.getData());
            metadata.setData(remappedData);
            updateChannel(layer, newWidth, newHeight, remappedData, -2);
            transform.setBounds(metadata.getBoundsRect());
            // The rotated bounds are set after the data and channel, using the metadata's
            // pre-rotation rectangle.
            metadata.setBounds(rotatedBounds(transform, rotateFlipType, offset));
        }
    }

    /**
     * Returns sizes through single-element arrays; the target size is the source size with width
     * and height swapped when requested.
     */
    private static void getDimensions(Size size, boolean swapDimensions, int[] sourceWidth, int[] sourceHeight, int[] targetWidth, int[] targetHeight) {
        sourceWidth[0] = size.getWidth();
        sourceHeight[0] = size.getHeight();
        if (swapDimensions) {
            targetWidth[0] = size.getHeight();
            targetHeight[0] = size.getWidth();
        } else {
            targetWidth[0] = size.getWidth();
            targetHeight[0] = size.getHeight();
        }

    }

    /**
     * Moves each source byte, in row order, to the index the mapper gives within the target size;
     * source must hold at least sourceWidth * sourceHeight bytes and the mapper must stay inside
     * that length.
     */
    private static byte[] remapBytes(IndexMapper<Integer, Integer, Integer, Integer, Integer> mapper, int sourceWidth, int sourceHeight, int targetWidth, int targetHeight, byte[] source) {
        int offsetY = 0;
        int offsetX = 0;
        int sourceIndex = 0;
        // The result has the source's length, which fits because target width times height equals
        // source width times height.
        byte[] result = new byte[source.length];

        for(int y = 0; y < sourceHeight; ++y) {
            for(int x = 0; x < sourceWidth; ++x) {
                int targetIndex = mapper.map(x + offsetX, y + offsetY, targetWidth, targetHeight);
                result[targetIndex] = source[sourceIndex++];
            }
        }

        return result;
    }

    /**
     * Picks the area whose bottom-right corner sets the rotation offset: the raster mask bounds,
     * else the metadata bounds, else the selection.
     */
    private static Vertex getOffset(Layer layer, int rotateFlipType) {
        CcittReader metadata = layer.getMetadata();
        ImagesProduct maskData = ImageHelper.findOfType(metadata, ImagesProduct.class);
        RectangleBase area = maskData != null ? maskData.getMaskBounds() : (metadata != null ? metadata.getBoundsRect() : layer.getSelection());
        return VertexFactory.create(area.getRight(), area.getBottom(), rotateFlipType);
    }

    /**
     * Scales the primary layer's mask and frame matrix, then resamples either every grouped layer
     * inside their shared union or the single layer.
     */
    private void resizeLayers(int newWidth, int newHeight, double scaleX, double scaleY, int resizeType) {
        // Mask and origin scaling run only for the primary layer and only for a non-negligible
        // scale, above 1e-7.
        if (MathHelper.abs(scaleX) > 1.0E-7D && MathHelper.abs(scaleX) > 1.0E-7D) {
            scaleMask(this.layer, scaleX, scaleY);
            scaleOrigin(this.layer, scaleX, scaleY);
        }

        // Grouped layers are first fitted into the union, then scaled to the target and cropped
        // back to their content.
        if (this.group != null && this.group.getCount(this.layer) > 0) {
            short count = this.group.getCount(this.layer);
            Layer[] layers = this.group.getLayers(count);
            RectangleBase union = unionBounds(layers);

            for(int index = 0; index < layers.length; ++index) {
                if (!layers[index].getSelection().isEmpty()) {
                    fitContent(layers[index], union);
                    scaleLayer(layers[index], newWidth, newHeight, resizeType, this.bounds);
                    normalize(layers[index]);
                }
            }
        } else {
            scaleLayer(this.layer, newWidth, newHeight, resizeType, this.bounds);
        }

    }
}
