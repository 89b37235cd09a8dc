/*
 * Declares a stepwise decoder: each decodeStep call takes a region, a RawDataSettings buffer and
 * an ImageOutput sink, and isComplete and getStateInfo can be queried between steps.
 */
package com.belvovio.parser.internal.compat.ported.ms.core.System.Drawing.imagecodecs.core.interfaces;

import com.belvovio.parser.internal.compat.ported.ms.core.System.Drawing.imagecodecs.core.Rectangle2;
import com.belvovio.parser.internal.compat.ported.ms.core.System.Drawing.imagecodecs.core.RawDataSettings;

public interface DecoderBase {
    public boolean isComplete();

    public RawDataSettings getStateInfo();

    void decodeStep(Rectangle2 rect, RawDataSettings buffer, ImageOutput output);
}
