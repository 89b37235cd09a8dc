/*
 * Generates EC key pairs. init takes the random source and the domain parameters out of an
 * ECKeyGenerationParameters. generateKeyPair then draws a private scalar d in [LOWER_BOUND, n)
 * with enough weight, multiplies the base point G by it, and wraps the point and the scalar with
 * the same domain parameters. init must run before generateKeyPair, since both fields start null.
 */
package com.belvovio.parser.internal.pdf.annotations.internal.asymmetric;

import com.belvovio.parser.internal.pdf.annotations.internal.crypto.CipherStep;
import com.belvovio.parser.internal.pdf.annotations.internal.crypto.EndChunk;
import com.belvovio.parser.internal.pdf.annotations.internal.crypto.KeyPairGenerator;
import com.belvovio.parser.internal.pdf.annotations.internal.ec.EcConstants;
import com.belvovio.parser.internal.pdf.annotations.internal.ec.EcPoint;
import com.belvovio.parser.internal.pdf.annotations.internal.ec.Group;
import com.belvovio.parser.internal.pdf.annotations.internal.ec.PointMultiplier;
import com.belvovio.parser.internal.pdf.annotations.internal.ec.ScalarUtil;

import java.math.BigInteger;
import java.security.SecureRandom;

class ECKeyPairGenerator implements KeyPairGenerator, EcConstants {

    com.belvovio.parser.internal.pdf.annotations.internal.params.BackgroundColorChunk keyParameters;
    SecureRandom          random;

    /**
     * The cast is unchecked, so any other EndChunk subclass ends in a ClassCastException.
     */
    public void init(EndChunk parameters) {
        ECKeyGenerationParameters ecP = (ECKeyGenerationParameters) parameters;

        this.random = ecP.getRandom();
        this.keyParameters = ecP.getKeyParameters();

        if (random == null) {
            throw new IllegalArgumentException("No random provided where one required.");
        }
    }

    public CipherStep generateKeyPair() {
        BigInteger n = keyParameters.getN();
        int nBitLength = n.bitLength();
        // The minimum weight is a quarter of the bit length: for a 256-bit n, minWeight is 64, so
        // a draw whose ScalarUtil.getWeight is below 64 is thrown away and redrawn.
        int minWeight = nBitLength >>> 2;
        BigInteger d;
        // draw scalars until one is in range and has enough weight
        for (;;) {
            // Each draw is uniform over [0, 2^nBitLength), so it can be n or more; such values are
            // redrawn rather than reduced modulo n, which keeps the accepted values uniform over
            // the range.
            d = new BigInteger(nBitLength, random);
            if (d.compareTo(LOWER_BOUND) < 0) {
                continue;
            }
            if (d.compareTo(n) >= 0) {
                continue;
            }
            if (ScalarUtil.getWeight(d) < minWeight) {
                continue;
            }
            break;
        }

        EcPoint q = createMultiplier().multiply(keyParameters.getG(), d);

        return new CipherStep(new com.belvovio.parser.internal.pdf.annotations.internal.params.EcPublicKeyParameters(q, keyParameters), new com.belvovio.parser.internal.pdf.annotations.internal.params.EcPrivateKeyParameters(d, keyParameters));
    }

    /**
     * Hook a subclass can override to supply another point multiplier; the default builds a new
     * Group on every call.
     */
    protected PointMultiplier createMultiplier() {
        return new Group();
    }
}
