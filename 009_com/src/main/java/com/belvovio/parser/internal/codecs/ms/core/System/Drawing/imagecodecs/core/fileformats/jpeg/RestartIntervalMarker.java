package com.belvovio.parser.internal.codecs.ms.core.System.Drawing.imagecodecs.core.fileformats.jpeg;

/**
 * Represents a DRI marker element in the JPEG image file format.
 */
public class RestartIntervalMarker {

    /**
     * The restart interval read from the marker.
     */
    private int restartInterval; // U16

    public int getRestartInterval() {
        return restartInterval;
    }

    public void setRestartInterval(int value) {
        this.restartInterval = value;
    }

    /**
     * Reads a restart interval marker from a bit reader.
     *
     * @param reader A bit reader at the start of a restart interval marker.
     * @return The restart interval marker.
     */
    public static RestartIntervalMarker read(JpegBitReader reader) {
        RestartIntervalMarker marker = new RestartIntervalMarker();
        // The length is not checked. The payload is taken to be exactly the two-byte interval.
        reader.skip(2); // skip the block length bytes

        int[] refTemp = {0};
        reader.readUInt16(refTemp); // U16
        int num = refTemp[0];

        // Keeps the value in 0..65535. Under the JPEG standard, 0 means restart markers are not
        // used.
        marker.setRestartInterval(num & 0x0000FFFF);

        return marker;
    }
}
