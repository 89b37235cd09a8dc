/*
 * Registers GOST R 34.10-2001 elliptic-curve key, parameter and signature algorithms with a Bouncy
 * Castle provider when configure runs.
 */
package org.bouncycastle.jcajce.provider.asymmetric;

import org.bouncycastle.asn1.cryptopro.CryptoProObjectIdentifiers;
import org.bouncycastle.jcajce.provider.asymmetric.ecgost.KeyFactorySpi;
import org.bouncycastle.jcajce.provider.config.ConfigurableProvider;
import org.bouncycastle.jcajce.provider.util.AsymmetricAlgorithmProvider;

public class ECGOST$Mappings extends AsymmetricAlgorithmProvider
{
    /**
     * Each key and class string passed below comes from an ElGamal$RSA$Mappings.Q call on a
     * literal.
     */
    @Override
    public void configure(final ConfigurableProvider configurableProvider) {
        configurableProvider.addAlgorithm(ElGamal$RSA$Mappings.Q(""), ElGamal$RSA$Mappings.Q(""));
        configurableProvider.addAlgorithm(ElGamal$RSA$Mappings.Q(""), ElGamal$RSA$Mappings.Q(""));
        configurableProvider.addAlgorithm(ElGamal$RSA$Mappings.Q(""), ElGamal$RSA$Mappings.Q(""));
        // Links the GOST R 34.10-2001 OID to a key factory name and a KeyFactorySpi instance for
        // keys encoded under that OID.
        this.registerOid(configurableProvider, CryptoProObjectIdentifiers.gostR3410_2001, ElGamal$RSA$Mappings.Q(""), new KeyFactorySpi());
        // Maps the same OID to an AlgorithmParameters name.
        this.registerOidAlgorithmParameters(configurableProvider, CryptoProObjectIdentifiers.gostR3410_2001, ElGamal$RSA$Mappings.Q(""));
        configurableProvider.addAlgorithm(ElGamal$RSA$Mappings.Q(""), ElGamal$RSA$Mappings.Q(""));
        configurableProvider.addAlgorithm(ElGamal$RSA$Mappings.Q(""), ElGamal$RSA$Mappings.Q(""));
        configurableProvider.addAlgorithm(ElGamal$RSA$Mappings.Q(""), ElGamal$RSA$Mappings.Q(""));
        configurableProvider.addAlgorithm(ElGamal$RSA$Mappings.Q(""), ElGamal$RSA$Mappings.Q(""));
        configurableProvider.addAlgorithm(ElGamal$RSA$Mappings.Q(""), ElGamal$RSA$Mappings.Q(""));
        configurableProvider.addAlgorithm(ElGamal$RSA$Mappings.Q(""), ElGamal$RSA$Mappings.Q(""));
        // The three Q results give the digest, the algorithm and the class name for the signature
        // tied to the GOST R 34.11-94 with 34.10-2001 OID.
        this.addSignatureAlgorithm(configurableProvider, ElGamal$RSA$Mappings.Q(""), ElGamal$RSA$Mappings.Q(""), ElGamal$RSA$Mappings.Q(""), CryptoProObjectIdentifiers.gostR3411_94_with_gostR3410_2001);
    }
}
