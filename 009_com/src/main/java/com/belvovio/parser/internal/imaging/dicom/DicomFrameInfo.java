/*
 * Holds, for one frame, an integer compression type code together with its JPEG encoder options
 * and an array-options byte stream. Each getter returns the value last passed to its setter, with
 * no checks, and all three start as zero or null.
 */
package com.belvovio.parser.internal.imaging.dicom;

import com.belvovio.parser.internal.c.a.i.tiffoptions.ArrayOptions;
import com.belvovio.parser.internal.c.a.i.tiffoptions.JpegEncoderOptions;

public class DicomFrameInfo {

    /**
     * Holds information about compression.
     */
    private int type;
    /**
     * Frame metadata.
     */
    private JpegEncoderOptions metadata;
    /**
     * Frame byte stream
     */
    private ArrayOptions stream;

    public final int getType() {
        return this.type;
    }

    public final void setType(int value) {
        this.type = value;
    }

    public final JpegEncoderOptions getMetadata() {
        return this.metadata;
    }

    public final void setMetadata(JpegEncoderOptions value) {
        this.metadata = value;
    }

    public final ArrayOptions getStream() {
        return this.stream;
    }

    public final void setStream(ArrayOptions value) {
        this.stream = value;
    }

}
