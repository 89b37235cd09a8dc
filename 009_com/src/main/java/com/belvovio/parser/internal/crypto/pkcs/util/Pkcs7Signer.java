/*
 * Creates, parses, checks and re-encodes PKCS #7 / CMS signed-data messages. load parses encoded
 * bytes into signedData, then rebuilds the certificate store, the content and one SignerRecord per
 * signer, pairing each signer with a certificate through findSigner. sign builds a SignerInfo from
 * the settings' certificate and private key, regenerates signedData from a generator seeded with
 * any signers and certificates already present, and appends a matching SignerRecord. verifyWith
 * checks the signers against the embedded and extra certificates, and getEncoded serializes
 * signedData, so both need load or sign to have run first. Failures inside these operations
 * surface as CryptographicException2 carrying the original message.
 */
package com.belvovio.parser.internal.crypto.pkcs.util;

import com.belvovio.parser.internal.core.api.engine.impl.asn1.ByteEncoder;
import com.belvovio.parser.internal.core.api.engine.impl.asn1.PrimitiveOctetString;
import com.belvovio.parser.internal.conversion.ByteConverter;
import com.belvovio.parser.internal.conversion.InternalStrings;
import com.belvovio.parser.internal.core.api.engine.impl.builders.DigestBuilder;
import com.belvovio.parser.internal.core.api.engine.impl.builders.SignerInfoBuilder;
import com.belvovio.parser.internal.core.api.engine.impl.certificates.CertificateStore;
import com.belvovio.parser.internal.core.api.engine.impl.cms.AttributeTable;
import com.belvovio.parser.internal.core.api.engine.impl.cms.CipherStep;
import com.belvovio.parser.internal.core.api.engine.impl.cms.ContentData;
import com.belvovio.parser.internal.core.api.engine.impl.cms.IndexRange;
import com.belvovio.parser.internal.core.api.engine.impl.cms.SignedDataGenerator;
import com.belvovio.parser.internal.core.api.engine.impl.cms.SignedDataParser;
import com.belvovio.parser.internal.core.api.engine.impl.cms.SignerInfo;
import com.belvovio.parser.internal.core.api.engine.impl.convert.NumericConverter;
import com.belvovio.parser.internal.ported.dotnet.framework.runtime.cryptography.AlgorithmFactory;
import com.belvovio.parser.internal.ported.dotnet.framework.runtime.cryptography.IssuerKey;
import com.belvovio.parser.internal.ported.dotnet.framework.runtime.cryptography.Sha1Digest;
import com.belvovio.parser.internal.core.platform.base.impl.crypto.DerEncoder;
import com.belvovio.parser.internal.core.api.engine.impl.hex.Asn1Decoder;
import com.belvovio.parser.internal.core.api.engine.impl.holders.EncodedBytes;
import com.belvovio.parser.internal.core.api.engine.impl.identifiers.EncodedValue;
import com.belvovio.parser.internal.core.api.engine.impl.selectors.CertificateSet;
import com.belvovio.parser.internal.core.api.engine.impl.stores.CertificateList;
import com.belvovio.parser.internal.encoding.unicode.TextBuffer;
import com.belvovio.parser.internal.core.api.engine.impl.x509.TbsCertificate;
import com.belvovio.parser.internal.core.api.engine.impl.x509.X509Extension;
import com.belvovio.parser.internal.c.a.e.system.SystemArray;
import com.belvovio.parser.internal.core.api.engine.system.collections.DictionaryEntry;
import com.belvovio.parser.internal.collections.Hashtable2;
import com.belvovio.parser.internal.exceptions.ArgumentNullException2;
import com.belvovio.parser.internal.exceptions.CryptographicException2;
import com.belvovio.parser.internal.exceptions.NullReferenceException2;
import com.belvovio.parser.internal.core.api.engine.system.security.cryptography.Certificate;

import java.security.PrivateKey;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public final class Pkcs7Signer {
    private ContentInfo content;
    /**
     * When true the generated message leaves the content out: sign passes its negation as the
     * encapsulate flag, and load sets it from whether the parsed message carries content.
     */
    private boolean detached;
    private CertificateStore certificates;
    private SignerRecordCollection signerRecords;
    private int version;
    /**
     * Generator for the next sign call; the constructor creates the first one and sign replaces it
     * whenever a message already exists.
     */
    private SignedDataGenerator signedDataBuilder;
    /**
     * Current parsed or generated message; null until load or sign succeeds, and verifyWith and
     * getEncoded depend on it.
     */
    private SignedDataParser signedData;

    /**
     * Leaves content null, so sign throws until load, getContent or the two-argument constructor
     * supplies content.
     */
    public Pkcs7Signer() {
        this.certificates = new CertificateStore();
        this.signerRecords = new SignerRecordCollection();
        this.signedDataBuilder = new SignedDataGenerator();
    }

    public Pkcs7Signer(ContentInfo content, boolean detached) {
        this();
        if (content == null) {
            throw new ArgumentNullException2("content");
        }
        this.content = content;
        this.detached = detached;
    }

    public CertificateStore getCertificates() {
        return this.certificates;
    }

    /**
     * Lazily creates and keeps an empty content of the CMS data type, so calling this on a
     * default-constructed signer also lets sign proceed with empty content.
     */
    public ContentInfo getContent() {
        if (this.content == null) {
            this.content = new ContentInfo(new IssuerKey("1.2.840.113549.1.7.1"), new byte[0]);
        }
        return this.content;
    }

    public SignerRecordCollection getSignerRecords() {
        return this.signerRecords;
    }

    public void verify(boolean verifySignatureOnly) {
        verifyWith(null, verifySignatureOnly);
    }

    /**
     * Extra certificates may be null or empty; they are then not merged and only the message's own
     * certificates are tried.
     */
    public void verifyWith(CertificateStore extraCertificates, boolean verifySignatureOnly) {
        verifyCertificates(extraCertificates, verifySignatureOnly);
    }

    /**
     * Every certificate is checked against every signer, and a matching signer whose signature
     * fails throws. A signer matched by no certificate, or a message without signers, also throws.
     */
    private void verifyCertificates(CertificateStore extraCertificates, boolean verifySignatureOnly) {
        CertificateSet collectionSet;
        String str = "Invalid signature";
        try {
            // A null signedData fails here and, like every failure in this method, is rethrown by
            // the catch as CryptographicException2.
            collectionSet = this.signedData.getCertificates();
            if (extraCertificates != null && extraCertificates.size() > 0) {
                // Extra certificates go first in the merged list, followed by every entry the
                // message's set returns for getMatches(null).
                List arrayList = new ArrayList();
                Iterator it = extraCertificates.iterator();
                while (it.hasNext()) {
                    arrayList.add(new EncodedBytes(((Certificate) it.next()).getRawData()));
                }
                Iterator it2 = collectionSet.getMatches(null).iterator();
                while (it2.hasNext()) {
                    arrayList.add((EncodedBytes) it2.next());
                }
                collectionSet = new CertificateList(arrayList);
            }
            // One flag per signer; index counts signers in getSigners() iteration order, so the
            // flags line up only if each pass iterates the signers in the same order.
            boolean[] verifiedSigners = new boolean[this.signedData.getSignerInfos().getSigners().size()];
            Iterator it3 = collectionSet.getMatches(null).iterator();
            while (it3.hasNext()) {
                Iterator it4 = this.signedData.getSignerInfos().getSigners().iterator();
                int index = 0;
                EncodedBytes encodedData = new EncodedBytes(((EncodedBytes) it3.next()).getEncoded());
                while (it4.hasNext()) {
                    CipherStep signerInfo = (CipherStep) it4.next();
                    IndexRange ecp = signerInfo.getSignerId();
                    // A signer can match several certificates; each match is verified, and a
                    // single failing verification aborts the whole check.
                    if (ecp.match(encodedData)) {
                        // The verifier is built from the certificate encoding using the helper's
                        // provider name.
                        if (!signerInfo
                                .verify(new DigestBuilder().setProvider(BouncyCastleHelper.getProviderName()).build(encodedData))) {
                            throw new CryptographicException2(str);
                        }
                        verifiedSigners[index] = true;
                    }
                    index++;
                }
            }
            // Worked case: no signers gives an empty array and throws; with two signers where
            // certificates match only the first, the flags end as true, false and the loop below
            // throws.
            if (verifiedSigners.length == 0) {
                throw new CryptographicException2(str);
            }
            for (boolean verified : verifiedSigners) {
                if (!verified) {
                    throw new CryptographicException2(str);
                }
            }
        } catch (Exception t) {
            // This also catches the CryptographicException2 thrown above and rewraps it with the
            // same message, so callers see one exception type.
            throw new CryptographicException2(t
                    .getMessage());
        }
    }

    public void sign(EncryptionContext signatureSettings) {
        if (this.content == null) {
            throw new CryptographicException2("content is empty");
        } else if (signatureSettings.getCertificate() == null) {
            throw new CryptographicException2("Certificate == null");
        } else {
            try {
                // With an existing message, a fresh generator is seeded with its signers and
                // certificates so earlier signatures survive regeneration; on the first sign the
                // constructor's generator is used as is.
                if (this.signedData != null) {
                    this.signedDataBuilder = new SignedDataGenerator();
                    this.signedDataBuilder.addSigners(this.signedData.getSignerInfos());
                    this.signedDataBuilder.addCertificates(this.signedData.getCertificates());
                }
                Certificate signingCert = signatureSettings.getCertificate();
                X509Certificate x509cert = BouncyCastleHelper.parseCertificate(signingCert.getRawData());
                // The signing certificate must carry private key data, which becomes the key that
                // signs.
                PrivateKey pk = BouncyCastleHelper.toPrivateKey(signingCert.getPrivateKeyData());
                SignerInfoBuilder signerBuilder = new SignerInfoBuilder();
                signerBuilder.setProvider(BouncyCastleHelper.getProviderName());
                signerBuilder.setSignedAttributeGenerator(BouncyCastleHelper.toSignedDataSet(signatureSettings.getAttributes()));
                signerBuilder.setUnsignedAttributeGenerator(new AttributeTable(
                        BouncyCastleHelper.toSignedDataSet(signatureSettings.getUnprotectedAttributes())));
                // The signature algorithm name comes from the certificate's own getSigAlgName; the
                // settings' digest algorithm is only stored in the SignerRecord below.
                SignerInfo signerInfo = signerBuilder.build(x509cert.getSigAlgName(), pk, x509cert);
                this.signedDataBuilder.addSignerInfo(signerInfo);
                if (!getCertificates().contains(signingCert)) {
                    getCertificates().add(signingCert);
                }
                // Encodings to embed in the message: the signing certificate itself, part of its
                // chain, and each certificate in the settings' store.
                List arrayList = new ArrayList();
                arrayList.add(new EncodedBytes(x509cert.getEncoded()));
                if (signingCert.getCertificateChain() != null) {
                    TbsCertificate[] chain = signingCert.getCertificateChain();
                    // Only the first certificate of the chain is added
                    if (chain.length > 0) {
                        arrayList.add(new EncodedBytes(chain[0].getEncoded()));
                    }
                }
                if (signatureSettings.getCertificateStore() != null) {
                    Iterator it = signatureSettings.getCertificateStore().iterator();
                    while (it.hasNext()) {
                        arrayList.add(new EncodedBytes(((Certificate) it.next()).getRawData()));
                    }
                }
                // The re-seeded generator already holds the previous message's certificates, so
                // list entries equal to those are dropped before the list is added.
                if (this.signedData != null) {
                    Iterator it2 = this.signedData.getCertificates().getMatches(null).iterator();
                    while (it2.hasNext()) {
                        EncodedBytes ecp = (EncodedBytes) it2.next();
                        if (arrayList.contains(ecp)) {
                            arrayList.remove(ecp);
                        }
                    }
                }
                CertificateList certificateSet = new CertificateList(arrayList);
                this.signedDataBuilder.addCertificates(certificateSet);
                // The second argument is the encapsulate flag: true when not detached, so the
                // content bytes go inside the message.
                this.signedData = this.signedDataBuilder
                        .generate(new ContentData(this.content.getContent()), this.detached ^ true);
                CipherStep signer = null;
                // Kind 2 identifier holding the uppercase hex of the certificate's key identifier,
                // the same kind findSigner resolves by comparing against toHex output.
                TypedValue identifier = new TypedValue(2, Asn1Decoder
                        .toHexString(getKeyIdentifier(signingCert.getTbsCertificate())).toUpperCase());
                // Signer id of the SignerInfo just built, used to find it again among the
                // regenerated message's signers.
                ByteEncoder asn1Encodable = signerInfo.toAsn1Structure().getSignerIdentifier().getId();
                // Keeps the last signer whose subject key identifier equals the new signer's. If
                // the new signer id is not an octet string, the signer id is matched against the
                // signing certificate instead.
                Iterator it3 = this.signedData.getSignerInfos().getSigners().iterator();
                while (it3.hasNext()) {
                    CipherStep signer2 = (CipherStep) it3.next();
                    IndexRange issuerId = signer2.getSignerId();
                    if (asn1Encodable instanceof PrimitiveOctetString ? !Arrays
                            .equals(issuerId.getSubjectKeyIdentifier(), ((PrimitiveOctetString) asn1Encodable).getOctets())
                            : !issuerId.match(new EncodedBytes(x509cert.getEncoded()))) {
                        signer2 = signer;
                    }
                    signer = signer2;
                }
                // When no signer matched, falls back to the first signer in the regenerated
                // message; only an empty signer list reaches the invalid-state error.
                if (signer == null && this.signedData.getSignerInfos().getSigners().size() > 0) {
                    it3 = this.signedData.getSignerInfos().getSigners().iterator();
                    if (it3.hasNext()) {
                        signer = (CipherStep) it3.next();
                    }
                }
                if (signer == null) {
                    throw new CryptographicException2("invalid state");
                }
                // The new record pairs the settings' digest algorithm and attributes with the
                // located signer and its version; earlier records stay in signerRecords.
                this.signerRecords.add(new SignerRecord(identifier, signingCert, signatureSettings.getDigestAlgorithm(),
                        new SignerRecordCollection(), signatureSettings.getAttributes(),
                        signatureSettings.getUnprotectedAttributes(), signer.getVersion(), signer));
            } catch (Exception t) {
                throw new CryptographicException2(t.getMessage());
            }
        }
    }

    // Uses the subject key identifier extension, else a SHA-1 hash of the rebuilt public key structure.
    private static byte[] getKeyIdentifier(TbsCertificate tbsCert) {
        X509Extension extension = tbsCert.getExtensions().getExtension("2.5.29.14");
        if (extension != null) {
            // The extension value is itself a DER-encoded octet string; getValue yields the key
            // identifier bytes inside it.
            return new DerEncoder(extension.getExtensionValue().getOctets()).getValue();
        }
        // Tag 48 (0x30) is a DER SEQUENCE: the outer one holds an inner sequence of the signature
        // algorithm OID and issuer, then the key as a bit string.
        DerEncoder derSequence = new DerEncoder((byte) 48);
        DerEncoder derSequence2 = derSequence.add(new DerEncoder((byte) 48));
        derSequence2.add(new DerEncoder(AlgorithmFactory.encodeOid(tbsCert.getSignatureAlgorithm())));
        derSequence2.add(new DerEncoder(tbsCert.getIssuer()));
        byte[] keyBytes = tbsCert.getSubjectPublicKey();
        // Tag 3 is a DER BIT STRING, whose first content byte is the unused-bits count; the copy
        // starts at offset 1 so that byte stays 0, e.g. a 270-byte key yields 271 content bytes.
        byte[] shiftedBytes = new byte[(keyBytes.length + 1)];
        SystemArray.copy(SystemArray.fromBytes(keyBytes), 0, SystemArray.fromBytes(shiftedBytes), 1, keyBytes.length);
        derSequence.add(new DerEncoder((byte) 3, shiftedBytes));
        // SHA-1 gives a 20-byte identifier.
        return Sha1Digest.create().computeHash(derSequence.getBytes());
    }

    public void load(byte[] encodedMessage) {
        if (encodedMessage == null) {
            throw new ArgumentNullException2("encodedMessage");
        }
        try {
            // Without content the message is parsed on its own; with non-empty content that
            // content is passed as the data for a detached signature.
            if (this.content == null || this.content.getContent() == null || this.content.getContent().length == 0) {
                this.signedData = new SignedDataParser(encodedMessage);
            } else {
                this.signedData = new SignedDataParser(new ContentData(this.content.getContent()), encodedMessage);
            }
            // Maps each Certificate to its parsed TbsCertificate so findSigner can derive key
            // identifiers for kind 2 signer ids.
            Hashtable2 certificates2 = new Hashtable2();
            // Detached is decided by the message, not the constructor; only encapsulated content
            // replaces this.content.
            this.detached = this.signedData.getSignedContent() == null;
            if (!this.detached) {
                this.content = new ContentInfo(new IssuerKey(this.signedData.getSignedContentType()),
                        (byte[]) this.signedData.getSignedContent().getContent());
            }
            this.version = this.signedData.getVersion();
            Iterator it = this.signedData.getCertificates().getMatches(null).iterator();
            CertificateStore certificateStore = new CertificateStore();
            while (it.hasNext()) {
                EncodedBytes ecp = (EncodedBytes) it.next();
                Certificate cert = new Certificate(ecp.getEncoded());
                certificates2.addItem(cert, new TbsCertificate(ecp.getEncoded()));
                certificateStore.add(cert);
            }
            // The store and records are replaced wholesale, so anything added by earlier sign
            // calls is discarded.
            this.certificates = certificateStore;
            this.signerRecords = new SignerRecordCollection();
            // The first embedded certificate is the starting fallback for signers that match
            // nothing.
            Certificate defaultCert = certificateStore.get(0);
            Iterator it2 = this.signedData.getSignerInfos().getSigners().iterator();
            while (it2.hasNext()) {
                CipherStep signer = (CipherStep) it2.next();
                TypedValue identifier = BouncyCastleHelper.toSignatureResult(signer.getSignerId());
                // Each lookup falls back to the previous result, so a signer matching no
                // certificate inherits the previous signer's certificate, or the first one.
                defaultCert = findSigner(certificates2, certificateStore, identifier, defaultCert);
                if (defaultCert == null) {
                    throw new CryptographicException2("Certificate was not found");
                }
                // Argument order fills SignerRecord's contentType with the digest algorithm OID
                // and its signedAttributes slot with an empty collection.
                this.signerRecords.add(new SignerRecord(identifier, defaultCert,
                        new IssuerKey(signer.getDigestAlgorithmOid()), new SignerRecordCollection(),
                        BouncyCastleHelper.fromSignedDataSet(signer.getSignedAttributes()),
                        BouncyCastleHelper.fromSignedDataSet(signer.getUnsignedAttributes()),
                        signer.getVersion(), signer));
            }
        } catch (Exception t) {
            throw new CryptographicException2(t.getMessage());
        }
    }

    /**
     * Kind 1 compares issuer name and serial number strings; kind 2 compares the toHex form of
     * each TbsCertificate's key identifier with the identifier string. The first match wins, and
     * any other kind, or no match, returns defaultCert unchanged.
     */
    private Certificate findSigner(Iterable<DictionaryEntry> certificateMap, Iterable<Certificate> certificateList, TypedValue identifier, Certificate defaultCert) {
        Certificate result = defaultCert;
        if (identifier.getKind() == 1) {
            for (Certificate cert : certificateList) {
                if (InternalStrings.equalsNullSafe(cert.getIssuerName().getName(),
                        NumericConverter.castTo(identifier.getValue(), EncodedValue.class).getIssuer())
                        && InternalStrings.equalsNullSafe(cert.getSerialNumber(),
                        NumericConverter.castTo(identifier.getValue(), EncodedValue.class).getSerial())) {
                    return cert;
                }
            }
        } else if (identifier.getKind() == 2) {
            for (DictionaryEntry pair : certificateMap) {
                if (InternalStrings.equalsNullSafe(toHex(getKeyIdentifier((TbsCertificate) pair.getValue()), false),
                        (String) identifier.getValue())) {
                    return (Certificate) pair.getKey();
                }
            }
        }
        return result;
    }

    /**
     * Writes two hex digits per byte, walking backwards when reverse is true; for {0x0A, 0xFF} it
     * yields 0AFF, or FF0A reversed, and an empty array yields an empty string.
     */
    public static String toHex(byte[] data, boolean reverse) {
        TextBuffer stringBuilder = new TextBuffer();
        int i;
        if (reverse) {
            for (i = data.length - 1; i >= 0; i--) {
                stringBuilder.append(ByteConverter.formatByte(data[i], "X2"));
            }
        } else {
            for (i = 0; i < data.length; i++) {
                stringBuilder.append(ByteConverter.formatByte(data[i], "X2"));
            }
        }
        return stringBuilder.toString();
    }

    public byte[] getEncoded() {
        // Throws before encoding when neither load nor sign has produced a message.
        if (this.signedData == null) {
            throw new NullReferenceException2();
        }
        try {
            return this.signedData.getEncoded();
        } catch (Throwable t) {
            throw new CryptographicException2(t.getMessage());
        }
    }
}
