/*
 * Key generator backed by a CipherKeyGenerator, named through Shacal2$CBC$0.X, with a 128-bit
 * default key size.
 */
package org.bouncycastle.jcajce.provider.symmetric;

import org.bouncycastle.crypto.CipherKeyGenerator;
import org.bouncycastle.jcajce.provider.symmetric.util.BaseKeyGenerator;

public class RC5$KeyGen32
    extends BaseKeyGenerator
{
    public RC5$KeyGen32()
    {
        super(Shacal2$CBC$0.X(""), 128, new CipherKeyGenerator());
    }
}
