/*
 * Registers a format that is accepted when GifHeader.read can parse a header from the stream.
 * GifLoaderFactory creates the loader.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.loaders;

import com.belvovio.parser.internal.c.a.pd.internal.drawing2.ImageFormat;
import com.belvovio.parser.internal.c.a.pd.internal.drawing2.ImageLoader;
import com.belvovio.parser.internal.c.a.pd.internal.drawing2.LoadOptions2;
import com.belvovio.parser.internal.c.a.pd.internal.drawing2.OffsetStream;
import com.belvovio.parser.internal.shaded.vendor.engine.internal.imaging.internal.gifformat.GifHeader;

public class GifLoaderDescriptor implements ImageFormat {
  @Override
  public long getSupportedFormat() {
    return 4;
  }

  @Override
  public boolean canLoad(OffsetStream imageStream, LoadOptions2 loadOptions) {
    // A null header means the stream is rejected. This probe passes true, while the loader reads
    // the header with false.
    return GifHeader.read(imageStream, true) != null;
  }

  @Override
  public ImageLoader createLoader() {
    return new GifLoaderFactory();
  }
}
