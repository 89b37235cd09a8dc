/*
 * Buffer that raises ByteRangeException with a null message, carrying the offending bytes and
 * their index. Because fallback never returns, no replacement characters are ever pending, so the
 * remaining count is zero and the next character is NUL.
 */
package com.belvovio.parser.internal.core.Exceptions.Text;

import com.belvovio.parser.internal.encoding.DecoderFallbackBuffer;

public final class ThrowingDecoderFallbackBuffer extends DecoderFallbackBuffer {
    @Override // com.belvovio.parser.internal.encoding.DecoderFallbackBuffer
    public int getRemaining() {
        return 0;
    }

    @Override // com.belvovio.parser.internal.encoding.DecoderFallbackBuffer
    public boolean fallback(byte[] bytes, int index) {
        throw new ByteRangeException(null, bytes, index);
    }

    @Override // com.belvovio.parser.internal.encoding.DecoderFallbackBuffer
    public char getNextChar() {
        return (char) 0;
    }
}
