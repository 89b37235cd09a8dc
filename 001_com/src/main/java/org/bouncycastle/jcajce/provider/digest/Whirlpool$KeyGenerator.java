/*
 * Key generator whose algorithm name comes from Whirlpool$KeyGenerator$0.s, with a default key
 * size of 512 and a CipherKeyGenerator.
 */
package org.bouncycastle.jcajce.provider.digest;

import org.bouncycastle.crypto.CipherKeyGenerator;
import org.bouncycastle.jcajce.provider.symmetric.util.BaseKeyGenerator;

public class Whirlpool$KeyGenerator
    extends BaseKeyGenerator
{
    public Whirlpool$KeyGenerator()
    {
        // s keys its output on the calling class and method, so this call's result depends on
        // staying in this constructor.
        super(Whirlpool$KeyGenerator$0.s(""), 512, new CipherKeyGenerator());
    }
}
