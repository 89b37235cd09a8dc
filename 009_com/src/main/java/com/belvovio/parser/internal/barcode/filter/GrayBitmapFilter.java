/*
 * Renders one region of a tiled image into an 8-bit gray bitmap plus a 256-bin histogram, and
 * publishes both as entities for that region. createEntity builds both, stores them under parts 1
 * and 2, and returns the requested one, with part 0 also yielding the bitmap. createRegionBitmap
 * fetches the tile, accepts only two pixel format codes, and hands conversion to GrayWorker.
 * GrayWorker splits rows across threads, and each thread fills its own rows and a private
 * histogram that is merged under the slot lock.
 */
package com.belvovio.parser.internal.barcode.filter;

import com.belvovio.parser.internal.vendor.arrays.licensing.barcoderecognition.BarcodeException;
import com.belvovio.parser.internal.core.imaging.barcode.internal.bitmaps.Bitmap;
import com.belvovio.parser.internal.core.imaging.barcode.internal.conversion.ArrayTypes;
import com.belvovio.parser.internal.core.imaging.barcode.internal.entities.BitmapEntity;
import com.belvovio.parser.internal.core.imaging.barcode.internal.entities.Entity;
import com.belvovio.parser.internal.core.imaging.barcode.internal.entities.EntityKind;
import com.belvovio.parser.internal.core.imaging.barcode.internal.entities.HistogramEntity;
import com.belvovio.parser.internal.licensing.internal.parallel.ParallelBody;
import com.belvovio.parser.internal.licensing.internal.parallel.Parallelizer;
import com.belvovio.parser.internal.licensing.internal.parallel.Slot;
import com.belvovio.parser.internal.core.imaging.barcode.internal.runtime.EnumHelper;
import com.belvovio.parser.internal.core.imaging.barcode.internal.runtime.IntCompare;
import com.belvovio.parser.internal.core.imaging.barcode.internal.runtime.MathHelper;
import com.belvovio.parser.internal.core.imaging.barcode.internal.runtime.StringUtil;
import com.belvovio.parser.internal.components.imaging.barcode.internal.cancellation.CancelToken;
import com.belvovio.parser.internal.c.a.b.internal.tiling.BitmapTiler;
import com.belvovio.parser.internal.c.a.b.internal.tiling.TileData;

class GrayBitmapFilter extends FilterBase2
{
  /*********************************************************************************
   * Protected Methods
   ********************************************************************************/
  protected TiffRgbFrame createRegionBitmap(int region)
  {
    // Rejects a region only when it exceeds getRegionCount().
    if (this.tiler.getRegionCount() < region) {
      throw new BarcodeException(StringUtil.concat(new String[]{
          "Incorrect region value:",
          IntCompare.toString(region)}));
    }

    cancelToken.checkCancelled(true);

    // The tile holds 4 bytes per pixel with rows data.stride bytes apart; the gray bitmap uses its
    // width as its row stride.
    TileData data = this.tiler.renderTile(region);

    Bitmap  regionBitmap = new Bitmap(data.dimensions.getWidth(), data.dimensions.getHeight());
    byte[]       dstArray  = regionBitmap.pixels;

    int[] histogram = new int[256];
    cancelToken.checkCancelled(true);

    // Any pixel format code other than these two throws.
    switch (data.pixelFormat) {
      // 32-bit formats with an alpha channel
      case 925707:
      case 2498570:
        // dstArray goes in as the worker's source parameter and the tile bytes as argb: the worker
        // reads pixels from argb and writes gray values into source.
        new GrayWorker(
            dstArray, data.data, data.stride, data.dimensions.getWidth(), data.dimensions.getHeight(), histogram, cancelToken)
            .schedule();
        cancelToken.checkCancelled(true);
        return new TiffRgbFrame(regionBitmap, histogram);

      default:
        throw new BarcodeException("Unexpected PixelFormat.");
    }
  }



  /*********************************************************************************
   * Overridden Methods
   ********************************************************************************/
  @Override
  protected Entity createEntity(int region, int part)
  {
    // Parts other than 0, 1 and 2 are refused before any rendering happens.
    if (0 != part && 1 != part && 2 != part) {
      throw new BarcodeException(StringUtil.concat(new String[]{
          EnumHelper.getName(EntityKind.class, part),
          " entity is not supported by GrayBitmapFilter."}));
    }

    cancelToken.checkCancelled(true);
    // Both entities are rendered whatever part was asked for, so one call stores the bitmap and
    // the histogram for the region.
    TiffRgbFrame regionBitmapData = this.createRegionBitmap(region);

    BitmapEntity bitmapEntity = new BitmapEntity(regionBitmapData.bitmap);
    HistogramEntity histogramEntity  = new HistogramEntity(regionBitmapData.histogram);
    storeEntity(region, 1, bitmapEntity);
    storeEntity(region, 2, histogramEntity);

    cancelToken.checkCancelled(true);
    switch (part) {
      case 0 :
      case 1:
        return bitmapEntity;

      case 2:
        return histogramEntity;
    }

    throw new BarcodeException(StringUtil.concat(new String[]{
        EnumHelper.getName(EntityKind.class, part),
        " entity is not supported by GrayBitmapFilter."}));
  }



  /*********************************************************************************
   * Constructor(s)
   ********************************************************************************/
  public GrayBitmapFilter(BitmapTiler _tiler, RecognitionSettings _barcodeReader, CancelToken token)
  {
    super(_tiler, _barcodeReader, token);
  }



  /*********************************************************************************
   * Worker Class(es)
   ********************************************************************************/
  protected static class GrayWorker implements ParallelBody
  {
    // Fields
    private byte[]      source;
    /**
     * Input pixels, 4 bytes each, read as blue, green, red, alpha.
     */
    private byte[]      argb;
    private int    sourceStride;
    private int    width;
    private int    height;
    /**
     * Shared by all slots and written only inside the lock in apply.
     */
    private int[]  histogram;
    private CancelToken token;

    // Constructor
    GrayWorker(
        byte[]     source,  byte[] argb, int sourceStride,
        int width,   int height,
        int[] histogram, CancelToken cancelToken)
    {
      this.source       = source;
      this.argb         = argb;
      this.sourceStride = sourceStride;
      this.width        = width;
      this.height       = height;
      this.histogram    = histogram;
      this.token = cancelToken;
    }



    /**
     * The thread count is the size of source in millions of bytes, rounded up, converted by
     * ArrayTypes.cast and capped by height. For example, 2,500,000 bytes give 3 threads unless the
     * height is under 3.
     */
    void schedule()
    {
      double frameSize = (double) this.source.length / 1000000;
      int threadNum  = MathHelper.min(height, ArrayTypes.cast(Double.valueOf(MathHelper.ceiling(frameSize)), 14));
      // An empty source gives a ceiling of 0, which is raised here to one thread.
      threadNum  = MathHelper.max(1, threadNum);
      Parallelizer.instance.run(threadNum, this);
    }



    @Override
    public void apply(Slot st)
    {
      // Each slot counts into its own array so the shared histogram is touched once per slot.
      int[] tmp       = new int[histogram.length];
      int   dstStride = width;
      // Slot k of n handles rows k, k+n, k+2n and so on, so no two slots write the same row.
      for (int y = st.index; y < height; y += st.count) {
        // On cancellation the slot returns before merging, leaving the histogram partial.
        if (token.checkCancelled(false)) return;
        for (int x = 0; x < width; x++) {
          // Masking with 0xff maps the signed byte to 0..255.
          int b = ArrayTypes.cast(argb[(y * sourceStride) + (4 * x) + 0], 6) & 0xff;
          int g = ArrayTypes.cast(argb[(y * sourceStride) + (4 * x) + 1], 6) & 0xff;
          int r = ArrayTypes.cast(argb[(y * sourceStride) + (4 * x) + 2], 6) & 0xff;
          int a = ArrayTypes.cast(argb[(y * sourceStride) + (4 * x) + 3], 6) & 0xff;
          // Channel average blended onto white by the alpha value
          int v = 255 - ((255 - ((r + g + b) / 3)) * a / 255);
          // v stays within 0..255, so it indexes tmp safely; for example, black at alpha 128 gives
          // 127 and a fully transparent pixel gives 255.
          source[(y * dstStride) + x] = (byte) v;
          tmp[v]++;
        }
      }

      // The partial counts are added while holding st.lock.
      synchronized (st.lock) {
        for (int i = 0; i < histogram.length; i++) histogram[i] += tmp[i];
      }
    }
  }
}
