package com.aspose.ms.pbdb106a0.pf4dd765c.p7cce53cf.pf4dd765c.jpeg;

import com.aspose.slides.p6a2feef8.convert.EnumBase;

/**
 * The types of Jpeg markers.
 */
public final class JpegMarker extends EnumBase {
    /**
     * End of image.
     */
    public static final byte Eoi = (byte) 0xd9;

    /**
     * Restart 0.
     */
    public static final byte RST0 = (byte) 0xd0;

    /**
     * Restart 1.
     */
    public static final byte RST1 = (byte) 0xd1;

    /**
     * Restart 2.
     */
    public static final byte RST2 = (byte) 0xd2;

    /**
     * Restart 3
     */
    public static final byte RST3 = (byte) 0xd3;

    /**
     * Restart 4
     */
    public static final byte RST4 = (byte) 0xd4;

    /**
     * Restart 5
     */
    public static final byte RST5 = (byte) 0xd5;
    /**
     * Restart 6
     */
    public static final byte RST6 = (byte) 0xd6;
    /**
     * Restart 7
     */
    public static final byte RST7 = (byte) 0xd7;
    /**
     * Start of image
     */
    public static final byte Soi = (byte) 0xd8;
    /**
     * Start of Scan.
     */
    public static final byte SOS = (byte) 0xda;
    /**
     * Start of Frame 0.
     */
    public static final byte SOF0 = (byte) 0xc0;
    /**
     * Start of Frame 1.
     */
    public static final byte SOF1 = (byte) 0xc1;
    /**
     * Start of Frame 2.
     */
    public static final byte SOF2 = (byte) 0xc2;
    /**
     * Start of Frame 3.
     */
    public static final byte SOF3 = (byte) 0xc3;
    /**
     * Start of Frame 5.
     */
    public static final byte SOF5 = (byte) 0xc5;
    /**
     * Start of Frame 6.
     */
    public static final byte SOF6 = (byte) 0xc6;
    /**
     * Start of Frame 7.
     */
    public static final byte SOF7 = (byte) 0xc7;
    /**
     * JPEG extension.
     */
    public static final byte JPG = (byte) 0xc8;
    /**
     * Start of Frame 9.
     */
    public static final byte SOF9 = (byte) 0xc9;
    /**
     * Start of Frame 10.
     */
    public static final byte SOF10 = (byte) 0xca;
    /**
     * Start of Frame 11.
     */
    public static final byte SOF11 = (byte) 0xcb;
    /**
     * Start of Frame 13.
     */
    public static final byte SOF13 = (byte) 0xcd;
    /**
     * Start of Frame 14.
     */
    public static final byte SOF14 = (byte) 0xce;
    /**
     * Start of Frame 15.
     */
    public static final byte SOF15 = (byte) 0xcf;
    /**
     * Define Number of lines.
     */
    public static final byte DNL = (byte) 0xdc;
    /**
     * Define restart interval.
     */
    public static final byte DRI = (byte) 0xdd;
    // define arithmetic coding conditioning (optional)
    /**
     * Define arithmetic coding conditioning (optional)
     */
    public static final byte DAC = (byte) 0xcc;
    /**
     * Comment.
     */
    public static final byte Com = (byte) 0xfe;

    /**
     * Define Huffman tables.
     */
    public static final byte DHT = (byte) 0xc4;

    /**
     * Define quantization table(s).
     */
    public static final byte DQT = (byte) 0xdb;

    /**
     * First application marker.
     */
    public static final byte App0 = (byte) 0xe0;

    /**
     * Last application marker.
     */
    public static final byte App15 = (byte) 0xef;

    /**
     * An unknown marker.
     */
    public static final byte Unknown = (byte) 0xff;

    /**
     * Not a marker
     */
    public static final byte NotAMarker = (byte) 0x01;

    /**
     * Second application marker, 0xe1, which lies between App0 (0xe0) and App15 (0xef).
     */
    public static final byte App1 = (byte) 0xe1;

    /**
     * Third application marker, 0xe2.
     */
    public static final byte App2 = (byte) 0xe2;

    /**
     * Application marker 0xee, just below App15.
     */
    public static final byte App14 = (byte) 0xee;

    static {
        // The underlying type is Byte, so every value here is a signed byte. For example, (byte)
        // 0xd9 is -39 and (byte) 0xff is -1. Compare against these constants, not against int
        // literals such as 0xd9, which never equal a byte after widening. Every constant also
        // needs an entry in JpegMarkerInfo to have a registered name.
        register(new JpegMarkerInfo(JpegMarker.class, Byte.class));
    }

    /**
     * No instances are made; the class only holds static constants.
     */
    private JpegMarker() {
    }
}
