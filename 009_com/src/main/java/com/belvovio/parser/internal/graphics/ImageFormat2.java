/*
 * Registers image format names with EnumHelper as flag constants backed by long values. A private
 * nested info class is created once in the static initializer, and the outer class is never
 * instantiated.
 */
package com.belvovio.parser.internal.graphics;

import com.belvovio.parser.internal.c.a.i.t.util2.TypeMarker;
import com.belvovio.parser.internal.runtime.EnumHelper;

@TypeMarker
public final class ImageFormat2 extends EnumHelper {
    static {
        EnumHelper.register(new FormatConstants());
    }

    private ImageFormat2() {

    }

    private static final class FormatConstants extends EnumHelper.FlagsEnumInfo {
        FormatConstants() {
            super(ImageFormat2.class, Long.class);
            // Apart from Undefined at 0, every value is a distinct power of two, so formats can be
            // combined as bits. 128 and 256 are not assigned, and Eps is listed out of numeric
            // order.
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
        }
    }
}
