/*
 * Makes algorithm parameters that hold a fresh random 16-byte IV. Initialising with a parameter
 * spec is refused, so callers get parameters only from engineGenerateParameters. That method fills
 * the IV from the inherited random source and loads it, as an IvParameterSpec, into a parameters
 * instance that the base class creates.
 */
package org.bouncycastle.jcajce.provider.symmetric;

import java.security.AlgorithmParameters;
import java.security.InvalidAlgorithmParameterException;
import java.security.SecureRandom;
import java.security.spec.AlgorithmParameterSpec;

import javax.crypto.spec.IvParameterSpec;

import org.bouncycastle.jcajce.provider.symmetric.util.BaseAlgorithmParameterGenerator;

public class RC6$AlgParamGen
        extends BaseAlgorithmParameterGenerator
{
    @Override
    protected void engineInit(
            AlgorithmParameterSpec genParamSpec,
            SecureRandom random)
            throws InvalidAlgorithmParameterException
    {
        // Every spec is rejected, so this generator has no spec-driven setup.
        throw new InvalidAlgorithmParameterException(
                Grain128$RC2$PBEWithMD5AndRC2.m(""));
    }

    @Override
    protected AlgorithmParameters engineGenerateParameters()
    {
        // Sixteen bytes, all of which become the IV handed to IvParameterSpec.
        byte[] iv = new byte[16];

        // If no random source was set through initialisation, a new SecureRandom is made here, so
        // generation also works without any init call.
        if (random == null)
        {
            random = new SecureRandom();
        }

        random.nextBytes(iv);

        AlgorithmParameters params;

        try
        {
            params = createParametersInstance(Grain128$RC2$PBEWithMD5AndRC2.m(""));
            params.init(new IvParameterSpec(iv));
        }
        catch (Exception e)
        {
            // Any failure in creating or initialising the parameters is rethrown as an unchecked
            // exception that keeps only the message.
            throw new RuntimeException(e.getMessage());
        }

        return params;
    }
}
