/*
 * Draws onto a source Image2 by turning each draw request into an IPenSettings effect. Each effect
 * is stamped with the current origin, antialias and hint values and with a Matrix and region built
 * from the transform and clip, then rendered through EffectsRenderer over the image bounds.
 * Outside an update, each effect is rendered at once in submit; between beginUpdate and endUpdate,
 * effects are collected in a batch and rendered together by flushBatch. The batch is an in-memory
 * list flushed every 1024 items, or a list serialized to a temporary file when the image region
 * has caching enabled. A ReaderWriterLock guards the updating flag and the batch.
 */
package com.belvovio.parser.internal.graphics;

import com.belvovio.parser.internal.bitmap.Bounds;
import com.belvovio.parser.internal.graphics.core.effects.AlignedTextDraw;
import com.belvovio.parser.internal.c.a.i.t.effects.BufferCopyEffect;
import com.belvovio.parser.internal.graphics.core.effects.FillPathEffect;
import com.belvovio.parser.internal.c.a.i.t.effects.MaskedPassEffect;
import com.belvovio.parser.internal.graphics.core.effects.PenPathEffect;
import com.belvovio.parser.internal.graphics.core.effects.TextDraw;
import com.belvovio.parser.internal.c.a.i.t.effects.TonedMaskedPassEffect;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.c.a.i.t.util.FontHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.NetArray;
import com.belvovio.parser.internal.graphics.core.Exceptions.ArgumentNullException2;
import com.belvovio.parser.internal.graphics.core.Exceptions.ArgumentOutOfRangeException2;
import com.belvovio.parser.internal.core.port.impl.system.io.BinaryWriter;
import com.belvovio.parser.internal.core.port.impl.system.io.DefaultProvider;
import com.belvovio.parser.internal.core.port.impl.system.io.FileHelper;
import com.belvovio.parser.internal.shared.engine.core.tools.serializers.ListSerializer;
import com.belvovio.parser.internal.graphics.core.threading.ReaderWriterLock;
import com.belvovio.parser.internal.imaging.pixels.EffectsRenderer;
import com.belvovio.parser.internal.imaging.pixels.IPenSettings;
import com.belvovio.parser.internal.imaging.pixels.PartialProcessing;
import com.belvovio.parser.internal.io2.FileStream;
import com.belvovio.parser.internal.runtime.Disposable;
import com.belvovio.parser.internal.graphics.runtime.collections.Generic.GenericList;
import com.belvovio.parser.internal.graphics.runtime.collections.Generic.ItemList;

public final class Graphics {

    /**
     * In-memory batch with room for 1024 operations; dispose has nothing to release.
     */
    private static class ImmediateBatch implements BatchContext {
        private final GenericList<IPenSettings> operations;
        private final Graphics owner;

        public ImmediateBatch(Graphics graphics) {
            operations = new ItemList<>(1024);
            owner = graphics;
        }

        @Override
        public final GenericList<IPenSettings> getOperations() {
            return operations;
        }

        @Override
        public final void add(IPenSettings penSettings) {
            // When the list is full, flushBatch renders and clears the 1024 stored operations
            // before this one is added, so the 1025th add starts a new batch of one.
            if (operations.size() >= 1024) {
                owner.flushBatch();
            }
            operations.addItem(penSettings);
        }

        @Override
        public final void dispose() {

        }
    }

    /**
     * Batch whose operation list comes from ListSerializer over a BinaryWriter on a new temporary
     * file. Unlike ImmediateBatch it has no size limit, and its operations are rendered only when
     * endUpdate flushes them.
     */
    private static class RecordingBatch extends DisposableObject implements BatchContext {
        private final String key;
        private final FileStream stream;
        private final GenericList<IPenSettings> operations;

        public RecordingBatch(Graphics graphics) {
            key = DefaultProvider.getTempFileName();
            stream = FileHelper.openReadWrite(key);
            operations = ListSerializer.<IPenSettings>create(IPenSettings.class, NetArray.<IPenSettings>
                    asGenericList(new IPenSettings[0]), new BinaryWriter(stream));
        }

        @Override
        public final GenericList<IPenSettings> getOperations() {
            return operations;
        }

        @Override
        public final void add(IPenSettings penSettings) {
            operations.addItem(penSettings);
        }

        /**
         * Closes the stream and deletes the temporary file. A RuntimeException from either step is
         * ignored, so disposal still completes and the base class marks the batch disposed.
         */
        @Override
        protected void onDisposing() {
            try {
                stream.dispose();
                FileHelper.delete(key);
            } catch (RuntimeException e) {
            }
            super.onDisposing();
        }
    }

    /**
     * Common view of both batch kinds, used by enqueue, flushBatch and endUpdate.
     */
    private interface BatchContext extends Disposable {
        GenericList<IPenSettings> getOperations();

        void add(IPenSettings penSettings);
    }

    private final Image2 sourceImage;
    private final ReaderWriterLock lock = new ReaderWriterLock();
    /**
     * True between beginUpdate and endUpdate; while it is true, updateBatch is non-null.
     */
    private boolean updating;
    private BatchContext updateBatch;
    /**
     * Null means no transform; operations then receive a null matrix from copyContext.
     */
    private Matrix context;
    /**
     * These four values are set on each operation when it is enqueued or submitted, so changing
     * them affects only later draws.
     */
    private int originX = 0;
    private int originY = 0;
    private int hintMode = 0;
    private int antialias = 0;
    /**
     * Starts as the full image rectangle. setClipRegion may set it to null, and operations then
     * get a null clip.
     */
    private Region clipRegion;
    /**
     * quality and scale are only stored and returned by this class.
     */
    private int quality = 3;
    private float scale = 1.0f;

    public Graphics(Image2 sourceImage2) {
        if (sourceImage2 == null) {
            throw new ArgumentNullException2("sourceImage");
        }
        sourceImage = sourceImage2;
        // For a 640 by 480 source, the initial clip is the rectangle at 0,0 with size 640 by 480.
        clipRegion = new Region(new Rectangle2(0, 0, sourceImage.getWidth(), sourceImage.getHeight()));
    }

    /**
     * Returns the horizontal resolution reported by a temporary paint Graphics, not a measured
     * width. The helper is closed in finally even if the query throws.
     */
    public float measureWidth() {
        com.belvovio.parser.internal.graphics.core.paint.Graphics graphics = com.belvovio.parser.internal.graphics.core.paint.Graphics.create();
        try {
            return graphics.getDpiX();
        } finally {
            graphics.close();
        }
    }

    /**
     * Same as measureWidth, but returns the vertical resolution.
     */
    public float measureHeight() {
        com.belvovio.parser.internal.graphics.core.paint.Graphics graphics = com.belvovio.parser.internal.graphics.core.paint.Graphics.create();
        try {
            return graphics.getDpiY();
        } finally {
            graphics.close();
        }
    }

    public int getQuality() {
        return quality;
    }

    public void setQuality(int v) {
        quality = v;
    }

    public float getScale() {
        return scale;
    }

    public void setScale(float v) {
        scale = v;
    }

    public Region getClipRegion() {
        return clipRegion;
    }

    public void setClipRegion(Region region) {
        clipRegion = region;
    }

    public Matrix getContext() {
        return context;
    }

    public void setContext(Matrix matrix) {
        context = matrix;
    }

    public boolean isUpdating() {
        return updating;
    }

    public Image2 getSourceImage() {
        return sourceImage;
    }

    public void setOriginX(int x) {
        originX = x;
    }

    public void setOriginY(int y) {
        originY = y;
    }

    public void setHintMode(int mode) {
        hintMode = mode;
    }

    public void setAntialias(int antialias) {
        this.antialias = antialias;
    }

    /**
     * Multiplies the current context in place using order. With no context set, the call does
     * nothing and the context stays null.
     */
    public void applyContext(Matrix matrix, int order) {
        if (context != null) {
            context.multiply(matrix, order);
        }
    }

    /**
     * Calling this while an update is already active first ends that update and renders its
     * pending operations, so nested begins do not stack.
     */
    public void beginUpdate() {
        lock.acquire();
        try {
            if (updating) {
                endUpdate();
            }
            updating = true;
            // A cache-enabled region gets the file-backed RecordingBatch; otherwise the in-memory
            // ImmediateBatch is used.
            if (sourceImage.getRegion().isCacheEnabled()) {
                updateBatch = new RecordingBatch(this);
            } else {
                updateBatch = new ImmediateBatch(this);
            }
        } finally {
            lock.release();
        }
    }

    /**
     * Does nothing when no update is active. Otherwise it renders any pending operations, disposes
     * the batch (for a RecordingBatch this removes its temporary file), and clears the reference.
     */
    public void endUpdate() {
        lock.acquire();
        try {
            if (!updating) {
            } else {
                updating = false;
                if (updateBatch.getOperations().size() > 0) {
                    flushBatch();
                }
                // Disposal must come after the flush, because flushBatch reads the operations from
                // this batch.
                updateBatch.dispose();
                updateBatch = null;
            }
        } finally {
            lock.release();
        }
    }

    /**
     * Queues a BufferCopyEffect loaded with the given color; no path is involved.
     */
    public void drawPath(Color2 color) {
        BufferCopyEffect bufferCopyEffect = new BufferCopyEffect();
        bufferCopyEffect.copyBufferTo(color);
        enqueue(bufferCopyEffect);
    }

    public void drawImage(Image2 image, RectangleF rectangleF) {
        // Uses 2 passes and no image attributes.
        drawImage(image, rectangleF, 2, null);
    }

    public void drawImage(Image2 image, RectangleF rectangleF, int passes, ImageAttributes imageAttributes) {
        if (image == null) {
            throw new ArgumentNullException2("sourceImage");
        }
        // The whole image is the source, so a 200 by 100 image gives the source rectangle
        // 0,0,200,100.
        drawImage(image, rectangleF, new RectangleF(0.0f, 0.0f, image.getWidth(), image.getHeight()),
                passes, imageAttributes);
    }

    /**
     * Builds a MaskedPassEffect from the source image, the source and target rectangles, the pass
     * count and the attributes. Only the image is checked for null.
     */
    public void drawImage(Image2 image, RectangleF rectangleF, RectangleF sourceRect, int passes,
                          ImageAttributes imageAttributes) {
        if (image == null) {
            throw new ArgumentNullException2("sourceImage");
        }
        MaskedPassEffect maskedPassEffect = new MaskedPassEffect();
        maskedPassEffect.setSourceImage(image);
        maskedPassEffect.copySourceRegionTo(sourceRect);
        maskedPassEffect.copyTargetRegionTo(rectangleF);
        maskedPassEffect.setPasses(passes);
        maskedPassEffect.setMask(imageAttributes);
        enqueue(maskedPassEffect);
    }

    public void drawImage(Image2 image, int x, int y, int width, int height) {
        drawImage(image, new RectangleF(x, y, width, height));
    }

    public void drawParallelogram(Image2 image, PointF[] destPoints, RectangleF sourceRect, int passes,
                                  ImageAttributes imageAttributes) {
        if (image == null) {
            throw new ArgumentNullException2("image");
        }
        if (destPoints == null) {
            throw new ArgumentNullException2("destPoints");
        }
        // Exactly three points are required; an array of four points, for example, throws before
        // any effect is built.
        if (destPoints.length != 3) {
            throw new ArgumentOutOfRangeException2("destPoints",
                    "The array must contain exactly 3 points and represent the upper-left, upper-right, and lower-left corners of the parallelogram.");
        }
        TonedMaskedPassEffect tonedMaskedPassEffect = new TonedMaskedPassEffect();
        tonedMaskedPassEffect.setSourceImage(image);
        tonedMaskedPassEffect.setTones(destPoints);
        tonedMaskedPassEffect.copyRegionTo(sourceRect);
        tonedMaskedPassEffect.setPasses(passes);
        tonedMaskedPassEffect.setMask(imageAttributes);
        enqueue(tonedMaskedPassEffect);
    }

    public void drawText(String text, Font2 font2, Brush brush, PointF pos, StringFormat format) {
        // The point becomes a layout rectangle of empty size, drawn with the non-aligned TextDraw.
        drawText(text, font2, brush, new RectangleF(pos, SizeF.getEmpty()), format);
    }

    public void drawText(String text, Font2 font2, Brush brush, RectangleF layoutRect, StringFormat format) {
        drawTextInternal(text, font2, brush, layoutRect, format, false);
    }

    public void drawText(String text, Font2 font2, Brush brush, float x, float y) {
        // Unlike the PointF overload, this one goes through the aligned path and passes a null
        // format.
        drawTextAligned(text, font2, brush, new RectangleF(x, y, 0.0f, 0.0f), null);
    }

    public void drawTextAligned(String text, Font2 font2, Brush brush, RectangleF layoutRect, StringFormat format) {
        drawTextInternal(text, font2, brush, layoutRect, format, true);
    }

    /**
     * Checks text, font and brush for null, then picks AlignedTextDraw or TextDraw according to
     * isAligned. layoutRect and format are passed on without checks.
     */
    private void drawTextInternal(String text, Font2 font2, Brush brush, RectangleF layoutRect, StringFormat format,
                                  boolean isAligned) {
        TextDraw textDraw;
        if (text == null) {
            throw new ArgumentNullException2("s");
        }
        if (font2 == null) {
            throw new ArgumentNullException2("font");
        }
        if (brush == null) {
            throw new ArgumentNullException2("brush");
        }
        if (isAligned) {
            textDraw = new AlignedTextDraw();
        } else {
            textDraw = new TextDraw();
        }
        textDraw.setBrush(brush);
        textDraw.setBounds(layoutRect);
        textDraw.setFormat(format);
        textDraw.setFont(font2);
        textDraw.setText(text);
        enqueue(textDraw);
    }

    /**
     * The path is checked before the pen, so when both are null the path error is thrown.
     */
    public void drawPathWithPen(Pen pen, GraphicsPath path) {
        if (path == null) {
            throw new ArgumentNullException2("path");
        }
        if (pen == null) {
            throw new ArgumentNullException2("pen");
        }
        PenPathEffect penPathEffect = new PenPathEffect();
        penPathEffect.setPath(path);
        penPathEffect.setPen(pen);
        enqueue(penPathEffect);
    }

    /**
     * Same checks as drawPathWithPen, using a brush and a FillPathEffect.
     */
    public void fillPath(Brush brush, GraphicsPath path) {
        if (path == null) {
            throw new ArgumentNullException2("path");
        }
        if (brush == null) {
            throw new ArgumentNullException2("brush");
        }
        FillPathEffect fillPathEffect = new FillPathEffect();
        fillPathEffect.setPath(path);
        fillPathEffect.setBrush(brush);
        enqueue(fillPathEffect);
    }

    /**
     * Measures with a font that FontHelper creates from font2 with unit 2. The measurement runs on
     * a small high-quality paint Graphics, using the generic typographic format with flag 2048
     * added and unlimited bounds. Example: a measured width of 100 becomes 130 for italic, 105 for
     * bold and 136.5 for bold italic; the height is never scaled. The paint Graphics and the
     * created font are released in the reverse order of creation.
     */
    public static SizeF measureText(Font2 font2, String text) {
        SizeF sizeF;
        com.belvovio.parser.internal.graphics.core.bitmap.Font2 createFontWithUnit = FontHelper.createFontWithUnit(font2, 2);
        try {
            com.belvovio.parser.internal.graphics.core.paint.Graphics createHighQuality = com.belvovio.parser.internal.graphics.core.paint.Graphics.createHighQuality(2, 2, 2);
            try {
                com.belvovio.parser.internal.graphics.core.bitmap.StringFormat stringFormat = new com.belvovio.parser.internal.graphics.core.bitmap.StringFormat(com.belvovio.parser.internal.graphics.core.bitmap.StringFormat.createGenericTypographic());
                stringFormat.setFormatFlags(stringFormat.getFormatFlags() | 2048);
                Bounds measureString = createHighQuality.measureString(text, createFontWithUnit, Bounds.UNLIMITED.copy(), stringFormat);
                sizeF = new SizeF(measureString.getWidth(), measureString.getHeight());
                // italic and bold text is widened by a fixed factor
                if (font2.getItalic()) {
                    sizeF.setWidth(sizeF.getWidth() * 1.3f);
                }
                if (font2.getBold()) {
                    sizeF.setWidth(sizeF.getWidth() * 1.05f);
                }
            } finally {
                createHighQuality.close();
            }
        } finally {
            createFontWithUnit.dispose();
        }
        return sizeF;
    }

    /**
     * updating is checked once without the lock and again under it. If an endUpdate runs between
     * the two checks, the operation falls back to immediate submit instead of being added to a
     * disposed batch.
     */
    private void enqueue(IPenSettings penSettings) {
        boolean submitted = false;
        if (updating) {
            lock.acquire();
            try {
                if (updating) {
                    // originX goes to setEndCap, originY to setDashStyle, antialias to
                    // setAlignment and hintMode to setWidth. submit uses the same pairing, so both
                    // places must be changed together.
                    penSettings.setEndCap(originX);
                    penSettings.setDashStyle(originY);
                    penSettings.setAlignment(antialias);
                    penSettings.setWidth(hintMode);
                    // Each operation gets its own Matrix built from the context, and the result of
                    // the region's copy. It never receives the shared instances that applyContext
                    // and setClipRegion act on.
                    penSettings.setPen(copyContext());
                    penSettings.setBrush(clipRegion != null ? clipRegion.copy() : null);
                    // add may itself call flushBatch when an ImmediateBatch is full, and that
                    // flush runs while this lock is held.
                    updateBatch.add(penSettings);
                    sourceImage.saveInternal(true);
                    submitted = true;
                }
            } finally {
                lock.release();
            }
        }
        if (!submitted) {
            submit(penSettings);
        }
    }

    /**
     * Renders one operation at once over the whole image bounds by wrapping it in a one-element
     * list for EffectsRenderer, then calls saveInternal on the source image.
     */
    private void submit(IPenSettings penSettings) {
        penSettings.setEndCap(originX);
        penSettings.setDashStyle(originY);
        penSettings.setAlignment(antialias);
        penSettings.setWidth(hintMode);
        penSettings.setPen(copyContext());
        penSettings.setBrush(clipRegion == null ? null : clipRegion.copy());
        EffectsRenderer effectsRenderer = new EffectsRenderer(TypeHelper.<RasterImage2>castTo(sourceImage.getImage(),
                RasterImage2.class), NetArray.<IPenSettings>asGenericList(new IPenSettings[]{penSettings}));
        PartialProcessing.processAll(sourceImage.getBounds(), effectsRenderer, sourceImage);
        sourceImage.saveInternal(true);
    }

    /**
     * Renders every queued operation in one EffectsRenderer pass. The finally block clears the
     * list and the region cache even when rendering throws, so the next flush does not receive
     * these operations again.
     */
    private void flushBatch() {
        try {
            EffectsRenderer effectsRenderer =
                    new EffectsRenderer(TypeHelper.<RasterImage2>castTo(sourceImage.getImage(),
                            RasterImage2.class), updateBatch.getOperations());
            PartialProcessing.processAll(sourceImage.getBounds(), effectsRenderer, sourceImage);
        } finally {
            updateBatch.getOperations().clear();
            sourceImage.getRegion().clearCache();
        }
    }

    private Matrix copyContext() {
        if (context == null) {
            return null;
        }
        return new Matrix(context);
    }
}
