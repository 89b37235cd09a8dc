/*
 * Registers asymmetric algorithm entries on a ConfigurableProvider. Each key is a decoded prefix
 * followed by a name or OID. Each value is either an implementation class or an algorithm name
 * already registered.
 */
package org.bouncycastle.jcajce.provider.util;

import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.jcajce.provider.config.ConfigurableProvider;

public abstract class AsymmetricAlgorithmProvider
    extends AlgorithmProvider
{
    protected void addSignatureAlgorithm(ConfigurableProvider provider, String digest, String mechanism, String className, ASN1ObjectIdentifier identifier)
    {
        // Each of the four names is digest, then a decoded separator, then mechanism.
        String algorithmName = digest + AsymmetricAlgorithmProvider$AsymmetricKeyInfoConverter.decode("") + mechanism;
        String shortKT = digest + AsymmetricAlgorithmProvider$AsymmetricKeyInfoConverter.decode("") + mechanism;
        String longKT = digest + AsymmetricAlgorithmProvider$AsymmetricKeyInfoConverter.decode("") + mechanism;
        String aliasKT = digest + AsymmetricAlgorithmProvider$AsymmetricKeyInfoConverter.decode("") + mechanism;
        // Only this entry maps to className; the entries after it map to algorithmName, so they
        // act as aliases of it.
        provider.addAlgorithm(AsymmetricAlgorithmProvider$AsymmetricKeyInfoConverter.decode("") + algorithmName, className);
        provider.addAlgorithm(AsymmetricAlgorithmProvider$AsymmetricKeyInfoConverter.decode("") + shortKT, algorithmName);
        provider.addAlgorithm(AsymmetricAlgorithmProvider$AsymmetricKeyInfoConverter.decode("") + longKT, algorithmName);
        provider.addAlgorithm(AsymmetricAlgorithmProvider$AsymmetricKeyInfoConverter.decode("") + aliasKT, algorithmName);
        // identifier enters both keys through its string form.
        provider.addAlgorithm(AsymmetricAlgorithmProvider$AsymmetricKeyInfoConverter.decode("") + identifier, algorithmName);
        provider.addAlgorithm(AsymmetricAlgorithmProvider$AsymmetricKeyInfoConverter.decode("") + identifier, algorithmName);
    }

    protected void registerOid(ConfigurableProvider provider, ASN1ObjectIdentifier oid, String name, AsymmetricKeyInfoConverter keyInfoConverter)
    {
        provider.addAlgorithm(AsymmetricAlgorithmProvider$AsymmetricKeyInfoConverter.decode("") + oid, name);
        provider.addAlgorithm(AsymmetricAlgorithmProvider$AsymmetricKeyInfoConverter.decode("") + oid, name);
        // The converter is stored under the OID object itself, not under a prefixed string key.
        provider.addKeyInfoConverter(oid, keyInfoConverter);
    }

    protected void registerOidAlgorithmParameters(ConfigurableProvider provider, ASN1ObjectIdentifier oid, String name)
    {
        // Adds the same two OID-keyed entries as registerOid, but with no key info converter.
        provider.addAlgorithm(AsymmetricAlgorithmProvider$AsymmetricKeyInfoConverter.decode("") + oid, name);
        provider.addAlgorithm(AsymmetricAlgorithmProvider$AsymmetricKeyInfoConverter.decode("") + oid, name);
    }
}
