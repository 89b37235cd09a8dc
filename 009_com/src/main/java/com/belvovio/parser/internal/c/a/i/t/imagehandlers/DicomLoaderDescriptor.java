/*
 * Describes DICOM loading with a header size of 8 * 1024 = 8192. It accepts a stream when a
 * DicomReader over it reports DICOM, and it creates a DicomLoader.
 */
package com.belvovio.parser.internal.c.a.i.t.imagehandlers;

import com.belvovio.parser.internal.engine.media.imaging.Loader;
import com.belvovio.parser.internal.engine.media.imaging.LoaderDescriptor;
import com.belvovio.parser.internal.graphics.OffsetStream;
import com.belvovio.parser.internal.graphics.RenderState;
import com.belvovio.parser.internal.imaging.dicom.DicomInfo;
import com.belvovio.parser.internal.serialization.dicom.DicomReader;

public class DicomLoaderDescriptor implements LoaderDescriptor {
    @Override
    public long getHeaderSize() {
        return 8 * 1024;
    }

    @Override
    public boolean canLoad(OffsetStream stream, RenderState state) {
        // The check reads the base stream, not the OffsetStream wrapper, and builds a fresh
        // DicomInfo on every call.
        return new DicomReader(stream.getBaseStream(), DicomInfo.create()).isDicom();
    }

    @Override
    public Loader createLoader() {
        return new DicomLoader();
    }
}
