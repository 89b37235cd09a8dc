/*
 * Argument exception for bytes that fall outside the accepted range. It optionally records the
 * offending byte array and its index. The index is -1 whenever no bytes are supplied. The
 * three-argument constructor stores the caller's array reference directly.
 */
package com.belvovio.parser.internal.core.Exceptions.Text;

import com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.Exceptions.ArgumentException;
import com.belvovio.parser.internal.runtime.Attribute2;

@Attribute2
public final class ByteRangeException extends ArgumentException {
    private byte[] unknownBytes;
    private int index;

    public ByteRangeException() {
        this("Value does not fall within the expected range.");
    }

    public ByteRangeException(String message) {
        super(message);
        this.index = -1;
    }

    public ByteRangeException(String message, byte[] bytes, int index) {
        super(message);
        this.index = -1;
        this.unknownBytes = bytes;
        this.index = index;
    }
}
