/*
 * Registers DSA entries on a Bouncy Castle configurable provider. Every algorithm name and value
 * passed in is produced at run time by ElGamal$RSA.decryptString rather than written as a literal.
 * configure adds plain name/value entries and four signature algorithms tied to the NIST
 * DSA-with-SHA-2 object identifiers. Then, for each OID in DSAUtil.dsaOids, it adds an alias, a
 * key-factory registration and a parameters registration.
 */
package org.bouncycastle.jcajce.provider.asymmetric;

import org.bouncycastle.asn1.nist.NISTObjectIdentifiers;
import org.bouncycastle.jcajce.provider.asymmetric.dsa.DSAUtil;
import org.bouncycastle.jcajce.provider.asymmetric.dsa.KeyFactorySpi;
import org.bouncycastle.jcajce.provider.config.ConfigurableProvider;
import org.bouncycastle.jcajce.provider.util.AsymmetricAlgorithmProvider;

public class DSA$Mappings
    extends AsymmetricAlgorithmProvider
{
    public DSA$Mappings()
    {
    }

    @Override
    public void configure(ConfigurableProvider provider)
    {
        // Each line adds one provider entry keyed by the first string, with the second as its
        // value.
        provider.addAlgorithm(ElGamal$RSA.decryptString(""), ElGamal$RSA.decryptString(""));
        provider.addAlgorithm(ElGamal$RSA.decryptString(""), ElGamal$RSA.decryptString(""));
        provider.addAlgorithm(ElGamal$RSA.decryptString(""), ElGamal$RSA.decryptString(""));
        provider.addAlgorithm(ElGamal$RSA.decryptString(""), ElGamal$RSA.decryptString(""));
        provider.addAlgorithm(ElGamal$RSA.decryptString(""), ElGamal$RSA.decryptString(""));
        provider.addAlgorithm(ElGamal$RSA.decryptString(""), ElGamal$RSA.decryptString(""));
        provider.addAlgorithm(ElGamal$RSA.decryptString(""), ElGamal$RSA.decryptString(""));
        provider.addAlgorithm(ElGamal$RSA.decryptString(""), ElGamal$RSA.decryptString(""));
        provider.addAlgorithm(ElGamal$RSA.decryptString(""), ElGamal$RSA.decryptString(""));
        provider.addAlgorithm(ElGamal$RSA.decryptString(""), ElGamal$RSA.decryptString(""));
        provider.addAlgorithm(ElGamal$RSA.decryptString(""), ElGamal$RSA.decryptString(""));
        provider.addAlgorithm(ElGamal$RSA.decryptString(""), ElGamal$RSA.decryptString(""));
        provider.addAlgorithm(ElGamal$RSA.decryptString(""), ElGamal$RSA.decryptString(""));
        // addSignatureAlgorithm, inherited from AsymmetricAlgorithmProvider, takes a digest name,
        // an algorithm name and an implementing class name. It also makes the signature reachable
        // through the given NIST object identifier.
        addSignatureAlgorithm(provider, ElGamal$RSA.decryptString(""), ElGamal$RSA.decryptString(""), ElGamal$RSA.decryptString(""), NISTObjectIdentifiers.dsa_with_sha224);
        addSignatureAlgorithm(provider, ElGamal$RSA.decryptString(""), ElGamal$RSA.decryptString(""), ElGamal$RSA.decryptString(""), NISTObjectIdentifiers.dsa_with_sha256);
        addSignatureAlgorithm(provider, ElGamal$RSA.decryptString(""), ElGamal$RSA.decryptString(""), ElGamal$RSA.decryptString(""), NISTObjectIdentifiers.dsa_with_sha384);
        addSignatureAlgorithm(provider, ElGamal$RSA.decryptString(""), ElGamal$RSA.decryptString(""), ElGamal$RSA.decryptString(""), NISTObjectIdentifiers.dsa_with_sha512);
        provider.addAlgorithm(ElGamal$RSA.decryptString(""), ElGamal$RSA.decryptString(""));
        provider.addAlgorithm(ElGamal$RSA.decryptString(""), ElGamal$RSA.decryptString(""));
        provider.addAlgorithm(ElGamal$RSA.decryptString(""), ElGamal$RSA.decryptString(""));
        provider.addAlgorithm(ElGamal$RSA.decryptString(""), ElGamal$RSA.decryptString(""));
        provider.addAlgorithm(ElGamal$RSA.decryptString(""), ElGamal$RSA.decryptString(""));
        provider.addAlgorithm(ElGamal$RSA.decryptString(""), ElGamal$RSA.decryptString(""));
        provider.addAlgorithm(ElGamal$RSA.decryptString(""), ElGamal$RSA.decryptString(""));
        provider.addAlgorithm(ElGamal$RSA.decryptString(""), ElGamal$RSA.decryptString(""));
        provider.addAlgorithm(ElGamal$RSA.decryptString(""), ElGamal$RSA.decryptString(""));
        provider.addAlgorithm(ElGamal$RSA.decryptString(""), ElGamal$RSA.decryptString(""));

        // One KeyFactorySpi instance is shared by every OID registered in the loop below.
        KeyFactorySpi dsa = new KeyFactorySpi();

        for (int i = 0;i != DSAUtil.dsaOids.length; i++)
        {
            // Each alias name is a decoded prefix followed by the OID's string form.
            provider.addAlgorithm(ElGamal$RSA.decryptString("") + DSAUtil.dsaOids[i], ElGamal$RSA.decryptString(""));

            // registerOid ties the OID to a key-factory name and the shared KeyFactorySpi.
            // registerOidAlgorithmParameters maps the same OID to a parameters name.
            registerOid(provider, DSAUtil.dsaOids[i], ElGamal$RSA.decryptString(""), dsa);
            registerOidAlgorithmParameters(provider, DSAUtil.dsaOids[i], ElGamal$RSA.decryptString(""));
        }
   }
}
