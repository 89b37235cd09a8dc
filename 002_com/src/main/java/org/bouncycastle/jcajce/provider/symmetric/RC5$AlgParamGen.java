/*
 * Builds algorithm parameters that hold a fresh random 8-byte IV. Initialising with any parameter
 * spec is refused, so parameters only come from engineGenerateParameters using the inherited
 * random source.
 */
package org.bouncycastle.jcajce.provider.symmetric;

import java.security.AlgorithmParameters;
import java.security.InvalidAlgorithmParameterException;
import java.security.SecureRandom;
import java.security.spec.AlgorithmParameterSpec;

import javax.crypto.spec.IvParameterSpec;

import org.bouncycastle.jcajce.provider.symmetric.util.BaseAlgorithmParameterGenerator;

public class RC5$AlgParamGen
    extends BaseAlgorithmParameterGenerator
{
    @Override
    protected void engineInit(
        AlgorithmParameterSpec genParamSpec,
        SecureRandom random)
        throws InvalidAlgorithmParameterException
    {
        // Every spec is rejected, null included, so callers must initialise without a spec or go
        // straight to generation.
        throw new InvalidAlgorithmParameterException(Rijndael$RC6$Poly1305.L(""));
    }

    @Override
    protected AlgorithmParameters engineGenerateParameters()
    {
        // Eight bytes is the IV length this generator always produces.
        byte[] iv = new byte[8];

        // The inherited random field is null when no source was supplied at init; the new
        // SecureRandom is stored in it and reused on later calls.
        if (random == null)
        {
            random = new SecureRandom();
        }

        random.nextBytes(iv);

        try
        {
            // The instance is created by name through the base class and then filled with the IV;
            // any failure is rethrown unchecked, carrying only the original message.
            AlgorithmParameters params = createParametersInstance(RC5$Mac32$0.V(""));
            params.init(new IvParameterSpec(iv));

            return params;
        }
        catch (Exception e)
        {
            throw new RuntimeException(e.getMessage());
        }
    }
}
