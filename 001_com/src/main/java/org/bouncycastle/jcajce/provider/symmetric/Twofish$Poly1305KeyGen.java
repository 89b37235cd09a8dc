/*
 * Key generator that passes the name from TEA$DES$PBEWithMD2.A, a default size of 256 bits and a
 * Poly1305KeyGenerator to BaseKeyGenerator.
 */
package org.bouncycastle.jcajce.provider.symmetric;

import org.bouncycastle.crypto.generators.Poly1305KeyGenerator;
import org.bouncycastle.jcajce.provider.symmetric.util.BaseKeyGenerator;

public class Twofish$Poly1305KeyGen
    extends BaseKeyGenerator
{
    public Twofish$Poly1305KeyGen()
    {
        super(TEA$DES$PBEWithMD2.A(""), 256, new Poly1305KeyGenerator());
    }
}
