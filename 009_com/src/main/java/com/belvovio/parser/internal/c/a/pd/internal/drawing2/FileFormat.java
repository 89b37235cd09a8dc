/*
 * Defines the image file formats as a flags enumeration whose long values are registered with
 * EnumBase, and the private constructor stops the class from being instantiated.
 */
package com.belvovio.parser.internal.c.a.pd.internal.drawing2;

import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.common.Flags;
import com.belvovio.parser.internal.c.a.pd.internal.system.EnumBase;

/**
 * File format constants.
 *
 */
@Flags
public final class FileFormat extends EnumBase {
    private FileFormat() {
    }

    static {
        // The static block runs once, when the class is initialized, so the constants are
        // registered before any EnumBase lookup through this type.
        EnumBase.register(new FileFormatConstants());
    }

    private static final class FileFormatConstants extends Definition {
        FileFormatConstants() {
            super(FileFormat.class, Long.class);
            // Undefined is 0 and leaves any combination unchanged; every other constant is a
            // distinct power of two, so Jpeg (8) | Png (16) gives 24, and 24 & 16 recovers Png.
            addConstant("Undefined", 0L);
            addConstant("Custom", 1L);
            addConstant("Bmp", 2L);
            addConstant("Gif", 4L);
            addConstant("Jpeg", 8L);
            addConstant("Png", 16L);
            addConstant("Tiff", 32L);
            addConstant("Psd", 64L);
            addConstant("Jpeg2000", 512L);
            addConstant("Djvu", 1024L);
            addConstant("Webp", 2048L);
            addConstant("Emf", 4096L);
            addConstant("Dicom", 8192L);
            addConstant("Svg", 16384L);
            addConstant("Wmf", 32768L);
            addConstant("Dng", 65536L);
            addConstant("Odg", 131072L);
            addConstant("Cdr", 524288L);
            addConstant("Cmx", 1048576L);
            addConstant("Otg", 2097152L);
            addConstant("Html5Canvas", 4194304L);
            addConstant("Eps", 262144L);
            addConstant("Apng", 8388608L);
            addConstant("Tga", 16777216L);
            addConstant("Dxf", 33554432L);
        }
    }
}
