/*
 * Holds the JPEG marker byte values, the byte that follows 0xFF in a stream, as signed byte
 * constants. That is why the trailing comments show negative numbers such as -39 for 0xD9. A
 * static initializer registers a JpegMarkerNames table with EnumUtil so the same values can be
 * matched to text names. UNKNOWN and NOT_A_MARKER share this byte space as flags rather than as
 * segment markers.
 */
package com.aspose.ms.jpeg.markers;

import com.aspose.slides.runtime.lang.EnumUtil;

/**
 * Universal codes for JPEG markers.
 */
public final class JpegMarkerCodes extends EnumUtil {

    /**
     * Eoi marker code.
     */
    public static final byte EOI = (byte) 0xd9; // -39

    /**
     * RST0 to RST7 fill 0xD0-0xD7, the restart markers that cycle modulo 8 in entropy-coded data.
     */
    public static final byte RST0 = (byte) 0xd0; // -48

    public static final byte RST1 = (byte) 0xd1; // -47

    public static final byte RST2 = (byte) 0xd2; // -46

    public static final byte RST3 = (byte) 0xd3; // -45

    public static final byte RST4 = (byte) 0xd4; // -44

    public static final byte RST5 = (byte) 0xd5; // -43

    public static final byte RST6 = (byte) 0xd6; // -42

    public static final byte RST7 = (byte) 0xd7; // -41

    /**
     * Soi marker code.
     */
    public static final byte SOI = (byte) 0xd8; // -40

    /**
     * SOS marker code.
     */
    public static final byte SOS = (byte) 0xda; // -38

    /**
     * SOF0 marker code.
     */
    public static final byte SOF0 = (byte) 0xc0; // -64

    /**
     * SOF1 marker code.
     */
    public static final byte SOF1 = (byte) 0xc1; // -63

    /**
     * Frame-start codes run through 0xC0-0xCF except 0xC4, 0xC8 and 0xCC, which are DHT, JPG and
     * DAC.
     */
    public static final byte SOF2 = (byte) 0xc2; // -62

    public static final byte SOF3 = (byte) 0xc3; // -61

    public static final byte SOF5 = (byte) 0xc5; // -59

    public static final byte SOF6 = (byte) 0xc6; // -58

    public static final byte SOF7 = (byte) 0xc7; // -57

    /**
     * JPG is a reserved code inside the SOF range.
     */
    public static final byte JPG = (byte) 0xc8; // -56

    public static final byte SOF9 = (byte) 0xc9; // -55

    public static final byte SOF10 = (byte) 0xca; // -54

    public static final byte SOF11 = (byte) 0xcb; // -53

    public static final byte SOF13 = (byte) 0xcd; // -51

    public static final byte SOF14 = (byte) 0xce; // -50

    public static final byte SOF15 = (byte) 0xcf; // -49

    /**
     * DNL marker code.
     */
    public static final byte DNL = (byte) 0xdc; // -36

    /**
     * DRI marker code.
     */
    public static final byte DRI = (byte) 0xdd; // -35

    /**
     * DAC marker code.
     */
    public static final byte DAC = (byte) 0xcc; // -52

    /**
     * Com marker code.
     */
    public static final byte COM = (byte) 0xfe; // -2

    /**
     * DHT marker code.
     */
    public static final byte DHT = (byte) 0xc4; // -60

    /**
     * DQT marker code.
     */
    public static final byte DQT = (byte) 0xdb; // -37

    /**
     * App0 marker code.
     */
    public static final byte APP0 = (byte) 0xe0; // -32

    /**
     * Unknown marker identifier.
     */
    public static final byte UNKNOWN = (byte) 0xff; // -1

    /**
     * App1 marker code.
     */
    public static final byte APP1 = (byte) 0xe1; // -31

    /**
     * Not a marker flag.
     */
    public static final byte NOT_A_MARKER = 0x01; // 1

    /**
     * APP0 to APP15 cover 0xE0-0xEF, the application-specific segments.
     */
    public static final byte APP2 = (byte) 0xe2; // -30

    public static final byte APP3 = (byte) 0xe3; // -29

    public static final byte APP4 = (byte) 0xe4; // -28

    public static final byte APP5 = (byte) 0xe5; // -27

    public static final byte APP6 = (byte) 0xe6; // -26

    public static final byte APP7 = (byte) 0xe7; // -25

    public static final byte APP8 = (byte) 0xe8; // -24

    public static final byte APP9 = (byte) 0xe9; // -23

    public static final byte APP10 = (byte) 0xea; // -22

    public static final byte APP11 = (byte) 0xeb; // -21

    public static final byte APP12 = (byte) 0xec; // -20

    public static final byte APP13 = (byte) 0xed; // -19

    public static final byte APP14 = (byte) 0xee; // -18

    public static final byte APP15 = (byte) 0xef; // -17

    static {
        // Runs once, when the class is first initialized. Another class that reads one of these
        // compile-time constants gets the value inlined and does not trigger initialization, so
        // registration happens only on other accesses to the class.
        JpegMarkerNames jpegMarkerNames = new JpegMarkerNames(JpegMarkerCodes.class, Byte.class);
        EnumUtil.register(jpegMarkerNames);
    }

    /**
     * Private so the class serves only as a holder of constants.
     */
    private JpegMarkerCodes() {
    }
}
