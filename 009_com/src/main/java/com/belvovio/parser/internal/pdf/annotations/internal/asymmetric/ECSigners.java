/*
 * Groups EC signature support: shared parameter presets, a provider that builds signers and
 * verifiers from EC keys, parameter holders for keys and digests, and an engine that generates key
 * pairs bound to an algorithm. To build a signer or verifier, the provider casts the generic key
 * to its EC form and turns its domain parameters into a BackgroundColorChunk with toKeyParameter.
 * It then hands a FilterBase engine and a digest to EmailAddress or DsaVerifier. Both the provider
 * and the engine call checkEcEnabled in their constructors, so setting the override property makes
 * construction throw. The two presets differ only in signature mode, which decides which k
 * calculator the signer gets.
 */
package com.belvovio.parser.internal.pdf.annotations.internal.asymmetric;

import com.belvovio.parser.internal.pdf.annotations.internal.crypto.ImagesProduct;
import com.belvovio.parser.internal.pdf.annotations.internal.keys.ISeriesElement;
import com.belvovio.parser.internal.pdf.annotations.internal.general.Parameters;
import com.belvovio.parser.internal.pdf.annotations.internal.general.AsymmetricPrivateKey;
import com.belvovio.parser.internal.pdf.annotations.internal.params.BaseProduct;

import java.security.AccessController;
import java.security.PrivilegedAction;
import java.security.SecureRandom;

public final class ECSigners {
    /**
     * Default algorithm for the one-argument ECKeyParameters constructor; its name is also carried
     * by both preset EcAlgorithm values.
     */
    public static final com.belvovio.parser.internal.pdf.annotations.internal.general.Algorithm domainParams = com.belvovio.parser.internal.pdf.annotations.internal.algorithms.Ec.ALGORITHM;
    /**
     * Preset for randomized signing. createSigner compares a request's algorithm against this one
     * to pick RandomKCalculator, so any algorithm not equal to it gets the digest-based
     * calculator.
     */
    public static final ECDigestParameters ecdsaParams = new ECDigestParameters(new EcAlgorithm(ECSigners.domainParams.getName(), SignatureAlgorithm.ECDSA),
            com.belvovio.parser.internal.pdf.annotations.internal.algorithms.Digests.CcittReader.DEFAULT_DIGEST);
    /**
     * Preset for the digest-based mode; the ECDigestParameters constructor would reject it if the
     * default digest were null.
     */
    public static final ECDigestParameters ecddsaParams = new ECDigestParameters(new EcAlgorithm(ECSigners.domainParams.getName(), SignatureAlgorithm.ECDDSA),
            com.belvovio.parser.internal.pdf.annotations.internal.algorithms.Digests.CcittReader.DEFAULT_DIGEST);

    /**
     * Only the ECSignerProvider and ECSignatureEngine constructors call this, so the property
     * blocks creating either one; createSigner and createVerifier do not check it again.
     */
    private static void checkEcEnabled() {
        if (com.belvovio.parser.internal.pdf.annotations.internal.util.PropertyUtils.isOverrideSet("com.belvovio.parser.internal.c.a.pd.internal.ms.core.bc.ec.disable"))  //$NON-NLS-1$
            throw new UnsupportedOperationException("EC has been disabled by setting \"org.bouncycastle.ec.disable\""); //$NON-NLS-1$
    }

    /**
     * A domain parameter that is also an ISeriesElement is wrapped as a CcittReader; all others go
     * through the plain BackgroundColorChunk constructor.
     */
    private static com.belvovio.parser.internal.pdf.annotations.internal.params.BackgroundColorChunk toKeyParameter(com.belvovio.parser.internal.pdf.annotations.internal.keys.DomainParameters cipherParameter) {
        if (cipherParameter instanceof ISeriesElement)
            return new com.belvovio.parser.internal.pdf.annotations.internal.params.CcittReader((ISeriesElement) cipherParameter);

        return new com.belvovio.parser.internal.pdf.annotations.internal.params.BackgroundColorChunk(cipherParameter);
    }

    /**
     * Reads the private scalar and domain parameters inside AccessController.doPrivileged, so
     * those getters run with this code's own permissions rather than the caller's; run only
     * delegates to build.
     */
    private static com.belvovio.parser.internal.pdf.annotations.internal.params.EcPrivateKeyParameters toPrivateKeyParameters (final com.belvovio.parser.internal.pdf.annotations.internal.keys.EcPrivateKey priv) {
        return AccessController.doPrivileged(
            new PrivilegedAction<com.belvovio.parser.internal.pdf.annotations.internal.params.EcPrivateKeyParameters>() {
                public com.belvovio.parser.internal.pdf.annotations.internal.params.EcPrivateKeyParameters build () {
                    return new com.belvovio.parser.internal.pdf.annotations.internal.params.EcPrivateKeyParameters(priv.getScalar(), toKeyParameter(priv.getDomainParameters()));
                }

                public com.belvovio.parser.internal.pdf.annotations.internal.params.EcPrivateKeyParameters run () {
                    return build();
                }
            }
        );
    }

    /**
     * Signs and verifies with EC keys. The doCreate overrides cast the generic Parameters to
     * ECDigestParameters and defer to the typed methods, so any other parameter type throws
     * ClassCastException.
     */
    public static final class ECSignerProvider extends OperatorFactory {
        public ECSignerProvider() {
            checkEcEnabled();
        }

        /**
         * The key must be an EcPrivateKey. Its parameters are converted once here and captured by
         * the callback passed to EmailAddress; when called, that callback puts the engine in
         * signing mode with the SecureRandom it is given.
         */
        protected com.belvovio.parser.internal.pdf.annotations.internal.general.OutputSigner<ECDigestParameters> createSigner(AsymmetricPrivateKey keyParameters, ECDigestParameters params) {
            com.belvovio.parser.internal.pdf.annotations.internal.keys.EcPrivateKey priv = (com.belvovio.parser.internal.pdf.annotations.internal.keys.EcPrivateKey) keyParameters;
            // With no digest, the message goes to a NullDigest instead of being hashed. That case
            // can arise only for ECDSA, because the ECDigestParameters constructor refuses a null
            // digest for ECDDSA.
            ImagesProduct digest = params.digest != null ? DigestFactory.createDigest(params.digest) : new NullDigest();
            FilterBase engine;
            // Only an algorithm equal to the ECDSA preset's gets RandomKCalculator. Any other gets
            // a DigestKCalculator over a fresh digest instance from params.digest, separate from
            // the instance that hashes the message.
            if (params.getAlgorithm().equals(ECSigners.ecdsaParams.getAlgorithm()))
                engine = new FilterBase(new RandomKCalculator());
            else
                engine = new FilterBase(new DigestKCalculator(DigestFactory.createDigest(params.digest)));
            final com.belvovio.parser.internal.pdf.annotations.internal.params.EcPrivateKeyParameters privateKeyParameters = toPrivateKeyParameters(priv);
            return new EmailAddress<ECDigestParameters>(engine, digest, params, new EmailAddress.SegmentSample() {
                @Override
                public void initEngine(com.belvovio.parser.internal.pdf.annotations.internal.crypto.DsaEngine engine, SecureRandom random) {
                    engine.init(true, new BaseProduct(privateKeyParameters, random));
                }
            });
        }

        /**
         * A verifier needs no random, so the engine is put in verification mode right away with
         * the public point and the converted domain parameters; the key must be the keys.Group
         * type.
         */
        protected com.belvovio.parser.internal.pdf.annotations.internal.general.OutputVerifier<ECDigestParameters> createVerifier(com.belvovio.parser.internal.pdf.annotations.internal.general.AsymmetricPublicKey keyParameters, ECDigestParameters params) {
            FilterBase engine = new FilterBase();
            ImagesProduct digest = params.digest != null ? DigestFactory.createDigest(params.digest) : new NullDigest();
            com.belvovio.parser.internal.pdf.annotations.internal.keys.Group pub = (com.belvovio.parser.internal.pdf.annotations.internal.keys.Group) keyParameters;
            engine.init(false, new com.belvovio.parser.internal.pdf.annotations.internal.params.EcPublicKeyParameters(pub.getPoint(), toKeyParameter(pub.getDomainParameters())));
            return new DsaVerifier<ECDigestParameters>(engine, digest, params);
        }

        @Override
        protected com.belvovio.parser.internal.pdf.annotations.internal.general.OutputVerifier doCreateVerifier(com.belvovio.parser.internal.pdf.annotations.internal.general.AsymmetricPublicKey keyParameters,
                Parameters params) {
            return createVerifier(keyParameters, (ECDigestParameters) params);
        }

        @Override
        protected com.belvovio.parser.internal.pdf.annotations.internal.general.OutputSigner doCreateSigner(AsymmetricPrivateKey keyParameters, Parameters params) {
            return createSigner(keyParameters, (ECDigestParameters) params);
        }
    }

    /**
     * Holds EC domain parameters together with an algorithm; ECSignatureEngine reads keyParameters
     * directly to set up its key generator.
     */
    public static final class ECKeyParameters extends ParametersWithAlgorithm {
        private final com.belvovio.parser.internal.pdf.annotations.internal.keys.DomainParameters keyParameters;

        /**
         * Base constructor.
         *
         * @param keyParameters key parameters
         */
        public ECKeyParameters(com.belvovio.parser.internal.pdf.annotations.internal.keys.DomainParameters keyParameters) {
            this(domainParams, keyParameters);
        }

        /**
         * Constructor with algorithm.
         *
         * @param algorithm     algorithm to be used.
         * @param keyParameters key parameters
         */
        public ECKeyParameters(ECDigestParameters algorithm, com.belvovio.parser.internal.pdf.annotations.internal.keys.DomainParameters keyParameters) {
            this(algorithm.getAlgorithm(), keyParameters);
        }


        /**
         * Both public constructors end here: the one-argument form supplies domainParams, and the
         * ECDigestParameters form supplies that object's algorithm.
         */
        private ECKeyParameters(com.belvovio.parser.internal.pdf.annotations.internal.general.Algorithm algorithm, com.belvovio.parser.internal.pdf.annotations.internal.keys.DomainParameters keyParameters) {
            super(algorithm);
            this.keyParameters = keyParameters;
        }
    }

    /**
     * Pairs an EcAlgorithm with its digest. The constructor is package-private, so code outside
     * the package gets instances only from the presets or from withDigest.
     */
    public static final class ECDigestParameters extends ParametersWithAlgorithm {
        private final com.belvovio.parser.internal.pdf.annotations.internal.general.PixelSizeChunk digest;

        /**
         * @param algorithm algorithm to be used
         * @param digest    digest algorithm to be used, can be null in non-deterministic modes.
         */
        ECDigestParameters(EcAlgorithm algorithm, com.belvovio.parser.internal.pdf.annotations.internal.general.PixelSizeChunk digest) {
            super(algorithm);

            // This rule holds for every instance, including those made by withDigest: ECDDSA needs
            // a digest, while ECDSA may have none.
            if (algorithm.getSignatureAlgorithm() == SignatureAlgorithm.ECDDSA && digest == null)
                throw new IllegalArgumentException("ECDDSA cannot be used with a NULL digest");

            this.digest = digest;
        }

        /**
         * Return the digest algorithm.
         *
         * @return the digest algorithm to be used.
         */
        public com.belvovio.parser.internal.pdf.annotations.internal.general.PixelSizeChunk getDigest() {
            return digest;
        }

        /**
         * Change out the digest in these parameters.
         *
         * @param newDigest the new digest algorithm we want to use with these parameters.
         * @return a new parameters object including the new digest.
         */
        public ECDigestParameters withDigest(com.belvovio.parser.internal.pdf.annotations.internal.general.PixelSizeChunk newDigest) {
            // The cast holds because the only constructor takes an EcAlgorithm; calling
            // withDigest(null) on an ECDDSA object throws IllegalArgumentException.
            return new ECDigestParameters((EcAlgorithm) getAlgorithm(), newDigest);
        }
    }

    /**
     * Mode tag carried by EcAlgorithm; the only direct test of it in this code is the ECDDSA
     * null-digest check.
     */
    private enum SignatureAlgorithm {
        ECDSA,
        ECDDSA
    }

    /**
     * Generates EC key pairs for the domain parameters in an ECKeyParameters, using the random
     * source given at construction.
     */
    public static final class ECSignatureEngine extends EventSender {
        private final com.belvovio.parser.internal.pdf.annotations.internal.algorithms.Ec.CcittReader generator;

        public ECSignatureEngine(ECKeyParameters p, SecureRandom random) {
            super(p);
            checkEcEnabled();

            // The generator is built once, so every pair from this engine shares the same domain
            // parameters and random source.
            this.generator = new com.belvovio.parser.internal.pdf.annotations.internal.algorithms.Ec.CcittReader(new com.belvovio.parser.internal.pdf.annotations.internal.algorithms.Ec.KeyGenerationParameters(p.keyParameters), random);
        }

        /**
         * Generate a key pair and bind both keys to this engine's algorithm.
         *
         * @return the generated key pair.
         */
        @Override
        protected com.belvovio.parser.internal.pdf.annotations.internal.keys.BackgroundColorChunk createKeyPair() {
            // The generator's keys are rebuilt so that both carry the algorithm from
            // getParameters(), keeping their domain parameters, point and scalar; the private key
            // is also given the public point.
            final com.belvovio.parser.internal.pdf.annotations.internal.keys.BackgroundColorChunk b = generator.generateKeyPair();
            final com.belvovio.parser.internal.pdf.annotations.internal.general.Algorithm domainParams = getParameters().getAlgorithm();
            final com.belvovio.parser.internal.pdf.annotations.internal.keys.Group pub = (com.belvovio.parser.internal.pdf.annotations.internal.keys.Group) b.getPublicKey();
            final com.belvovio.parser.internal.pdf.annotations.internal.keys.EcPrivateKey priv = (com.belvovio.parser.internal.pdf.annotations.internal.keys.EcPrivateKey) b.getPrivateKey();

            // Construction runs inside doPrivileged, as in toPrivateKeyParameters, so the key
            // getters run with this code's permissions.
            return AccessController.doPrivileged(
                new PrivilegedAction<com.belvovio.parser.internal.pdf.annotations.internal.keys.BackgroundColorChunk>() {
                    public com.belvovio.parser.internal.pdf.annotations.internal.keys.BackgroundColorChunk build() {
                        return new com.belvovio.parser.internal.pdf.annotations.internal.keys.BackgroundColorChunk<>(new com.belvovio.parser.internal.pdf.annotations.internal.keys.Group(domainParams, pub.getDomainParameters(), pub.getPoint()),
                               new com.belvovio.parser.internal.pdf.annotations.internal.keys.EcPrivateKey(domainParams, priv.getDomainParameters(), priv.getScalar(), pub.getPoint()));
                    }

                    public com.belvovio.parser.internal.pdf.annotations.internal.keys.BackgroundColorChunk run () {
                        return build();
                    }
                }
            );
        }
    }
}
