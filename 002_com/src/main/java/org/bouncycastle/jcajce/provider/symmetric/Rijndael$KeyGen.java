/*
 * Key generator whose base class gets a name from a static call, a default key size of 192 bits,
 * and a CipherKeyGenerator that makes the raw key bytes.
 */
package org.bouncycastle.jcajce.provider.symmetric;

import org.bouncycastle.crypto.CipherKeyGenerator;
import org.bouncycastle.jcajce.provider.symmetric.util.BaseKeyGenerator;

public class Rijndael$KeyGen
        extends BaseKeyGenerator
{
    public Rijndael$KeyGen()
    {
        super(RC5$Mac32$0.V(""), 192, new CipherKeyGenerator());
    }
}
