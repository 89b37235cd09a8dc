/*
 * Holds IV-only parameters through IvAlgorithmParameters and overrides just engineToString, which
 * returns a string decoded by Rijndael$RC6$Poly1305.L.
 */
package org.bouncycastle.jcajce.provider.symmetric;

import org.bouncycastle.jcajce.provider.symmetric.util.IvAlgorithmParameters;

public class RC6$AlgParams
        extends IvAlgorithmParameters
{
    @Override
    protected String engineToString()
    {
        return Rijndael$RC6$Poly1305.L("");
    }
}
