/*
 * Encoder fallback buffer that fails on the first unencodable character. It throws
 * ArgumentOutOfRangeException2 with a null message, passing the character and its index along.
 * Since fallback never completes normally, nothing is ever queued. As a result the remaining count
 * stays zero and getNextChar returns NUL.
 */
package com.belvovio.parser.internal.core.Exceptions.Text;

import com.belvovio.parser.internal.common.shared.impl.core.encoding.EncoderFallbackBuffer;
import com.belvovio.parser.internal.common.shared.impl.core.ms.System.Text.ArgumentOutOfRangeException2;

public final class ThrowingEncoderFallbackBuffer extends EncoderFallbackBuffer {
    @Override // com.belvovio.parser.internal.common.shared.impl.core.encoding.EncoderFallbackBuffer
    public int getRemaining() {
        return 0;
    }

    @Override // com.belvovio.parser.internal.common.shared.impl.core.encoding.EncoderFallbackBuffer
    public boolean fallback(char charUnknown, int index) {
        throw new ArgumentOutOfRangeException2(null, charUnknown, index);
    }

    @Override // com.belvovio.parser.internal.common.shared.impl.core.encoding.EncoderFallbackBuffer
    public char getNextChar() {
        return (char) 0;
    }
}
