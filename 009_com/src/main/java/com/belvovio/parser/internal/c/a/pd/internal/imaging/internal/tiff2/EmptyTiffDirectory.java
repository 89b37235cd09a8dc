/*
 * Runs only the base constructor's checks and size fallback, and keeps every apply and hook method
 * as the base's no-op. Unless something adds to getTagEntries, selectEntries returns just the
 * caller's option entries for either flag.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.tiff2;

import com.belvovio.parser.internal.c.a.pd.internal.drawing2.RectangleBase;
import com.belvovio.parser.internal.c.a.pd.internal.drawing2.TiffMetadata;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.options.TiffOptions;

public class EmptyTiffDirectory extends TiffDirectoryBase {
    public EmptyTiffDirectory(TiffMetadata imageToLoadPixelsFrom, TiffOptions options, RectangleBase imageSize) {
        super(imageToLoadPixelsFrom, options, imageSize.getFrameSize());
    }
}
