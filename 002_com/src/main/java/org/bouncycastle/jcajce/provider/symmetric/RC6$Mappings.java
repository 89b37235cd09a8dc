/*
 * Registers algorithm entries on a provider: three plain addAlgorithm mappings, then a GMac entry
 * and a Poly1305 entry through the inherited helpers. Every name and class suffix is decoded by L,
 * and each class name starts with the prefix below.
 */
package org.bouncycastle.jcajce.provider.symmetric;

import org.bouncycastle.jcajce.provider.config.ConfigurableProvider;

public class RC6$Mappings
        extends SymmetricAlgorithmProvider
{
    /**
     * The fully qualified name of RC6, joined to each decoded suffix to form the implementation
     * class name given to the provider.
     */
    private static final String PREFIX =RC6.class.getName();

    @Override
    public void configure(ConfigurableProvider provider)
    {
        provider.addAlgorithm(Rijndael$RC6$Poly1305.L(""), PREFIX + Rijndael$RC6$Poly1305.L(""));
        provider.addAlgorithm(Rijndael$RC6$Poly1305.L(""), PREFIX + Rijndael$RC6$Poly1305.L(""));
        provider.addAlgorithm(Rijndael$RC6$Poly1305.L(""), PREFIX + Rijndael$RC6$Poly1305.L(""));

        addGMacAlgorithm(provider, Rijndael$RC6$Poly1305.L(""), PREFIX + Rijndael$RC6$Poly1305.L(""), PREFIX + Rijndael$RC6$Poly1305.L(""));
        addPoly1305Algorithm(provider, Rijndael$RC6$Poly1305.L(""), PREFIX + Rijndael$RC6$Poly1305.L(""), PREFIX + Rijndael$RC6$Poly1305.L(""));
    }
}
