/*
 * Declares one method, getCodecInfo, through which an implementor hands out a ByteStateSnapshot.
 */
package com.belvovio.parser.internal.compat.ported.ms.core.System.Drawing.imagecodecs.core.interfaces;

import com.belvovio.parser.internal.compat.ported.ms.core.System.Drawing.imagecodecs.core.ByteStateSnapshot;

public interface CodecInfoProvider {
    public ByteStateSnapshot getCodecInfo();
}
