package org.bouncycastle.jcajce.provider.keystore;

import org.bouncycastle.jcajce.provider.config.ConfigurableProvider;
import org.bouncycastle.jcajce.provider.util.AsymmetricAlgorithmProvider;

/**
 * Registers six algorithm entries when configure runs; each key and value comes from BC$PKCS12.c,
 * whose keystream depends on its caller, so the decoded text is tied to this configure method.
 */
public class BC$Mappings
    extends AsymmetricAlgorithmProvider
{
    @Override
    public void configure(ConfigurableProvider provider)
    {
        provider.addAlgorithm(BC$PKCS12.c(""), BC$PKCS12.c(""));
        provider.addAlgorithm(BC$PKCS12.c(""), BC$PKCS12.c(""));
        provider.addAlgorithm(BC$PKCS12.c(""), BC$PKCS12.c(""));
        provider.addAlgorithm(BC$PKCS12.c(""), BC$PKCS12.c(""));
        provider.addAlgorithm(BC$PKCS12.c(""), BC$PKCS12.c(""));
        provider.addAlgorithm(BC$PKCS12.c(""), BC$PKCS12.c(""));
    }
}
