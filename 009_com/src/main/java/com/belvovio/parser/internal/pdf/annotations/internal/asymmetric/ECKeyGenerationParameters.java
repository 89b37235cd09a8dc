/*
 * Bundles EC domain parameters with a SecureRandom for key-pair generation; the strength handed to
 * the superclass is the bit length of getN() from those parameters, so it follows the curve rather
 * than a separate caller choice.
 */
package com.belvovio.parser.internal.pdf.annotations.internal.asymmetric;

import com.belvovio.parser.internal.pdf.annotations.internal.crypto.EndChunk;

import java.security.SecureRandom;

class ECKeyGenerationParameters extends EndChunk {
    private com.belvovio.parser.internal.pdf.annotations.internal.params.BackgroundColorChunk keyParameters;

    public ECKeyGenerationParameters(com.belvovio.parser.internal.pdf.annotations.internal.params.BackgroundColorChunk keyParameters, SecureRandom  random)
    {
        super(random, keyParameters.getN().bitLength());
        this.keyParameters = keyParameters;
    }

    public com.belvovio.parser.internal.pdf.annotations.internal.params.BackgroundColorChunk getKeyParameters() {
        return keyParameters;
    }
}
