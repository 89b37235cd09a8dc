/*
 * Builds and reads CMS structures for S/MIME with Bouncy Castle: signing, verifying, extracting
 * signed content, enveloping for recipients and decrypting. Signing runs createCertStore,
 * createSignerInfoGenerator and createSignedDataGenerator in that order, then streams the content
 * through the generator. Enveloping builds one key-transport recipient per certificate, using
 * either plain RSA or RSA-OAEP with a chosen hash, plus a content encryptor. Every operation that
 * names a provider takes it from getAvailableProvider, which is recomputed on each call. Checked
 * exceptions from all public methods are rethrown as RuntimeException.
 */
package com.aspose.email;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.math.BigInteger;
import java.security.InvalidAlgorithmParameterException;
import java.security.PrivateKey;
import java.security.Security;
import java.security.cert.Certificate;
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
import org.bouncycastle.cms.CMSProcessable;
import org.bouncycastle.cms.CMSProcessableByteArray;
import org.bouncycastle.cms.CMSSignedData;
import org.bouncycastle.cms.CMSSignedDataStreamGenerator;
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
    /**
     * Decoded at class load and listed first in providerNames, so it is the first name
     * getAvailableProvider checks.
     */
    private static final String primaryProviderName = ByteStringHelper.decode(new byte[]{});
    /**
     * Order matters: getAvailableProvider walks this array from the start and returns the first
     * name that Security reports as registered.
     */
    private static final String[] providerNames = {PalCryptographyBC.primaryProviderName, ""};
    public static final String signatureAlgorithm = ByteStringHelper.decode(new byte[]{});
    /**
     * Used by encrypt; with RSA, createEnvelopedDataGenerator builds recipients without an
     * explicit OAEP algorithm identifier.
     */
    public static final PalCryptographyBC.KeyEncapsulationAlgorithm defaultKeyEncapsulation = PalCryptographyBC.KeyEncapsulationAlgorithm.RSA;
    /**
     * Triple DES in CBC mode, set in the static block and used as the content cipher by encrypt.
     */
    public static final ASN1ObjectIdentifier defaultContentEncryption;

    static {
        defaultContentEncryption = CMSAlgorithm.DES_EDE3_CBC;
    }

    /**
     * Wraps the given certificates in a store that sign embeds in the signed data; a zero-length
     * chain gives an empty store.
     */
    private static JcaCertStore createCertStore(X509Certificate[] oCertChain) {
        List<Certificate> oCollection;
        Certificate[] oCertificateChain = oCertChain.clone();
        if (oCertificateChain != null && oCertificateChain.length > 0) {
            oCollection = Arrays.asList(oCertificateChain);
        } else {
            oCollection = new ArrayList<>();
        }

        try {
            return new JcaCertStore(oCollection);
        } catch (CertificateEncodingException oExc) {
            throw new RuntimeException(oExc);
        }
    }

    /**
     * Builds the signer for sign: cert[0] is taken as the signing certificate, and the signed
     * attributes come from createSignedAttributes. An empty array or a bad key fails inside the
     * try and is rethrown unchecked.
     */
    private static SignerInfoGenerator createSignerInfoGenerator(PrivateKey oPrivateKey, X509Certificate[] cert) {
        try {
            JcaSimpleSignerInfoGeneratorBuilder builder = new JcaSimpleSignerInfoGeneratorBuilder();
            builder.setSignedAttributeGenerator(new AttributeTable(createSignedAttributes(cert)));
            builder.setProvider(PalCryptographyBC.getAvailableProvider());
            X509Certificate x509Cert = cert[0];
            // The algorithm name is the decoded signatureAlgorithm constant, and it must suit the
            // type of the private key.
            return builder.build(PalCryptographyBC.signatureAlgorithm, oPrivateKey, x509Cert);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Adds two signed attributes: an encryption key preference naming the signer's own certificate
     * by issuer and serial, and the list of ciphers from createSmimeCapabilities.
     */
    private static ASN1EncodableVector createSignedAttributes(X509Certificate[] cert) {
        ASN1EncodableVector vector = new ASN1EncodableVector();
        IssuerAndSerialNumber issuerAndSerialNumber = createIssuerAndSerial(cert);
        vector.add(new SMIMEEncryptionKeyPreferenceAttribute(issuerAndSerialNumber));
        vector.add(new SMIMECapabilitiesAttribute(createSmimeCapabilities()));
        return vector;
    }

    /**
     * Advertises, in this order, triple DES, RC2 with a 128-bit key and DES as the ciphers this
     * signer can receive.
     */
    private static SMIMECapabilityVector createSmimeCapabilities() {
        SMIMECapabilityVector capabilities = new SMIMECapabilityVector();
        capabilities.addCapability(SMIMECapability.dES_EDE3_CBC);
        capabilities.addCapability(SMIMECapability.rC2_CBC, 128);
        capabilities.addCapability(SMIMECapability.dES_CBC);
        return capabilities;
    }

    /**
     * Identifies cert[0] by issuer and serial number. The issuer is rebuilt from the string form
     * of the principal that getName returns.
     */
    private static IssuerAndSerialNumber createIssuerAndSerial(X509Certificate[] cert) {
        X509Certificate x509Cert = cert[0];
        BigInteger serialNumber = x509Cert.getSerialNumber();
        X500Name x500Name = new X500Name(x509Cert.getIssuerX500Principal().getName());
        return new IssuerAndSerialNumber(x500Name, serialNumber);
    }

    /**
     * Combines the certificate store and the signer into one streaming generator. Only one signer
     * is ever added here.
     */
    private static CMSSignedDataStreamGenerator createSignedDataGenerator(JcaCertStore certs, SignerInfoGenerator signerInfoGenerator) {
        try {
            CMSSignedDataStreamGenerator gen = new CMSSignedDataStreamGenerator();
            gen.addCertificates(certs);
            gen.addSignerInfoGenerator(signerInfoGenerator);
            return gen;
        } catch (CMSException oExc) {
            throw new RuntimeException(oExc);
        }
    }

    /**
     * Produces DER-encoded signed data for the content, using the first certificate as signer and
     * embedding the whole chain.
     */
    public static byte[] sign(byte[] oContent, PrivateKey oPrivateKey, X509Certificate[] cert, boolean detached) {
        JcaCertStore certStore = createCertStore(cert);
        SignerInfoGenerator signerInfoGenerator = createSignerInfoGenerator(oPrivateKey, cert);
        CMSSignedDataStreamGenerator gen = createSignedDataGenerator(certStore, signerInfoGenerator);
        try {
            ByteArrayOutputStream oOut = new ByteArrayOutputStream();
            // The content is encapsulated in the signed data unless a detached signature is requested
            OutputStream oEncOut = gen.open(oOut, !detached);
            oEncOut.write(oContent);
            // Closing the encapsulating stream writes the signature, so it must come before
            // toByteArray or the output is incomplete.
            oEncOut.close();
            return oOut.toByteArray();
        } catch (IOException ex) {
            throw new RuntimeException(ex);
        }
    }

    /**
     * Picks the first certificate in the embedded store that matches the signer id. If none
     * matches, next() throws, and verifySignature wraps that as a RuntimeException.
     */
    private static X509Certificate findSignerCertificate(Store certStore, SignerId signerId) throws CertificateException {
        X509CertificateHolder certificateHolder = (X509CertificateHolder) certStore.getMatches(signerId).iterator().next();
        JcaX509CertificateConverter converter = new JcaX509CertificateConverter();
        converter.setProvider(getAvailableProvider());
        return converter.getCertificate(certificateHolder);
    }

    /**
     * The verifier checks the signature with the public key of the certificate found in the
     * message itself.
     */
    private static SignerInformationVerifier createSignerVerifier(X509Certificate certificate) throws OperatorCreationException {
        JcaSimpleSignerInfoVerifierBuilder builder = new JcaSimpleSignerInfoVerifierBuilder();
        builder.setProvider(getAvailableProvider());
        return builder.build(certificate);
    }

    /**
     * Parses signed data with encapsulated content and returns those bytes.
     */
    public static byte[] extractSignedContent(byte[] oSignedContent) {
        try {
            CMSSignedData signedData = new CMSSignedData(oSignedContent);
            CMSProcessable signedContent = signedData.getSignedContent();
            // For a detached signature getSignedContent gives null, so this line throws and the
            // catch rethrows it unchecked. The cast expects the content object to be a byte array.
            return (byte[]) signedContent.getContent();
        } catch (Exception oExc) {
            throw new RuntimeException(oExc);
        }
    }

    /**
     * Checks every signer in the message and returns their certificates. A HashSet holds them, so
     * one certificate used by two signers appears once, and a message with no signers gives an
     * empty set.
     */
    public static java.util.Collection<X509Certificate> verifySignature(byte[] oSignatureMessage, byte[] oSignedContent) {
        try {
            Set<X509Certificate> oCertificates = new HashSet<>();
            CMSSignedData signedData;
            // Null content means the signature carries its own content. Otherwise the given bytes
            // are the detached content that the signature covers.
            if (oSignedContent == null) {
                signedData = new CMSSignedData(oSignatureMessage);
            } else {
                CMSProcessableByteArray cmsProcessableInputStream = new CMSProcessableByteArray(oSignedContent);
                signedData = new CMSSignedData(cmsProcessableInputStream, oSignatureMessage);
            }
            Store certStore = signedData.getCertificates();
            SignerInformationStore signerInformationStore = signedData.getSignerInfos();
            Collection<SignerInformation> signers = signerInformationStore.getSigners();

            for (SignerInformation signer : signers) {
                SignerId signerId = signer.getSID();
                X509Certificate signerCertificate = findSignerCertificate(certStore, signerId);
                SignerInformationVerifier verifier = createSignerVerifier(signerCertificate);
                // A single failed signer aborts the whole check. Its RuntimeException is caught
                // below and wrapped a second time, so no partial set is returned.
                boolean isVerified = signer.verify(verifier);
                if (!isVerified) {
                    throw new RuntimeException(ByteStringHelper.decode(new byte[]{}));
                } else {
                    oCertificates.add(signerCertificate);
                }
            }
            return oCertificates;
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }

    /**
     * RSA selects plain key transport. Each OAEP value selects RSA-OAEP, with getOaepHashName
     * mapping it to a hash name.
     */
    public static enum KeyEncapsulationAlgorithm {
        RSA,
        RSA_OAEP_SHA224,
        RSA_OAEP_SHA256,
        RSA_OAEP_SHA384,
        RSA_OAEP_SHA512,;
    }

    /**
     * Envelopes for all certificates using the defaults, RSA key transport and triple DES content
     * encryption.
     */
    public static byte[] encrypt(byte[] oContent, java.util.Collection<X509Certificate> oCertificates) {
        return PalCryptographyBC.encryptWithAlgorithms(oContent, oCertificates, defaultKeyEncapsulation, defaultContentEncryption);
    }

    /**
     * Streams the content through the envelope generator. Closing the stream finishes the
     * structure, and only then is the buffer returned.
     */
    public static byte[] encryptWithAlgorithms(byte[] oContent, java.util.Collection<X509Certificate> oCertificates, PalCryptographyBC.KeyEncapsulationAlgorithm oKeyEncapsulationAlgorithm, ASN1ObjectIdentifier oContentEncryptionAlgorithm) {
        try {
            CMSEnvelopedDataStreamGenerator gen = createEnvelopedDataGenerator(oCertificates, oKeyEncapsulationAlgorithm);
            OutputEncryptor encryptor = createContentEncryptor(oContentEncryptionAlgorithm);
            ByteArrayOutputStream oOut = new ByteArrayOutputStream();
            OutputStream oEncOut = gen.open(oOut, encryptor);
            oEncOut.write(oContent);
            oEncOut.close();
            return oOut.toByteArray();
        } catch (Exception oExc) {
            throw new RuntimeException(oExc);
        }
    }

    /**
     * Adds one recipient per certificate, each set to the provider current at the time of the
     * call, so each certificate's holder can unwrap the content key.
     */
    private static CMSEnvelopedDataStreamGenerator createEnvelopedDataGenerator(java.util.Collection<X509Certificate> oCertificates, PalCryptographyBC.KeyEncapsulationAlgorithm oKeyEncapsulationAlgorithm) throws CertificateEncodingException, InvalidAlgorithmParameterException {
        CMSEnvelopedDataStreamGenerator gen = new CMSEnvelopedDataStreamGenerator();
        for (X509Certificate oCertificate : oCertificates) {
            JceKeyTransRecipientInfoGenerator recipientGenerator;
            if (oKeyEncapsulationAlgorithm == PalCryptographyBC.KeyEncapsulationAlgorithm.RSA) {
                recipientGenerator = new JceKeyTransRecipientInfoGenerator(oCertificate);
            } else {
                String oHashName = getOaepHashName(oKeyEncapsulationAlgorithm);
                // The OAEP parameters use the same hash for the digest and for MGF1, a decoded
                // mask-generation name and the default empty label. They are converted into the
                // algorithm identifier for id_RSAES_OAEP.
                AlgorithmIdentifier oAlgorithmIdentifier = (new JcaAlgorithmParametersConverter()).getAlgorithmIdentifier(PKCSObjectIdentifiers.id_RSAES_OAEP, new OAEPParameterSpec(oHashName, ByteStringHelper.decode(new byte[]{}), new MGF1ParameterSpec(oHashName), PSource.PSpecified.DEFAULT));
                recipientGenerator = new JceKeyTransRecipientInfoGenerator(oCertificate, oAlgorithmIdentifier);
            }
            recipientGenerator.setProvider(PalCryptographyBC.getAvailableProvider());
            gen.addRecipientInfoGenerator(recipientGenerator);
        }
        return gen;
    }

    /**
     * Maps each OAEP constant to a decoded hash name. RSA, which has no OAEP hash, falls to the
     * exception, whose message ends with the constant's name.
     */
    private static String getOaepHashName(PalCryptographyBC.KeyEncapsulationAlgorithm oKeyEncapsulationAlgorithm) throws InvalidAlgorithmParameterException {
        if (oKeyEncapsulationAlgorithm == PalCryptographyBC.KeyEncapsulationAlgorithm.RSA_OAEP_SHA224) {
            return ByteStringHelper.decode(new byte[]{});
        } else if (oKeyEncapsulationAlgorithm == PalCryptographyBC.KeyEncapsulationAlgorithm.RSA_OAEP_SHA256) {
            return ByteStringHelper.decode(new byte[]{});
        } else if (oKeyEncapsulationAlgorithm == PalCryptographyBC.KeyEncapsulationAlgorithm.RSA_OAEP_SHA384) {
            return ByteStringHelper.decode(new byte[]{});
        } else if (oKeyEncapsulationAlgorithm == PalCryptographyBC.KeyEncapsulationAlgorithm.RSA_OAEP_SHA512) {
            return ByteStringHelper.decode(new byte[]{});
        } else {
            throw new InvalidAlgorithmParameterException(ByteStringHelper.decode(new byte[]{}) + oKeyEncapsulationAlgorithm.name());
        }
    }

    /**
     * Builds the symmetric encryptor for the chosen cipher OID. The content key is generated by
     * the builder, not passed in.
     */
    private static OutputEncryptor createContentEncryptor(ASN1ObjectIdentifier oContentEncryptionAlgorithm) throws CMSException {
        JceCMSContentEncryptorBuilder builder = new JceCMSContentEncryptorBuilder(oContentEncryptionAlgorithm);
        builder.setProvider(PalCryptographyBC.getAvailableProvider());
        return builder.build();
    }

    public static java.util.Collection<X509Certificate> listRecipientCertificates(byte[] oContent, SmimeKey oKey) {
        try {
            HashSet<X509Certificate> oRecipientCertificates = new HashSet<>();
            // A key with no certificate chain returns at once, without parsing the content.
            if (oKey.getCertificateChain().length == 0) {
                return oRecipientCertificates;
            }
            CMSEnvelopedData oEnvelopedData = new CMSEnvelopedData(oContent);
            RecipientInformationStore oRecipients = oEnvelopedData.getRecipientInfos();
            java.util.Collection<RecipientInformation> oRecipientInformation = oRecipients.getRecipients();
            // Recipients and key certificates are iterated, but nothing is collected; the result stays empty
            for (RecipientInformation oInfo : oRecipientInformation) {
                for (X509Certificate certificate : oKey.getCertificateChain()) {
                }
            }
            return oRecipientCertificates;
        } catch (Exception oExc) {
            throw new RuntimeException(oExc);
        }
    }

    /**
     * Opens enveloped data with the key's certificate and private key.
     */
    public static byte[] decrypt(byte[] oContent, SmimeKey oKey) {
        try {
            X509Certificate oCertificate = oKey.getCertificate();
            PrivateKey oPrivateKey = oKey.getPrivateKey();
            CMSEnvelopedData oEnvelopedData = new CMSEnvelopedData(oContent);
            RecipientInformationStore oRecipients = oEnvelopedData.getRecipientInfos();
            // The recipient is looked up by the issuer and serial of the key's certificate, so a
            // certificate other than the one the sender encrypted for will not match.
            JceKeyTransRecipientId oRecipientInfo = new JceKeyTransRecipientId(oCertificate);
            RecipientInformation oRecipient = oRecipients.get(oRecipientInfo);
            // No matching recipient throws, and the catch below wraps that exception again.
            if (null == oRecipient) {
                throw new RuntimeException(ByteStringHelper.decode(new byte[]{}));
            } else {
                // The private key unwraps the content key, which then decrypts the payload. A key
                // that does not belong to the certificate fails here.
                JceKeyTransEnvelopedRecipient recipient = new JceKeyTransEnvelopedRecipient(oPrivateKey);
                recipient.setProvider(PalCryptographyBC.getAvailableProvider());
                return oRecipient.getContent(recipient);
            }
        } catch (Exception oExc) {
            throw new RuntimeException(oExc);
        }
    }

    /**
     * Returns the internal array itself, so a caller that changes its entries changes what
     * getAvailableProvider checks.
     */
    public static String[] getProviderNames() {
        return PalCryptographyBC.providerNames;
    }

    // Returns the first registered security provider name, or an empty string if none is registered
    public static String getAvailableProvider() {
        // Security.getProvider is queried on every call, so a provider registered later is picked
        // up without any reinitialisation.
        for (String provider : PalCryptographyBC.getProviderNames()) {
            if (Security.getProvider(provider) != null) {
                return provider;
            }
        }
        return "";
    }
}
