/*
 * Picks one of two image documents from the BitDepthSource found on the element path: a bit depth
 * of exactly zero yields BlankImageDocument.create(true), and any other value yields
 * BitmapImageDocument.create(true).
 */
package com.belvovio.parser.internal.core.formats.pd.internal.imaging.internal.creators;

import com.belvovio.parser.internal.core.formats.pd.internal.bitdepth.BitDepthSource;
import com.belvovio.parser.internal.core.formats.pd.internal.bitdepth.BitmapImageDocument;
import com.belvovio.parser.internal.core.formats.pd.internal.bitdepth.BlankImageDocument;
import com.belvovio.parser.internal.core.formats.pd.internal.drawing2.ImageCreator;
import com.belvovio.parser.internal.c.a.pd.internal.drawing2.ImageDocument;
import com.belvovio.parser.internal.c.a.pd.internal.drawing2.OffsetStream;
import com.belvovio.parser.internal.core.formats.pd.internal.drawing2.PathToElement;
import com.belvovio.parser.internal.core.formats.pd.internal.imaging.internal.helpers.ImageHelper;

public class BitDepthImageCreator implements ImageCreator {
    @Override
    public ImageDocument createImage(OffsetStream offsetStream, PathToElement pathToElement, int width, int height) {
        // The stream and the requested width and height are ignored. For example, a source
        // reporting 1 or 32 takes the bitmap branch; only 0 takes the blank one.
        return ImageHelper.find(pathToElement, BitDepthSource.class).getBitDepth() == 0 ? BlankImageDocument.create(true) : BitmapImageDocument.create(true);
    }
}
