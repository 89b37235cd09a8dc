/*
 * Converts line-cap codes between two integer enumerations, one method for each direction. Each
 * method undoes the other for codes 0 to 2. Any other code raises UnsupportedFormatException, with
 * the message naming the value through the source enumeration.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.drawing;

import com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.system.Strings;
import com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.Exceptions.UnsupportedFormatException;
import com.belvovio.parser.internal.thirdparty.libs.pd.internal.enums.FormatUtils;
import com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.emf.LineCapEnum;
import com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.drawing2d.ImageLineCapEnum;

public final class LineCapMapper {
    // Values 1 and 2 are swapped between the two enumerations.
    public static int toEmfLineCap(int value) {
        switch (value) {
            case 0:
                return 0;
            case 1:
                return 2;
            case 2:
                return 1;
        }

        // The error message resolves the unsupported input's name from LineCapEnum, the
        // enumeration this method converts from.
        throw new UnsupportedFormatException(Strings.format("Line cap '{0}' is not supported", FormatUtils.getName(LineCapEnum.class, value)));
    }

    public static int toNativeLineCap(int value) {
        switch (value) {
            case 0:
                return 0;
            case 1:
                return 2;
            case 2:
                return 1;
        }

        // The reverse direction names the unsupported value through ImageLineCapEnum instead.
        throw new UnsupportedFormatException(Strings.format("Line cap '{0}' is not supported", FormatUtils.getName(ImageLineCapEnum.class, value)));
    }
}
