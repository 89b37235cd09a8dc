/*
 * Key generator backed by a CipherKeyGenerator, named through Grain128$RC2$PBEWithMD5AndRC2.m,
 * with a 256-bit default key size.
 */
package org.bouncycastle.jcajce.provider.symmetric;

import org.bouncycastle.crypto.CipherKeyGenerator;
import org.bouncycastle.jcajce.provider.symmetric.util.BaseKeyGenerator;

public class RC5$KeyGen64
    extends BaseKeyGenerator
{
    public RC5$KeyGen64()
    {
        super(Grain128$RC2$PBEWithMD5AndRC2.m(""), 256, new CipherKeyGenerator());
    }
}
