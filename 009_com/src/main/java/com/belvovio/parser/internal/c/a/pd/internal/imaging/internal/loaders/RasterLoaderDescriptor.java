/*
 * Registers a raster format detected by RasterHeaderParser.checkFormat on the base stream.
 * RasterLoaderFactory creates the loader.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.loaders;

import com.belvovio.parser.internal.c.a.pd.internal.drawing2.ImageFormat;
import com.belvovio.parser.internal.c.a.pd.internal.drawing2.ImageLoader;
import com.belvovio.parser.internal.c.a.pd.internal.drawing2.LoadOptions2;
import com.belvovio.parser.internal.c.a.pd.internal.drawing2.OffsetStream;
import com.belvovio.parser.internal.shaded.vendor.engine.internal.imaging.internal.rasterformat.RasterHeaderParser;

public class RasterLoaderDescriptor implements ImageFormat {
  @Override
  public long getSupportedFormat() {
    return 0x00000200;
  }

  @Override
  public boolean canLoad(OffsetStream imageStream, LoadOptions2 loadOptions) {
    // checkFormat writes a format flag into this one-element array, but detection uses only its
    // boolean result and the flag is discarded.
    int[] flags = { 0 };
    return RasterHeaderParser.checkFormat(imageStream.getBaseStream(), false, flags);
  }

  @Override
  public ImageLoader createLoader() {
    return new RasterLoaderFactory();
  }
}
