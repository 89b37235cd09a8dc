/*
 * Paints a brush pattern into a pixel region, or draws a crossing pair of alternating-colour
 * diagonals when no brush fits. Each render entry point walks the brushes array in order and uses
 * the first brush whose width and height both fit within the target size. Filled brushes are
 * blended and the others are copied. The pixels can be ARGB ints, 64-bit longs built with
 * ColorUtils.toRgba64, or packed raw bytes described by RawDataSettings. Before any pixel is
 * changed, the target region is handed to the RegionCache when one is given, and the optional
 * IBrushCollection maps every written colour to one of its levels.
 */
package com.belvovio.parser.internal.brush;

import com.belvovio.parser.internal.graphics.BoundsProvider;
import com.belvovio.parser.internal.graphics.IBrushCollection;
import com.belvovio.parser.internal.graphics.PixelFormat;
import com.belvovio.parser.internal.graphics.RawDataSettings;
import com.belvovio.parser.internal.graphics.Rectangle2;
import com.belvovio.parser.internal.core.common.graphics.tools.Exceptions.ArgumentNullException2;
import com.belvovio.parser.internal.core.common.graphics.tools.Exceptions.NotImplementedException2;
import com.belvovio.parser.internal.bitmap.Bitmap;
import com.belvovio.parser.internal.buffer.IntBuffer;
import com.belvovio.parser.internal.buffer.IntRectBuffer;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.MathHelper;
import com.belvovio.parser.internal.imaging.pixels.CachedPalette;
import com.belvovio.parser.internal.imaging.pixels.ColorUtils;
import com.belvovio.parser.internal.core.common.graphics.tools.regions.RegionCopier;
import com.belvovio.parser.internal.core.common.graphics.tools.storage.ArrayStorage;

public class BrushRenderer {

    private final FineBrush fineBrush = new FineBrush();
    private final MediumBrush mediumBrush = new MediumBrush();
    private final CoarseBrush coarseBrush = new CoarseBrush();
    private final Brush[] brushes;

    public BrushRenderer() {
        // Order is priority: the first brush that fits wins, so coarse is tried before medium and
        // medium before fine.
        this.brushes = new Brush[] { this.coarseBrush, this.mediumBrush, this.fineBrush };
    }

    /**
     * Only this brush is ever tried; when the target is smaller than it, rendering falls back to
     * the diagonal lines.
     */
    public BrushRenderer(Brush brush) {
        this.brushes = new Brush[] { brush };
    }

    /**
     * Returns the internal array itself, so replacing an element changes which brushes later calls
     * try.
     */
    public Brush[] getBrushes() {
        return this.brushes;
    }

    /**
     * foundBrush is an out-parameter and needs at least one slot. Slot 0 receives the first brush
     * whose size fits inside bounds, or null. The result is an origin-based rectangle of that
     * brush's size, or a copy of bounds when nothing fits. Example: bounds 5x3 against brushes 4x4
     * then 2x2 skips the first (height 3 < 4) and returns (0,0,2,2).
     */
    public Rectangle2 fitBrush(Rectangle2 bounds, Brush[] foundBrush) {
        Rectangle2 rect = bounds.copy();
        // Cleared first so a caller's stale brush is never reported when no brush fits.
        foundBrush[0] = null;
        for (Brush brush : this.brushes) {
            if (bounds.getWidth() >= brush.getWidth() && bounds.getHeight() >= brush.getHeight()) {
                foundBrush[0] = brush;
                rect = new Rectangle2(0, 0, brush.getWidth(), brush.getHeight());
                break;
            }
        }

        return rect;
    }

    /**
     * Loads the chosen rectangle of the bitmap into a scratch int array, paints into it, then
     * stores it back. Only that rectangle of the bitmap is changed.
     */
    public void render(Bitmap bitmap, IBrushCollection brushCollection, RegionCache regionCache) {
        Brush[] brushOut = new Brush[] { null };
        Rectangle2 brushBounds = this.fitBrush(new Rectangle2(0, 0, bitmap.getWidth5(), bitmap.getHeight5()),
                brushOut);
        Brush brush = brushOut[0];

        // The scratch region holds exactly width*height ints in row-major order, matching how the
        // paint methods index by bounds width.
        ArrayStorage<int[]> region = new ArrayStorage<int[]>(new int[brushBounds.getWidth() * brushBounds.getHeight()]);
        RegionCopier.loadRegion(bitmap, region.getArray(), brushBounds);

        if (brush != null) {
            if (brush.isFilled()) {
                blendBrushInt(brushBounds, region, brush.getBounds(), brush.getFillValue(), brush.getPattern(),
                        brushCollection, regionCache);
            } else {
                copyBrushInt(brushBounds, region, brush.getBounds(), brush.getFillValue(), brush.getPattern(),
                        brushCollection, regionCache);
            }
        } else {
            // With no brush, brushBounds is the full bitmap rectangle, so both corner-to-corner
            // lines lie inside it and together form an X.
            drawLineInt(0, 0, bitmap.getWidth5() - 1, bitmap.getHeight5() - 1, brushBounds, brushCollection, region);
            drawLineInt(bitmap.getWidth5() - 1, 0, 0, bitmap.getHeight5() - 1, brushBounds, brushCollection, region);
        }

        RegionCopier.storeRegion(bitmap, region.getArray(), brushBounds, brushCollection);
    }

    /**
     * Same first-fit choice as fitBrush, but the size test uses objectWithBounds, while bounds
     * places the int buffer, whose index is taken relative to bounds' left, top and width.
     */
    public void renderInt(IntBuffer buffer, Rectangle2 bounds, BoundsProvider objectWithBounds,
            IBrushCollection brushCollection, RegionCache regionCache) {
        // Checked before the loop because the size test and the fallback lines both read its
        // dimensions.
        if (objectWithBounds == null) {
            throw new ArgumentNullException2("objectWithBounds");
        }

        boolean foundBrush = false;

        for (Brush brush : this.brushes) {
            if (objectWithBounds.getWidth() >= brush.getWidth() && objectWithBounds.getHeight() >= brush.getHeight()) {
                if (brush.isFilled()) {
                    blendBrushInt(bounds, buffer, brush.getBounds(), brush.getFillValue(), brush.getPattern(),
                            brushCollection, regionCache);
                } else {
                    copyBrushInt(bounds, buffer, brush.getBounds(), brush.getFillValue(), brush.getPattern(),
                            brushCollection, regionCache);
                }

                foundBrush = true;
                break;
            }
        }

        if (!foundBrush) {
            // Only the line fallback caches here; on the brush path the blend and copy methods
            // cache the region themselves, after their empty-intersection check.
            if (regionCache != null) {
                regionCache.writeRegion(bounds, buffer);
            }

            drawLineInt(0, 0, objectWithBounds.getWidth() - 1, objectWithBounds.getHeight() - 1, bounds, brushCollection, buffer);
            drawLineInt(objectWithBounds.getWidth() - 1, 0, 0, objectWithBounds.getHeight() - 1, bounds, brushCollection, buffer);
        }
    }

    /**
     * Same selection and fallback as renderInt, writing 64-bit colour values into a long array
     * indexed relative to bounds.
     */
    public void renderLong(long[] buffer, Rectangle2 bounds, BoundsProvider objectWithBounds, IBrushCollection brushCollection, RegionCache regionCache) {
        if (objectWithBounds == null) {
            throw new ArgumentNullException2("objectWithBounds");
        }

        boolean foundBrush = false;

        for (Brush brush : this.brushes) {
            if (objectWithBounds.getWidth() >= brush.getWidth() && objectWithBounds.getHeight() >= brush.getHeight()) {
                if (brush.isFilled()) {
                    fillBrushLong(bounds, buffer, brush.getBounds(), brush.getFillValue(), brush.getPattern(),
                            brushCollection, regionCache);
                } else {
                    copyBrushLong(bounds, buffer, brush.getBounds(), brush.getFillValue(), brush.getPattern(),
                            brushCollection, regionCache);
                }

                foundBrush = true;
                break;
            }
        }

        if (!foundBrush) {
            if (regionCache != null) {
                regionCache.writeLongBuffer(bounds, buffer);
            }

            drawLineLong(0, 0, objectWithBounds.getWidth() - 1, objectWithBounds.getHeight() - 1, bounds, brushCollection, buffer);
            drawLineLong(objectWithBounds.getWidth() - 1, 0, 0, objectWithBounds.getHeight() - 1, bounds, brushCollection, buffer);
        }
    }

    /**
     * Byte version: the pixel layout, bits per pixel and row stride come from rawDataSettings, and
     * options is passed through to the byte writers.
     */
    public void renderBytes(byte[] buffer, RawDataSettings rawDataSettings, Rectangle2 bounds, BoundsProvider objectWithBounds,
            RegionCache regionCache, Object options) {
        if (objectWithBounds == null) {
            throw new ArgumentNullException2("objectWithBounds");
        }

        boolean foundBrush = false;

        for (Brush brush : this.brushes) {
            if (objectWithBounds.getWidth() >= brush.getWidth() && objectWithBounds.getHeight() >= brush.getHeight()) {
                if (brush.isFilled()) {
                    fillBrushBytes(bounds, buffer, rawDataSettings, brush.getBounds(), brush.getFillValue(),
                            brush.getPattern(), regionCache);
                } else {
                    drawBrushBytes(bounds, buffer, rawDataSettings, brush.getBounds(), brush.getFillValue(),
                            brush.getPattern(), regionCache, options);
                }

                foundBrush = true;
                break;
            }
        }

        if (!foundBrush) {
            if (regionCache != null) {
                regionCache.writeByteBuffer(buffer, bounds, rawDataSettings);
            }

            drawLineBytes(0, 0, objectWithBounds.getWidth() - 1, objectWithBounds.getHeight() - 1, bounds, buffer, rawDataSettings, options);
            drawLineBytes(objectWithBounds.getWidth() - 1, 0, 0, objectWithBounds.getHeight() - 1, bounds, buffer, rawDataSettings, options);
        }
    }

    // Bresenham line whose pixels alternate between two colors along its length.
    private static void drawLineInt(int x0, int y0, int x1, int y1, Rectangle2 bounds, IBrushCollection brushCollection,
            IntBuffer buffer) {
        // Bresenham setup: sx and sy give the step direction on each axis. err is a long, so
        // doubling it into e2 cannot overflow int.
        int dx = MathHelper.abs(x1 - x0);
        int dy = MathHelper.abs(y1 - y0);
        int sx = x0 < x1 ? 1 : -1;
        int sy = y0 < y1 ? 1 : -1;
        long err = (long) dx - dy;

        // step is the Euclidean length divided by the pixel count along the major axis, so each
        // Bresenham step covers about one step of distance. Example: (0,0) to (3,3) gives w=h=4
        // and step = sqrt(32)/4 ≈ 1.414.
        int w = MathHelper.abs(x0 - x1) + 1;
        int h = MathHelper.abs(y0 - y1) + 1;
        int maxWayPounts = MathHelper.max(w, h);
        double step = Math.sqrt((double) (w * w) + h * h) / (double)maxWayPounts;

        // With a brush collection, both colours are replaced by the collection level for their
        // pattern index, so the line uses colours from that collection.
        int colorA = ColorUtils.getWhiteColor();
        int colorB = ColorUtils.getBlackColor();

        if (brushCollection != null) {
            colorA = brushCollection.getLevel(brushCollection.getPatternIndex(colorA));
            colorB = brushCollection.getLevel(brushCollection.getPatternIndex(colorB));
        }

        while (true) {

            // Pixels outside bounds are skipped, so a line longer than the buffer never indexes
            // past it.
            if (bounds.contains(x0, y0)) {
                int w2 = (x0 - x1);
                int h2 = (y0 - y1);
                // Distance from the end point, in steps, plus 0.5. On the (3,3) example, pixels
                // (3,3), (2,2) and (1,1) give 0.5, 1.5 and 2.5, so adjacent pixels convert to
                // consecutive integers and their parity alternates the colour.
                int wayPoint = TypeHelper.ToFloatHelper(Math.sqrt((double) (w2 * w2) + h2 * h2) / step + 0.5);

                buffer.setInt((x0 - bounds.getLeft()) + (y0 - bounds.getTop()) * bounds.getWidth(), (wayPoint % 2 == 0)
                        ? colorA : colorB);
            }

            // Tested after plotting so the end pixel itself is drawn.
            if ((x0 == x1) && (y0 == y1)) {
                break;
            }

            // Both branches may fire in one pass; that is how a diagonal step moves x and y
            // together.
            long e2 = err * 2;
            if (e2 > -dy) {
                err -= dy;
                x0 += sx;
            }
            if (e2 < dx) {
                err += dx;
                y0 += sy;
            }
        }
    }

    private static void drawLineLong(int x0, int y0, int x1, int y1, Rectangle2 bounds, IBrushCollection brushCollection,
            long[] longBuffer) {
        int dx = MathHelper.abs(x1 - x0);
        int dy = MathHelper.abs(y1 - y0);
        int sx = x0 < x1 ? 1 : -1;
        int sy = y0 < y1 ? 1 : -1;
        long err = (long) dx - dy;

        int w = MathHelper.abs(x0 - x1) + 1;
        int h = MathHelper.abs(y0 - y1) + 1;
        int maxWayPounts = MathHelper.max(w, h);
        double step = Math.sqrt((double) (w * w) + h * h) / (double)maxWayPounts;

        int colorA = ColorUtils.getWhiteColor();
        int colorB = ColorUtils.getBlackColor();

        if (brushCollection != null) {
            colorA = brushCollection.getLevel(brushCollection.getPatternIndex(colorA));
            colorB = brushCollection.getLevel(brushCollection.getPatternIndex(colorB));
        }

        // Converted once, outside the loop, rather than for every pixel.
        long longColorA = ColorUtils.toRgba64(colorA);
        long longColorB = ColorUtils.toRgba64(colorB);

        while (true) {
            if (bounds.contains(x0, y0)) {
                int w2 = (x0 - x1);
                int h2 = (y0 - y1);
                int wayPoint = TypeHelper.ToFloatHelper(Math.sqrt((double) (w2 * w2) + h2 * h2) / step + 0.5);

                longBuffer[(x0 - bounds.getLeft()) + (y0 - bounds.getTop()) * bounds.getWidth()] = (wayPoint % 2 == 0)
                        ? longColorA : longColorB;
            }

            if ((x0 == x1) && (y0 == y1)) {
                break;
            }

            long e2 = err * 2;

            if (e2 > -dy) {
                err -= dy;
                x0 += sx;
            }

            if (e2 < dx) {
                err += dx;
                y0 += sy;
            }
        }
    }

    private static void drawLineBytes(int x0, int y0, int x1, int y1, Rectangle2 bounds, byte[] pixelData,
            RawDataSettings rawDataSettings, Object options) {
        int dx = MathHelper.abs(x1 - x0);
        int dy = MathHelper.abs(y1 - y0);
        int sx = x0 < x1 ? 1 : -1;
        int sy = y0 < y1 ? 1 : -1;
        long err = (long) dx - dy;
        int[] indexedColors = null;
        byte[][] truecolors = null;

        int bpp = rawDataSettings.getPixelFormat().getBitsPerPixel();

        // Both CMYK formats write whole per-channel byte sequences for each colour. Every other
        // format writes a packed palette index of bpp bits.
        if (PixelFormat.areEqual(rawDataSettings.getPixelFormat(), PixelFormat.getCmyk32())
                || PixelFormat.areEqual(rawDataSettings.getPixelFormat(), PixelFormat.getCmyk5Channel())) {
            truecolors = IndexedPixelWriter.encodeColorPair(ColorUtils.getWhiteColor(), ColorUtils.getBlackColor(),
                    (byte) 0xff, rawDataSettings, options);
        } else {
            indexedColors = IndexedPixelWriter.buildPalette((byte) 0xff, rawDataSettings, options);
            // Moves each index's bpp bits to the top of the int, so the packing loop can take them
            // from the high end, most significant first. Example: bpp 4 shifts by 28.
            indexedColors[0] <<= 32 - bpp;
            indexedColors[1] <<= 32 - bpp;
        }

        int rowBytes = rawDataSettings.getRowBytes();
        int beginTop = bounds.getTop();
        // beginLeft is the byte offset of bounds' left column within a row; subtracting it makes
        // target relative to the buffer's first byte. Example: bpp 4, left 3 gives 12/8 = 1.
        int beginLeft = bounds.getLeft() * bpp / 8;

        int w = MathHelper.abs(x0 - x1) + 1;
        int h = MathHelper.abs(y0 - y1) + 1;
        int maxWayPounts = MathHelper.max(w, h);
        double step = Math.sqrt((double) (w * w) + h * h) / (double) maxWayPounts;

        while (true) {
            if (bounds.contains(x0, y0)) {
                int w2 = (x0 - x1);
                int h2 = (y0 - y1);
                int wayPoint = TypeHelper.ToFloatHelper(Math.sqrt((double) (w2 * w2) + h2 * h2) / step + 0.5);

                boolean useCachedColor = wayPoint % 2 == 0;

                // pos is the pixel's absolute bit offset in its row. Example: bpp 4 and x0 = 5
                // give pos 20, byte 2 (target column 2-1 = 1 with beginLeft 1) and bitPos 4, the
                // low nibble.
                int pos = x0 * bpp;
                int target = (y0 - beginTop) * rowBytes + pos / 8 - beginLeft;
                int bitCount = bpp;
                int bitPos = pos % 8;
                // currBits is how many of the pixel's bits fit in the current byte; remnantBits is
                // the free space from bitPos to that byte's end.
                int currBits = MathHelper.min(8 - bitPos, bitCount);
                int remnantBits = 8 - bitPos;

                if (indexedColors != null) {
                    int color = indexedColors[useCachedColor ? 0 : 1];

                    // Write the pixel's bits, which may span several bytes.
                    while (currBits > 0) {
                        // Brings the next currBits bits of color down so they line up with bitPos.
                        // readMask covers only those bits. Example: bpp 1, bitPos 2 gives
                        // remnantBits 6, keepMask 0x3F and readMask 0x20.
                        byte shifted = (byte) (color >> 32 - remnantBits);
                        int keepMask = (1 << remnantBits) - 1;
                        int readMask = keepMask & ~((1 << remnantBits - currBits) - 1);

                        int readValue = shifted & 0xff;
                        int existingValue = pixelData[target];
                        // The target bits are cleared before the new ones are ORed in, so the
                        // neighbouring pixels that share this byte keep their bits.
                        int keepValue = existingValue & 0xff & ~readMask;

                        pixelData[target] = (byte) keepValue;
                        int result = (pixelData[target] & 0xff) | ((byte) readValue & readMask);
                        pixelData[target] = (byte) result;
                        // Shifts off the bits just written. After the first byte the write
                        // continues at bit 0 of the next byte, so remnantBits becomes 8.
                        color <<= currBits;

                        remnantBits = 8;
                        bitCount -= currBits;
                        currBits = MathHelper.min(remnantBits, bitCount);
                        target++;
                    }
                } else {
                    // The truecolor path writes one byte per channel from the pair chosen by
                    // wayPoint parity.
                    int channelCount = rawDataSettings.getPixelFormat().getChannelCount();
                    byte[] colors = truecolors[useCachedColor ? 0 : 1];

                    for (int i = 0; i < channelCount; i++) {
                        pixelData[target] = colors[i];
                        target++;
                    }
                }
            }

            if ((x0 == x1) && (y0 == y1)) {
                break;
            }

            long e2 = err * 2;

            if (e2 > -dy) {
                err -= dy;
                x0 += sx;
            }

            if (e2 < dx) {
                err += dx;
                y0 += sy;
            }
        }
    }

    private static void blendBrushInt(Rectangle2 bounds, IntBuffer buffer, Rectangle2 brushBounds, byte fillColor,
            byte[] fillPattern, IBrushCollection brushCollection, RegionCache regionCache) {
        // Only the overlap of bounds and the brush rectangle is painted. An empty overlap, or one
        // starting at a negative coordinate, leaves the buffer and cache untouched.
        Rectangle2 commonRect = Rectangle2.intersect(bounds, brushBounds);
        if (commonRect.getX() < 0 || commonRect.getY() < 0 || commonRect.getWidth() <= 0 || commonRect.getHeight() <= 0) {
            return;
        }

        CachedPalette palette = null;

        int nativeFontColor = 0;

        // A palette is built only for a non-empty collection. The zero colour is then replaced by
        // its collection level, to serve as the fill for fully transparent pixels.
        if (brushCollection != null && brushCollection.getBrushCount() != 0) {
            palette = new CachedPalette(brushCollection);
            int patternIndex = palette.getPatternIndex(nativeFontColor);
            nativeFontColor = brushCollection.getLevel(patternIndex);
        }

        // No collection is given to the reader here, so pattern pixels arrive unmapped and are
        // mapped through the palette only after blending.
        IndexedPixelReader reader = new IndexedPixelReader(fillColor, fillPattern, brushBounds, null);

        // The region is handed to the cache before any pixel of it changes.
        if (regionCache != null) {
            regionCache.writeRegion(bounds, buffer);
        }

        // commonRect2 is the overlap in buffer coordinates. Example: bounds at (10,20) with width
        // 50 and an overlap at (12,21) give offset (2,1) and pos = 2 + 1*50 = 52.
        Rectangle2 commonRect2 = commonRect.copy();
        commonRect2.offsetBy(-bounds.getX(), -bounds.getY());

        int pos = commonRect2.getX() + commonRect2.getY() * bounds.getWidth();
        // The reader is given the overlap in its own coordinates and returns it row-major,
        // commonRect width per row, so row y starts at y*width.
        int[] indexedPixels = reader.readIndexedPixels(commonRect);

        for (int y = 0; y < commonRect.getHeight(); y++) {
            int target = pos;
            int source = y * commonRect.getWidth();

            for (int x = 0; x < commonRect.getWidth(); x++) {
                int readColor = buffer.getInt(target);
                int a = (readColor >> 24) & 0xff;
                int r = (readColor >> 16) & 0xff;
                int g = (readColor >> 8) & 0xff;
                int b = readColor & 0xff;
                // Source-over compositing: the fill value is the pattern's opacity, and a0 is the
                // combined alpha. Example: fill 128 over an opaque pixel gives alpha ≈ 0.502 and
                // a0 = 1, so each channel is about half pattern and half existing colour.
                double alpha = (fillColor & 0xff) / 255.0;
                double a1 = a / 255.0;
                double a0 = alpha + a1 * (1 - alpha);

                // With both alphas zero, a0 is 0 and the division below would be undefined, so the
                // pixel gets the transparent fill colour instead.
                if (((fillColor & 0xff) == 0) && (a == 0)) {
                    if (palette != null) {
                        buffer.setInt(target, brushCollection.getLevel(palette.getPatternIndex(nativeFontColor)));
                    } else {
                        buffer.setInt(target, nativeFontColor);
                    }

                    target++;
                    source++;
                    continue;
                }

                byte rb = TypeHelper.toByteClamped((((indexedPixels[source] >> 16) & 0xff) * alpha + r * a1 * (1 - alpha)) / a0);
                byte gb = TypeHelper.toByteClamped((((indexedPixels[source] >> 8) & 0xff) * alpha + g * a1 * (1 - alpha)) / a0);
                byte bb = TypeHelper.toByteClamped((((indexedPixels[source]) & 0xff) * alpha + b * a1 * (1 - alpha)) / a0);
                byte ab = TypeHelper.toByteClamped(a0 * 255);

                int argb = (ab & 0xff) << 24 | (rb & 0xff) << 16 | (gb & 0xff) << 8 | (bb & 0xff);
                if (palette != null) {
                    int patternIndex = palette.getPatternIndex(argb);
                    buffer.setInt(target, brushCollection.getLevel(patternIndex));
                } else {
                    buffer.setInt(target, argb);
                }
                target++;
                source++;
            }

            // target only advanced across the overlap's width, so the row start moves by the full
            // buffer width.
            pos += bounds.getWidth();
        }
    }

    private static void fillBrushLong(Rectangle2 bounds, long[] buffer, Rectangle2 brushBounds, byte fillColor,
            byte[] fillPattern, IBrushCollection brushCollection, RegionCache regionCache) {
        throw new NotImplementedException2();
    }

    private static void copyBrushInt(Rectangle2 bounds, IntBuffer buffer, Rectangle2 brushBounds, byte fillColor,
            byte[] fillPattern, IBrushCollection brushCollection, RegionCache regionCache) {
        Rectangle2 commonRect = Rectangle2.intersect(bounds, brushBounds);
        if (commonRect.getX() < 0 || commonRect.getY() < 0 || commonRect.getWidth() <= 0 || commonRect.getHeight() <= 0) {
            return;
        }

        // Unlike blending, the reader receives the collection here, so the pixels it returns are
        // copied unchanged.
        IndexedPixelReader reader = new IndexedPixelReader(fillColor, fillPattern, brushBounds, brushCollection);

        int source = 0;

        if (regionCache != null) {
            regionCache.writeRegion(bounds, buffer);
        }

        Rectangle2 commonRect2 = commonRect.copy();
        commonRect2.offsetBy(-bounds.getX(), -bounds.getY());

        int pos = commonRect2.getX() + commonRect2.getY() * bounds.getWidth();
        int[] indexedPixels = reader.readIndexedPixels(commonRect);

        for (int y = 0; y < commonRect.getHeight(); y++) {
            // Each overlap row is contiguous in indexedPixels, but in the buffer successive rows
            // are bounds width apart.
            IntRectBuffer.copyRows(indexedPixels, source, buffer, pos, commonRect.getWidth());
            source += commonRect.getWidth();
            pos += bounds.getWidth();
        }
    }

    private static void copyBrushLong(Rectangle2 bounds, long[] buffer, Rectangle2 brushBounds, byte fillColor,
            byte[] fillPattern, IBrushCollection brushCollection, RegionCache regionCache) {
        // Width and height are read before the emptiness test and reused in the copy loop.
        Rectangle2 commonRect = Rectangle2.intersect(bounds, brushBounds);
        int height = commonRect.getHeight();
        int width = commonRect.getWidth();
        if (commonRect.getX() < 0 || commonRect.getY() < 0 || width <= 0 || height <= 0) {
            return;
        }

        IndexedPixelReader reader = new IndexedPixelReader(fillColor, fillPattern, brushBounds, brushCollection);

        int source = 0;

        if (regionCache != null) {
            regionCache.writeLongBuffer(bounds, buffer);
        }

        Rectangle2 commonRect2 = commonRect.copy();
        commonRect2.offsetBy(-bounds.getX(), -bounds.getY());

        int pos = commonRect2.getX() + commonRect2.getY() * bounds.getWidth();
        int[] indexedPixels = reader.readIndexedPixels(commonRect);
        // The overlap is read as ints and widened to 64-bit once, then copied row by row with
        // System.arraycopy.
        long[] longPixels = ColorUtils.toRgba64Array(indexedPixels);
        int boundsWidth = bounds.getWidth();

        for (int y = 0; y < height; y++) {
            System.arraycopy(longPixels, source, buffer, pos, width);
            source += width;
            pos += boundsWidth;
        }
    }

    private static void fillBrushBytes(Rectangle2 bounds, byte[] buffer, RawDataSettings rawDataSettings,
            Rectangle2 brushBounds, byte fillColor, byte[] fillPattern, RegionCache regionCache) {
        throw new NotImplementedException2();
    }

    private static void drawBrushBytes(Rectangle2 bounds, byte[] buffer, RawDataSettings rawDataSettings,
            Rectangle2 brushBounds, byte fillColor, byte[] fillPattern, RegionCache regionCache, Object options) {
        // An empty overlap returns before the cache write, so nothing is recorded for a region
        // that would not change.
        Rectangle2 commonRect = Rectangle2.intersect(bounds, brushBounds);
        if (commonRect.getX() < 0 || commonRect.getY() < 0 || commonRect.getWidth() <= 0 || commonRect.getHeight() <= 0) {
            return;
        }

        IndexedPixelWriter writer = new IndexedPixelWriter(fillColor, fillPattern, brushBounds, rawDataSettings, options);

        if (regionCache != null) {
            regionCache.writeByteBuffer(buffer, bounds, rawDataSettings);
        }

        // The writer packs the overlap's pattern pixels into the byte buffer, placed relative to
        // bounds using rawDataSettings' layout.
        writer.packPixels(commonRect, buffer, bounds);
    }
}
