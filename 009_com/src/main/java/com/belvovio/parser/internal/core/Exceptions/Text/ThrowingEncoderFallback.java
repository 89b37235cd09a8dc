/*
 * Encoder fallback that rejects unencodable characters instead of substituting replacements. Each
 * call creates a fresh ThrowingEncoderFallbackBuffer that throws on fallback, so no replacement
 * characters exist and the maximum count is zero. All instances are stateless and therefore
 * compare equal, with the constant hash code 0.
 */
package com.belvovio.parser.internal.core.Exceptions.Text;

import com.belvovio.parser.internal.encoding.EncoderFallback;
import com.belvovio.parser.internal.common.shared.impl.core.encoding.EncoderFallbackBuffer;
import com.belvovio.parser.internal.runtime.Attribute2;

@Attribute2
public final class ThrowingEncoderFallback extends EncoderFallback {
    @Override // com.belvovio.parser.internal.encoding.EncoderFallback
    public int getMaxCharCount() {
        return 0;
    }

    @Override // com.belvovio.parser.internal.encoding.EncoderFallback
    public EncoderFallbackBuffer createFallbackBuffer() {
        return new ThrowingEncoderFallbackBuffer();
    }

    @Override // java.lang.Object
    public boolean equals(Object value) {
        return value instanceof ThrowingEncoderFallback;
    }

    @Override // java.lang.Object
    public int hashCode() {
        return 0;
    }
}
