/*
 * Registers an image format that is recognized by a signature check on the underlying stream and
 * loaded by a new TiffFrameBase on each createLoader call.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.loaders;

import com.belvovio.parser.internal.c.a.pd.internal.drawing2.ImageFormat;
import com.belvovio.parser.internal.c.a.pd.internal.drawing2.ImageLoader;
import com.belvovio.parser.internal.c.a.pd.internal.drawing2.LoadOptions2;
import com.belvovio.parser.internal.c.a.pd.internal.drawing2.OffsetStream;
import com.belvovio.parser.internal.shaded.vendor.engine.internal.imaging.internal.signatures.SignatureChecker;

public class BitmapDescriptor implements ImageFormat {
  @Override
  public final long getSupportedFormat() {
    return 2097152;
  }

  @Override
  public final boolean canLoad(OffsetStream offsetStream, LoadOptions2 loadOptions) {
    // The check runs on the base stream with the same code that getSupportedFormat returns, so the
    // two must stay in step. The stream is not rewound here.
    return SignatureChecker.check(offsetStream.getBaseStream(), getSupportedFormat(), null);
  }

  @Override
  public final ImageLoader createLoader() {
    return new TiffFrameBase();
  }
}
