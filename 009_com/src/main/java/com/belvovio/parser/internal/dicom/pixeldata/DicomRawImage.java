/*
 * Presents one frame of a DicomImage as a readable frame. The constructor has the image's reader
 * load the page for frameIndex and records two values from the image info. readImage uses them to
 * pick a pixel decoder and decodes the requested rectangle into the sink, and disposal releases
 * the page again. Raw-data access is reported as unsupported and its members throw.
 */
package com.belvovio.parser.internal.dicom.pixeldata;

import com.belvovio.parser.internal.graphics.ByteRowCallback;
import com.belvovio.parser.internal.graphics.DisposableObject;
import com.belvovio.parser.internal.graphics.FrameSettings;
import com.belvovio.parser.internal.graphics.PixelSink;
import com.belvovio.parser.internal.graphics.RawDataSettings;
import com.belvovio.parser.internal.graphics.Rectangle2;
import com.belvovio.parser.internal.graphics.RenderState;
import com.belvovio.parser.internal.core.lib.imaging.exceptions.ImageException2;
import com.belvovio.parser.internal.imaging.dicom.DicomImage;
import com.belvovio.parser.internal.core.t.Exceptions.NotImplementedException2;

public class DicomRawImage extends DisposableObject implements FrameSettings {
    private final DicomImage dicomImage;
    private final int frameIndex;

    private int samplesPerPixel;
    private int bitsAllocated;

    public DicomRawImage(DicomImage dicomImage, int frameIndex, RenderState renderState) {
        this.dicomImage = dicomImage;
        this.frameIndex = frameIndex;

        // Runs inside the constructor, so the page is loaded before any readImage call can happen.
        initialize(frameIndex, renderState);
    }

    @Override
    public final boolean isRawDataSupported() {
        return false;
    }

    @Override
    public final RawDataSettings getRawDataSettings() {
        throw new NotImplementedException2("Property RawDataSettings not implemented.");
    }

    @Override
    public final void loadRawData(Rectangle2 rect, RawDataSettings settings, ByteRowCallback callback) {
        throw new NotImplementedException2("Method LoadRawData not implemented.");
    }

    @Override
    public final void readImage(Rectangle2 rect, PixelSink sink) {
        // The reader's region is reset from the image before every decode.
        dicomImage.getReader().setRegion(dicomImage.getRegion());
        BasePixelDecoder decoder = null;
        // 1 sample with 8 bits uses DicomImageDecoder, 1 with 16 uses WindowedGrayscaleDecoder and
        // 3 with 8 uses ColorPixelDecoder; every other pair leaves decoder null and ends in the
        // exception below.
        switch (samplesPerPixel) {
            case 1:
                switch (bitsAllocated) {
                    case 8:
                        decoder = new DicomImageDecoder(dicomImage.getStreamContainer().getStream(), dicomImage.getInfo(), dicomImage.getReader());
                        break;
                    case 16:
                        decoder = new WindowedGrayscaleDecoder(dicomImage.getStreamContainer().getStream(), dicomImage.getInfo(), dicomImage.getReader());
                        break;
                }
                break;
            case 3:
                if (bitsAllocated == 8) {
                    decoder = new ColorPixelDecoder(dicomImage.getStreamContainer().getStream(), dicomImage.getInfo(), dicomImage.getReader());
                }
                break;
        }

        if (decoder == null) {
            throw new ImageException2("Cannot read Dicom image.");
        }

        // The decoders share the container's stream and DicomImageDecoder seeks it, so decodes on
        // the same container are serialized on its sync root.
        synchronized (dicomImage.getStreamContainer().getSyncRoot()) {
            decoder.decodeRegion(dicomImage, rect.copy(), frameIndex, sink);
        }
    }

    @Override
    protected void onDisposed() {
        // The null checks let disposal go ahead when there is no reader; the frame's page is
        // released before the base disposal runs.
        if (dicomImage != null && dicomImage.getReader() != null) {
            dicomImage.getReader().disposePage(frameIndex);
        }
        super.onDisposed();
    }

    private void initialize(int frameIndex, RenderState renderState) {
        dicomImage.getReader().readPage(dicomImage.getStreamContainer().getStream(), frameIndex, renderState);
        samplesPerPixel = dicomImage.getInfo().getBitsStored();
        bitsAllocated = dicomImage.getInfo().getSamplesPerPixel();
    }
}
