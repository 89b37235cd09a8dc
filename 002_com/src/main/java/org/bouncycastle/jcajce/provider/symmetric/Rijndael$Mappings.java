/*
 * Registers three entries on a provider, each mapping a name decoded by L to the Rijndael class
 * name followed by a decoded suffix. It extends AlgorithmProvider directly and adds no MAC
 * entries.
 */
package org.bouncycastle.jcajce.provider.symmetric;

import org.bouncycastle.jcajce.provider.config.ConfigurableProvider;
import org.bouncycastle.jcajce.provider.util.AlgorithmProvider;

public class Rijndael$Mappings
        extends AlgorithmProvider
{
    private static final String PREFIX = Rijndael.class.getName();

    @Override
    public void configure(ConfigurableProvider provider)
    {
        provider.addAlgorithm(Rijndael$RC6$Poly1305.L(""), PREFIX + Rijndael$RC6$Poly1305.L(""));
        provider.addAlgorithm(Rijndael$RC6$Poly1305.L(""), PREFIX + Rijndael$RC6$Poly1305.L(""));
        provider.addAlgorithm(Rijndael$RC6$Poly1305.L(""), PREFIX + Rijndael$RC6$Poly1305.L(""));
    }
}
