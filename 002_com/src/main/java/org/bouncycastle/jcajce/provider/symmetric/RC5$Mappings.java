/*
 * Registers entries with a provider. Each addAlgorithm call pairs a key from Shacal2$CBC$0.X with
 * a value that is either a class name under RC5's name or another X result passed as is.
 */
package org.bouncycastle.jcajce.provider.symmetric;

import org.bouncycastle.jcajce.provider.config.ConfigurableProvider;
import org.bouncycastle.jcajce.provider.util.AlgorithmProvider;

public class RC5$Mappings
    extends AlgorithmProvider
{
    /**
     * The fully qualified name of RC5; suffixes appended to it name the implementing classes.
     */
    private static final String PREFIX = RC5.class.getName();

    public RC5$Mappings()
    {
    }

    @Override
    public void configure(ConfigurableProvider provider)
    {
        // The first argument is the lookup key and the second the value; the PREFIX form points to
        // a class by name.
        provider.addAlgorithm(Shacal2$CBC$0.X(""), PREFIX + Shacal2$CBC$0.X(""));
        // Here the value carries no PREFIX, so it is passed to the provider unchanged.
        provider.addAlgorithm(Shacal2$CBC$0.X(""), Shacal2$CBC$0.X(""));

        provider.addAlgorithm(Shacal2$CBC$0.X(""), PREFIX + Shacal2$CBC$0.X(""));
        provider.addAlgorithm(Shacal2$CBC$0.X(""), PREFIX + Shacal2$CBC$0.X(""));
        provider.addAlgorithm(Shacal2$CBC$0.X(""), Shacal2$CBC$0.X(""));

        // Every key and suffix in this method comes from the same X method.
        provider.addAlgorithm(Shacal2$CBC$0.X(""), PREFIX + Shacal2$CBC$0.X(""));
        provider.addAlgorithm(Shacal2$CBC$0.X(""), PREFIX + Shacal2$CBC$0.X(""));
        provider.addAlgorithm(Shacal2$CBC$0.X(""), PREFIX + Shacal2$CBC$0.X(""));
        provider.addAlgorithm(Shacal2$CBC$0.X(""), PREFIX + Shacal2$CBC$0.X(""));
        provider.addAlgorithm(Shacal2$CBC$0.X(""), Shacal2$CBC$0.X(""));

        provider.addAlgorithm(Shacal2$CBC$0.X(""), PREFIX + Shacal2$CBC$0.X(""));
        // The final entry again uses a value without PREFIX.
        provider.addAlgorithm(Shacal2$CBC$0.X(""), Shacal2$CBC$0.X(""));
    }
}
