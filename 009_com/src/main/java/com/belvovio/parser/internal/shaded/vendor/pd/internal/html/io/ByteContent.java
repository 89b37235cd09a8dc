/*
 * Wraps a byte array and a type string as a content source; the default constructor gives an empty
 * array and an empty type.
 */
package com.belvovio.parser.internal.shaded.vendor.pd.internal.html.io;

import com.belvovio.parser.internal.shaded.vendor.pd.internal.ms.System.ArrayHelper;
import com.belvovio.parser.internal.shaded.vendor.pd.internal.ms.System.StringUtils;
import com.belvovio.parser.internal.html.dom.EventDispatcher;
import com.belvovio.parser.internal.shaded.vendor.pd.internal.runtime.ValueConverter;

public class ByteContent extends EventDispatcher implements IContentSource {
    private byte[] bytes;
    private String type;

    public ByteContent() {
        this(new byte[0], StringUtils.EMPTY);
    }

    public ByteContent(byte[] bytes, String type) {
        setBytes(bytes);
        setType(type);
    }

    public byte[] getBytes() {
        return bytes;
    }

    private void setBytes(byte[] value) {
        bytes = value;
    }

    public long getSize() {
        // Size is the array length, so an empty array reports zero.
        return ValueConverter.castToLong(getBytes().length, 9);
    }

    public String getType() {
        return type;
    }

    private void setType(String value) {
        type = value;
    }

    public IContentSource slice(long start, long end, String type) {
        // Copies bytes from start up to but not including end into a new ByteContent with the
        // given type, so start 2 and end 5 give three bytes; if end is below start, the negative
        // length makes the array allocation throw.
        long length = end - start;
        byte[] arr = new byte[(int) length];
        ArrayHelper.blockCopy(ArrayHelper.wrap(getBytes()), start, ArrayHelper.wrap(arr), 0L, length);

        return new ByteContent(arr, type);
    }
}
