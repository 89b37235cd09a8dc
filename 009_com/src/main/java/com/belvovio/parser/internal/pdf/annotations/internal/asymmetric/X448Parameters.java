/*
 * Builds an EndChunk from three things: the engine that EngineProvider creates for
 * EngineAlgorithms.ALGORITHM, the given digest, and the size CcittReader.getSize reports for that
 * digest. Each instance gets a freshly created engine.
 */
package com.belvovio.parser.internal.pdf.annotations.internal.asymmetric;

import com.belvovio.parser.internal.pdf.annotations.internal.algorithms.EngineAlgorithms;
import com.belvovio.parser.internal.pdf.annotations.internal.crypto.Engine;
import com.belvovio.parser.internal.pdf.annotations.internal.crypto.ImagesProduct;
import com.belvovio.parser.internal.pdf.annotations.internal.engines.EndChunk;
import com.belvovio.parser.internal.pdf.annotations.internal.support.CcittReader;

class X448Parameters extends EndChunk {

    public X448Parameters(ImagesProduct digest) {
        super((Engine) EngineProvider.forAlgorithm(EngineAlgorithms.ALGORITHM).createEngine(), digest, CcittReader.getSize(digest));
    }

}
