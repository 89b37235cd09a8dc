/*
 * Turns one tile of a BitmapTiler into an opaque ARGB image, and then into an 8-bit gray bitmap
 * with a histogram, as a base for concrete filters. loadRegion renders the tile, checks its pixel
 * format and has ParallelPixelTask unpack the four-byte source pixels in row-interleaved tasks;
 * toGrayscaleHistogram then averages each pixel's colour channels. The tiler and the cancel token
 * go to FilterBase2 through the constructor, and both stages poll the token between steps and
 * inside their row loops.
 */
package com.belvovio.parser.internal.barcode.filter;

import com.belvovio.parser.internal.vendor.arrays.licensing.barcoderecognition.BarcodeException;
import com.belvovio.parser.internal.components.imaging.barcode.internal.cancellation.CancelToken;
import com.belvovio.parser.internal.external.vendor.barcode.internal.imaging.ArgbImage;
import com.belvovio.parser.internal.external.vendor.barcode.internal.imaging.Bitmap;
import com.belvovio.parser.internal.external.vendor.barcode.internal.runtime.IntCompare;
import com.belvovio.parser.internal.external.vendor.barcode.internal.runtime.MathHelper;
import com.belvovio.parser.internal.external.vendor.barcode.internal.runtime.StringUtil;
import com.belvovio.parser.internal.licensing.internal.parallel.ParallelBody;
import com.belvovio.parser.internal.licensing.internal.parallel.Parallelizer;
import com.belvovio.parser.internal.licensing.internal.parallel.Slot;
import com.belvovio.parser.internal.c.a.b.internal.tiling.BitmapTiler;
import com.belvovio.parser.internal.c.a.b.internal.tiling.TileData;
import com.belvovio.parser.internal.external.vendor.barcode.internal.util.ArrayTypes;

abstract class RegionBinarizer extends FilterBase2 {

    protected ArgbImage loadRegion(int region) {
        // Only a region above getRegionCount() is rejected: with 4 regions, region 5 throws a
        // message carrying the number, while 4 goes on to renderTile.
        if (tiler.getRegionCount() < region) {
            String message = StringUtil.joinAll(
                    new String[]{"Incorrect region value:",
                            IntCompare.toText(region)
                    });
            throw new BarcodeException(message);
        }
        // The true form is called at stage boundaries with its result ignored, while the row loops
        // use the false form and stop when it returns true.
        cancelToken.checkCancelled(true);
        TileData tile = tiler.renderTile(region);
        ArgbImage image = new ArgbImage(tile.dimensions.getWidth(), tile.dimensions.getHeight());
        // The task writes into this same array, so the image returned below is the object it
        // fills.
        int[] pixels = image.pixels;
        cancelToken.checkCancelled(true);
        // Only the two 32-bit pixel formats are handled
        switch (tile.handle) {
            case 925707:
            case 2498570:
                new ParallelPixelTask(
                        pixels,
                        tile.data,
                        tile.stride,
                        tile.dimensions.getWidth(),
                        tile.dimensions.getHeight(),
                        cancelToken
                )
                        .schedule();
                cancelToken.checkCancelled(true);
                return image;
            default:
                throw new BarcodeException("Unexpected PixelFormat.");
        }

    }

    protected TiffRgbFrame toGrayscaleHistogram(ArgbImage image) {
        Bitmap bitmap = new Bitmap(image.width, image.height);
        byte[] data = bitmap.data;
        int[] histogram = new int[256];
        int[] pixels = image.pixels;

        for (int y = 0; y < bitmap.height; y++) {
            // A cancel stops the outer loop early, leaving later rows unwritten and the histogram
            // counting only the rows done.
            if (cancelToken.checkCancelled(false)) {
                break;
            }

            for (int x = 0; x < bitmap.width; x++) {
                int argb = pixels[y * bitmap.width + x];
                int gray = (argb >> 16 & 0xff) + (argb >> 8 & 0xff) + (argb & 0xff);
                // Alpha in the top byte is ignored: for 0xFF102030 the sum is 16 + 32 + 48 = 96
                // and av is 32. The sum is at most 765, so the quotient never passes 255 and the
                // mask leaves it unchanged.
                int av = gray / 3 & 0xff;
                data[y * bitmap.width + x] = (byte) av;
                histogram[av] += 1;
            }
        }
        cancelToken.checkCancelled(true);
        return new TiffRgbFrame(bitmap, histogram);
    }

    public RegionBinarizer(BitmapTiler tiler, FilterOptions options, CancelToken cancelToken) {
        super(tiler, options, cancelToken);
    }

    protected static class ParallelPixelTask implements ParallelBody {

        private int[] pixels;
        private byte[] sourceBytes;
        /**
         * Row length of sourceBytes in bytes, kept apart from width so that rows longer than width
         * * 4 are still stepped correctly.
         */
        private int stride;
        private int width;
        private int height;
        private CancelToken cancelFlag;


        ParallelPixelTask(int[] pixels, byte[] sourceBytes, int bytesPerRow, int width, int height, CancelToken cancelFlag) {
            this.pixels = pixels;
            this.sourceBytes = sourceBytes;
            this.stride = bytesPerRow;
            this.width = width;
            this.height = height;
            this.cancelFlag = cancelFlag;
        }

        void schedule() {
            // The task count grows with the pixel count in millions and is then clamped between 1
            // and height, so a 3-row tile gets at most 3 tasks and a 0-row tile still gets 1.
            double factor = MathHelper.scale((double) pixels.length / 1_000_000);
            int scaledFactor = ArrayTypes.toInt(Double.valueOf(factor), 14);
            int taskCount = MathHelper.max(1, MathHelper.min(height, scaledFactor));
            Parallelizer.instance.run(taskCount, this);

        }

        @Override
        public void apply(Slot slot) {
            int y;

            // Rows are dealt out round robin: with 3 tasks the slot of index 1 handles rows 1, 4,
            // 7 and so on, so no two slots write the same row.
            for (y = slot.index; y < height; y = y + slot.count) {
                if (cancelFlag.checkCancelled(false)) {
                    return;
                }
                for (int x = 0; x < width; x = x + 1) {
                    // Each source pixel takes four bytes, read as blue, green, red and blend
                    // weight at offsets 0 to 3.
                    int index = y * stride + (x << 2);
                    int b = ArrayTypes.shiftRight(sourceBytes[index + 0], 6) & 0xff;
                    int g = ArrayTypes.shiftRight(sourceBytes[index + 1], 6) & 0xff;
                    int r = ArrayTypes.shiftRight(sourceBytes[index + 2], 6) & 0xff;
                    int a = ArrayTypes.shiftRight(sourceBytes[index + 3], 6) & 0xff;
                    // Blend each channel over a white background by the fourth byte
                    r = 255 - (255 - r) * a / 255;
                    g = 255 - (255 - g) * a / 255;
                    b = 255 - (255 - b) * a / 255;
                    // Alpha is forced to 0xff, and since each channel stays within 0..255 the
                    // additions fill separate bit ranges, acting like an OR.
                    pixels[y * width + x] = (int) 0xff000000 + (int) (r << 16) + (int) (g << 8) + (int) b;
                }
            }
        }
    }
}
