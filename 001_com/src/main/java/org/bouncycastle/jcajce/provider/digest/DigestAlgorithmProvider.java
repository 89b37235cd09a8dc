package org.bouncycastle.jcajce.provider.digest;

import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.jcajce.provider.config.ConfigurableProvider;
import org.bouncycastle.jcajce.provider.util.AlgorithmProvider;

/**
 * Registers HMAC names for a digest with a ConfigurableProvider, building every key and value by
 * joining a decoded prefix with the digest name, a derived MAC name or an object identifier; the
 * class is abstract, so its two protected helpers are reached through subclasses.
 */
abstract class DigestAlgorithmProvider
    extends AlgorithmProvider
{
    protected void addHMACAlgorithm(
        ConfigurableProvider provider,
        String digestName,
        String hmacName,
        String className)
    {
        // mac is used twice below: as the key suffix for hmacName and className, and as the value
        // stored under the digestName keys.
        String mac = SM3$SHA256$HashMac.w("") + digestName;

        provider.addAlgorithm(SM3$SHA256$HashMac.w("") + mac, hmacName);
        provider.addAlgorithm(SM3$SHA256$HashMac.w("") + digestName, mac);
        provider.addAlgorithm(SM3$SHA256$HashMac.w("") + digestName, mac);
        provider.addAlgorithm(SM3$SHA256$HashMac.w("") + mac, className);
        provider.addAlgorithm(SM3$SHA256$HashMac.w("") + digestName, mac);
        provider.addAlgorithm(SM3$SHA256$HashMac.w("") + digestName, mac);
    }

    protected void addHMACAlias(
        ConfigurableProvider provider,
        String algorithm,
        ASN1ObjectIdentifier oid)
    {
        String mac = RIPEMD256$Skein$SkeinMac_512_512.b("") + algorithm;

        provider.addAlgorithm(RIPEMD256$Skein$SkeinMac_512_512.b("") + oid, mac);
        provider.addAlgorithm(RIPEMD256$Skein$SkeinMac_512_512.b("") + oid, mac);
    }
}
