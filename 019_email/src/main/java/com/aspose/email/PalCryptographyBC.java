/*
 * Wraps BouncyCastle CMS classes to build and read S/MIME structures. sign turns a key and
 * certificate chain into a SignedData blob, and verifySignedData and extractSignedContent read
 * such a blob back. encryptFor and encryptEnveloped build EnvelopedData for a set of recipient
 * certificates, and decrypt opens it with an SmimeKey. Signing runs createCertStore,
 * createSignerInfoGenerator (which builds signed attributes from the first certificate) and
 * createSignedDataGenerator, in that order, before it streams the data. All paths that set a
 * provider ask findAvailableProvider for one at call time, and checked library exceptions are
 * rethrown wrapped in RuntimeException.
 */
package com.aspose.email;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.math.BigInteger;
import java.security.InvalidAlgorithmParameterException;
import java.security.PrivateKey;
import java.security.Provider;
import java.security.Security;
import java.security.cert.CertificateEncodingException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.security.spec.AlgorithmParameterSpec;
import java.security.spec.MGF1ParameterSpec;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import javax.crypto.spec.OAEPParameterSpec;
import javax.crypto.spec.PSource;

import org.bouncycastle.asn1.ASN1EncodableVector;
import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.asn1.cms.AttributeTable;
import org.bouncycastle.asn1.cms.IssuerAndSerialNumber;
import org.bouncycastle.asn1.pkcs.PKCSObjectIdentifiers;
import org.bouncycastle.asn1.smime.SMIMECapabilitiesAttribute;
import org.bouncycastle.asn1.smime.SMIMECapability;
import org.bouncycastle.asn1.smime.SMIMECapabilityVector;
import org.bouncycastle.asn1.smime.SMIMEEncryptionKeyPreferenceAttribute;
import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.asn1.x509.AlgorithmIdentifier;
import org.bouncycastle.cert.X509CertificateHolder;
import org.bouncycastle.cert.jcajce.JcaCertStore;
import org.bouncycastle.cms.CMSAlgorithm;
import org.bouncycastle.cms.CMSEnvelopedData;
import org.bouncycastle.cms.CMSEnvelopedDataStreamGenerator;
import org.bouncycastle.cms.CMSException;
import org.bouncycastle.cms.CMSProcessable;
import org.bouncycastle.cms.CMSProcessableByteArray;
import org.bouncycastle.cms.CMSSignedData;
import org.bouncycastle.cms.CMSSignedDataStreamGenerator;
import org.bouncycastle.cms.Recipient;
import org.bouncycastle.cms.RecipientId;
import org.bouncycastle.cms.RecipientInformation;
import org.bouncycastle.cms.RecipientInformationStore;
import org.bouncycastle.cms.SignerId;
import org.bouncycastle.cms.SignerInfoGenerator;
import org.bouncycastle.cms.SignerInformation;
import org.bouncycastle.cms.SignerInformationStore;
import org.bouncycastle.cms.SignerInformationVerifier;
import org.bouncycastle.cms.jcajce.JcaSimpleSignerInfoGeneratorBuilder;
import org.bouncycastle.cms.jcajce.JcaSimpleSignerInfoVerifierBuilder;
import org.bouncycastle.cms.jcajce.JceCMSContentEncryptorBuilder;
import org.bouncycastle.cms.jcajce.JceKeyTransEnvelopedRecipient;
import org.bouncycastle.cms.jcajce.JceKeyTransRecipient;
import org.bouncycastle.cms.jcajce.JceKeyTransRecipientInfoGenerator;
import org.bouncycastle.operator.OperatorCreationException;
import org.bouncycastle.operator.OutputEncryptor;
import org.bouncycastle.operator.jcajce.JcaAlgorithmParametersConverter;
import org.bouncycastle.util.Store;

/**
 * Provides API for encryption and signature related functionality.
 */
class PalCryptographyBC {

    /**
     * Preferred provider name, checked first by findAvailableProvider.
     */
    private static final String securityProviderName = StringDecoder.decode(new byte[]{});
    /**
     * Search order for findAvailableProvider: the preferred provider, then an empty-name fallback
     * entry.
     */
    private static final String[] providerNames = new String[]{securityProviderName, ""};

    /**
     * Digest algorithm used for signing.
     */

    public static final String digestAlgorithm = StringDecoder.decode(new byte[]{});

    /**
     * Key encapsulation method used by default.
     */
    public static final KeyEncapsulationAlgorithm defaultKeyEncapsulation = KeyEncapsulationAlgorithm.RSA;

    /**
     * Content encryption cipher used by default.
     */
    public static final ASN1ObjectIdentifier defaultContentEncryption = CMSAlgorithm.DES_EDE3_CBC;

    /**
     * Creates BouncyCastle certificate store from X509 certificates.
     *
     * @param certs X509 certificates.
     * @return Bouncycastle JcaCertStore.
     */
    private static JcaCertStore createCertStore(X509Certificate[] certs) {
        // Arrays.asList gives a view of the array it is handed, so cloning first means later
        // changes to the caller's array cannot alter the list given to JcaCertStore.
        X509Certificate[] certsClone = certs.clone();
        java.util.List certList;
        // An empty array gives an empty store here rather than an error.
        if (certsClone != null && certsClone.length > 0) {
            certList = Arrays.asList(certsClone);
        } else {
            certList = new ArrayList();
        }
        try {
            // JcaCertStore takes a Collection of certificates; the raw list is passed unchanged.
            return new JcaCertStore((Collection) certList);
        } catch (CertificateEncodingException e) {
            // Encoding failures become unchecked, so callers of sign need no checked handling.
            throw new RuntimeException(e);
        }

    }

    /**
     * Creates SignerInfoGenerator that has default digest algorithm
     * and containing attributes required by all SMIME clients.
     *
     * @param privateKey  private key correspondig to signing certificate.
     * @param certificate certificates in chain. First one most be signing certificate.
     * @return SignerInfoGenerator
     */
    private static SignerInfoGenerator createSignerInfoGenerator(PrivateKey privateKey, X509Certificate[] certificate) {
        try {
            JcaSimpleSignerInfoGeneratorBuilder builder = new JcaSimpleSignerInfoGeneratorBuilder();
            // The signed attributes are fixed when the builder is configured, so every signature
            // from this generator carries the key preference and capabilities built from
            // certificate[0]; an empty array already fails here and the catch wraps it.
            builder.setSignedAttributeGenerator(new AttributeTable(createSignedAttributes(certificate)));
            builder.setProvider(findAvailableProvider());
            // The first chain entry is treated as the signer; the rest only travel in the
            // certificate store.
            X509Certificate entryCertificate = certificate[0];
            // digestAlgorithm is passed as the builder's algorithm name, and privateKey must match
            // entryCertificate or the signature will not verify against it.
            return builder.build(digestAlgorithm, privateKey, entryCertificate);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Creates data to add as attributes to the S/MIME signature. Attributes:
     * 1. encryption identifier details
     * 2. which standards this implementation conforms to
     *
     * @param certificate requires cert[0] to be center cert
     * @return an attribute vector
     * @see SMIMEEncryptionKeyPreferenceAttribute
     */
    private static ASN1EncodableVector createSignedAttributes(X509Certificate[] certificate) {
        ASN1EncodableVector signedAttrs = new ASN1EncodableVector();
        IssuerAndSerialNumber issAndSer = createIssuerAndSerial(certificate);
        // Tells receivers which certificate (issuer plus serial of certificate[0]) to use when
        // encrypting replies to the signer.
        signedAttrs.add(new SMIMEEncryptionKeyPreferenceAttribute(issAndSer));
        // Both attributes go into the signed attributes, so the signature covers them.
        signedAttrs.add(new SMIMECapabilitiesAttribute(createSmimeCapabilities()));
        return signedAttrs;
    }

    /**
     * Creates which standards this implementation conforms to.
     *
     * @return vector of capabilities
     */
    private static SMIMECapabilityVector createSmimeCapabilities() {
        SMIMECapabilityVector capabilities = new SMIMECapabilityVector();
        // Capabilities are listed in preference order: triple-DES CBC, then RC2 CBC with a 128-bit
        // key, then single DES CBC.
        capabilities.addCapability(SMIMECapability.dES_EDE3_CBC);
        capabilities.addCapability(SMIMECapability.rC2_CBC, 128);
        capabilities.addCapability(SMIMECapability.dES_CBC);
        return capabilities;
    }

    /**
     * Creates identifier details from issuer and certification serial numbers
     */
    private static IssuerAndSerialNumber createIssuerAndSerial(X509Certificate[] certificate) {
        X509Certificate cert = certificate[0];
        BigInteger serialNum = cert.getSerialNumber();
        // The issuer is rebuilt by parsing the string form returned by getName(), not copied from
        // the certificate's encoded issuer field.
        X500Name x500Name = new X500Name(cert.getIssuerX500Principal().getName());
        return new IssuerAndSerialNumber(x500Name, serialNum);
    }

    /**
     * Creates SignedData generator
     *
     * @param certStore  Certificates.
     * @param signerInfo SignerInfo.
     * @return Stream generator.
     */
    private static CMSSignedDataStreamGenerator createSignedDataGenerator(JcaCertStore certStore, SignerInfoGenerator signerInfo) {
        try {
            CMSSignedDataStreamGenerator generator = new CMSSignedDataStreamGenerator();
            // The whole store is embedded, so every certificate passed to sign travels inside the
            // signature for the verifier to use.
            generator.addCertificates(certStore);
            generator.addSignerInfoGenerator(signerInfo);
            return generator;
        } catch (CMSException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Signs data with private key. Resulting signature depends on given certificate chain.
     *
     * @param data        Data to be signed.
     * @param privateKey  PrivateKey corresponding to the first certificate in chain.
     * @param certificate Certificates chain for signature verification.
     * @param isDetached  If true the data is not encapsulated in the signature.
     * @return Signature of given data.
     */
    public static byte[] sign(byte[] data, PrivateKey privateKey, X509Certificate[] certificate, boolean isDetached) {

        JcaCertStore certStore = createCertStore(certificate);
        SignerInfoGenerator signerInfo = createSignerInfoGenerator(privateKey, certificate);

        CMSSignedDataStreamGenerator gen = createSignedDataGenerator(certStore, signerInfo);

        try {
            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            // The second argument sets encapsulation: with isDetached false the data is written
            // inside the SignedData, and with true only the signature is emitted, so the same
            // bytes must be given again to verifySignedData.
            OutputStream encryptionStream = gen.open(outputStream, !isDetached);
            encryptionStream.write(data);
            // close() completes the signer info; reading outputStream before it would give an
            // unfinished structure.
            encryptionStream.close();
            // The returned bytes are the DER-encoded CMS SignedData, ready for embedding in an
            // S/MIME part.
            return outputStream.toByteArray();
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Takes the first certificate in the store that matches the signer id; if none matches,
     * iterator().next() throws and verifySignedData wraps the exception.
     */
    private static X509Certificate findSignerCertificate(Store store, SignerId signerId) throws CertificateException {
        Collection certCollection = store.getMatches(signerId);
        X509CertificateHolder holder = (X509CertificateHolder) certCollection.iterator().next();
        org.bouncycastle.cert.jcajce.JcaX509CertificateConverter converter = new org.bouncycastle.cert.jcajce.JcaX509CertificateConverter();
        // The holder is converted to a JCA certificate through the same provider used elsewhere in
        // this class.
        converter.setProvider(findAvailableProvider());
        return converter.getCertificate(holder);
    }

    /**
     * The verifier is bound to this certificate's public key, so each signer is checked only
     * against the certificate found for its own id.
     */
    private static SignerInformationVerifier createSignatureVerifier(X509Certificate cert) throws OperatorCreationException {
        JcaSimpleSignerInfoVerifierBuilder verifierBuilder = new JcaSimpleSignerInfoVerifierBuilder();
        verifierBuilder.setProvider(findAvailableProvider());
        return verifierBuilder.build(cert);
    }

    public static byte[] extractSignedContent(byte[] signedData) {
        try {
            // Parses the whole SignedData and returns the encapsulated content bytes as stored;
            // any parse failure comes back as RuntimeException.
            return (byte[]) (byte[]) new CMSSignedData(signedData).getSignedContent().getContent();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Verifies every signer of the signed data.
     *
     * @param signature signed data.
     * @param content   detached signed content, or null if the content is encapsulated.
     * @return certificates of the signers.
     */
    public static Collection<X509Certificate> verifySignedData(byte[] signature, byte[] content) {
        try {
            // A set, so a certificate shared by several signers appears once in the result.
            Set result = new HashSet();
            CMSSignedData signed;
            // Null content means the data is encapsulated; otherwise the detached bytes are paired
            // with the signature so the digest is computed over them.
            if (content == null) {
                signed = new CMSSignedData(signature);
            } else {
                CMSProcessable signableContent = new CMSProcessableByteArray(content);
                signed = new CMSSignedData(signableContent, signature);
            }
            // Only certificates embedded in the signature are searched; no outside store is
            // consulted.
            Store certs = signed.getCertificates();
            SignerInformationStore signers = signed.getSignerInfos();

            Collection c = signers.getSigners();
            Iterator it = c.iterator();

            // Every signer must pass: the first failed check throws, so a returned set means all
            // signers verified.
            while (it.hasNext()) {
                SignerInformation signer = (SignerInformation) it.next();
                X509Certificate cert = findSignerCertificate(certs, signer.getSID());

                boolean verification = signer.verify(createSignatureVerifier(cert));
                if (!verification)
                    throw new RuntimeException(StringDecoder.decode(new byte[]{}));
                result.add(cert);
            }
            return result;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }

    }

    /**
     * RSA uses the certificate's own key for plain key transport; each OAEP variant picks, through
     * getOaepDigestName, the digest used for both OAEP and MGF1.
     */
    public enum KeyEncapsulationAlgorithm {
        RSA,
        RSA_OAEP_SHA224,
        RSA_OAEP_SHA256,
        RSA_OAEP_SHA384,
        RSA_OAEP_SHA512
    }

    public static byte[] encryptFor(byte[] data, Collection<X509Certificate> recipientCertificates) {
        // Applies the defaults: plain RSA key transport and triple-DES CBC content encryption.
        return encryptEnveloped(data, recipientCertificates, defaultKeyEncapsulation, defaultContentEncryption);
    }

    /**
     * One content key encrypts data once, and that key is wrapped separately for each recipient
     * certificate; any failure, including an unsupported algorithm, is rethrown as
     * RuntimeException.
     */
    public static byte[] encryptEnveloped(byte[] data,
                                          Collection<X509Certificate> recipientCertificates,
                                          KeyEncapsulationAlgorithm algorithm,
                                          ASN1ObjectIdentifier contentEncryptionAlgorithm) {
        try {
            CMSEnvelopedDataStreamGenerator generator = createEnvelopedGenerator(recipientCertificates, algorithm);
            OutputEncryptor encryptor = createContentEncryptor(contentEncryptionAlgorithm);
            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            // open writes the RecipientInfos for all recipients before any content is streamed.
            OutputStream encryptionStream = generator.open(outputStream, encryptor);
            encryptionStream.write(data);
            // The envelope is complete only after close(), so the bytes are read from outputStream
            // after it.
            encryptionStream.close();
            return outputStream.toByteArray();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    private static CMSEnvelopedDataStreamGenerator createEnvelopedGenerator(Collection<X509Certificate> recipientCertificates, KeyEncapsulationAlgorithm algorithm)
            throws CertificateEncodingException, InvalidAlgorithmParameterException {
        CMSEnvelopedDataStreamGenerator generator = new CMSEnvelopedDataStreamGenerator();
        // Adds one RecipientInfo per certificate; an empty collection adds none.
        for (X509Certificate certificate : recipientCertificates) {

            JceKeyTransRecipientInfoGenerator recipientInfoGenerator;

            if (algorithm == KeyEncapsulationAlgorithm.RSA) {
                recipientInfoGenerator = new JceKeyTransRecipientInfoGenerator(certificate);
            } else {
                String digestAlgorithmName = getOaepDigestName(algorithm);
                // The same digest serves OAEP and MGF1, and PSpecified.DEFAULT gives the empty
                // label.
                AlgorithmParameterSpec algParamSpec = new OAEPParameterSpec(digestAlgorithmName, StringDecoder.decode(new byte[]{}), new MGF1ParameterSpec(digestAlgorithmName), PSource.PSpecified.DEFAULT);
                // The OAEP parameters are encoded as an id-RSAES-OAEP AlgorithmIdentifier so the
                // RecipientInfo records them.
                AlgorithmIdentifier identifier = new JcaAlgorithmParametersConverter().getAlgorithmIdentifier(PKCSObjectIdentifiers.id_RSAES_OAEP, algParamSpec);
                recipientInfoGenerator = new JceKeyTransRecipientInfoGenerator(certificate, identifier);
            }

            recipientInfoGenerator.setProvider(findAvailableProvider());
            generator.addRecipientInfoGenerator(recipientInfoGenerator);
        }
        return generator;
    }

    /**
     * Maps each OAEP variant to its digest name; RSA has no entry and reaches the throw, but
     * createEnvelopedGenerator never calls this method for RSA.
     */
    private static String getOaepDigestName(KeyEncapsulationAlgorithm algorithm) throws InvalidAlgorithmParameterException {
        if (algorithm == KeyEncapsulationAlgorithm.RSA_OAEP_SHA224) {
            return StringDecoder.decode(new byte[]{});
        } else if (algorithm == KeyEncapsulationAlgorithm.RSA_OAEP_SHA256) {
            return StringDecoder.decode(new byte[]{});
        } else if (algorithm == KeyEncapsulationAlgorithm.RSA_OAEP_SHA384) {
            return StringDecoder.decode(new byte[]{});
        } else if (algorithm == KeyEncapsulationAlgorithm.RSA_OAEP_SHA512) {
            return StringDecoder.decode(new byte[]{});
        } else
            throw new InvalidAlgorithmParameterException(StringDecoder.decode(new byte[]{}) + algorithm.name());
    }

    private static OutputEncryptor createContentEncryptor(ASN1ObjectIdentifier contentEncryptionAlgorithm) throws CMSException {
        // The content cipher is chosen by OID, so any algorithm the provider supports under that
        // OID can be passed in.
        return new JceCMSContentEncryptorBuilder(contentEncryptionAlgorithm).setProvider(findAvailableProvider()).build();
    }

    /**
     * Returns an empty set early when the key has no chain, before any parsing; otherwise data
     * must parse as EnvelopedData or a RuntimeException follows.
     */
    public static Collection<X509Certificate> getRecipientCertificates(byte[] data, SmimeKey keyPair) {
        try {
            HashSet<X509Certificate> result = new HashSet<X509Certificate>();
            if (keyPair.getCertificateChain().length == 0) {
                return result;
            }

            CMSEnvelopedData enveloped = new CMSEnvelopedData(data);
            RecipientInformationStore recipientInformationStore = enveloped.getRecipientInfos();
            Collection c = recipientInformationStore.getRecipients();
            Iterator it = c.iterator();

            while (it.hasNext()) {
                RecipientInformation recipient = (RecipientInformation) it.next();

                // no certificate of the chain is matched against the recipient, so the result stays empty
                for (X509Certificate cert : keyPair.getCertificateChain()) {
                }
            }
            return result;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Extracts plain text from encrypted data using corresponding certificate in chain and corresponing private key.
     *
     * @param encryptedData Data that have to be decrypted.
     * @param keyPair       Private key corresponding to certificated used for encryption.
     * @return Decrypted Data.
     */
    public static byte[] decrypt(byte[] encryptedData, SmimeKey keyPair) {
        try {
            // Only the key's main certificate is used to find the recipient; the rest of its chain
            // is not tried.
            X509Certificate publicCertificate = keyPair.getCertificate();
            PrivateKey privateKey = keyPair.getPrivateKey();

            CMSEnvelopedData enveloped = new CMSEnvelopedData(encryptedData);
            // The id is built from the certificate itself, so it matches the RecipientInfo that
            // encryptEnveloped wrote for that same certificate.
            RecipientId recId = new org.bouncycastle.cms.jcajce.JceKeyTransRecipientId(publicCertificate);
            RecipientInformationStore recipients = enveloped.getRecipientInfos();
            RecipientInformation recipient = recipients.get(recId);
            // No RecipientInfo for this certificate means the message was not encrypted for it,
            // and decryption stops with an exception.
            if (null == recipient) {
                throw new RuntimeException(StringDecoder.decode(new byte[]{}));
            }
            // The private key unwraps the content key, and the key-transport parameters are read
            // from the RecipientInfo, so both plain RSA and OAEP envelopes decrypt along this
            // path.
            Recipient key = new JceKeyTransEnvelopedRecipient(privateKey);
            ((JceKeyTransRecipient) key).setProvider(findAvailableProvider());
            return recipient.getContent(key);

        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * @return String array that contains names of installed Security Providers relevant to this class
     */
    public static String[] getProviderNames() {
        // Returns the shared array, not a copy, so changing it changes the search order used by
        // findAvailableProvider.
        return providerNames;
    }

    /**
     * @return String containing name of available Security Provider
     */
    public static String findAvailableProvider() {
        // Returns the first name for which Security.getProvider finds an installed provider.
        for (String providerName : getProviderNames()) {
            Provider prov = Security.getProvider(providerName);
            if (null != prov)
                return providerName;
        }
        // If no listed provider is installed, the empty literal is returned and passed on to the
        // setProvider calls.
        return "";
    }
}
