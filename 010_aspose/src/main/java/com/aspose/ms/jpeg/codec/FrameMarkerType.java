package com.aspose.ms.jpeg.codec;

import com.aspose.slides.p6a2feef8.convert.EnumBase;

// Available types of frame marker, used typically to indicate the next segment of
// the file.
public final class FrameMarkerType extends EnumBase {
    // Baseline Frame
    public static final byte baselineFrame = (byte) 0xC0;
    // Extended Frame
    public static final byte extendedFrame = (byte) 0xC1;
    // Progressive Frame
    public static final byte progressiveFrame = (byte) 0xC2;
    // Lossless Frame
    public static final byte losslessFrame = (byte) 0xC3;
    // Huffman Table Marker
    public static final byte huffmanTableMarker = (byte) 0xC4;
    // Differential Sequential Frame
    public static final byte differentialSequentialFrame = (byte) 0xC5;
    // Differential Progressive Frame
    public static final byte differentialProgressiveFrame = (byte) 0xC6;
    // Differential Lossless Frame
    public static final byte differentialLosslessFrame = (byte) 0xC7;
    // Arithmetic Sequential Frame
    public static final byte arithmeticSequentialFrame = (byte) 0xC9;
    // Arithmetic Progressive Frame
    public static final byte arithmeticProgressiveFrame = (byte) 0xCA;
    // Arithmetic Lossless Frame
    public static final byte arithmeticLosslessFrame = (byte) 0xCB;
    // Differential Arithmetic Sequential Frame
    public static final byte differentialArithmeticSequentialFrame = (byte) 0xCD;
    // Differential Arithmetic Progressive Frame
    public static final byte differentialArithmeticProgressiveFrame = (byte) 0xCE;
    // Differential Arithmetic Lossless Frame
    public static final byte differentialArithmeticLosslessFrame = (byte) 0xCF;

    static {
        register(new SofMarkers(FrameMarkerType.class, Byte.class));

    }

    private FrameMarkerType() {
    }
}
