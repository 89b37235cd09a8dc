/*
 * Always returns a new EmptyImageDocument of the requested width and height, with null as its
 * first constructor argument. Neither the stream nor the element path is consulted, so it never
 * returns null.
 */
package com.belvovio.parser.internal.core.formats.pd.internal.imaging.internal.creators;

import com.belvovio.parser.internal.core.formats.pd.internal.drawing2.ImageCreator;
import com.belvovio.parser.internal.c.a.pd.internal.drawing2.ImageDocument;
import com.belvovio.parser.internal.c.a.pd.internal.drawing2.OffsetStream;
import com.belvovio.parser.internal.core.formats.pd.internal.drawing2.PathToElement;
import com.belvovio.parser.internal.core.formats.pd.internal.empty.EmptyImageDocument;

public class EmptyImageCreator implements ImageCreator {
    @Override
    public final ImageDocument createImage(OffsetStream offsetStream, PathToElement pathToElement, int width, int height) {
        return new EmptyImageDocument(null, width, height);
    }
}
