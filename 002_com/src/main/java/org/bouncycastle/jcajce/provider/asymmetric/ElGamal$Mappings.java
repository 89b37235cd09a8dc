/*
 * Registers ElGamal support with a provider. configure adds fourteen algorithm mappings, and each
 * key and value string comes from a DSA$ElGamal.z call at runtime. It then binds the OIW ElGamal
 * OID to one key factory and to an algorithm-parameters entry.
 */
package org.bouncycastle.jcajce.provider.asymmetric;

import org.bouncycastle.asn1.oiw.OIWObjectIdentifiers;
import org.bouncycastle.jcajce.provider.asymmetric.elgamal.KeyFactorySpi;
import org.bouncycastle.jcajce.provider.config.ConfigurableProvider;
import org.bouncycastle.jcajce.provider.util.AsymmetricAlgorithmProvider;

public class ElGamal$Mappings
    extends AsymmetricAlgorithmProvider
{
    @Override
    public void configure(ConfigurableProvider provider)
    {
        // Each call maps the string returned by the first z call to the string returned by the
        // second, so no algorithm name appears here as a literal.
        provider.addAlgorithm(DSA$ElGamal.z(""), DSA$ElGamal.z(""));
        provider.addAlgorithm(DSA$ElGamal.z(""), DSA$ElGamal.z(""));
        provider.addAlgorithm(DSA$ElGamal.z(""), DSA$ElGamal.z(""));
        provider.addAlgorithm(DSA$ElGamal.z(""), DSA$ElGamal.z(""));
        provider.addAlgorithm(DSA$ElGamal.z(""), DSA$ElGamal.z(""));
        provider.addAlgorithm(DSA$ElGamal.z(""), DSA$ElGamal.z(""));
        provider.addAlgorithm(DSA$ElGamal.z(""), DSA$ElGamal.z(""));
        provider.addAlgorithm(DSA$ElGamal.z(""), DSA$ElGamal.z(""));
        provider.addAlgorithm(DSA$ElGamal.z(""), DSA$ElGamal.z(""));
        provider.addAlgorithm(DSA$ElGamal.z(""), DSA$ElGamal.z(""));
        provider.addAlgorithm(DSA$ElGamal.z(""), DSA$ElGamal.z(""));
        provider.addAlgorithm(DSA$ElGamal.z(""), DSA$ElGamal.z(""));
        provider.addAlgorithm(DSA$ElGamal.z(""), DSA$ElGamal.z(""));
        provider.addAlgorithm(DSA$ElGamal.z(""), DSA$ElGamal.z(""));

        // A single instance is shared by the OID registration below, so keys under this OID are
        // parsed by the elgamal KeyFactorySpi.
        KeyFactorySpi keyFact = new KeyFactorySpi();

        registerOid(provider, OIWObjectIdentifiers.elGamalAlgorithm, DSA$ElGamal.z(""), keyFact);
        // Registers the parameters entry for the same OID, with its name string also taken from
        // DSA$ElGamal.z.
        registerOidAlgorithmParameters(provider, OIWObjectIdentifiers.elGamalAlgorithm, DSA$ElGamal.z(""));
    }
}
