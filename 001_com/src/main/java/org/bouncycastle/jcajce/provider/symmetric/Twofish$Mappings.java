/*
 * Registers entries in a ConfigurableProvider when configure is called; each addAlgorithm call
 * takes a name from Rijndael$ECB$1$0.Q and a value, which is usually that name appended to PREFIX.
 * It then adds GMAC and Poly1305 entries through helpers inherited from
 * SymmetricAlgorithmProvider.
 */
package org.bouncycastle.jcajce.provider.symmetric;

import org.bouncycastle.jcajce.provider.config.ConfigurableProvider;

public class Twofish$Mappings
    extends SymmetricAlgorithmProvider
{
    /**
     * The fully qualified name of Twofish, which forms the start of the registered implementation
     * class names.
     */
    private static final String PREFIX = Twofish.class.getName();

    @Override
    public void configure(ConfigurableProvider provider)
    {
        provider.addAlgorithm(Rijndael$ECB$1$0.Q(""), PREFIX + Rijndael$ECB$1$0.Q(""));

        provider.addAlgorithm(Rijndael$ECB$1$0.Q(""), PREFIX + Rijndael$ECB$1$0.Q(""));
        provider.addAlgorithm(Rijndael$ECB$1$0.Q(""), PREFIX + Rijndael$ECB$1$0.Q(""));
        // These two entries pass the second value as it is, with no PREFIX.
        provider.addAlgorithm(Rijndael$ECB$1$0.Q(""), Rijndael$ECB$1$0.Q(""));
        provider.addAlgorithm(Rijndael$ECB$1$0.Q(""), Rijndael$ECB$1$0.Q(""));

        provider.addAlgorithm(Rijndael$ECB$1$0.Q(""), PREFIX + Rijndael$ECB$1$0.Q(""));
        provider.addAlgorithm(Rijndael$ECB$1$0.Q(""), PREFIX + Rijndael$ECB$1$0.Q(""));

        // Each helper gets the provider, a name, and two values built on PREFIX.
        addGMacAlgorithm(provider, Rijndael$ECB$1$0.Q(""), PREFIX + Rijndael$ECB$1$0.Q(""), PREFIX + Rijndael$ECB$1$0.Q(""));
        addPoly1305Algorithm(provider, Rijndael$ECB$1$0.Q(""), PREFIX + Rijndael$ECB$1$0.Q(""), PREFIX + Rijndael$ECB$1$0.Q(""));
    }
}
