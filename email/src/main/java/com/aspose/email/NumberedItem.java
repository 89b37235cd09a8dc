/*
 * Adds an integer index to LogEntryBase and puts it in toString, which formats the base text and
 * the index through a decoded format string.
 */
package com.aspose.email;

import com.aspose.email.internal.convert.StringUtil;

class NumberedItem extends LogEntryBase {
    public final int getIndex() {
        return index;
    }

    final void setIndex(int value) {
        index = value;
    }

    private int index;

    @Override
    public String toString() {
        return StringUtil.format(ByteStringDecoder.decode(new byte[] {}),
                new Object[] { super.toString(), Integer.valueOf(getIndex()) });
    }
}
