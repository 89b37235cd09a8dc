/*
 * Loads a DICOM image by passing the stream and render state directly to DicomImage.create, with
 * no parsing, locking or tag copying of its own.
 */
package com.belvovio.parser.internal.c.a.i.t.imagehandlers;

import com.belvovio.parser.internal.graphics.Image2;
import com.belvovio.parser.internal.engine.media.imaging.Loader;
import com.belvovio.parser.internal.graphics.OffsetStream;
import com.belvovio.parser.internal.graphics.RenderState;
import com.belvovio.parser.internal.imaging.dicom.DicomImage;

public class DicomLoader implements Loader {
    @Override
    public Image2 load(OffsetStream stream, RenderState state) {
        return DicomImage.create(stream, state);
    }
}
