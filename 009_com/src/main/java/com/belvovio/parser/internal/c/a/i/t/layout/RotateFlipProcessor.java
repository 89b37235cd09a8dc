/*
 * Applies rotate/flip and resize operations to a layered image in place. writePixel walks the
 * layers and picks a pixel writer for the mode. For each layer it remaps the mask bytes,
 * re-renders the raster through the writer, transforms the bounds, vector masks and text matrix,
 * and swaps header width and height after transposing modes. writeRgb scales each layer's bounds,
 * mask (re-encoded with RLE into channel 4), text matrix and pixels, then sets the new header size
 * and adds a background chunk. Without layers, both fall back to an image-wide step.
 */
package com.belvovio.parser.internal.c.a.i.t.layout;

import com.belvovio.parser.internal.graphics.OffsetStream;
import com.belvovio.parser.internal.graphics.Point2;
import com.belvovio.parser.internal.graphics.RasterImage;
import com.belvovio.parser.internal.graphics.Rectangle2;
import com.belvovio.parser.internal.core.lib.imaging.exceptions.FormatException2;
import com.belvovio.parser.internal.runtime.Disposable;
import com.belvovio.parser.internal.core.api.imaging.runtime.collections.Generic.ItemList;
import com.belvovio.parser.internal.io2.MemoryStream;
import com.belvovio.parser.internal.psd.layerinfo.VectorMaskBlock;
import com.belvovio.parser.internal.annotation.appearance.LayerGroup;
import com.belvovio.parser.internal.annotation.appearance.MatrixRotateFlip;
import com.belvovio.parser.internal.annotation.appearance.ObjectHeader;
import com.belvovio.parser.internal.annotation.appearance.PointRotateFlip;
import com.belvovio.parser.internal.annotation.appearance.PsdLayer;
import com.belvovio.parser.internal.annotation.appearance.PsdSection;
import com.belvovio.parser.internal.annotation.appearance.RectRotateFlip;
import com.belvovio.parser.internal.annotation.appearance.Resampler;
import com.belvovio.parser.internal.annotation.appearance.SignedRecord;
import com.belvovio.parser.internal.annotation.appearance.TransformedText;
import com.belvovio.parser.internal.annotation.appearance.VectorPathTransform;
import com.belvovio.parser.internal.c.a.i.t.pixelcache.TiledImage;
import com.belvovio.parser.internal.imaging.pixels.IPixelWriter;
import com.belvovio.parser.internal.imaging.pixels.ImageLockManager;
import com.belvovio.parser.internal.imaging.pixels.LanczosResampler;
import com.belvovio.parser.internal.imaging.pixels.PartialProcessing;
import com.belvovio.parser.internal.imaging.pixels.RectangleConsumer;
import com.belvovio.parser.internal.core.api.imaging.toolkit.pixels.Surface;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.core.api.imaging.toolkit.resources.chunks.BackgroundColorChunk;
import com.belvovio.parser.internal.core.shared.imaging.system.compression.RleEncoder;
import com.belvovio.parser.internal.rotation.AntiTransposeWriter;
import com.belvovio.parser.internal.rotation.FlipHorizontalWriter;
import com.belvovio.parser.internal.rotation.FlipVerticalWriter;
import com.belvovio.parser.internal.rotation.PixelWriterBase;
import com.belvovio.parser.internal.rotation.Rotate180Writer;
import com.belvovio.parser.internal.rotation.Rotate270Writer;
import com.belvovio.parser.internal.rotation.Rotate90Writer;
import com.belvovio.parser.internal.rotation.TransposeWriter;
import com.belvovio.parser.internal.c.a.i.t.util2.MathHelper;

import java.util.Iterator;

/**
 * Both entry points change the held image's layers and header directly; neither returns a new
 * image.
 */
public class RotateFlipProcessor implements IPixelWriter {
    private final PsdImage image;

    public RotateFlipProcessor(PsdImage image) {
        this.image = image;
    }

    @Override
    public final void writePixel(int mode) {
        ItemList layerList = new ItemList<>(image.getLayerList());
        boolean rotated = false;
        // With no layers, only the image-wide step runs: the processor is detached while
        // image.setBitsPerPixel receives the mode, then reattached. The header size is left
        // unchanged.
        if (layerList.size() == 0) {
            image.setProcessor((IPixelWriter) null);
            image.setBitsPerPixel(mode);
            image.setProcessor(this);
            return;
        }
        Iterator it = layerList.getEnumerator();
        try {
            while (it.hasNext()) {
                PsdLayer layer = (PsdLayer) it.next();
                // Layers without positive content area are skipped, so their masks, vector masks
                // and text matrices keep the old orientation.
                if (!layer.getContentBounds().hasPositiveArea()) {
                    continue;
                }
                PixelWriterBase writer = null;
                try {
                    // Each pair of mode values shares one writer and one mask mapping. Transposing
                    // writers are built height-first and set rotated. Any other value, such as 0
                    // or 14, throws FormatException2, and layers already handled stay changed.
                    switch (mode) {
                        case 1:
                        case 15:
                            writer = new Rotate90Writer(layer.getHeight(), layer.getWidth());
                            rotateLeft(layer, writer, mode);
                            rotated = true;
                            break;
                        case 2:
                        case 12:
                            writer = new Rotate180Writer(layer.getWidth(), layer.getHeight());
                            flipBoth(layer, writer, mode);
                            break;
                        case 3:
                        case 13:
                            writer = new Rotate270Writer(layer.getHeight(), layer.getWidth());
                            rotateRight(layer, writer, mode);
                            rotated = true;
                            break;
                        case 4:
                        case 10:
                            writer = new FlipHorizontalWriter(layer.getWidth(), layer.getHeight());
                            flipHorizontal(layer, writer, mode);
                            break;
                        case 5:
                        case 11:
                            writer = new TransposeWriter(layer.getHeight(), layer.getWidth());
                            rotateBitmap(layer, writer, mode);
                            rotated = true;
                            break;
                        case 6:
                        case 8:
                            writer = new FlipVerticalWriter(layer.getWidth(), layer.getHeight());
                            flipVertical(layer, writer, mode);
                            break;
                        case 7:
                        case 9:
                            writer = new AntiTransposeWriter(layer.getHeight(), layer.getWidth());
                            rotate180(layer, writer, mode);
                            rotated = true;
                            break;
                        default:
                            throw new FormatException2("Unsupported rotate flip operation.");
                    }
                    // Vector masks and text matrices follow the pixels with the same mode. The
                    // header swap happens only after the loop, so they use the pre-swap image
                    // size.
                    applyToEmbeddedObjects(layer, mode);
                    rotateOverlays(layer, mode);
                } finally {
                    // The writer is disposed for each layer, also when a transform throws.
                    if (writer != null) {
                        writer.dispose();
                    }
                }
            }
        } finally {
            // The iterator is disposed only when it implements Disposable.
            if (TypeHelper.IsInstance(it, Disposable.class)) {
                ((Disposable) it).dispose();
            }
        }
        // A quarter turn swaps the image's width and height.
        if (rotated) {
            // The swap runs once after every layer is done, e.g. 300×200 becomes 200×300.
            int w = image.getHeader().getWidth();
            image.getHeader().setWidth(image.getHeader().getHeight());
            image.getHeader().setHeight(w);
        }
    }

    /**
     * Only TransformedText layers change. The matrix turns about the image centre found by integer
     * division, e.g. 101×51 gives (50, 25). A copy of the array is passed, and the result replaces
     * the layer's matrix.
     */
    private void rotateOverlays(PsdLayer layer, int mode) {
        TransformedText textLayer = TypeHelper.CastTo(layer, TransformedText.class);
        if (textLayer == null) {
            return;
        }
        MatrixRotateFlip matrix = new MatrixRotateFlip(image.getWidth() / 2, image.getHeight() / 2);
        matrix.setTransformMatrix((double[]) textLayer.getTransformMatrix().clone());
        matrix.setRotation(mode);
        textLayer.setTransformMatrix(matrix.getResultMatrix());
    }

    /**
     * The resource array is cloned before the loop. Each VectorMaskBlock in it is transformed with
     * the same mode and image size, and other records are left as they are.
     */
    private void applyToEmbeddedObjects(PsdLayer layer, int mode) {
        SignedRecord[] resources = (SignedRecord[]) layer.getResources().clone();
        for (SignedRecord imageResource : resources) {
            if (TypeHelper.IsInstance(imageResource, VectorMaskBlock.class)) {
                new VectorPathTransform((VectorMaskBlock) imageResource, image.getWidth(), image.getHeight())
                        .writePixel(mode);
            }
        }
    }

    /**
     * Serves modes 5 and 11 with TransposeWriter. The mask is transposed: the byte at row r,
     * column c lands at c × height + r. In a 3-wide, 2-high mask, row 0, column 1 moves from index
     * 1 to 2.
     */
    private void rotateBitmap(PsdLayer layer, PixelWriterBase writer, int rotateFlip) {
        refreshImage(layer, writer);
        int ind0 = 0;
        int ind1 = 0;
        int ind2 = 0;
        RectRotateFlip rotateFlipBounds = new RectRotateFlip(0, 0);
        ObjectHeader mask = layer.getLayerMask();
        if (mask != null) {
            Rectangle2 rectangle = mask.getBoundsRect();
            int width = rectangle.getWidth();
            int h = rectangle.getHeight();
            int stride = rectangle.getHeight();
            rotateFlipBounds.copySourceBoundsTo(rectangle);
            byte[] pData = mask.getData();
            // The new buffer keeps the old length. The loops read the data row-major and assume at
            // least width × height bytes, one per pixel, or an index goes out of range.
            byte[] newData = new byte[pData.length];
            for (int gRow = 0; gRow < h; ++gRow) {
                int row = gRow + ind0;
                for (int y = 0; y < width; ++y) {
                    newData[row + (y + ind1) * stride] = pData[ind2];
                    ++ind2;
                }
            }
            // Bounds and data are replaced only after all bytes are mapped. Both derive from the
            // rectangle read before either changes.
            adjustBounds(rotateFlipBounds, mask, rotateFlip);
            mask.setData(newData);
        }
        finishRotation(layer, writer, rotateFlipBounds, rotateFlip, true);
    }

    /**
     * Sets the mode on rotateFlipBounds and takes its transformed rectangle. It then moves that
     * rectangle by the offset PointRotateFlip derives from the image size and mode, keeping the
     * transformed width and height, and stores it as the mask bounds.
     */
    private void adjustBounds(RectRotateFlip rotateFlipBounds, ObjectHeader mask, int rotateFlip) {
        Point2 shiftPoint = PointRotateFlip.getRotateFlipSize(image.getWidth(), image.getHeight(), rotateFlip);
        rotateFlipBounds.setRotation(rotateFlip);
        Rectangle2 offsetRect = rotateFlipBounds.getTransformedBounds();
        mask.setBoundsRect(new Rectangle2(offsetRect.getLeft() + shiftPoint.getX(), offsetRect.getTop() + shiftPoint.getY(),
                offsetRect.getWidth(), offsetRect.getHeight()));
    }

    /**
     * Renders the layer content through the writer under ImageLockManager, keyed by the XOR of
     * both hash codes. Layer bounds with positive area are then transformed the way adjustBounds
     * transforms masks and passed to checkRectangleSize. Finally the raster is rebuilt from the
     * writer.
     */
    private void finishRotation(PsdLayer layer, PixelWriterBase writer, RectRotateFlip rotateFlipBounds, int rotateFlip, boolean invertBounds) {
        ImageLockManager imageLockManager = ImageLockManager.getInstance();
        imageLockManager.addReference(layer, imageLockManager.hashCode() ^ layer.hashCode());
        imageLockManager.renderGuarded(layer, layer.getContentBounds(), writer);
        // Bounds without positive area are kept as they are, but the layer still gets a new raster
        // below.
        if (layer.getBounds().hasPositiveArea()) {
            Point2 offset = PointRotateFlip.getRotateFlipSize(image.getWidth(), image.getHeight(), rotateFlip);
            rotateFlipBounds.copySourceBoundsTo(layer.getBounds());
            rotateFlipBounds.setRotation(rotateFlip);
            Rectangle2 box = rotateFlipBounds.getTransformedBounds();
            layer.checkRectangleSize(new Rectangle2(box.getLeft() + offset.getX(), box.getTop() + offset.getY(),
                    box.getWidth(), box.getHeight()));
        }
        // Width and height are read after checkRectangleSize, so the raster follows any size that
        // call sets.
        renderLayer(layer, layer.getWidth(), layer.getHeight(), writer);
    }

    /**
     * Copies the writer's pixels into a new TiledImage attached to the layer, processing the full
     * width × height rectangle in parts. It then installs the surface as the layer's raster. The
     * done flag makes the surface get disposed only when a step fails; on success the layer keeps
     * it.
     */
    private void renderLayer(PsdLayer layer, int width, int height, PixelWriterBase writer) {
        boolean done = false;
        Surface surface = null;
        try {
            surface = new TiledImage(width, height, image.getPixelWidth(), image.getPixelHeight());
            surface = ((TiledImage) surface).attachLayer(layer);
            RectangleConsumer action = RasterImage.createPixelCopier(writer, surface, width, height);
            PartialProcessing.process(new Rectangle2(0, 0, width, height), action);
            layer.setRaster(surface);
            done = true;
        } finally {
            if (!done && surface != null) {
                ((Disposable) surface).dispose();
            }
        }
    }

    /**
     * Does the same guarded render as the start of finishRotation, but only for content bounds
     * with positive area.
     */
    private static void refreshImage(PsdLayer layer, PixelWriterBase writer) {
        if (layer.getContentBounds().hasPositiveArea()) {
            ImageLockManager imageLockManager = ImageLockManager.getInstance();
            imageLockManager.addReference(layer, imageLockManager.hashCode() ^ layer.hashCode());
            imageLockManager.renderGuarded(layer, layer.getContentBounds(), writer);
        }
    }

    /**
     * Serves modes 1 and 15 with Rotate90Writer. The mask byte at row r, column c goes to (height
     * − r − 1) + c × height, so the first byte of a 3-wide, 2-high mask lands at index 1.
     */
    private void rotateLeft(PsdLayer layer, PixelWriterBase writer, int rotateFlip) {
        refreshImage(layer, writer);
        int ind0 = 0;
        int ind1 = 0;
        int ind2 = 0;
        RectRotateFlip rotateFlipBounds = new RectRotateFlip(0, 0);
        ObjectHeader mask = layer.getLayerMask();
        if (mask != null) {
            Rectangle2 rectangle = mask.getBoundsRect();
            int width = rectangle.getWidth();
            int h = rectangle.getHeight();
            int stride = rectangle.getHeight();
            rotateFlipBounds.copySourceBoundsTo(rectangle);
            byte[] pData = mask.getData();
            byte[] newData = new byte[pData.length];
            for (int gRow = 0; gRow < h; ++gRow) {
                for (int y = 0; y < width; ++y) {
                    newData[stride - (gRow + ind0) - 1 + (y + ind1) * stride] = pData[ind2++];
                }
            }
            adjustBounds(rotateFlipBounds, mask, rotateFlip);
            mask.setData(newData);
        }
        finishRotation(layer, writer, rotateFlipBounds, rotateFlip, true);
    }

    /**
     * Serves modes 7 and 9 with AntiTransposeWriter. The mapping is (height − r − 1) + (width − c
     * − 1) × height, so the first byte of a 3×2 mask lands at index 5, the last slot.
     */
    private void rotate180(PsdLayer layer, PixelWriterBase writer, int rotateFlip) {
        refreshImage(layer, writer);
        int ind0 = 0;
        int ind1 = 0;
        int ind2 = 0;
        RectRotateFlip rotateFlipBounds = new RectRotateFlip(0, 0);
        ObjectHeader mask = layer.getLayerMask();
        if (mask != null) {
            Rectangle2 rectangle = mask.getBoundsRect();
            int width = rectangle.getWidth();
            int h = rectangle.getHeight();
            int stride = rectangle.getHeight();
            int colCount = rectangle.getWidth();
            rotateFlipBounds.copySourceBoundsTo(rectangle);
            byte[] pData = mask.getData();
            byte[] newData = new byte[pData.length];
            for (int gRow = 0; gRow < h; ++gRow) {
                for (int y = 0; y < width; ++y) {
                    newData[stride - (gRow + ind0) - 1 + (colCount - (y + ind1) - 1) * stride] = pData[ind2++];
                }
            }
            adjustBounds(rotateFlipBounds, mask, rotateFlip);
            mask.setData(newData);
        }
        finishRotation(layer, writer, rotateFlipBounds, rotateFlip, true);
    }

    /**
     * Serves modes 3 and 13 with Rotate270Writer. The mapping is r + (width − c − 1) × height, so
     * the first byte of a 3×2 mask lands at index 4.
     */
    private void rotateRight(PsdLayer layer, PixelWriterBase writer, int rotateFlip) {
        refreshImage(layer, writer);
        int ind0 = 0;
        int ind1 = 0;
        int ind2 = 0;
        RectRotateFlip rotateFlipBounds = new RectRotateFlip(0, 0);
        ObjectHeader mask = layer.getLayerMask();
        if (mask != null) {
            Rectangle2 rectangle = mask.getBoundsRect();
            int width = rectangle.getWidth();
            int h = rectangle.getHeight();
            int stride = rectangle.getHeight();
            int colCount = rectangle.getWidth();
            rotateFlipBounds.copySourceBoundsTo(rectangle);
            byte[] pData = mask.getData();
            byte[] newData = new byte[pData.length];
            for (int gRow = 0; gRow < h; ++gRow) {
                for (int y = 0; y < width; ++y) {
                    newData[gRow + ind0 + (colCount - (y + ind1) - 1) * stride] = pData[ind2++];
                }
            }
            adjustBounds(rotateFlipBounds, mask, rotateFlip);
            mask.setData(newData);
        }
        finishRotation(layer, writer, rotateFlipBounds, rotateFlip, true);
    }

    /**
     * Serves modes 4 and 10 with FlipHorizontalWriter. The stride stays the width, and each row is
     * mirrored: column c goes to width − c − 1, so the first byte of a 3×2 mask lands at index 2.
     */
    private void flipHorizontal(PsdLayer layer, PixelWriterBase writer, int rotateFlip) {
        refreshImage(layer, writer);
        int ind0 = 0;
        int ind1 = 0;
        int ind2 = 0;
        RectRotateFlip rotateFlipBounds = new RectRotateFlip(0, 0);
        ObjectHeader mask = layer.getLayerMask();
        if (mask != null) {
            Rectangle2 rectangle = mask.getBoundsRect();
            int width = rectangle.getWidth();
            int h = rectangle.getHeight();
            int stride = rectangle.getWidth();
            rotateFlipBounds.copySourceBoundsTo(rectangle);
            byte[] pData = mask.getData();
            byte[] newData = new byte[pData.length];
            for (int gRow = 0; gRow < h; ++gRow) {
                for (int y = 0; y < width; ++y) {
                    newData[stride - (y + ind1) - 1 + (gRow + ind0) * stride] = pData[ind2++];
                }
            }
            adjustBounds(rotateFlipBounds, mask, rotateFlip);
            mask.setData(newData);
        }
        finishRotation(layer, writer, rotateFlipBounds, rotateFlip, false);
    }

    /**
     * Serves modes 6 and 8 with FlipVerticalWriter. Rows swap top to bottom, c + (height − r − 1)
     * × width, so the first byte of a 3×2 mask lands at index 3.
     */
    private void flipVertical(PsdLayer layer, PixelWriterBase writer, int rotateFlip) {
        refreshImage(layer, writer);
        int ind0 = 0;
        int ind1 = 0;
        int ind2 = 0;
        RectRotateFlip rotateFlipBounds = new RectRotateFlip(0, 0);
        ObjectHeader mask = layer.getLayerMask();
        if (mask != null) {
            Rectangle2 rectangle = mask.getBoundsRect();
            int width = rectangle.getWidth();
            int h = rectangle.getHeight();
            int stride = rectangle.getWidth();
            int rowCount = rectangle.getHeight();
            rotateFlipBounds.copySourceBoundsTo(rectangle);
            byte[] pData = mask.getData();
            byte[] newData = new byte[pData.length];
            for (int gRow = 0; gRow < h; ++gRow) {
                for (int y = 0; y < width; ++y) {
                    newData[y + ind1 + (rowCount - (gRow + ind0) - 1) * stride] = pData[ind2++];
                }
            }
            adjustBounds(rotateFlipBounds, mask, rotateFlip);
            mask.setData(newData);
        }
        finishRotation(layer, writer, rotateFlipBounds, rotateFlip, false);
    }

    /**
     * Serves modes 2 and 12 with Rotate180Writer. Both axes reverse, (width − c − 1) + (height − r
     * − 1) × width, so the first byte of a 3×2 mask lands at index 5.
     */
    private void flipBoth(PsdLayer layer, PixelWriterBase writer, int rotateFlip) {
        refreshImage(layer, writer);
        int ind0 = 0;
        int ind1 = 0;
        int ind2 = 0;
        RectRotateFlip rotateFlipBounds = new RectRotateFlip(0, 0);
        ObjectHeader mask = layer.getLayerMask();
        if (mask != null) {
            Rectangle2 rectangle = mask.getBoundsRect();
            int width = rectangle.getWidth();
            int h = rectangle.getHeight();
            int stride = rectangle.getWidth();
            int rowCount = rectangle.getHeight();
            rotateFlipBounds.copySourceBoundsTo(rectangle);
            byte[] pData = mask.getData();
            byte[] newData = new byte[pData.length];
            for (int gRow = 0; gRow < h; ++gRow) {
                for (int y = 0; y < width; ++y) {
                    newData[stride - (y + ind1) - 1 + (rowCount - (gRow + ind0) - 1) * stride] = pData[ind2++];
                }
            }
            adjustBounds(rotateFlipBounds, mask, rotateFlip);
            mask.setData(newData);
        }
        finishRotation(layer, writer, rotateFlipBounds, rotateFlip, false);
    }

    /**
     * Ratios are old size over new size, e.g. 200 → 100 gives 2.0, so a 51-pixel layer width
     * becomes 25.5 rounded, never below 1. Empty layers and LayerGroup layers are skipped. With no
     * layers, LanczosResampler handles the whole image and the header and chunks stay as they are.
     */
    @Override
    public final void writeRgb(int width, int height, int resamplerFilter) {
        PsdLayer[] selectedLayers = image.getLayerList();
        double widthRatio = (double) image.getWidth() / width;
        double heightRatio = (double) image.getHeight() / height;
        RectRotateFlip rotateFlipBounds = new RectRotateFlip(TypeHelper.ToFloatHelper(MathHelper.roundHalfEven(image.getWidth() / 2.0)), TypeHelper.ToFloatHelper(MathHelper.roundHalfEven(image.getHeight() / 2.0)));
        if (selectedLayers.length == 0) {
            LanczosResampler.resample(image, width, height, resamplerFilter);
            return;
        }
        for (PsdLayer layer : selectedLayers) {
            if (!layer.getContentBounds().isEmpty() && !TypeHelper.IsInstance(layer, LayerGroup.class)) {
                int layerWidth = MathHelper.max(TypeHelper.ToFloatHelper(MathHelper.roundHalfEven(layer.getWidth() / widthRatio)), 1);
                int iHeight = MathHelper.max(TypeHelper.ToFloatHelper(MathHelper.roundHalfEven(layer.getHeight() / heightRatio)), 1);
                // The new bounds are computed from the layer's bounds before resize, scaled about
                // the rounded image centre and clamped to at least 1×1.
                rotateFlipBounds.copySourceBoundsTo(layer.getBounds());
                rotateFlipBounds.setScaledBounds(layerWidth, iHeight, 0);
                Rectangle2 newImageRect = rotateFlipBounds.getTransformedBounds();
                Rectangle2 bounds = new Rectangle2(newImageRect.getLeft(), newImageRect.getTop(), MathHelper.max(1, newImageRect.getWidth()), MathHelper.max(1, newImageRect.getHeight()));
                // The mask and text matrix are scaled before layer.resize, and the precomputed
                // bounds are applied last.
                rescaleImage(layer, widthRatio, heightRatio);
                translateHotspots(layer, width, height);
                layer.resize(layerWidth, iHeight, resamplerFilter);
                layer.checkRectangleSize(bounds.copy());
            }
        }
        // The header takes the new size only after all layers, then a BackgroundColorChunk built
        // from the image is added.
        image.getHeader().setWidth(width);
        image.getHeader().setHeight(height);
        BackgroundColorChunk chunk = new BackgroundColorChunk(image);
        image.addChunk(chunk);
    }

    /**
     * Run-length encodes the mask bytes for the given size. The encoded table and data become
     * channel 4's payload, and the raw mask bytes its trailer. For version 2 headers both the
     * per-row buffer size and the row count double, e.g. height 10 gives 20 rows, or 40.
     */
    private static void recompressPixels(PsdLayer layer, int layerWidth, int layerHeight, ObjectHeader mask) {
        OffsetStream resultStream = new OffsetStream(new MemoryStream(), true);
        try {
            int rows = PsdLayer.getRowBytes(layer.getHeader().getBitsPerChannel(), layerWidth);
            int rowBufferSize = RleEncoder.bufferSize(rows, layerHeight);
            int rowCount = layerHeight * 2;
            if (layer.getHeader().getVersion() == 2) {
                rowBufferSize *= 2;
                rowCount *= 2;
            }
            ImageRleDataWriter.RleBuffer rleBuf = null;
            ImageRleDataWriter.RleBuffer dataBuf = null;
            // The one-element arrays act as out-parameters: allocateBuffers fills slot 0, and both
            // buffers are read back from there.
            ImageRleDataWriter.RleBuffer[] rleBufRef = new ImageRleDataWriter.RleBuffer[]{rleBuf};
            ImageRleDataWriter.RleBuffer[] dataBufRef = new ImageRleDataWriter.RleBuffer[]{dataBuf};
            ImageRleDataWriter.allocateBuffers(rowCount, rowBufferSize, rleBufRef, dataBufRef);
            rleBuf = rleBufRef[0];
            dataBuf = dataBufRef[0];
            new RleEncoder(rowBufferSize, rows, layerHeight, layerHeight,
                    dataBuf, rleBuf, layer.getHeader().getVersion() == 2)
                    .encode(mask.getData(), 0, mask.getData().length);
            // The table buffer is written before the data buffer, and the payload is read back
            // from offset 0 over the stream's full length.
            rleBuf.writeTo(resultStream);
            dataBuf.writeTo(resultStream);
            PsdSection[] channels = layer.getChannels();
            // The channel array must have at least five entries, or this line throws.
            channels[4].setTrailer(mask.getData());
            channels[4].setPayload(resultStream.readBytes(0L, resultStream.getLength()));
        } finally {
            // The memory stream is closed even when encoding fails.
            resultStream.close();
        }
    }

    /**
     * Only TransformedText layers change. A copy of the matrix is scaled to the new width × height
     * about the rounded image centre, and the result replaces the layer's matrix.
     */
    private void translateHotspots(PsdLayer layer, int width, int height) {
        TransformedText textLayer = TypeHelper.CastTo(layer, TransformedText.class);
        if (textLayer == null) {
            return;
        }
        MatrixRotateFlip matrix = new MatrixRotateFlip(TypeHelper.ToFloatHelper(MathHelper.roundHalfEven(image.getWidth() / 2.0)), TypeHelper.ToFloatHelper(MathHelper.roundHalfEven(image.getHeight() / 2.0)));
        matrix.setTransformMatrix((double[]) textLayer.getTransformMatrix().clone());
        matrix.setScale(width, height, 0);
        textLayer.setTransformMatrix(matrix.getResultMatrix());
    }

    /**
     * Scales the mask's size and position by the ratios, with each size at least 1: a mask at left
     * 30, 50 wide, with ratio 2.0 becomes left 15, 25 wide. The whole old mask is resampled, and
     * bounds and data are set before recompressPixels reads them. Layers without a mask are
     * untouched.
     */
    private static void rescaleImage(PsdLayer layer, double widthRatio, double heightRatio) {
        ObjectHeader mask = layer.getLayerMask();
        if (mask != null) {
            int scaledWidth = TypeHelper.ToFloatHelper(MathHelper.maxDouble(1.0, MathHelper.roundHalfEven(mask.getWidth() / widthRatio)));
            int scaledHeight = TypeHelper.ToFloatHelper(MathHelper.maxDouble(1.0, MathHelper.roundHalfEven(mask.getHeight() / heightRatio)));
            Resampler resampler = new Resampler(scaledWidth, scaledHeight);
            Rectangle2 sourceRect = new Rectangle2(0, 0, mask.getWidth(), mask.getHeight());
            Rectangle2 rectangle = new Rectangle2(TypeHelper.ToFloatHelper(MathHelper.roundHalfEven(mask.getLeft() / widthRatio)),
                    TypeHelper.ToFloatHelper(MathHelper.roundHalfEven(mask.getTop() / heightRatio)), scaledWidth, scaledHeight);
            resampler.resampleFrom(sourceRect.copy(), mask.getData());
            mask.setBoundsRect(rectangle.copy());
            mask.setData(resampler.getPixels());
            recompressPixels(layer, scaledWidth, scaledHeight, mask);
        }
    }
}
