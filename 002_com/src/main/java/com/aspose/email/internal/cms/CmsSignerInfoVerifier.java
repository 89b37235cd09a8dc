/*
 * Checks one CMS SignerInfo against a public key. The constructor copies the signer identifier,
 * algorithm identifiers, signed and unsigned attribute sets and signature bytes out of the
 * SignerInfo; applySigningTime then records any signing time in the caller's result and runs
 * verify with that result's public key. verify first builds a Signer, then obtains the content
 * digest from a DigestSource or by streaming a DigestSink through a Digest. It then checks the
 * content-type, message-digest and counter-signature attributes, and finally checks the signature
 * over either the encoded signed attributes or the content itself. computedDigest and the two
 * lazily built attribute tables are the only state changed after construction.
 */
package com.aspose.email.internal.cms;

import com.aspose.email.internal.arrays.ByteArrays;
import com.aspose.email.internal.crypto.CryptoOperationException;
import com.aspose.email.internal.crypto.DigestFactory;
import com.aspose.email.system.exceptions.InvalidDataException;
import com.aspose.email.internal.crypto.RsaCipher;
import com.aspose.email.internal.crypto.SignatureFormatException;
import com.aspose.email.internal.crypto.SignatureProcessingException;
import com.aspose.email.internal.crypto.SignerFactory;
import com.aspose.email.internal.operators.Converter2;
import com.aspose.email.internal.signing.SignatureVerificationResult;
import com.aspose.email.internal.util.StringUtils;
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
import org.bouncycastle.asn1.cms.AttributeTable;
import org.bouncycastle.asn1.cms.CMSAttributes;
import org.bouncycastle.asn1.cms.IssuerAndSerialNumber;
import org.bouncycastle.asn1.cms.SignerIdentifier;
import org.bouncycastle.asn1.cms.SignerInfo;
import org.bouncycastle.asn1.cms.Time;
import org.bouncycastle.asn1.pkcs.PKCSObjectIdentifiers;
import org.bouncycastle.asn1.pkcs.RSASSAPSSparams;
import org.bouncycastle.asn1.x509.AlgorithmIdentifier;
import org.bouncycastle.asn1.cms.Attribute;
import org.bouncycastle.asn1.x509.DigestInfo;
import org.bouncycastle.asn1.x509.X509Name;
import org.bouncycastle.crypto.Digest;
import org.bouncycastle.crypto.InvalidCipherTextException;
import org.bouncycastle.crypto.Signer;
import org.bouncycastle.crypto.engines.RSABlindedEngine;
import org.bouncycastle.crypto.params.AsymmetricKeyParameter;
import org.bouncycastle.crypto.signers.PSSSigner;

public class CmsSignerInfoVerifier {

	/**
	 * Shared lookup used by verify and verifyWithDigestInfo to turn algorithm OIDs into names and
	 * to create Digest and Signer objects from those names.
	 */
	private static final HexParser hexParser = HexParser.INSTANCE;

	private SignerInfo signerInfo;

	/**
	 * Holds either a subject key identifier or an issuer plus serial number, depending on how the
	 * SID was tagged.
	 */
	private SignerIdBuilder signerId;

	private AlgorithmIdentifier digestAlgorithm;

	private AlgorithmIdentifier digestEncryptionAlgorithm;

	/**
	 * Raw signature bytes from the SignerInfo; getEncryptedDigest hands out copies, so callers
	 * cannot alter what verify checks.
	 */
	private byte[] encryptedDigest;

	private DigestSink digestSink;

	/**
	 * Null until verify runs; then it holds the content digest that the messageDigest attribute is
	 * compared with.
	 */
	private byte[] computedDigest;

	/**
	 * Kept as raw sets; may be null when the SignerInfo carries no such attributes, and several
	 * checks in verify branch on that null.
	 */
	private final ASN1Set authenticatedAttributes;

	private final ASN1Set unauthenticatedAttributes;

	/**
	 * Built on first request by the getters below and reused afterwards.
	 */
	private AttributeTable authenticatedTable;
	private AttributeTable unauthenticatedTable;
	private ASN1ObjectIdentifier contentType;
    /**
     * When non-null, it takes precedence over digestSink as the origin of the content digest.
     */
    private DigestSource digestSource;
	
	public CmsSignerInfoVerifier(SignerInfo signerInfo, ASN1ObjectIdentifier contentType, DigestSink digestSink, DigestSource digestSource) {
		this.signerInfo = signerInfo;
		this.signerId = new SignerIdBuilder();
		this.contentType = contentType;
		// A null content type means the contentType attribute must be absent; verify enforces
		// this.
		this.hasNoContentType = contentType == null;
		try {
			SignerIdentifier sid = signerInfo.getSID();
			// A tagged SID carries a subject key identifier; an untagged one carries issuer and
			// serial number.
			if (sid.isTagged()) {
				ASN1OctetString instance = ASN1OctetString.getInstance(sid.getId());
				// Stores getEncoded() of the octet string, so the bytes include its ASN.1 tag and
				// length, not just getOctets().
				this.signerId.setSubjectKeyIdentifier(instance.getEncoded());
			}
			else {
				IssuerAndSerialNumber instance = IssuerAndSerialNumber.getInstance(sid.getId());
				this.signerId.setIssuer(X509Name.getInstance(instance.getName()));
				this.signerId.setSerialNumber(instance.getSerialNumber().getValue());
			}
		}
		catch (IOException ex) {
			// An encoding failure of the SID is reported as a bad argument, so construction fails
			// instead of yielding a half-filled verifier.
			throw new ArgumentException(ErrorMessages.decryptString(""));
		}
		this.digestAlgorithm = signerInfo.getDigestAlgorithm();
		this.authenticatedAttributes = signerInfo.getAuthenticatedAttributes();
		this.unauthenticatedAttributes = signerInfo.getUnauthenticatedAttributes();
		this.digestEncryptionAlgorithm = signerInfo.getDigestEncryptionAlgorithm();
		this.encryptedDigest = signerInfo.getEncryptedDigest().getOctets();
		this.digestSink = digestSink;
		this.digestSource = digestSource;
	}


	public SignerIdBuilder getSignerId() {
		return signerId;
	}


	public int getVersion() {
		return signerInfo.getVersion().getValue().intValue();
	}


	public AlgorithmIdentifier getDigestAlgorithm() {
		return digestAlgorithm;
	}
	
	public String getDigestAlgorithmOid() {
	    return digestAlgorithm.getObjectId().getId();
	}
	
    public String getDigestEncryptionAlgorithmOid() {
        return digestEncryptionAlgorithm.getObjectId().getId();
    }
	
	/**
	 * Returns null whenever there are no signed attributes; otherwise it caches one table, so
	 * repeated calls return the same object.
	 */
	public AttributeTable getAuthenticatedAttributeTable() {
		if (authenticatedAttributes != null && authenticatedTable == null) {
			authenticatedTable = new AttributeTable(authenticatedAttributes);
		}
		return authenticatedTable;
	}
	
	public AttributeTable getUnauthenticatedAttributeTable() {
		if (unauthenticatedAttributes != null && unauthenticatedTable == null) {
			unauthenticatedTable = new AttributeTable(unauthenticatedAttributes);
		}

		return unauthenticatedTable;
	}
	
    public byte[] getEncryptedDigest() {
        return encryptedDigest.clone();
    }
	
    /**
     * Produces the bytes that the signature covers when signed attributes exist; an encoding
     * failure becomes a CryptographicException.
     */
    public byte[] getEncodedAuthenticatedAttributes() {
        try {
            return  authenticatedAttributes == null ? null : authenticatedAttributes.getEncoded(EncodingStrings.decryptString(""));
        } catch (IOException ex) {
            throw new CryptographicException(ex.getMessage());
        }
    }
	
	/**
	 * Returns the outcome of the signature check; every structural problem found along the way is
	 * thrown as a VerificationException instead of returning false.
	 */
	private boolean verify(AsymmetricKeyParameter parameter) {
		String id = hexParser.getDigestName(getDigestAlgorithmOid());
		Digest digest = hexParser.createDigest(id);
		ASN1ObjectIdentifier digestEncryptionAlgorithmOid = this.digestEncryptionAlgorithm.getObjectId();
		ASN1Encodable digestEncryptionAlgorithmParameters = this.digestEncryptionAlgorithm.getParameters();
		Signer signer = null;
		// RSASSA-PSS needs its parameters: the hash must equal the SignerInfo digest algorithm,
		// the mask generator must be MGF1, and the converted trailer field must be 1.
		if (digestEncryptionAlgorithmOid.equals(PKCSObjectIdentifiers.id_RSASSA_PSS)) {
            if (digestEncryptionAlgorithmParameters == null)
                throw new VerificationException(ErrorMessages.decryptString(""));

            try {
                RSASSAPSSparams pr = RSASSAPSSparams.getInstance(digestEncryptionAlgorithmParameters.toASN1Primitive());
                if (!pr.getHashAlgorithm().getObjectId().equals(this.digestAlgorithm.getObjectId()))
                    throw new VerificationException(ErrorMessages.decryptString(""));
                else if (!pr.getMaskGenAlgorithm().getObjectId().equals(PKCSObjectIdentifiers.id_mgf1))
                    throw new VerificationException(ErrorMessages.decryptString(""));
                else {
                    Digest pssDigest = DigestFactory.createDigest(pr.getHashAlgorithm().getObjectId());
                    int saltLength = pr.getSaltLength().intValue();
                    int trailerField = pr.getTrailerField().intValue();
                    if (Converter2.toInt32(Byte.valueOf(Converter2.toByte(Integer.valueOf(trailerField), 9)), 6) != 1)
                        throw new VerificationException(ErrorMessages.decryptString(""));
                    signer = new PSSSigner(new RSABlindedEngine(), pssDigest, saltLength);
                }
            } catch (RuntimeException ex) {
                throw new VerificationException(ErrorMessages.decryptString(""), ex);
            }
        } else {
            // Other algorithms are resolved by name: the digest name, a separator and the
            // encryption name are joined and handed to the signer factory.
            String signatureAlgorithmName = StringUtils.concat(new String[]{id, ErrorMessages.decryptString(""), hexParser.getEncryptionName(this.getDigestEncryptionAlgorithmOid())});
            signer = hexParser.createSigner(signatureAlgorithmName);
        }

        try {
            // Order of precedence: a supplied digest is used as is; otherwise the sink's content
            // is fed into the digest; with neither, signed attributes must be present or
            // verification stops.
            if (this.digestSource != null) {
                this.computedDigest = this.digestSource.getDigest();
            } else {
                if (this.digestSink != null) {
                    this.digestSink.process(new DigestCallback(digest));
                } else if (this.authenticatedAttributes == null) {
                    throw new VerificationException(ErrorMessages.decryptString(""));
                }

                this.computedDigest = DigestFactory.doFinal(digest);
            }
        } catch (com.aspose.email.system.exceptions.IOException ex) {
            throw new VerificationException(ErrorMessages.decryptString(""), ex);
        }
        // Content-type cases: with a content type expected and signed attributes present, the
        // attribute must exist, be an OID and equal contentType; when no content type is expected,
        // any such attribute is rejected.
        ASN1Primitive attr = this.getSingleAttributeValue(CMSAttributes.contentType, ErrorMessages.decryptString(""));
        if (attr == null) {
            if (!this.hasNoContentType && this.authenticatedAttributes != null)
                throw new VerificationException(ErrorMessages.decryptString(""));
        } else if (this.hasNoContentType) {
            throw new VerificationException(ErrorMessages.decryptString(""));
        } else if (!Converter2.isInstanceOf(attr, ASN1ObjectIdentifier.class)) {
            throw new VerificationException(ErrorMessages.decryptString(""));
        } else if (!((ASN1ObjectIdentifier) attr).equals(this.contentType)) {
            throw new VerificationException(ErrorMessages.decryptString(""));
        }

        // Whenever signed attributes exist they must carry a messageDigest OCTET STRING, and its
        // bytes must equal computedDigest exactly; a one-byte difference fails here before any
        // signature maths.
        attr = this.getSingleAttributeValue(CMSAttributes.messageDigest, ErrorMessages.decryptString(""));
        if (attr == null) {
            if (this.authenticatedAttributes != null)
                throw new VerificationException(ErrorMessages.decryptString(""));
        } else if (!(Converter2.isInstanceOf(attr, ASN1OctetString.class)))
            throw new VerificationException(ErrorMessages.decryptString(""));
        else {
            ASN1OctetString octs = (ASN1OctetString) attr;
            if (!ByteArrays.areEqual(this.computedDigest, octs.getOctets()))
                throw new VerificationException(ErrorMessages.decryptString(""));
        }

        // A counterSignature may appear only among unsigned attributes, and each one found there
        // must carry at least one value.
        AttributeTable aTab = this.getAuthenticatedAttributeTable();
        if (aTab != null && aTab.getAll(CMSAttributes.counterSignature).size() > 0)
            throw new VerificationException(ErrorMessages.decryptString(""));

        aTab = this.getUnauthenticatedAttributeTable();
        if (aTab != null) {
            ASN1EncodableVector counterSignatures = aTab.getAll(CMSAttributes.counterSignature);
            for (int i = 0; i < counterSignatures.size(); ++i) {
                ASN1Encodable counterSignature = (ASN1Encodable) counterSignatures.get(i);
                Attribute aca = (Attribute) counterSignature;
                if (aca.getAttrValues().size() < 1)
                    throw new VerificationException(ErrorMessages.decryptString(""));
            }
        }

        try {
            signer.init(false, parameter);
            // Choice of signed data: with signed attributes the signer sees their encoding;
            // without them, a supplied digest goes through verifyWithDigestInfo, and a sink is
            // streamed through the signer.
            if (this.authenticatedAttributes == null) {
                if (this.digestSource != null)
                    return verifyWithDigestInfo(this.computedDigest, parameter, this.getEncryptedDigest());
                else if (this.digestSink != null)
                {
                    // This is the sink's second process call, after the digest pass, so a
                    // DigestSink must be able to deliver its content twice.
                    this.digestSink.process(new SignatureCallback(signer));
                }
            } else {
                byte[] octs = this.getEncodedAuthenticatedAttributes();
                signer.update(octs, 0, octs.length);
            }

            return signer.verifySignature(this.getEncryptedDigest());
        } catch (SignatureProcessingException ex) {
            throw new VerificationException(ErrorMessages.decryptString(""), ex);
        } catch (com.aspose.email.system.exceptions.IOException ex) {
            throw new VerificationException(ErrorMessages.decryptString(""), ex);
        } catch (InvalidDataException ex) {
            throw new VerificationException(StringUtils.concat(new String[]{ErrorMessages.decryptString(""), ex.getMessage()}), ex);
        }

    }

    /**
     * Treats an absent algorithm parameter and an explicit ASN.1 NULL alike.
     */
    private boolean isNullParameter(ASN1Encodable parameter) {
        return (Converter2.isInstanceOf(parameter, ASN1Null.class) || parameter == null);
    }

    /**
     * Requires a leading SEQUENCE tag (0x30) and that re-encoding gives exactly the input length;
     * for example, 51 decrypted bytes holding a 49-byte DigestInfo are rejected.
     */
    private DigestInfo decodeDigestInfo(byte[] digestInfoData) throws IOException {
        // check header byte
        if (Converter2.toInt32(Byte.valueOf(digestInfoData[0]), 6) != 0x30) {
            throw new com.aspose.email.system.exceptions.IOException(EncodingStrings.decryptString(""));
        }
        // now read content and check content length
        DigestInfo digestInfo = DigestInfo.getInstance(ASN1Primitive.fromByteArray(digestInfoData));
        if (digestInfo.getEncoded().length != digestInfoData.length) {
            throw new VerificationException(EncodingStrings.decryptString(""));
        }

        return digestInfo;
    }

    /**
     * Used only when a precomputed digest exists and there are no signed attributes, so the digest
     * itself is checked instead of hashed content.
     */
    private boolean verifyWithDigestInfo(byte[] dataDigest, AsymmetricKeyParameter publicKey, byte[] signatureBytes) {
        String fullEncryptionAlgorithmName = getDigestEncryptionAlgorithmOid();
        String encryptionAlgorithmName = hexParser.getEncryptionName(fullEncryptionAlgorithmName);
        try {
            // First recognised name: the signature is opened with a raw RsaCipher and the
            // DigestInfo inside must name the same digest OID, have null parameters and match in
            // constant time.
            if (StringUtils.equals(encryptionAlgorithmName, ErrorMessages.decryptString(""))) {
                RsaCipher rsaCipher = new RsaCipher(KeyDefaults.INSTANCE.createEngine(ErrorMessages.decryptString("")));
                rsaCipher.init(false, publicKey);
                byte[] decryptedData = rsaCipher.processBlock(signatureBytes, 0, signatureBytes.length);
                DigestInfo digestInfo = decodeDigestInfo(decryptedData);
                if (!digestInfo.getAlgorithmId().getObjectId().equals(this.digestAlgorithm.getObjectId())) {
                    // An OID or parameter mismatch yields false rather than an exception.
                    return false;
                } else if (!isNullParameter(digestInfo.getAlgorithmId().getParameters())) {
                    return false;
                } else {
                    return ByteArrays.constantTimeAreEqual(dataDigest, digestInfo.getDigest());
                }
            } else if (StringUtils.equals(encryptionAlgorithmName, ErrorMessages.decryptString(""))) {
                Signer signer = SignerFactory.getSigner(ErrorMessages.decryptString(""));
                signer.init(false, publicKey);
                signer.update(dataDigest, 0, dataDigest.length);
                return signer.verifySignature(signatureBytes);
            } else {
                // Any other algorithm name is reported by name in the exception.
                throw new VerificationException(StringUtils.concat(new String[]{ErrorMessages.decryptString(""), encryptionAlgorithmName, ErrorMessages.decryptString("")}));
            }
        } catch (SignatureFormatException ex) {
            // SignatureFormatException passes through unchanged; other crypto and decoding
            // failures are wrapped with their text appended.
            throw ex;
        } catch (CryptoOperationException aex) {
            throw new VerificationException(ErrorMessages.decryptString("") + aex, aex);
        } catch (IOException ex) {
            throw new VerificationException(ErrorMessages.decryptString("") + ex, ex);
        } catch (InvalidCipherTextException ex) {
            throw new VerificationException(ErrorMessages.decryptString("") + ex, ex);
        }
    }
	
	private final boolean hasNoContentType;
	/**
	 * The signing time is read and stored before verification, so it reaches the result even when
	 * verify then returns false; a misplaced or repeated signingTime attribute throws first.
	 */
	public boolean applySigningTime(SignatureVerificationResult verificationResult) {
		Time signingTime = getSigningTime();
		if (signingTime != null) {
			verificationResult.setSigningTime(DateTime.fromJava(signingTime.getDate()));
		}
		return verify(verificationResult.getPublicKey());
	}
	
	public SignerInfo getSignerInfo() {
		return signerInfo;
	}

	
	
	/**
	 * Return the non-repeating attribute associated with the given object
	 * identifier. If there is more than one instance of this attribute
	 * present, or the attribute is present in unauthenticatedAttributes, a
	 * VerificationException is thrown.
	 */
	private ASN1Primitive getSingleAttributeValue(ASN1ObjectIdentifier oid, String name) {
		AttributeTable aTab = getUnauthenticatedAttributeTable();
		if ((aTab != null) && (aTab.getAll(oid).size() > 0)) {
			throw new VerificationException(StringUtils.concat(new String[]{StringDecryptor.decryptString(""), name, StringDecryptor.decryptString("")}));
		}

		aTab = getAuthenticatedAttributeTable();
		if (aTab == null) {
			return null;
		}
		ASN1EncodableVector attr_value_set = aTab.getAll(oid);
		// Counts attribute instances: none gives null, more than one throws, and exactly one must
		// itself hold a single value.
		switch (attr_value_set.size()) {
		case 0:
			return null;
		case 1:
			ASN1Set attr_values = ((org.bouncycastle.asn1.cms.Attribute) attr_value_set.get(0)).getAttrValues();
			if (attr_values.size() != 1) {
				throw new VerificationException(StringUtils.concat(new String[]{StringDecryptor.decryptString(""), name,
						StringDecryptor.decryptString("")}));
			}
			return attr_values.getObjectAt(0).toASN1Primitive();
		default:
			throw new VerificationException(StringUtils
			.concat(new String[]{StringDecryptor.decryptString(""), name,
					StringDecryptor.decryptString("")}));
		}
	}
	

	/**
	 * Null means no signingTime attribute; a value that Time.getInstance rejects with
	 * ArgumentException becomes a VerificationException.
	 */
	private Time getSigningTime() {
		ASN1Primitive obj = getSingleAttributeValue(CMSAttributes.signingTime, ErrorMessages.decryptString(""));
		if (obj == null) {
			return null;
		}
		try {
			return Time.getInstance(obj);
		}
		catch (ArgumentException ex) {
			throw new VerificationException(ErrorMessages.decryptString(""));
		}
	}
	
	
}
