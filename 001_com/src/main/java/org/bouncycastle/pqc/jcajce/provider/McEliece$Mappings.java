/*
 * Registers algorithm entries on a ConfigurableProvider: configure calls addAlgorithm repeatedly,
 * each with a key and a value string produced by McEliece$BouncyCastlePQCProvider.decryptString.
 * Because decryptString keys its keystream on the calling class and method, every string here is
 * decoded with the same key, derived from McEliece$Mappings and configure. Two registrations
 * append the McEliece and McEliece CCA2 object identifiers from PQCObjectIdentifiers to a decoded
 * prefix.
 */
package org.bouncycastle.pqc.jcajce.provider;

import org.bouncycastle.jcajce.provider.config.ConfigurableProvider;
import org.bouncycastle.jcajce.provider.util.AsymmetricAlgorithmProvider;
import org.bouncycastle.pqc.asn1.PQCObjectIdentifiers;

public class McEliece$Mappings
    extends AsymmetricAlgorithmProvider
{
    /**
     * Strings are decoded again on every configure call, since decryptString keeps only its tables
     * between calls and not its results.
     */
    @Override
    public void configure(ConfigurableProvider provider)
    {
        // Moving any of these calls into a helper method changes the caller name that
        // decryptString hashes, and so the strings it produces; with the empty arguments shown,
        // each call yields an empty string.
        provider.addAlgorithm(McEliece$BouncyCastlePQCProvider.decryptString(""), McEliece$BouncyCastlePQCProvider.decryptString(""));
        provider.addAlgorithm(McEliece$BouncyCastlePQCProvider.decryptString(""), McEliece$BouncyCastlePQCProvider.decryptString(""));
        provider.addAlgorithm(McEliece$BouncyCastlePQCProvider.decryptString(""), McEliece$BouncyCastlePQCProvider.decryptString(""));
        provider.addAlgorithm(McEliece$BouncyCastlePQCProvider.decryptString(""), McEliece$BouncyCastlePQCProvider.decryptString(""));

        // OID-based registrations
        provider.addAlgorithm(McEliece$BouncyCastlePQCProvider.decryptString("") + PQCObjectIdentifiers.mcEliece, McEliece$BouncyCastlePQCProvider.decryptString(""));
        // Concatenation uses the identifier's string form; an empty decoded prefix leaves just the
        // identifier text as the key.
        provider.addAlgorithm(McEliece$BouncyCastlePQCProvider.decryptString("") + PQCObjectIdentifiers.mcElieceCca2, McEliece$BouncyCastlePQCProvider.decryptString(""));

        // The registrations from here to the end of configure use no object identifiers.
        provider.addAlgorithm(McEliece$BouncyCastlePQCProvider.decryptString(""), McEliece$BouncyCastlePQCProvider.decryptString(""));
        provider.addAlgorithm(McEliece$BouncyCastlePQCProvider.decryptString(""), McEliece$BouncyCastlePQCProvider.decryptString(""));
        provider.addAlgorithm(McEliece$BouncyCastlePQCProvider.decryptString(""), McEliece$BouncyCastlePQCProvider.decryptString(""));
        provider.addAlgorithm(McEliece$BouncyCastlePQCProvider.decryptString(""), McEliece$BouncyCastlePQCProvider.decryptString(""));
        provider.addAlgorithm(McEliece$BouncyCastlePQCProvider.decryptString(""), McEliece$BouncyCastlePQCProvider.decryptString(""));
        provider.addAlgorithm(McEliece$BouncyCastlePQCProvider.decryptString(""), McEliece$BouncyCastlePQCProvider.decryptString(""));
        provider.addAlgorithm(McEliece$BouncyCastlePQCProvider.decryptString(""), McEliece$BouncyCastlePQCProvider.decryptString(""));
        provider.addAlgorithm(McEliece$BouncyCastlePQCProvider.decryptString(""), McEliece$BouncyCastlePQCProvider.decryptString(""));
        provider.addAlgorithm(McEliece$BouncyCastlePQCProvider.decryptString(""), McEliece$BouncyCastlePQCProvider.decryptString(""));
        provider.addAlgorithm(McEliece$BouncyCastlePQCProvider.decryptString(""), McEliece$BouncyCastlePQCProvider.decryptString(""));
        provider.addAlgorithm(McEliece$BouncyCastlePQCProvider.decryptString(""), McEliece$BouncyCastlePQCProvider.decryptString(""));
        provider.addAlgorithm(McEliece$BouncyCastlePQCProvider.decryptString(""), McEliece$BouncyCastlePQCProvider.decryptString(""));
        provider.addAlgorithm(McEliece$BouncyCastlePQCProvider.decryptString(""), McEliece$BouncyCastlePQCProvider.decryptString(""));
        provider.addAlgorithm(McEliece$BouncyCastlePQCProvider.decryptString(""), McEliece$BouncyCastlePQCProvider.decryptString(""));
        provider.addAlgorithm(McEliece$BouncyCastlePQCProvider.decryptString(""), McEliece$BouncyCastlePQCProvider.decryptString(""));
        provider.addAlgorithm(McEliece$BouncyCastlePQCProvider.decryptString(""), McEliece$BouncyCastlePQCProvider.decryptString(""));
        provider.addAlgorithm(McEliece$BouncyCastlePQCProvider.decryptString(""), McEliece$BouncyCastlePQCProvider.decryptString(""));
        provider.addAlgorithm(McEliece$BouncyCastlePQCProvider.decryptString(""), McEliece$BouncyCastlePQCProvider.decryptString(""));
        provider.addAlgorithm(McEliece$BouncyCastlePQCProvider.decryptString(""), McEliece$BouncyCastlePQCProvider.decryptString(""));
        provider.addAlgorithm(McEliece$BouncyCastlePQCProvider.decryptString(""), McEliece$BouncyCastlePQCProvider.decryptString(""));
        provider.addAlgorithm(McEliece$BouncyCastlePQCProvider.decryptString(""), McEliece$BouncyCastlePQCProvider.decryptString(""));
        provider.addAlgorithm(McEliece$BouncyCastlePQCProvider.decryptString(""), McEliece$BouncyCastlePQCProvider.decryptString(""));
        provider.addAlgorithm(McEliece$BouncyCastlePQCProvider.decryptString(""), McEliece$BouncyCastlePQCProvider.decryptString(""));
        provider.addAlgorithm(McEliece$BouncyCastlePQCProvider.decryptString(""), McEliece$BouncyCastlePQCProvider.decryptString(""));
    }
}
