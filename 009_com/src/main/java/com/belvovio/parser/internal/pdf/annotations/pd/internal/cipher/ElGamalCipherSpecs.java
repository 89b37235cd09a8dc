/*
 * Defines the ElGamal cipher specs. Three descriptors pair a name with a padding kind (raw, PKCS1
 * v1.5 or OAEP), and shared spec instances are built on them. The OAEP spec changes its parameter
 * sources and encoding bytes only by returning new instances. A key-pair generator builds an
 * engine from a spec's key parameters and rebinds the engine's output to that spec's domain. A
 * factory constructor refuses to run in approved-only mode.
 */
package com.belvovio.parser.internal.pdf.annotations.pd.internal.cipher;

import com.belvovio.parser.internal.pdf.annotations.pd.internal.params.AsymmetricCipherKeyPair;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.params.ElGamalKeyParameters;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.params.ElGamalParameters;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.params.ElGamalPrivateKeyParameters;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.params.ElGamalPublicKeyParameters;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.engines.Algorithms;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.engines.ApprovedModeGuard;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.engines.ContainmentMode;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.engines.ElGamalEngines.ElGamalEngine;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.engines.ElGamalEngines.ElGamalKeyWrapper;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.spec.ApprovedMode;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.spec.ElGamalDomainParameters;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.spec.ParameterFactory;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.spec.ParameterSource;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.spec.Spec;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.util.ByteUtil;

import java.security.SecureRandom;

public final class ElGamalCipherSpecs {

    /**
     * Padding kind stored in each descriptor; RAW marks plain ElGamal with no padding.
     */
    private static enum ImageHeaderChunk {
        RAW,
        PKCS1v1_5,
        OAEP;
    }

    /**
     * ELGAMAL is public and is also reused by EndChunk and CcittReader, while the two padded
     * descriptors stay private and are reached only through OAEP_SPEC and PKCS1V1_5_SPEC.
     */
    public static final CipherDescriptor ELGAMAL = new CipherDescriptor("ELGAMAL", ImageHeaderChunk.RAW);
    private static final CipherDescriptor PKCS1V1_5_ID = new CipherDescriptor("ELGAMAL/PKCS1V1.5", ImageHeaderChunk.PKCS1v1_5);
    private static final CipherDescriptor OAEP_ID = new CipherDescriptor("ELGAMAL/OAEP", ImageHeaderChunk.OAEP);

    /**
     * Built once when the class loads and then shared; ImagesProduct has only final fields, so
     * OAEP_SPEC is never altered and callers vary it through its with methods instead.
     */
    public static final EndChunk RAW_SPEC = new EndChunk();
    public static final ImagesProduct OAEP_SPEC = new ImagesProduct();
    public static final Group PKCS1V1_5_SPEC = new Group();

    public static class EmailsProduct
        extends BaseCipherSpec
    {
        EmailsProduct(CipherDescriptor algId)
        {
            super(algId);
        }
    }

    public static final class ImagesProduct
        extends EmailsProduct implements ElGamalSpec
    {
        private final ParameterSource firstSource;
        private final ParameterSource secondSource;
        private final byte[] encodingParams;

        /**
         * Default OAEP settings use Algorithms.Default.Identifier for both sources and null
         * encoding parameters.
         */
        ImagesProduct()
        {
            this(Algorithms.Default.Identifier, Algorithms.Default.Identifier, null);
        }

        private ImagesProduct(ParameterSource firstSource, ParameterSource secondSource, byte[] encodingParams)
        {
            super(OAEP_ID);

            this.firstSource = firstSource;
            this.secondSource = secondSource;
            // Every with method passes the current encodingParams back through this constructor,
            // so each new instance runs its bytes through ByteUtil.copy again.
            this.encodingParams = ByteUtil.copy(encodingParams);
        }

        /**
         * Sets both sources to the same value, while withSecondarySource keeps firstSource and
         * replaces only secondSource.
         */
        public ImagesProduct withSources(ParameterSource source)
        {
            return new ImagesProduct(source, source, this.encodingParams);
        }

        public ImagesProduct withSecondarySource(ParameterSource source)
        {
            return new ImagesProduct(this.firstSource, source, this.encodingParams);
        }

        public ImagesProduct withEncodingParameters(byte[] encoding)
        {
            return new ImagesProduct(this.firstSource, this.secondSource, ByteUtil.copy(encoding));
        }
    }

    public static final class EndChunk
        extends EmailsProduct
    {
        EndChunk()
        {
            super(ELGAMAL);
        }
    }

    public static final class CcittReader
        extends BaseCipherSpec
    {
        /**
         * Read only when a PixelSizeChunk is built, where it is wrapped in an ElGamalKeyWrapper
         * for the engine.
         */
        private ElGamalKeyParameters keyParameters;

        public CcittReader(ElGamalKeyParameters keyParameters)
        {
            super(ELGAMAL);
            this.keyParameters = keyParameters;
        }
    }

    public static interface ElGamalSpec
        extends Spec
    {

    }

    public static final class PixelSizeChunk
        extends EventSender<CcittReader, ElGamalPublicKeyParameters, ElGamalPrivateKeyParameters>
    {

        private final ElGamalEngine engine;

        public PixelSizeChunk(CcittReader spec, SecureRandom random)
        {
            super(spec);
            // One engine is built per generator with the given random, so every createKeyPair call
            // on this generator draws from the same engine and randomness.
            this.engine = new ElGamalEngine(new ElGamalKeyWrapper(spec.keyParameters), random);
        }

        // Rebinds the generated keys to the spec's domain parameters.
        @Override
        protected AsymmetricCipherKeyPair<ElGamalPublicKeyParameters, ElGamalPrivateKeyParameters> createKeyPair()
        {
            // The raw pair type means the casts below assume the engine returns ElGamal key
            // parameters; any other type fails with ClassCastException. Only the domain changes,
            // because getValueA and getValueB are copied unchanged into the new public and private
            // keys.
            AsymmetricCipherKeyPair engineKeyPair = engine.generate();
            ElGamalDomainParameters domain = getSpec().getDomain();

            ElGamalPublicKeyParameters pub = (ElGamalPublicKeyParameters)engineKeyPair.getPublic();
            ElGamalPrivateKeyParameters priv = (ElGamalPrivateKeyParameters)engineKeyPair.getPrivate();

            return new AsymmetricCipherKeyPair<ElGamalPublicKeyParameters, ElGamalPrivateKeyParameters>(
                    new ElGamalPublicKeyParameters(domain, pub.getValueA(), pub.getValueB()),
                    new ElGamalPrivateKeyParameters(domain, priv.getValueA(), priv.getValueB())
            );
        }
    }

    public static final class Group
        extends EmailsProduct implements ElGamalSpec
    {

        Group()
        {
            super(PKCS1V1_5_ID);
        }
    }

    public static final class CellsProduct
        implements ParameterFactory<ElGamalSpec, ElGamalParameters>
    {
        public CellsProduct()
        {
            // The guard runs first. If it passes and approved-only mode is on, the constructor
            // still throws ContainmentMode, so this factory can only be created when that mode is
            // off.
            ApprovedModeGuard.ensureApproved();
            if (ApprovedMode.isApprovedModeOnly())
            {
                throw new ContainmentMode("Attempt to create unapproved factory in approved only mode");
            }
        }
    }
    
    /**
     * Declares no members of its own and only fixes the spec type parameter to EmailsProduct.
     */
    public static final class BackgroundColorChunk
        extends TypedCipherSpec<EmailsProduct>
    {

    }
}
