/*
 * Defines JPEG marker codes as byte constants: the byte after 0xFF for the start-of-frame variants
 * and for the DHT marker. The static block registers the class with EnumUtil through a JpegMarker
 * built from this class and Byte. The private constructor prevents instances.
 */
package com.aspose.ms.jpeg.codec;

import com.aspose.slides.runtime.system.EnumUtil;

public final class JpegMarker2 extends EnumUtil {
    public static final byte MARKER_SOF0 = (byte) -64; // Baseline
    public static final byte MARKER_SOF1 = (byte) -63; // Extended Sequential
    public static final byte MARKER_SOF2 = (byte) -62; // Progressive
    public static final byte MARKER_SOF3 = (byte) -61; // Lossless
    /**
     * As an unsigned byte, -60 is 0xC4, the value HuffmanTable checks after 0xFF and writes as its
     * segment marker.
     */
    public static final byte MARKER_DHT = (byte) -60; // Huffman Table
    public static final byte MARKER_SOF5 = (byte) -59; // Differential sequential
    public static final byte MARKER_SOF6 = (byte) -58; // Differential progressive
    public static final byte MARKER_SOF7 = (byte) -57; // Differential lossless
    public static final byte MARKER_SOF9 = (byte) -55; // Extended sequential
    public static final byte MARKER_SOF10 = (byte) -54; // Progressive
    public static final byte MARKER_SOF11 = (byte) -53; // Lossless
    public static final byte MARKER_SOF13 = (byte) -51; // Differential sequential
    public static final byte MARKER_SOF14 = (byte) -50; // Differential progressive
    public static final byte MARKER_SOF15 = (byte) -49; // Differential lossless

    private JpegMarker2() {
    }

    static {
        register(new JpegMarker(JpegMarker2.class, Byte.class));
    }
}
