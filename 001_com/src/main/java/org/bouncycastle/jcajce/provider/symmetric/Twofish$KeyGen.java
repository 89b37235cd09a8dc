/*
 * Key generator that passes the name from Rijndael$ECB$1$0.Q, a default size of 256 bits and a
 * CipherKeyGenerator to BaseKeyGenerator.
 */
package org.bouncycastle.jcajce.provider.symmetric;

import org.bouncycastle.crypto.CipherKeyGenerator;
import org.bouncycastle.jcajce.provider.symmetric.util.BaseKeyGenerator;

public class Twofish$KeyGen
    extends BaseKeyGenerator
{
    public Twofish$KeyGen()
    {
        super(Rijndael$ECB$1$0.Q(""), 256, new CipherKeyGenerator());
    }
}
