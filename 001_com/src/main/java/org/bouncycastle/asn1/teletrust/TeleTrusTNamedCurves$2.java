/*
 * Builds one set of prime-field elliptic-curve parameters on demand. Five base-16 integers from
 * TeleTrusTNamedCurves$10$0.q give the field prime, the coefficients, the order and the cofactor,
 * and a decoded point gives the generator.
 */
package org.bouncycastle.asn1.teletrust;

import java.math.BigInteger;

import org.bouncycastle.asn1.x9.X9ECParameters;
import org.bouncycastle.asn1.x9.X9ECParametersHolder;
import org.bouncycastle.math.ec.ECCurve;
import org.bouncycastle.util.encoders.Hex;

final class TeleTrusTNamedCurves$2 extends X9ECParametersHolder
{
    @Override
    protected X9ECParameters createParameters()
    {
        // fromHex and fromHex2 go both to ECCurve.Fp and to X9ECParameters, so the curve and the
        // result share one order and one cofactor.
        BigInteger fromHex = new BigInteger(TeleTrusTNamedCurves$10$0.q(""), 16);
        BigInteger fromHex2 = new BigInteger(TeleTrusTNamedCurves$10$0.q(""), 16);
        ECCurve curve = TeleTrusTNamedCurves.configureCurve(new ECCurve.Fp(new BigInteger(TeleTrusTNamedCurves$10$0.q(""), 16), new BigInteger(TeleTrusTNamedCurves$10$0.q(""), 16), new BigInteger(TeleTrusTNamedCurves$10$0.q(""), 16), fromHex, fromHex2));
        return new X9ECParameters(curve, curve.decodePoint(Hex.decode(TeleTrusTNamedCurves$10$0.q(""))), fromHex, fromHex2);
    }
}
