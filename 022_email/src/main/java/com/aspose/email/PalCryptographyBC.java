/*
 * Wraps Bouncy Castle CMS to create and check S/MIME signed data and to build and open enveloped
 * (encrypted) data. Signing builds a certificate store and a signer-info generator from a chain
 * whose first entry is the signer. It then streams the data through a signed-data generator into a
 * byte buffer. Verification parses the signed structure, with or without detached content, and
 * checks each signer against the certificate it names. Encryption adds one key-transport recipient
 * per certificate, plain RSA or RSA-OAEP with a chosen digest; decryption finds the entry that
 * matches the key's certificate. The Jca/Jce builders take their provider name from getProvider.
 */
package com.aspose.email;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.math.BigInteger;
import java.security.InvalidAlgorithmParameterException;
import java.security.PrivateKey;
import java.security.Security;
import java.security.cert.CertificateEncodingException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.security.spec.MGF1ParameterSpec;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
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
import org.bouncycastle.cert.jcajce.JcaX509CertificateConverter;
import org.bouncycastle.cms.CMSAlgorithm;
import org.bouncycastle.cms.CMSEnvelopedData;
import org.bouncycastle.cms.CMSEnvelopedDataStreamGenerator;
import org.bouncycastle.cms.CMSException;
import org.bouncycastle.cms.CMSProcessableByteArray;
import org.bouncycastle.cms.CMSSignedData;
import org.bouncycastle.cms.CMSSignedDataStreamGenerator;
import org.bouncycastle.cms.CMSTypedData;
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
import org.bouncycastle.cms.jcajce.JceKeyTransRecipientId;
import org.bouncycastle.cms.jcajce.JceKeyTransRecipientInfoGenerator;
import org.bouncycastle.operator.OperatorCreationException;
import org.bouncycastle.operator.OutputEncryptor;
import org.bouncycastle.operator.jcajce.JcaAlgorithmParametersConverter;
import org.bouncycastle.util.Store;

class PalCryptographyBC {

    private static final String primaryProvider = StringDecoder.decode(new byte[]{});
    /**
     * Order matters: getProvider returns the first name in this array that the Security registry
     * reports as installed.
     */
    private static final String[] providerNames = {primaryProvider, ""};

    /**
     * Wraps the chain in a JcaCertStore so it can be embedded in the signed output. An empty array
     * yields an empty store, and a certificate that cannot be encoded is rethrown as an unchecked
     * RuntimeException.
     */
    private static JcaCertStore createCertStore(X509Certificate[] certificates) {
        X509Certificate[] certificateChain = certificates.clone();
        List<X509Certificate> certificateList = null;
        if (certificateChain != null && certificateChain.length > 0)
            certificateList = Arrays.asList(certificateChain);
        else
            certificateList = new ArrayList<X509Certificate>();
        JcaCertStore result = null;
        try {
            result = new JcaCertStore(certificateList);
        } catch (CertificateEncodingException e) {
            throw new RuntimeException(e);
        }
        return result;
    }

    /**
     * Signature algorithm name passed to the signer-info builder together with the private key and
     * signer certificate. The chosen provider must support it, or the build fails and sign throws.
     */
    public static final String digestAlgorithm = StringDecoder.decode(new byte[]{});

    /**
     * Uses certificates[0] as the signer, so the array must be non-empty and must start with the
     * certificate that matches privateKey. The attributes from createSignedAttributes are signed
     * along with the content. Any builder failure is rethrown unchecked.
     */
    private static SignerInfoGenerator createSignerInfoGenerator(PrivateKey privateKey, X509Certificate[] certificates) {
        try {
            JcaSimpleSignerInfoGeneratorBuilder signerInfoGeneratorBuilder = new JcaSimpleSignerInfoGeneratorBuilder();
            signerInfoGeneratorBuilder.setSignedAttributeGenerator(new AttributeTable(createSignedAttributes(certificates)));
            signerInfoGeneratorBuilder.setProvider(getProvider());
            X509Certificate signerCertificate = certificates[0];
            SignerInfoGenerator result = signerInfoGeneratorBuilder.build(digestAlgorithm, privateKey, signerCertificate);
            return result;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Two signed attributes tell a recipient how to send encrypted replies. The encryption key
     * preference points at the signer's own certificate by issuer and serial. The capabilities
     * list names the content ciphers the signer accepts.
     */
    private static ASN1EncodableVector createSignedAttributes(X509Certificate[] certificates) {
        ASN1EncodableVector asn1EncodableVector = new ASN1EncodableVector();
        IssuerAndSerialNumber issuerAndSerialNumber = createIssuerAndSerialNumber(certificates);
        asn1EncodableVector.add(new SMIMEEncryptionKeyPreferenceAttribute(issuerAndSerialNumber));
        asn1EncodableVector.add(new SMIMECapabilitiesAttribute(createSmimeCapabilities()));
        return asn1EncodableVector;
    }

    /**
     * Capabilities are listed in preference order: triple-DES first, then RC2 with a 128-bit key,
     * then single DES.
     */
    private static SMIMECapabilityVector createSmimeCapabilities() {
        SMIMECapabilityVector smimeCapabilities = new SMIMECapabilityVector();
        smimeCapabilities.addCapability(SMIMECapability.dES_EDE3_CBC);
        smimeCapabilities.addCapability(SMIMECapability.rC2_CBC, 128);
        smimeCapabilities.addCapability(SMIMECapability.dES_CBC);
        return smimeCapabilities;
    }

    /**
     * Identifies the signer certificate by issuer name and serial number. The issuer principal's
     * RFC 2253 string form is parsed again into an X500Name.
     */
    private static IssuerAndSerialNumber createIssuerAndSerialNumber(X509Certificate[] certificates) {
        X509Certificate signerCertificate = certificates[0];
        BigInteger serialNumber = signerCertificate.getSerialNumber();
        X500Name issuerName = new X500Name(signerCertificate.getIssuerX500Principal().getName());
        IssuerAndSerialNumber issuerAndSerialNumber = new IssuerAndSerialNumber(issuerName, serialNumber);
        return issuerAndSerialNumber;
    }

    /**
     * Combines the embedded certificates and the single signer into a streaming generator. It is
     * used once per sign call.
     */
    private static CMSSignedDataStreamGenerator createSignedDataGenerator(JcaCertStore certStore, SignerInfoGenerator signerInfoGenerator) {
        try {
            CMSSignedDataStreamGenerator result = new CMSSignedDataStreamGenerator();
            result.addCertificates(certStore);
            result.addSignerInfoGenerator(signerInfoGenerator);
            return result;
        } catch (CMSException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Returns encoded CMS SignedData. The second argument to open is the encapsulate flag. So
     * contentOnly true leaves the data out and gives a detached signature, and verifySignature
     * then needs the original bytes. contentOnly false embeds the data.
     */
    public static byte[] sign(byte[] data, PrivateKey privateKey, X509Certificate[] certificates, boolean contentOnly) {
        JcaCertStore certStore = createCertStore(certificates);
        SignerInfoGenerator signerInfoGenerator = createSignerInfoGenerator(privateKey, certificates);
        CMSSignedDataStreamGenerator dataGenerator = createSignedDataGenerator(certStore, signerInfoGenerator);
        try {
            ByteArrayOutputStream signOutputBuffer = new ByteArrayOutputStream();
            OutputStream signOutput = dataGenerator.open(signOutputBuffer, !contentOnly);
            signOutput.write(data);
            // Closing writes the digests, signatures and trailing structure, so the buffer must
            // not be read before this call.
            signOutput.close();
            return signOutputBuffer.toByteArray();
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Takes the first certificate in the embedded store that matches the signer's identifier and
     * converts it to a JCA certificate. If nothing matches, next() throws NoSuchElementException,
     * which verifySignature rethrows unchecked.
     */
    private static X509Certificate findCertificate(Store certStore, SignerId signerId) throws CertificateException {
        Collection<?> certMatches = certStore.getMatches(signerId);
        X509CertificateHolder certHolder = (X509CertificateHolder) certMatches.iterator().next();
        JcaX509CertificateConverter converter = new JcaX509CertificateConverter();
        converter.setProvider(getProvider());
        X509Certificate result = converter.getCertificate(certHolder);
        return result;
    }

    /**
     * Builds a verifier from the certificate's public key using the selected provider.
     */
    private static SignerInformationVerifier createVerifier(X509Certificate certificate) throws OperatorCreationException {
        JcaSimpleSignerInfoVerifierBuilder verifierBuilder = new JcaSimpleSignerInfoVerifierBuilder();
        verifierBuilder.setProvider(getProvider());
        SignerInformationVerifier verifier = verifierBuilder.build(certificate);
        return verifier;
    }

    /**
     * Works only on signatures whose content is embedded. For a detached signature
     * getSignedContent gives no content object, so the call fails and is rethrown as
     * RuntimeException. The result is the parsed payload, cast to a byte array.
     */
    public static byte[] extractContent(byte[] signedData) {
        try {
            CMSSignedData signedDataObject = new CMSSignedData(signedData);
            CMSTypedData signedContent = signedDataObject.getSignedContent();
            Object signedPayload = signedContent.getContent();
            byte[] result = (byte[]) signedPayload;
            return result;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Returns the distinct certificates of all signers, since they are collected in a HashSet.
     * Pass detachedContent for signatures made with contentOnly true; with null the content must
     * be inside signedData. Any signer that fails its check aborts the whole call rather than
     * being left out. So an empty result means the data had no signers.
     */
    public static Collection<X509Certificate> verifySignature(byte[] signedData, byte[] detachedContent) {
        try {
            Set<X509Certificate> validCertificates = new HashSet<X509Certificate>();
            CMSSignedData signedDataObject = null;
            if (detachedContent == null) {
                signedDataObject = new CMSSignedData(signedData);
            } else {
                CMSProcessableByteArray content = new CMSProcessableByteArray(detachedContent);
                signedDataObject = new CMSSignedData(content, signedData);
            }
            Store<X509CertificateHolder> certStore = signedDataObject.getCertificates();
            SignerInformationStore signers = signedDataObject.getSignerInfos();
            Collection<SignerInformation> signerCollection = signers.getSigners();
            for (SignerInformation signer : signerCollection) {
                SignerId signerId = signer.getSID();
                X509Certificate cert = findCertificate(certStore, signerId);
                SignerInformationVerifier signerVerifier = createVerifier(cert);
                boolean valid = signer.verify(signerVerifier);
                // Failing here throws, so a caller never gets a partial set of certificates.
                if ((!valid)) {
                    throw new RuntimeException(StringDecoder.decode(new byte[]{}));
                }
                validCertificates.add(cert);
            }
            return validCertificates;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * RSA selects the recipient generator's default RSA key transport. Each OAEP value selects
     * RSAES-OAEP with the digest that getDigestName maps it to.
     */
    public static enum KeyEncapsulationAlgorithm {
        RSA,
        RSA_OAEP_SHA224,
        RSA_OAEP_SHA256,
        RSA_OAEP_SHA384,
        RSA_OAEP_SHA512;

        private KeyEncapsulationAlgorithm() {
        }
    };

    /**
     * With contentEncryptionOid below, this sets the algorithms that encrypt uses.
     */
    public static final KeyEncapsulationAlgorithm defaultAlgorithm = KeyEncapsulationAlgorithm.RSA;

    public static final ASN1ObjectIdentifier contentEncryptionOid = CMSAlgorithm.DES_EDE3_CBC;

    public static byte[] encrypt(byte[] data, Collection<X509Certificate> certificates) {
        return encryptWithAlgorithm(data, certificates, defaultAlgorithm, contentEncryptionOid);
    }

    /**
     * The encryptor makes one content key, and each recipient generator wraps it with its
     * certificate's public key. As with signing, closing the stream finishes the ciphertext and
     * the enveloped structure before the buffer is read. Every failure is rethrown unchecked.
     */
    public static byte[] encryptWithAlgorithm(byte[] data, Collection<X509Certificate> certificates, KeyEncapsulationAlgorithm kea, ASN1ObjectIdentifier contentEncryptionOid) {
        try {
            CMSEnvelopedDataStreamGenerator generator = createEnvelopedGenerator(certificates, kea);
            OutputEncryptor encryptor = createContentEncryptor(contentEncryptionOid);
            ByteArrayOutputStream targetBuffer = new ByteArrayOutputStream();
            OutputStream target = generator.open(targetBuffer, encryptor);
            target.write(data);
            target.close();
            byte[] result = targetBuffer.toByteArray();
            return result;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    private static CMSEnvelopedDataStreamGenerator createEnvelopedGenerator(Collection<X509Certificate> certificates, KeyEncapsulationAlgorithm keyEncapsulationAlgorithm) throws CertificateEncodingException, InvalidAlgorithmParameterException {
        CMSEnvelopedDataStreamGenerator generator = new CMSEnvelopedDataStreamGenerator();
        // Adds one recipient entry per certificate, so any of those certificate holders can
        // decrypt the result.
        for (X509Certificate certificate : certificates) {
            JceKeyTransRecipientInfoGenerator recipientGenerator = null;
            if (keyEncapsulationAlgorithm == KeyEncapsulationAlgorithm.RSA) {
                recipientGenerator = new JceKeyTransRecipientInfoGenerator(certificate);
            } else {
                String digestAlgorithmName = getDigestName(keyEncapsulationAlgorithm);
                JcaAlgorithmParametersConverter paramsConverter = new JcaAlgorithmParametersConverter();
                // Uses the same digest for OAEP hashing and for MGF1. PSource.PSpecified.DEFAULT
                // is the empty label.
                AlgorithmIdentifier oaepEncryptionAlgorithm = paramsConverter.getAlgorithmIdentifier(PKCSObjectIdentifiers.id_RSAES_OAEP, new OAEPParameterSpec(digestAlgorithmName, StringDecoder.decode(new byte[]{}), new MGF1ParameterSpec(digestAlgorithmName), PSource.PSpecified.DEFAULT));
                recipientGenerator = new JceKeyTransRecipientInfoGenerator(certificate, oaepEncryptionAlgorithm);
            }
            recipientGenerator.setProvider(getProvider());
            generator.addRecipientInfoGenerator(recipientGenerator);
        }
        return generator;
    }

    /**
     * Gives the digest name for each OAEP value. RSA has no digest and ends at the exception, but
     * createEnvelopedGenerator calls this only for non-RSA values.
     */
    private static String getDigestName(KeyEncapsulationAlgorithm algorithm) throws InvalidAlgorithmParameterException {
        if (algorithm == KeyEncapsulationAlgorithm.RSA_OAEP_SHA224) {
            return StringDecoder.decode(new byte[]{});
        } else if (algorithm == KeyEncapsulationAlgorithm.RSA_OAEP_SHA256) {
            return StringDecoder.decode(new byte[]{});
        } else if (algorithm == KeyEncapsulationAlgorithm.RSA_OAEP_SHA384) {
            return StringDecoder.decode(new byte[]{});
        } else if (algorithm == KeyEncapsulationAlgorithm.RSA_OAEP_SHA512) {
            return StringDecoder.decode(new byte[]{});
        }
        throw new InvalidAlgorithmParameterException(StringDecoder.decode(new byte[]{}) + algorithm.name());
    }

    /**
     * build creates an encryptor with a fresh key for the cipher the OID names. A cipher the
     * provider cannot supply raises CMSException.
     */
    private static OutputEncryptor createContentEncryptor(ASN1ObjectIdentifier encryptionAlgorithm) throws CMSException {
        JceCMSContentEncryptorBuilder builder = new JceCMSContentEncryptorBuilder(encryptionAlgorithm);
        builder = builder.setProvider(getProvider());
        OutputEncryptor recipientGenerator = builder.build();
        return recipientGenerator;
    }

    public static Collection<X509Certificate> getRecipientCertificates(byte[] encryptedData, SmimeKey key) {
        try {
            Set<X509Certificate> result = new HashSet<X509Certificate>();
            if (key.getCertificateChain().length == 0)
                return result;
            CMSEnvelopedData envelopedData = new CMSEnvelopedData(encryptedData);
            RecipientInformationStore recipientStore = envelopedData.getRecipientInfos();
            Collection<?> recipients = recipientStore.getRecipients();
            for (Object item : recipients) {
                RecipientInformation recipient = (RecipientInformation) item;
                for (X509Certificate candidate : key.getCertificateChain()) {
                }
            }
            return result;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Finds the recipient entry that matches the key's certificate by issuer and serial. It
     * unwraps the content key with the key's private key and returns the decrypted content. A
     * missing entry throws, and so does a private key that cannot unwrap. Callers see every
     * failure as a RuntimeException.
     */
    public static byte[] decrypt(byte[] encryptedData, SmimeKey key) {
        try {
            X509Certificate certificate = key.getCertificate();
            PrivateKey privateKey = key.getPrivateKey();
            CMSEnvelopedData envelopedData = new CMSEnvelopedData(encryptedData);
            RecipientInformationStore recipientStore = envelopedData.getRecipientInfos();
            RecipientId recipientId = new JceKeyTransRecipientId(certificate);
            RecipientInformation recipient = recipientStore.get(recipientId);
            if (null == recipient) {
                throw new RuntimeException(StringDecoder.decode(new byte[]{}));
            }
            JceKeyTransEnvelopedRecipient recipientKey = new JceKeyTransEnvelopedRecipient(privateKey);
            recipientKey.setProvider(getProvider());
            byte[] result = recipient.getContent(recipientKey);
            return result;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static String[] getProviderNames() {
        return providerNames;
    }

    /**
     * Returns the first installed name from providerNames, else the empty string. Callers pass the
     * result straight to setProvider.
     */
    public static String getProvider() {
        for (String providerName : getProviderNames()) {
            if (Security.getProvider(providerName) != null) {
                return providerName;
            }
        }
        return "";
    }
}
