/*
 * Verifies one CMS SignerInfo signature against a public key, using BouncyCastle ASN.1 and crypto
 * classes. The constructor copies out the signer identity, the digest and signature algorithm
 * identifiers, both attribute sets and the signature octets. verify copies any signingTime
 * attribute into the caller's key parameters and then calls verifyWithKey. verifyWithKey builds a
 * Signer, computes the content digest from a DigestSource or a DigestUpdater, and checks the
 * contentType, messageDigest and counterSignature attributes. It then checks the signature over
 * either the encoded signed attributes or the content itself. The attribute tables are built
 * lazily and cached, and getSingleAttributeValue rejects the attributes it looks up when they
 * appear among the unsigned ones.
 */
package com.aspose.email.internal.signing;

import com.aspose.email.internal.arrays.ByteArrayUtil;
import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.internal.crypto3.CipherException;
import com.aspose.email.internal.crypto3.DigestException;
import com.aspose.email.internal.crypto3.DigestFactory;
import com.aspose.email.internal.crypto3.RsaCipher;
import com.aspose.email.internal.crypto3.SignerFactory;
import com.aspose.email.internal.crypto3.SignerException;
import com.aspose.email.internal.crypto3.UnsupportedSignerException;
import com.aspose.email.internal.helpers.BitHelper;
import com.aspose.email.internal.keys.AsymmetricKeyParams;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.CryptographicException;

import java.io.IOException;

import org.bouncycastle.asn1.ASN1Encodable;
import org.bouncycastle.asn1.ASN1EncodableVector;
import org.bouncycastle.asn1.ASN1Null;
import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.asn1.ASN1OctetString;
import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.ASN1Set;
import org.bouncycastle.asn1.cms.Attribute;
import org.bouncycastle.asn1.cms.AttributeTable;
import org.bouncycastle.asn1.cms.CMSAttributes;
import org.bouncycastle.asn1.cms.IssuerAndSerialNumber;
import org.bouncycastle.asn1.cms.SignerIdentifier;
import org.bouncycastle.asn1.cms.SignerInfo;
import org.bouncycastle.asn1.cms.Time;
import org.bouncycastle.asn1.pkcs.PKCSObjectIdentifiers;
import org.bouncycastle.asn1.pkcs.RSASSAPSSparams;
import org.bouncycastle.asn1.x509.AlgorithmIdentifier;
import org.bouncycastle.asn1.x509.DigestInfo;
import org.bouncycastle.asn1.x509.X509Name;
import org.bouncycastle.crypto.Digest;
import org.bouncycastle.crypto.InvalidCipherTextException;
import org.bouncycastle.crypto.Signer;
import org.bouncycastle.crypto.engines.RSABlindedEngine;
import org.bouncycastle.crypto.params.AsymmetricKeyParameter;
import org.bouncycastle.crypto.signers.PSSSigner;

/**
 * The Class SignerInfoVerifier.
 */
public class SignerInfoVerifier {
    
    /** The Constant algorithms. */
    private static final AlgorithmProvider2 algorithms = AlgorithmProvider2.INSTANCE;

    /** The signer info. */
    private SignerInfo signerInfo;

    /** The identifier. */
    private SignerIdentity identifier;

    /** The signed attributes. */
    private final ASN1Set signedAttributes;

    /** The unsigned attributes. */
    private final ASN1Set unsignedAttributes;

    /** The encryption algorithm id. */
    private AlgorithmIdentifier encryptionAlgorithmId;

    /** The digest algorithm id. */
    private AlgorithmIdentifier digestAlgorithmId;

    /** The digest updater. */
    private DigestUpdater digestUpdater;

    /** The encrypted digest bytes. */
    private byte[] encryptedDigestBytes;

    /** The input content type. */
    private ASN1ObjectIdentifier inputContentType;

    /** The digest calculator. */
    private DigestSource digestCalculator;

    /** The digest bytes. */
    private byte[] digestBytes;

    /** The signed attribute table. */
    private AttributeTable signedAttributeTable;

    /** The unsigned attribute table. */
    private AttributeTable unsignedAttributeTable;

    /** The is content type absent. */
    private final boolean isContentTypeAbsent;

    /**
     * Instantiates a new signer info verifier.
     *
     * @param signerInformation the signer information
     * @param contentType       the content type
     * @param updater           the updater
     * @param calculator        the calculator
     */
    public SignerInfoVerifier(SignerInfo signerInformation, ASN1ObjectIdentifier contentType,
                              DigestUpdater updater, DigestSource calculator) {
        // The raw SignerInfo is kept only for getVersion and getSignerInfo; every other value the
        // verifier needs is copied out once below.
        this.signerInfo = signerInformation;
        identifier = new SignerIdentity();

        this.inputContentType = contentType;
        // The null check is stored separately because verifyWithKey accepts a contentType
        // attribute only when a content type was given here.
        isContentTypeAbsent = contentType == null;

        try {
            SignerIdentifier s = signerInformation.getSID();
            // A tagged SID carries a subject key identifier, and an untagged one is an
            // IssuerAndSerialNumber, so exactly one of the two identity forms is filled in.
            if (s.isTagged()) {
                ASN1OctetString localId = ASN1OctetString.getInstance(s.getId());

                // getEncoded stores the whole octet string encoding, with its tag and length, not
                // only the inner octets.
                identifier.setSubjectKeyIdentifier(localId.getEncoded());
            } else {
                IssuerAndSerialNumber iAndSN = IssuerAndSerialNumber.getInstance(s.getId());

                identifier.setIssuer(X509Name.getInstance(iAndSN.getName()));
                identifier.setSerialNumber(iAndSN.getSerialNumber().getValue());
            }
        }        
        catch (IOException ex){
              // A failure to encode the identifier is reported as an argument error, and the
              // IOException itself is not attached as a cause.
              throw new ArgumentException(StringDecryptor.decryptString(""));
        }

        digestAlgorithmId = signerInformation.getDigestAlgorithm();
        // Either attribute set may be null; the lazy table getters and the checks in verifyWithKey
        // treat null as "no attributes of that kind".
        signedAttributes = signerInformation.getAuthenticatedAttributes();
        unsignedAttributes = signerInformation.getUnauthenticatedAttributes();
        encryptionAlgorithmId = signerInformation.getDigestEncryptionAlgorithm();
        // getOctets yields the bare signature bytes without the OCTET STRING header.
        encryptedDigestBytes = signerInformation.getEncryptedDigest().getOctets();
        digestUpdater = updater;
        digestCalculator = calculator;
    }

    /**
     * Gets the identifier.
     *
     * @return the identifier
     */
    public SignerIdentity getIdentifier() {
        return identifier;
    }

    /**
     * Gets the version.
     *
     * @return the version
     */
    public int getVersion() {
        return signerInfo.getVersion().getValue().intValue();
    }

    /**
     * Gets the digest algorithm id.
     *
     * @return the digest algorithm id
     */
    public AlgorithmIdentifier getDigestAlgorithm() {
        return digestAlgorithmId;
    }

    /**
     * Gets the digest algorithm id.
     *
     * @return the digest algorithm id
     */
    public String getDigestAlgorithmId() {
        return digestAlgorithmId.getObjectId().getId();
    }

    /**
     * Gets the encryption id.
     *
     * @return the encryption id
     */
    public String getSignatureAlgorithmId() {
        return encryptionAlgorithmId.getObjectId().getId();
    }

    /**
     * Gets the signed attribute table.
     *
     * @return the signed attribute table
     */
    public AttributeTable getAuthenticatedAttributeTable() {
        // The table is built on the first call and cached; it stays null when the SignerInfo has
        // no signed attributes, so callers must check for null.
        if (signedAttributes != null && signedAttributeTable == null) {
            signedAttributeTable = new AttributeTable(signedAttributes);
        }
        return signedAttributeTable;
    }

    /**
     * Gets the unsigned attribute table.
     *
     * @return the unsigned attribute table
     */
    public AttributeTable getUnauthenticatedAttributeTable() {
        // Same lazy caching as the signed table; null means the SignerInfo has no unsigned
        // attributes.
        if (unsignedAttributes != null && unsignedAttributeTable == null) {
            unsignedAttributeTable = new AttributeTable(unsignedAttributes);
        }
        return unsignedAttributeTable;
    }

    /**
     * Gets the encrypted digest bytes.
     *
     * @return the encrypted digest bytes
     */
    public byte[] getEncryptedDigest() {
        // Each call returns a fresh copy, so a caller that changes the array cannot affect a later
        // verification.
        return (byte[]) encryptedDigestBytes.clone();
    }

    /**
     * Gets the encoded signed attrs.
     *
     * @return the encoded signed attrs
     */
    public byte[] getEncodedAuthenticatedAttributes() {
        try {
            // Returns null rather than throwing when there are no signed attributes; verifyWithKey
            // only calls this when the set is present.
            return signedAttributes == null ? null : signedAttributes.getEncoded(EncodingLabels.decrypt(""));
        } catch (IOException ex) {
            throw new CryptographicException(ex.getMessage());
        }
    }

    /**
     * Verify with key.
     *
     * @param key the key
     * @return true, if successful
     */
    private boolean verifyWithKey(AsymmetricKeyParameter key) {
        // The digest name comes from the shared AlgorithmProvider2. The same name is later joined
        // into the non-PSS signer name, so both paths use the digest named by the SignerInfo.
        final String digestId = getDigestAlgorithmId();

        final String digestName = algorithms.getDigestName(digestId);
        final Digest digest = algorithms.createDigest(digestName);
        final ASN1ObjectIdentifier oid = encryptionAlgorithmId.getObjectId();
        Signer signer;
        // RSASSA-PSS takes its settings from the algorithm identifier's parameters; without them
        // verification stops before any digest is computed.
        if (oid.equals(PKCSObjectIdentifiers.id_RSASSA_PSS)) {
            final ASN1Encodable parameters = encryptionAlgorithmId.getParameters();
            if (parameters == null) {
                throw new VerificationException(MessageStrings.decrypt(""));
            }
            try {
                final RSASSAPSSparams parameterSpec =
                        RSASSAPSSparams.getInstance(parameters.toASN1Primitive());
                // The PSS hash must equal the SignerInfo digest algorithm, because the content
                // digest created above uses that algorithm.
                if (!parameterSpec.getHashAlgorithm().getObjectId()
                        .equals(digestAlgorithmId.getObjectId())) {
                    throw new VerificationException(MessageStrings.decrypt(""));
                }
                // Only MGF1 is accepted as the mask generation function.
                if (!parameterSpec.getMaskGenAlgorithm().getObjectId()
                        .equals(PKCSObjectIdentifiers.id_mgf1)) {
                    throw new VerificationException(MessageStrings.decrypt(""));
                }

                // A separate digest object of the PSS hash algorithm is created for the signer, so
                // the content digest above is not shared with it.
                final Digest mgf1Digest =
                        DigestFactory.createDigest(parameterSpec.getHashAlgorithm().getObjectId());
                final int saltLength = parameterSpec.getSaltLength().intValue();
                final int TRAILER_FIELD_VALUE = 1;
                // The trailer field is passed through the BitHelper shifts and compared with 1;
                // any other result rejects the parameters.
                if (BitHelper.shiftRight(Byte.valueOf(BitHelper.shiftLeft(Integer.valueOf(parameterSpec.getTrailerField().intValue()), 9)), 6) != TRAILER_FIELD_VALUE) {
                    throw new VerificationException(MessageStrings.decrypt(""));
                }
                // This PSSSigner constructor uses mgf1Digest both for the message hash and for
                // MGF1, with the salt length taken from the parameters.
                signer = new PSSSigner(new RSABlindedEngine(), mgf1Digest, saltLength);
            } catch (RuntimeException e) {
                // Runtime failures while reading the parameters, such as a malformed
                // RSASSAPSSparams sequence, are rethrown as VerificationException with the cause
                // attached.
                throw new VerificationException(MessageStrings.decrypt(""), e);
            }
        } else {
            // A non-PSS signer is looked up by a name joined from the digest name, a separator
            // string and the signature algorithm name.
            final String signatureId = this.getSignatureAlgorithmId();
            final String signatureName =
                    StringUtil.concatAll(new String[]{digestName, MessageStrings.decrypt(""),
                            algorithms.getSignatureName(signatureId)});
            signer = algorithms.createSigner(signatureName);
        }
        try {
            // The content digest has three possible sources, checked in order: a DigestSource
            // returns a finished value, a DigestUpdater feeds the content through a DigestWrapper,
            // and with neither the empty digest is finalized.
            if (digestCalculator != null) {
                // Use calculator if it is set.
                digestBytes = digestCalculator.compute();
            } else {
                if (digestUpdater != null) {
                    // Update given digest.
                    digestUpdater.update(
                                    new DigestWrapper(digest));
                } else if (signedAttributes == null) {
                    // With no content source and no signed attributes, the signature has nothing
                    // it could be checked against, so verification fails.
                    throw new VerificationException(MessageStrings.decrypt(""));
                }
                // DigestFactory.digestBytes finalizes the digest; the result is compared with the
                // messageDigest attribute below.
                digestBytes = DigestFactory.digestBytes(digest);
            }
        } catch (com.aspose.email.system.exceptions.IOException e) {
            throw new VerificationException(MessageStrings.decrypt(""), e);
        }

        // The lookup also throws if contentType appears as an unsigned attribute, appears more
        // than once, or has more than one value.
        final ASN1Primitive contentTypeAttribute =
                getSingleAttributeValue(CMSAttributes.contentType, MessageStrings.decrypt(""));
        // A missing attribute fails only when signed attributes exist and a content type was
        // supplied to the constructor.
        if (contentTypeAttribute == null) {
            // it is legal that no one of content type attribute and input
            // content type is presented
            if (!isContentTypeAbsent && signedAttributes != null) {
                throw new VerificationException(MessageStrings.decrypt(""));
            }
        } else {
            // An attribute is rejected if no content type was given, if its value is not an OID,
            // or if it differs from the input content type.
            if (isContentTypeAbsent) {
                throw new VerificationException(MessageStrings.decrypt(""));
            }
            if (!BitHelper.isInstance(
                    contentTypeAttribute, ASN1ObjectIdentifier.class)) {
                throw new VerificationException(MessageStrings.decrypt(""));
            }
            if (!((ASN1ObjectIdentifier) contentTypeAttribute)
                    .equals(inputContentType)) {
                throw new VerificationException(MessageStrings.decrypt(""));
            }
        }

        final ASN1Primitive attrMessageDigest =
                getSingleAttributeValue(CMSAttributes.messageDigest,
                        MessageStrings.decrypt(""));

        // messageDigest is required whenever signed attributes exist. Its octets must equal
        // digestBytes byte for byte, and this is what ties the signed attributes to the content.
        if (attrMessageDigest == null) {
            if (signedAttributes != null)
                throw new VerificationException(MessageStrings.decrypt(""));
        } else {
            if (!BitHelper.isInstance(attrMessageDigest, ASN1OctetString.class)) {
                throw new VerificationException(MessageStrings.decrypt(""));
            }
            ASN1OctetString octets = (ASN1OctetString) attrMessageDigest;
            if (!ByteArrayUtil.areEqual(digestBytes, octets.getOctets())) {
                throw new VerificationException(MessageStrings.decrypt(""));
            }
        }

        final AttributeTable authenticatedAttributeTable =
                getAuthenticatedAttributeTable();
        // A counterSignature may only be an unsigned attribute; a single signed one rejects the
        // whole SignerInfo.
        if (authenticatedAttributeTable != null && authenticatedAttributeTable
                .getAll(CMSAttributes.counterSignature).size() > 0) {
            throw new VerificationException(
                    MessageStrings.decrypt(""));
        }

        final AttributeTable unauthenticatedAttributeTable =
                getUnauthenticatedAttributeTable();
        if (unauthenticatedAttributeTable != null) {
            final ASN1EncodableVector vector = unauthenticatedAttributeTable
                    .getAll(CMSAttributes.counterSignature);
            // Each unsigned counterSignature attribute must hold at least one value; the
            // countersignatures themselves are not verified here.
            for (int i = 0; i < vector.size(); i++) {
                final Attribute attr = (Attribute) vector.get(i);
                final ASN1Set values = attr.getAttrValues();
                if (values.size() < 1) {
                    throw new VerificationException(
                            MessageStrings.decrypt(""));
                }
            }
        }
        try {
            // Passing false puts the signer in verification mode with the public key.
            signer.init(false, key);
            if (signedAttributes == null) {
                // Without signed attributes the signature covers the content directly. A
                // DigestSource supplies only a precomputed digest, so that case goes to
                // verifyRsaDigest instead.
                if (digestCalculator != null) {
                    return verifyRsaDigest(digestBytes, key,
                            getEncryptedDigest());
                }
                // Here a DigestUpdater is always set, because the no-source case already failed
                // above; the content is streamed a second time, this time into the signer.
                if (digestUpdater != null) {
                    digestUpdater.update(
                                    new SignerStream(signer));
                }
            } else {
                // With signed attributes the signature covers their encoding rather than the
                // content; the content is covered indirectly through messageDigest.
                byte[] vec = getEncodedAuthenticatedAttributes();
                signer.update(vec, 0, vec.length);
            }
            return signer.verifySignature(getEncryptedDigest());
        } catch (SignerException e) {
            throw new VerificationException(MessageStrings.decrypt(""), e);
        } catch (com.aspose.email.system.exceptions.IOException e) {
            throw new VerificationException(MessageStrings.decrypt(""), e);
        } catch (UnsupportedSignerException e) {
            // The unsupported-signer text is appended to the message, so the algorithm problem is
            // visible to the caller.
            final String message =
                    StringUtil.concatAll(new String[]{MessageStrings.decrypt(""), e.getMessage()});
            throw new VerificationException(message, e);
        }
    }

    /**
     * Checks if is null parameter.
     *
     * @param parameter the parameter
     * @return true, if is null parameter
     */
    private boolean isNullParameter(ASN1Encodable parameter) {
        // Both an absent parameter and an explicit ASN.1 NULL count as "no parameters", since a
        // DigestInfo algorithm identifier may carry either.
        return BitHelper.isInstance(parameter, ASN1Null.class) || parameter == null;
    }

    /**
     * Decode digest info.
     *
     * @param data the data
     * @return the digest info
     * @throws IOException Signals that an I/O exception has occurred.
     */
    private DigestInfo decodeDigestInfo(byte[] data) throws IOException {
        // the encoding must start with a SEQUENCE tag
        if (BitHelper.shiftRight(Byte.valueOf(data[0]), 6) != 48) {
            // The first byte is shifted through BitHelper and compared with 48; any other value is
            // treated as input that is not a SEQUENCE.
            throw new com.aspose.email.system.exceptions.IOException(ExceptionMessages.decrypt(""));
        }
        final DigestInfo result = DigestInfo.getInstance(ASN1Primitive.fromByteArray(data));
        // The parsed DigestInfo must re-encode to exactly the input length, so trailing bytes or a
        // differently encoded input are rejected.
        if (result.getEncoded().length != data.length) {
            throw new VerificationException(ExceptionMessages.decrypt(""));
        }
        return result;
    }

    /**
     * Verify rsa digest.
     *
     * @param digest    the digest
     * @param key       the key
     * @param encrypted the encrypted
     * @return true, if successful
     */
    private boolean verifyRsaDigest(byte[] digest, AsymmetricKeyParameter key, byte[] encrypted) {
        // The signature algorithm name selects one of two RSA paths, and any other name throws.
        final String signatureName = algorithms.getSignatureName(getSignatureAlgorithmId());
        try {
            if (StringUtil.equalsOrdinal(signatureName, MessageStrings.decrypt(""))) {
                // The first path decrypts the signature block with a cipher from CipherProvider
                // and parses it as a DigestInfo. It then requires the SignerInfo digest OID,
                // absent or NULL parameters and an equal digest; a mismatch returns false instead
                // of throwing.
                final RsaCipher rsaCipher = new RsaCipher(
                        CipherProvider.INSTANCE.createCipher(MessageStrings.decrypt("")));
                rsaCipher.init(false, key);
                DigestInfo digestInfo =
                        decodeDigestInfo(rsaCipher.processBlock(encrypted, 0, encrypted.length));
                if (!digestInfo.getAlgorithmId().getObjectId().equals(digestAlgorithmId.getObjectId())) {
                    return false;
                }
                if (!isNullParameter(digestInfo.getAlgorithmId().getParameters())) {
                    return false;
                }
                return ByteArrayUtil.contentEquals(digest, digestInfo.getDigest());
            }
            if (StringUtil.equalsOrdinal(signatureName, MessageStrings.decrypt(""))) {
                // The second path gives the digest bytes to a signer from SignerFactory, which
                // treats them as the message to verify.
                final Signer rsaSigner =
                        SignerFactory.createSigner(MessageStrings.decrypt(""));
                rsaSigner.init(false, key);
                rsaSigner.update(digest, 0, digest.length);
                return rsaSigner.verifySignature(encrypted);
            }
            throw new VerificationException(
                    StringUtil.concatAll(new String[]{MessageStrings.decrypt(""), signatureName,
                            MessageStrings.decrypt("")}));
        } catch (CipherException e) {
            // CipherException propagates unchanged, while the other failures are wrapped with
            // their text appended to the message.
            throw e;
        } catch (DigestException e) {
            throw new VerificationException(MessageStrings.decrypt("") + e, e);
        } catch (IOException e) {
            throw new VerificationException(MessageStrings.decrypt("") + e, e);
        } catch (InvalidCipherTextException e) {
            throw new VerificationException(MessageStrings.decrypt("") + e, e);
        }
    }

    /**
     * Verify.
     *
     * @param verificationParams the verification params
     * @return true, if successful
     */
    public boolean verify(AsymmetricKeyParams verificationParams) {
        // The signing time is copied into the caller's parameters before verification starts, so
        // it is set even when verification then fails or throws.
        Time signing = getSigningTime();
        if (signing != null) {
            verificationParams.setSigningTime(DateTime.fromJava(signing.getDate()));
        }
        return verifyWithKey(verificationParams.getKeyParameter());
    }

    /**
     * Gets the signer info.
     *
     * @return the signer info
     */
    public SignerInfo getSignerInfo() {
        return signerInfo;
    }

    /**
     * Gets the signing attribute.
     *
     * @param oid     the oid
     * @param message the message
     * @return the signing attribute
     */
    private ASN1Primitive getSingleAttributeValue(ASN1ObjectIdentifier oid, String message) {
        // The attributes looked up here (contentType, messageDigest and signingTime) must be
        // signed, so a single unsigned occurrence throws, with message inserted into the error
        // text.
        final AttributeTable unauthenticatedAttributeTable =
                getUnauthenticatedAttributeTable();
        if (unauthenticatedAttributeTable != null) {
            final ASN1EncodableVector vector =
                    unauthenticatedAttributeTable.getAll(oid);
            if (vector.size() > 0) {
                throw new VerificationException(StringUtil.concatAll(new String[]{MessageStrings.decrypt(""), message,
                        MessageStrings.decrypt("")}));
            }
        }

        final AttributeTable authenticatedAttributeTable =
                getAuthenticatedAttributeTable();
        if (authenticatedAttributeTable == null) {
            return null;
        }
        final ASN1EncodableVector vector = authenticatedAttributeTable.getAll(oid);
        ASN1Set values;
        // Exactly one attribute with exactly one value is returned as its primitive, and no
        // attribute returns null. For example, two signingTime attributes reach the default
        // branch, and one attribute holding two values fails the size check.
        switch (vector.size()) {
            case 0:
                return null;
            case 1:
                values = ((Attribute) vector.get(0)).getAttrValues();
                if (values.size() != 1) {
                    throw new VerificationException(StringUtil.concatAll(new String[]{MessageStrings.decrypt(""), message,
                            MessageStrings.decrypt("")}));
                }
                return values.getObjectAt(0).toASN1Primitive();
            default:
                throw new VerificationException(StringUtil.concatAll(new String[]{MessageStrings.decrypt(""),
                        message, MessageStrings.decrypt("")}));
        }
    }

    /**
     * Gets the signing time.
     *
     * @return the signing time
     */
    private Time getSigningTime() {
       
        final ASN1Primitive value =
                getSingleAttributeValue(CMSAttributes.signingTime,
                        StringDecryptor.decryptString(""));
        if (value == null) {
            return null;
        }
        try {
            // The single signingTime value is converted to a Time, which verify then turns into a
            // DateTime for the key parameters.
            return Time.getInstance(value);
        } catch (ArgumentException ex)
        {
            throw new VerificationException(StringDecryptor.decryptString(""));
        }
    }
}
