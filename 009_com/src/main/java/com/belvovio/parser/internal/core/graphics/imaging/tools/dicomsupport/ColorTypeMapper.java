/*
 * Maps integer color type codes to a sample count and to a pixel size. Any code outside a method's
 * switch cases throws NotSupportedException2, whose message names the value through ColorType enum
 * formatting.
 */
package com.belvovio.parser.internal.core.graphics.imaging.tools.dicomsupport;

import com.belvovio.parser.internal.core.graphics.imaging.fileformats.dicom.ColorType;
import com.belvovio.parser.internal.runtime.EnumFormatter;
import com.belvovio.parser.internal.core.graphics.imaging.tools.Exceptions.NotSupportedException2;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;

public final class ColorTypeMapper {
    /**
     * Codes 0, 1 and 2 give 1, 2 and 3 samples; any other code falls out of the switch to the
     * throw.
     */
    public static int colorTypeToSampleCount(int value) {
        switch (value) {
            case 0:
                return 1;
            case 1:
                return 2;
            case 2:
                return 3;
        }
        throw new NotSupportedException2(StringHelper.formatWithArgs("Color type '{0}' is not supported", new Object[]{EnumFormatter.toString(ColorType.class, value)}));
    }

    /**
     * Only codes 0 and 2 are handled here, giving 0 and 4, so code 1 throws in this method
     * although colorTypeToSampleCount accepts it.
     */
    public static int colorTypeToPixelSize(int value) {
        switch (value) {
            case 0:
                return 0;
            case 2:
                return 4;
        }
        throw new NotSupportedException2(StringHelper.formatWithArgs("Color type '{0}' is not supported", new Object[]{EnumFormatter.toString(ColorType.class, value)}));
    }
}
