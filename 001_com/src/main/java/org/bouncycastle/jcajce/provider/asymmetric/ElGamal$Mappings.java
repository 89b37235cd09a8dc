/*
 * Registers the ElGamal algorithm entries with a ConfigurableProvider when the provider calls
 * configure. Every algorithm name and class name is produced at run time by
 * ElGamal$RSA$Mappings.decrypt. One KeyFactorySpi is then bound to the OIW ElGamal object
 * identifier, for key lookup and for algorithm parameters.
 */
package org.bouncycastle.jcajce.provider.asymmetric;

import org.bouncycastle.asn1.oiw.OIWObjectIdentifiers;
import org.bouncycastle.jcajce.provider.asymmetric.elgamal.KeyFactorySpi;
import org.bouncycastle.jcajce.provider.config.ConfigurableProvider;
import org.bouncycastle.jcajce.provider.util.AsymmetricAlgorithmProvider;

public class ElGamal$Mappings
        extends AsymmetricAlgorithmProvider
{
    public ElGamal$Mappings()
    {
    }

    @Override
    public void configure(ConfigurableProvider provider)
    {
        // Each argument goes through decrypt, whose key stream is keyed to the calling class and
        // method, so these calls must stay inside configure of this class or every returned string
        // changes.
        provider.addAlgorithm(ElGamal$RSA$Mappings.decrypt(""), ElGamal$RSA$Mappings.decrypt(""));
        provider.addAlgorithm(ElGamal$RSA$Mappings.decrypt(""), ElGamal$RSA$Mappings.decrypt(""));
        provider.addAlgorithm(ElGamal$RSA$Mappings.decrypt(""), ElGamal$RSA$Mappings.decrypt(""));
        provider.addAlgorithm(ElGamal$RSA$Mappings.decrypt(""), ElGamal$RSA$Mappings.decrypt(""));
        provider.addAlgorithm(ElGamal$RSA$Mappings.decrypt(""), ElGamal$RSA$Mappings.decrypt(""));
        provider.addAlgorithm(ElGamal$RSA$Mappings.decrypt(""), ElGamal$RSA$Mappings.decrypt(""));
        provider.addAlgorithm(ElGamal$RSA$Mappings.decrypt(""), ElGamal$RSA$Mappings.decrypt(""));
        provider.addAlgorithm(ElGamal$RSA$Mappings.decrypt(""), ElGamal$RSA$Mappings.decrypt(""));
        provider.addAlgorithm(ElGamal$RSA$Mappings.decrypt(""), ElGamal$RSA$Mappings.decrypt(""));
        provider.addAlgorithm(ElGamal$RSA$Mappings.decrypt(""), ElGamal$RSA$Mappings.decrypt(""));
        provider.addAlgorithm(ElGamal$RSA$Mappings.decrypt(""), ElGamal$RSA$Mappings.decrypt(""));
        provider.addAlgorithm(ElGamal$RSA$Mappings.decrypt(""), ElGamal$RSA$Mappings.decrypt(""));
        provider.addAlgorithm(ElGamal$RSA$Mappings.decrypt(""), ElGamal$RSA$Mappings.decrypt(""));
        provider.addAlgorithm(ElGamal$RSA$Mappings.decrypt(""), ElGamal$RSA$Mappings.decrypt(""));
        // A single key factory instance is passed to registerOid, so lookups by the ElGamal
        // identifier resolve to it.
        KeyFactorySpi keyFact = new KeyFactorySpi();
        registerOid(provider, OIWObjectIdentifiers.elGamalAlgorithm, ElGamal$RSA$Mappings.decrypt(""), keyFact);
        registerOidAlgorithmParameters(provider, OIWObjectIdentifiers.elGamalAlgorithm, ElGamal$RSA$Mappings.decrypt(""));
    }

}
