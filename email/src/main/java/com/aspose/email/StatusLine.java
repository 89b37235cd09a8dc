/*
 * Immutable holder for a status code, its text and a marker character, all set once in the
 * constructor.
 */
package com.aspose.email;

import com.aspose.email.internal.util.MathHelper;
import com.aspose.email.internal.convert.StringUtil;

class StatusLine {
    private final String text;
    private final int code;
    private final char marker;

    StatusLine(int code, String text, char marker) {
        this.code = code;
        this.text = text;
        this.marker = marker;
    }

    final String getText() {
        return text;
    }

    final int getCode() {
        return code;
    }

    final char getMarker() {
        return marker;
    }

    @Override
    public String toString() {
        // The format receives four arguments in this order: the code after NumberHelper.convert,
        // the code itself, the boxed marker and the text.
        return StringUtil.format(StringDecoder.a(new byte[]{}), new Object[]{com.aspose.email.internal.ky.TypeCaster.box(com.aspose.email.internal.core.NumberHelper.convert(getCode())), com.aspose.email.internal.ky.TypeCaster.box(getCode()), com.aspose.email.internal.ky.TypeCaster.boxChar(getMarker()), getText()});
    }
}
