/*
 * Registers one algorithm name mapped to PREFIX plus a suffix, then an HMAC entry through
 * addHMACAlgorithm, taking every name from MD5$Skein$DigestSkein1024.i.
 */
package org.bouncycastle.jcajce.provider.digest;

import org.bouncycastle.jcajce.provider.config.ConfigurableProvider;

public class Whirlpool$Mappings
    extends DigestAlgorithmProvider
{
    /**
     * Fully qualified name of Whirlpool, to which the class suffixes are appended.
     */
    private static final String PREFIX = Whirlpool.class.getName();

    @Override
    public void configure(ConfigurableProvider provider)
    {
        provider.addAlgorithm(MD5$Skein$DigestSkein1024.i(""), PREFIX + MD5$Skein$DigestSkein1024.i(""));
        addHMACAlgorithm(provider, MD5$Skein$DigestSkein1024.i(""), PREFIX + MD5$Skein$DigestSkein1024.i(""), PREFIX + MD5$Skein$DigestSkein1024.i(""));

    }
}
