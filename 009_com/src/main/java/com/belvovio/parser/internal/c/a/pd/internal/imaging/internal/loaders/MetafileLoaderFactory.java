/*
 * Loads an EPS image through one shared detector, then pushes the load options into the image and
 * into whichever sub-parts it has. Which parts receive the options depends on the
 * preview-to-export value the detected image already carries. The value from EpsLoadOptions is
 * copied onto the image only afterwards.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.loaders;

import com.belvovio.parser.internal.shaded.vendor.engine.internal.eps.EpsBinaryImage;
import com.belvovio.parser.internal.shaded.vendor.engine.internal.eps.EpsImage;
import com.belvovio.parser.internal.shaded.vendor.engine.internal.eps.EpsLoadOptions;
import com.belvovio.parser.internal.shaded.vendor.engine.internal.eps.EpsPreviewImage;
import com.belvovio.parser.internal.c.a.pd.internal.drawing2.ImageDocument;
import com.belvovio.parser.internal.c.a.pd.internal.drawing2.ImageLoader;
import com.belvovio.parser.internal.c.a.pd.internal.drawing2.LoadOptions2;
import com.belvovio.parser.internal.c.a.pd.internal.drawing2.OffsetStream;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.eps.EpsFormatDetector;
import com.belvovio.parser.internal.shaded.vendor.engine.internal.imaging.internal.runtime.TypeUtils;

public class MetafileLoaderFactory implements ImageLoader {

  /**
   * A single static detector serves every load, so detect() is called on the same instance by all
   * callers.
   */
  public static final EpsFormatDetector sharedLoader = new EpsFormatDetector();

  @Override
  public ImageDocument load(OffsetStream streamContainer, LoadOptions2 loadOptions) {
    EpsImage eps = sharedLoader.detect(streamContainer.getBaseStream());

    if (loadOptions != null && loadOptions.getSettings() != null) {
      applyOptions(eps, loadOptions);
    }

    EpsLoadOptions options = TypeUtils.as(loadOptions, EpsLoadOptions.class);
    if (options != null) {
      // Copied whenever the options are EpsLoadOptions, even when no settings were present.
      eps.setPreviewToExport(options.getPreviewToExport());
    }
    return eps;
  }

  private static void applyOptions(EpsImage eps, LoadOptions2 loadOptions) {
    eps.applyLoadOptions(loadOptions);

    if (eps.getHeaderPart() != null) {
      eps.getHeaderPart().applyLoadOptions(loadOptions);
    }

    // A preview value of 0 treats the image as an EpsBinaryImage with a first and a second part.
    // Any other value treats it as an EpsPreviewImage with one preview part. Null parts are
    // skipped.
    if (eps.getPreviewToExport() == 0) {
      EpsBinaryImage binaryEps = TypeUtils.as(eps, EpsBinaryImage.class);

      if (binaryEps.getFirstPart() != null) {
        binaryEps.getFirstPart().applyLoadOptions(loadOptions);
      }

      if (binaryEps.getSecondPart() != null) {
        binaryEps.getSecondPart().applyLoadOptions(loadOptions);
      }
    } else {
      EpsPreviewImage previewEps = TypeUtils.as(eps, EpsPreviewImage.class);

      if (previewEps.getPreviewPart() != null) {
        previewEps.getPreviewPart().applyLoadOptions(loadOptions);
      }
    }
  }
}
