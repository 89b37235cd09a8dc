/*
 * Decoder fallback that rejects undecodable input instead of substituting characters. It hands out
 * ThrowingDecoderFallbackBuffer instances, whose fallback throws. The maximum replacement length
 * is therefore zero. The class holds no state, so any two instances compare equal and share the
 * constant hash code 0, which keeps equals and hashCode consistent.
 */
package com.belvovio.parser.internal.core.Exceptions.Text;

import com.belvovio.parser.internal.common.shared.impl.core.encoding.DecoderFallback;
import com.belvovio.parser.internal.encoding.DecoderFallbackBuffer;
import com.belvovio.parser.internal.runtime.Attribute2;

@Attribute2
public final class ThrowingDecoderFallback extends DecoderFallback {
    @Override // com.belvovio.parser.internal.common.shared.impl.core.encoding.DecoderFallback
    public int getMaxCharCount() {
        return 0;
    }

    @Override // com.belvovio.parser.internal.common.shared.impl.core.encoding.DecoderFallback
    public DecoderFallbackBuffer createFallbackBuffer() {
        return new ThrowingDecoderFallbackBuffer();
    }

    @Override // java.lang.Object
    public boolean equals(Object value) {
        return value instanceof ThrowingDecoderFallback;
    }

    @Override // java.lang.Object
    public int hashCode() {
        return 0;
    }
}
