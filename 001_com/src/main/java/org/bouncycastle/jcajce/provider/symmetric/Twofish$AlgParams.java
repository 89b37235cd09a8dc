/*
 * IV algorithm parameters whose engineToString returns the string that Rijndael$CAST5$CBC.H
 * yields.
 */
package org.bouncycastle.jcajce.provider.symmetric;

import org.bouncycastle.jcajce.provider.symmetric.util.IvAlgorithmParameters;

public class Twofish$AlgParams
    extends IvAlgorithmParameters
{
    @Override
    protected String engineToString()
    {
        return Rijndael$CAST5$CBC.H("");
    }
}
