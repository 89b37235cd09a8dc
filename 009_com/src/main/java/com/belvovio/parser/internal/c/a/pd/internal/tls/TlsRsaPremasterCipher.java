/*
 * Builds a `CipherSpi` subclass that holds TLS RSA premaster configuration, put together through a
 * nested fluent `Builder`. The `Builder` collects flags, collaborators and allowed key types, and
 * `build()` passes them all to the public constructor. That constructor stores them in final
 * fields and copies the allowed key types into a set. A static field resolves an optional spec
 * class once, during class initialisation, inside a privileged action. Every engine operation
 * inherited from `CipherSpi` throws `AbstractMethodError`, so the shown code only holds
 * configuration and performs no cipher work.
 */
package com.belvovio.parser.internal.c.a.pd.internal.tls;

import com.belvovio.parser.internal.thirdparty.crypto.pd.internal.params.CertificateParams;
import com.belvovio.parser.internal.thirdparty.crypto.pd.internal.keys.KeyAlgorithmSpec;
import com.belvovio.parser.internal.thirdparty.crypto.pd.internal.keys.KeyType;
import com.belvovio.parser.internal.thirdparty.crypto.pd.internal.keys.ViewBase;
import com.belvovio.parser.internal.thirdparty.crypto.pd.internal.keys.SignatureParams;

import java.security.AccessController;
import java.security.AlgorithmParameters;
import java.security.Key;
import java.security.PrivilegedAction;
import java.security.SecureRandom;
import java.security.spec.AlgorithmParameterSpec;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import javax.crypto.CipherSpi;

class TlsRsaPremasterCipher
        extends CipherSpi
{
    // Loaded reflectively; null when the class is not available.
    private static final java.lang.Class premasterSpecClass = AccessController.doPrivileged(new PrivilegedAction<Class>()
    {
        public Class run()
        {
            // The lookup runs inside `doPrivileged`, so it is checked against this class's own
            // permissions rather than those of whatever code first triggers class initialisation.
            return loadClassByName("sun.security.internal.spec.TlsRsaPremasterSecretParameterSpec");
        }
    });

    private static Class loadClassByName(String className)
    {
        try
        {
            // Uses this class's own loader. If that loader is null, the resulting
            // `NullPointerException` is caught below along with `ClassNotFoundException`, and
            // either way the method returns null.
            return TlsRsaPremasterCipher.class.getClassLoader().loadClass(className);
        }
        catch (Exception e)
        {
            // not available
            return null;
        }
    }

    /**
     * Mutable, fluent holder. Every setter returns this, so calls can be chained in any order
     * before `build()`, and unset fields reach the cipher as null or false.
     */
    static class Builder
    {
        private final FlagStatus keyParams;
        private final Map<KeyType, KeyAlgorithmSpec> algorithmMap;
        private boolean clientMode;
        private boolean tlsMode;
        private boolean fallbackEnabled;
        private ViewBase keyDerivation;
        private RandomSource randomSource;
        private SecretGen secretGen;
        private MacFactory macFactory;
        private CertificateParams certificateParams;
        private SignatureParams signatureParams;
        /**
         * Starts as an empty array, so `build()` passes a non-null value unless
         * `withAcceptedSpecs` replaces it.
         */
        private Class[] acceptedSpecs = new Class[0];

        /**
         * With bare key types, the algorithm map is left empty and only the allowed-key list is
         * kept.
         */
        Builder(FlagStatus keyParams, KeyType... allowedKeys)
        {
            this.keyParams = keyParams;

            this.algorithmMap = new HashMap<KeyType, KeyAlgorithmSpec>();
            this.allowedKeys = allowedKeys;
        }

        /**
         * A later spec with the same key type replaces the earlier one in the map, but both stay
         * in `allowedKeys`. For example, specs A(RSA) and B(RSA) give the map {RSA→B} and
         * `allowedKeys` [RSA, RSA].
         */
        Builder(FlagStatus keyParams, KeyAlgorithmSpec... allowedKeyAndAlgorithmSpecs)
        {
            this.keyParams = keyParams;
            this.algorithmMap = new HashMap<KeyType, KeyAlgorithmSpec>(allowedKeyAndAlgorithmSpecs.length);
            allowedKeys = new KeyType[allowedKeyAndAlgorithmSpecs.length];

            for (int i = 0; i != allowedKeyAndAlgorithmSpecs.length; i++)
            {
                algorithmMap.put(allowedKeyAndAlgorithmSpecs[i].getKeyType(), allowedKeyAndAlgorithmSpecs[i]);
                allowedKeys[i] = allowedKeyAndAlgorithmSpecs[i].getKeyType();
            }
        }

        /**
         * Declared after the constructors but still final, so each constructor must assign it
         * exactly once.
         */
        private final KeyType[] allowedKeys;

        Builder setClientMode(boolean isClientMode)
        {
            this.clientMode = isClientMode;

            return this;
        }

        Builder setTlsMode(boolean tlsMode)
        {
            this.tlsMode = tlsMode;

            return this;
        }

        Builder setFallbackEnabled(boolean enabled)
        {
            this.fallbackEnabled = enabled;

            return this;
        }


        /**
         * Shares the `keyDerivation` field with `withSignatureParams`, so whichever of the two is
         * called last decides the value passed to the cipher.
         */
        Builder withCertificateParams(ViewBase keyDerivation, CertificateParams certificateParams)
        {
            this.keyDerivation = keyDerivation;
            this.certificateParams = certificateParams;

            return this;
        }

        Builder withSignatureParams(ViewBase keyDerivation, SignatureParams signatureParams)
        {
            this.keyDerivation = keyDerivation;
            this.signatureParams = signatureParams;

            return this;
        }

        Builder withRandomSource(RandomSource randomSource)
        {
            this.randomSource = randomSource;

            return this;
        }

        Builder withSecretGen(SecretGen secretGen)
        {
            this.secretGen = secretGen;

            return this;
        }

        /**
         * The caller's array is stored as given, not copied, so later changes to it are seen by
         * `build()`.
         */
        Builder withAcceptedSpecs(Class[] acceptedPremasterSecretParameterSpecs)
        {
            this.acceptedSpecs = acceptedPremasterSecretParameterSpecs;

            return this;
        }

        Builder withMacFactory(MacFactory macFactory)
        {
            this.macFactory = macFactory;

            return this;
        }

        TlsRsaPremasterCipher build()
        {
            // Arguments follow the constructor's parameter order. `fallbackEnabled` becomes
            // `useFallback`, and `allowedKeys` fills the trailing varargs slot.
            return new TlsRsaPremasterCipher(keyParams, clientMode, tlsMode, fallbackEnabled, acceptedSpecs, keyDerivation, certificateParams, signatureParams, randomSource, secretGen, macFactory, algorithmMap, allowedKeys);
        }
    }

    private final FlagStatus cipherParams;
    private final ViewBase keyDerivation;
    private final CertificateParams certificateParams;
    private final SignatureParams signatureParams;
    private final RandomSource randomSource;
    private final SecretGen secretGen;
    private final MacFactory macFactory;
    private final Class[] acceptedSpecs;
    private final Map<KeyType, KeyAlgorithmSpec> algorithmMap;
    private final KeyType[] allowedKeys;
    private final boolean useFallback;


    /**
     * Filled from `allowedKeys` in the constructor, giving a lookup view in which duplicate key
     * types appear once.
     */
    private Set<KeyType> allowedAlgorithmSet = new HashSet<KeyType>();

    /**
     * These initial values are always overwritten by the constructor. They are not final, unlike
     * the other configuration fields.
     */
    private boolean clientMode = false;
    private boolean tlsMode = false;
    private DataBuffer dataBuffer = new DataBuffer();

    public TlsRsaPremasterCipher(FlagStatus cipherParams, boolean clientMode, boolean tlsMode, boolean useFallback,
                                      Class[] acceptedSpecs, ViewBase keyDerivation,
                                      CertificateParams certificateParams, SignatureParams signatureParams,
                                      RandomSource randomSource, SecretGen secretGen, MacFactory macFactory,
                                      Map<KeyType, KeyAlgorithmSpec> algorithmMap, KeyType... allowedKeys)
    {
        this.cipherParams = cipherParams;
        this.clientMode = clientMode;
        this.tlsMode = tlsMode;
        this.useFallback = useFallback;
        this.acceptedSpecs = acceptedSpecs;
        this.keyDerivation = keyDerivation;
        this.certificateParams = certificateParams;
        this.signatureParams = signatureParams;
        this.randomSource = randomSource;
        this.secretGen = secretGen;
        this.macFactory = macFactory;
        this.algorithmMap = algorithmMap;
        this.allowedKeys = allowedKeys;

        // Duplicates collapse here. In the example above, [RSA, RSA] becomes {RSA}, while
        // `allowedKeys` keeps both entries.
        allowedAlgorithmSet.addAll(Arrays.asList(allowedKeys));
    }

    protected byte[] engineDoFinal(byte[] input, int inputOffset, int inputLen)
    {
        // Like every other engine method in this class, this throws `AbstractMethodError`. Any
        // `Cipher` call that reaches this SPI fails at that point instead of processing data.
        throw new AbstractMethodError();
    }

    protected int engineDoFinal(byte[] input, int inputOffset, int inputLen, byte[] output, int outputOffset)
    {
        throw new AbstractMethodError();
    }

    protected int engineGetBlockSize()
    {
        throw new AbstractMethodError();
    }

    protected byte[] engineGetIV()
    {
        throw new AbstractMethodError();
    }

    protected int engineGetOutputSize(int inputLen)
    {
        throw new AbstractMethodError();
    }

    protected AlgorithmParameters engineGetParameters()
    {
        throw new AbstractMethodError();
    }

    protected void engineInit(int opmode, Key key, AlgorithmParameters params, SecureRandom random)
    {
        throw new AbstractMethodError();
    }

    protected void engineInit(int opmode, Key key, SecureRandom random)
    {
        throw new AbstractMethodError();
    }

    protected void engineInit(int opmode, Key key, AlgorithmParameterSpec params, SecureRandom random)
    {
        throw new AbstractMethodError();
    }

    protected void engineSetMode(String mode)
    {
        throw new AbstractMethodError();
    }

    protected void engineSetPadding(String padding)
    {
        throw new AbstractMethodError();
    }

    protected byte[] engineUpdate(byte[] input, int inputOffset, int inputLen)
    {
        throw new AbstractMethodError();
    }

    protected int engineUpdate(byte[] input, int inputOffset, int inputLen, byte[] output, int outputOffset)
    {
        throw new AbstractMethodError();
    }
}
