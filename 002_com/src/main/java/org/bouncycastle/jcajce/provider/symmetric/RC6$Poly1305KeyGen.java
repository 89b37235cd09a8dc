/*
 * Key generator for Poly1305 keys: the base class gets a name from a static call, a default size
 * of 256 bits, and a Poly1305KeyGenerator that produces the key.
 */
package org.bouncycastle.jcajce.provider.symmetric;

import org.bouncycastle.crypto.generators.Poly1305KeyGenerator;
import org.bouncycastle.jcajce.provider.symmetric.util.BaseKeyGenerator;

public class RC6$Poly1305KeyGen
        extends BaseKeyGenerator
{
    public RC6$Poly1305KeyGen()
    {
        super(Shacal2$CBC$0.X(""), 256, new Poly1305KeyGenerator());
    }
}
