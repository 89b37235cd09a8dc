/*
 * Wraps one CMS/PKCS #7 signed-data message, which is either built by signing a content byte array
 * or parsed from encoded bytes, and can then be verified and encoded again. The load method fills
 * content, version, certificates and signerInfos from a parsed CmsSignedData. The addSigner method
 * feeds a CmsSignedDataGenerator and regenerates signedData on every call, keeping the signers of
 * any earlier message. The verify and getEncoded methods read signedData, so one of the first two
 * must have succeeded before they are called. Signer certificates are matched either by issuer and
 * serial (CertificateId type 1) or by a key identifier compared as hex text (type 2), computed by
 * encodeIssuerAndSerial.
 */
package com.aspose.email.internal.cms2;

import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.internal.util.ByteUtils;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.internal.cms.CmsSignedData;
import com.aspose.email.internal.cms.CmsSignedDataGenerator;
import com.aspose.email.internal.cms.SignerIdBuilder;
import com.aspose.email.internal.cms.CmsSignerInfoVerifier;
import com.aspose.email.internal.cms.CmsProcessableByteArray;
import com.aspose.email.internal.codec2.X509Cert;
import com.aspose.email.internal.codec2.X509CertCollection;
import com.aspose.email.internal.crypto3.NamePair;
import com.aspose.email.internal.crypto3.OidEncoder;
import com.aspose.email.internal.crypto3.RandomFactory;
import com.aspose.email.internal.asn1.Asn1Element;
import com.aspose.email.internal.cipher.IssuerSerial;
import com.aspose.email.internal.hex.HexEncoder;
import com.aspose.email.internal.crypto.KeyConverter;
import com.aspose.email.internal.runtime.Casts;
import com.aspose.email.internal.store.CertificateStore;
import com.aspose.email.internal.store.CertificateStoreFactory;
import com.aspose.email.internal.store.CollectionCertificateStore;
import com.aspose.email.internal.store.CollectionStoreParameters;
import com.aspose.email.internal.x509.Certificate;
import com.aspose.email.internal.x509parse.CertificateExtension;
import com.aspose.email.internal.x509parse.CertificateInfo;
import com.aspose.email.system.Array;
import com.aspose.email.system.collections.DictionaryEntry;
import com.aspose.email.system.collections.Hashtable;
import com.aspose.email.system.collections.ICollection;
import com.aspose.email.system.collections.IEnumerator;
import com.aspose.email.system.collections.IList;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.CryptographicException;
import com.aspose.email.system.exceptions.NullReferenceException;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.crypto.params.AsymmetricKeyParameter;

/**
 * State carries across calls: each successful load or addSigner replaces signedData, and later
 * verify, addSigner and getEncoded calls work on whatever was stored last.
 */
final public class Pkcs7Container
{
    /**
     * Replaced wholesale by load; addSigner only appends the signer certificate when the
     * collection does not already contain it.
     */
    private X509CertCollection certificates;

    // Content data for the message.
    private EncryptedData content;
    /**
     * When true, addSigner generates the message without the content embedded; load sets it from
     * whether the parsed message carries signed content.
     */
    private boolean detached;
    /**
     * One SignerInfo2 per signer: addSigner appends one per call, while load starts a new
     * collection and refills it from the parsed message.
     */
    private SignerInfoCollection signerInfos = new SignerInfoCollection();
    /**
     * Set only by load, from the parsed message's version number.
     */
    private int version;

    /**
     * Accumulates signers and certificates across addSigner calls; replaced by a fresh generator,
     * seeded from signedData, once a message exists.
     */
    private CmsSignedDataGenerator generator;

    /**
     * Null until load or addSigner succeeds; verifySignatures and getEncoded both read it.
     */
    private CmsSignedData signedData;

    /**
     * Content stays null here, so addSigner throws until content comes from the other constructor
     * or is created by getContent.
     */
    public Pkcs7Container()
    {
        this.certificates = new X509CertCollection();
        this.content = null;
        this.signerInfos = new SignerInfoCollection();
        this.generator = new CmsSignedDataGenerator();
    }

    public Pkcs7Container(EncryptedData contentInfo, boolean detached)
    {
        // Runs the no-argument constructor first so certificates, signerInfos and generator exist
        // before the content is stored.
        this();

        if (contentInfo == null)
        {
            throw new ArgumentNullException(LocalizedStrings.get(""));
        }
        this.content = contentInfo;
        this.detached = detached;
    }

    //
    // Summary:
    // Gets the certificates held by this container.
    //
    // Returns:
    // The certificate collection of the message.
    public X509CertCollection getCertificates()
    {
        return this.certificates;
    }

    //
    // Summary:
    // Gets the inner content of the message.
    //
    // Returns:
    // The content of the message; an empty one is created when none is set.
    public EncryptedData getContent()
    {
        // The default content is stored, not just returned, so a later addSigner will sign an
        // empty byte array.
        if (content == null)
        {
            NamePair data = new NamePair(LocalizedStrings.get(""));
            content = new EncryptedData(data, new byte[]{});
        }
        return content;
    }

    //
    // Summary:
    // Verifies the signatures of the CMS/PKCS #7 message.
    public void verify(boolean silent)
    {
        // A null store means signer certificates are looked up only among those carried in the
        // message.
        verify((X509CertCollection) null, silent);
    }

    //
    // Summary:
    // Verifies the signatures of the CMS/PKCS #7 message.
    //
    // Parameters:
    // extraStore:
    // Additional certificates to use to help find the signer certificates.
    //
    // silent:
    // Not used.
    public void verify(X509CertCollection extraStore, boolean silent)
    {
        verifySignatures(extraStore);
    }

    /**
     * Builds a certificate pool, picks candidate certificates for every signer and checks each
     * signature; any failure, including a null signedData, leaves as a CryptographicException.
     */
    private void verifySignatures(X509CertCollection extraStore)
    {
        try
        {
            CertificateStore bagOfCerts;
            bagOfCerts = signedData.getCertificates(LocalizedStrings.get(""));
            // The message store is rebuilt only when extraStore has entries; the merged list holds
            // the extra certificates first and the message's own certificates after them.
            if (extraStore != null && extraStore.size() > 0)
            {
                List<Certificate> temp = new ArrayList<Certificate>();
                Iterator iterator = extraStore.iterator();
                while (iterator.hasNext())
                {
                    temp.add(KeyConverter.toCertificate((X509Cert) iterator.next()));
                }
                // A null selector is used here, as elsewhere in this class, to take the store's
                // full certificate list.
                for (Object c : bagOfCerts.getMatches(null))
                {
                    temp.add((Certificate)c);
                }
                bagOfCerts = new CollectionCertificateStore(com.aspose.email.system.collections.ArrayList.fromJava(temp));
            }

            for (CmsSignerInfoVerifier signerInfo : (ICollection<CmsSignerInfoVerifier>) signedData.getSignerInfos().getSigners())
            {
                ICollection<Certificate> certificates = null;
                // Signers identified by a subject key identifier are matched by recomputing each
                // certificate's key id; other signers are matched by the store against the signer
                // id itself.
                if (signerInfo.getSignerId().getSubjectKeyIdentifier() != null)
                {
                    CertificateId certStore = KeyConverter.toCertificateId(signerInfo.getSignerId());
                    List<Certificate> temp = new ArrayList<Certificate>();

                    for (Certificate cert : (ICollection<Certificate>) bagOfCerts.getMatches(null))
                    {
                        // Passing false to toHexString keeps the key id bytes in their natural
                        // order, matching the text held in the CertificateId value.
                        if (StringUtils.areEqual(toHexString(encodeIssuerAndSerial(new CertificateInfo(cert.getEncoded())), false), (String)certStore.getValue()))
                        {
                            temp.add(cert);
                        }
                    }
                    certificates = com.aspose.email.system.collections.ArrayList.fromJava(temp);
                }
                else
                {
                    certificates = bagOfCerts.getMatches(signerInfo.getSignerId());
                }
                // Only the first matching certificate is checked against the signature.
                IEnumerator it = certificates.iterator();
                it.hasNext();
                // Checking stops at the first signature that fails; signers after it are not
                // examined.
                if (!signerInfo.verify((Certificate) it.next()))
                {
                    throw new CryptographicException(LocalizedStrings.get(""));
                }
            }
        }
        catch (Exception e1)
        {
            // Every failure, including the CryptographicException thrown above, is rewrapped
            // keeping only its message text.
            throw new CryptographicException(e1.getMessage());
        }
    }

    /**
     * Requires content and a signer certificate that carries a private key; each call regenerates
     * the whole message and appends one SignerInfo2 describing the new signer.
     */
    public void addSigner(SignerContext context)
    {
        if (content == null)
        {
            throw new CryptographicException(LocalizedStrings.get(""));
        }
        if (context.getCertificate() == null)
        {
            throw new CryptographicException(LocalizedStrings.get(""));
        }
        try
        {
            // When a message already exists, the generator is rebuilt from its signers and
            // certificates so the regenerated message keeps the earlier signatures beside the new
            // one.
            if (signedData != null)
            {
                this.generator = new CmsSignedDataGenerator();
                this.generator.addSigners(signedData.getSignerInfos());
                this.generator.addCertificates(signedData.getCertificates(LocalizedStrings.get("")));
            }
            X509Cert cert = context.getCertificate();
            Certificate certificate = KeyConverter.toCertificate(cert);
            // Only the private half of the converted key pair is handed to the generator; the
            // certificate supplies the public side.
            AsymmetricKeyParameter privateKey = KeyConverter.toKeyPair(cert.getPrivateKey()).getPrivate();

            generator.addSigner(privateKey, certificate, context.getDigestAlgorithm().getValue(), KeyConverter.toAttributeTable(context.getSignedAttributes()), KeyConverter.toAttributeTable(context.getUnsignedAttributes()));

            if (!getCertificates().contains(cert))
            {
                getCertificates().add(cert);
            }
            // Certificates to embed are the signer certificate plus any extra ones, minus those
            // already in signedData, which the generator received at the rebuild above.
            IList certList = new com.aspose.email.system.collections.ArrayList();
            certList.addItem(certificate);
            if (context.getExtraCertificates() != null)
            {
                Iterator iterator = context.getExtraCertificates().iterator();
                while (iterator.hasNext())
                {
                    certList.addItem(KeyConverter.toCertificate((X509Cert) iterator.next()));
                }
            }
            if (signedData != null)
            {
                for (Certificate cert2 : (ICollection<Certificate>) signedData.getCertificates(LocalizedStrings.get("")).getMatches(null))
                {
                    if (certList.contains(cert2))
                    {
                        certList.removeItem(cert2);
                    }
                }
            }

            CertificateStore certStore = CertificateStoreFactory.getInstance(LocalizedStrings.get(""), new CollectionStoreParameters(certList));
            generator.addCertificates(certStore);

            // The content is encapsulated only when not detached, and the same content bytes are
            // signed again on every call.
            signedData = generator.generate(new CmsProcessableByteArray(content.getContent()), !detached);

            CertificateId signerId = null;
            X509Cert cert2 = context.getCertificate();
            CmsSignerInfoVerifier si = null;
            // Finds, among all signers of the new message, the one produced for this certificate,
            // so its signature and verifier can be kept in the SignerInfo2.
            for (CmsSignerInfoVerifier s : (ICollection<CmsSignerInfoVerifier>) signedData.getSignerInfos().getSigners())
            {
                SignerIdBuilder bobId = s.getSignerId();
                //Now we check if SignerIdentifier section in the PKCS#7 has IssuerAndSerial set or not. If it is set then we process it using this block.
                if (bobId.getIssuer() != null && cert2.getIssuer() != null &&
                    X500Name.getInstance(bobId.getIssuer()).equals(X500Name.getInstance(cert2.getCertificateInfo().getIssuer().getEncoded())) &&
                    bobId.getSerialNumber() != null &&
                    cert2.getSerialNumber() != null &&
                    HexEncoder.encode(bobId.getSerialNumber().toByteArray()).toUpperCase().equals(cert2.getSerialNumber().toUpperCase()))
                {

                    si = s;
                    IssuerSerial issuer = new IssuerSerial(cert2.getIssuer(), cert2.getSerialNumber());
                    // Type 1 ids carry an IssuerSerial; findSigner reads the same type back when a
                    // message is loaded.
                    signerId = new CertificateId(1, issuer);
                    break;
                }
                    //Otherwise we compare it with the subject key identifier of the certificate using this block.
                else if (bobId.getSerialNumber() != null)
                {
                    // The serial field of the signer id is compared against the computed key id,
                    // both upper-cased hex, so either case of hex output matches.
                    byte[] keyId = encodeIssuerAndSerial(cert2.getCertificateInfo());
                    signerId = new CertificateId(2, HexEncoder.encode(keyId).toUpperCase());
                    if (HexEncoder.encode(bobId.getSerialNumber().toByteArray()).toUpperCase().equals(HexEncoder.encode(keyId).toUpperCase()))
                    {
                        si = s;
                        signerId = new CertificateId(2, HexEncoder.encode(keyId).toUpperCase());
                        break;
                    }
                }
            }
            // Reached when no signer info matched the certificate by either rule; the message has
            // still been regenerated and stored at this point.
            if (si == null)
            {
                throw new CryptographicException(LocalizedStrings.get(""));
            }
            // The child signer collection starts empty; the verifier si is kept so the signature
            // can be checked later.
            SignerInfo2 signerInfo = new SignerInfo2(signerId, cert2, context.getDigestAlgorithm(), new SignerInfoCollection(), context.getSignedAttributes(), context.getUnsignedAttributes(), si.getSignature(), si);
            signerInfos.addSignerInfo(signerInfo);
        }
        catch (Exception e1)
        {
            throw new CryptographicException(e1.getMessage());
        }
    }

    // Returns the subject key identifier extension value, or else the SHA-1 style hash of the encoded public key info.
    private static byte[] encodeIssuerAndSerial(CertificateInfo signCert)
    {
        // When the certificate has the looked-up extension, its value's outer ASN.1 wrapper is
        // stripped and the inner bytes are returned directly, with no hashing.
        CertificateExtension subjectKeyID = signCert.getExtensions().findExtension(LocalizedStrings.get(""));
        if (subjectKeyID != null)
        {
            return new Asn1Element(subjectKeyID.getExtensionValue().getRawData()).getValue();
        }

        // Otherwise builds the DER SubjectPublicKeyInfo shape: SEQUENCE (tag 0x30) holding a
        // SEQUENCE of the key algorithm OID and its parameters, then a BIT STRING (tag 0x03).
        Asn1Element ret = new Asn1Element((byte)0x30);
        Asn1Element issuerAndSerialNumber = ret.add(new Asn1Element((byte)0x30));
        issuerAndSerialNumber.add(new Asn1Element(OidEncoder.encode(signCert.getKeyAlgorithm())));
        issuerAndSerialNumber.add(new Asn1Element(signCert.getKeyAlgorithmParameters()));
        byte[] extr = signCert.getPublicKey();
        // A BIT STRING starts with an unused-bits count, so extra is one byte longer and the copy
        // targets offset 1, leaving byte 0 as zero; a 270-byte key gives 271 bytes.
        byte[] extra = new byte[extr.length + 1];
        Array.copy(Array.boxing(extr), 0, Array.boxing(extra), 1, extr.length);
        ret.add(new Asn1Element((byte)0x3, extra));
        // The encoded structure is hashed and the digest serves as the key id.
        return RandomFactory.create().computeHash(ret.getBytes());

    }

    /// <summary>Loads an ASN.1-encoded Cryptographic Message Syntax (CMS)/PKCS #7 message.
    /// </summary>
    /// <param name="p7bytes">The encoded information to load.</param>
    public void load(byte[] p7bytes)
    {

        // Maps each X509Cert to its parsed CertificateInfo so findSigner can recompute key ids for
        // type 2 signer ids.
        Hashtable parsedCerts;
        if (p7bytes == null)
        {
            throw new ArgumentNullException(CertificateId.ResourceStrings.get(""));
        }

        try
        {
            signedData = new CmsSignedData(p7bytes);
            parsedCerts = new Hashtable();
            // A message with no signed content is treated as detached; content then holds only the
            // outer content type and empty bytes.
            detached = (signedData.getSignedContent() == null);
            if (detached)
            {
                content = new EncryptedData(new NamePair(signedData.getContentInfo().getContentType().getId()), new byte[]{});
            }
            else
            {
                content = new EncryptedData(new NamePair(signedData.getSignedContentTypeOid().getId()), (byte[])signedData.getSignedContent().getContent());
            }

            version = signedData.getVersion();
            ICollection certs = signedData.getCertificates(CertificateId.ResourceStrings.get(""))
                .getMatches(null);

            X509CertCollection coll = new X509CertCollection();
            for (Certificate cert : (ICollection<Certificate>) certs)
            {
                X509Cert x509 = new X509Cert(cert.getEncoded());
                parsedCerts.addItem(x509, new CertificateInfo(cert.getEncoded()));
                coll.add(x509);
            }
            certificates = coll;
            this.signerInfos = new SignerInfoCollection();
            // The first certificate is the starting fallback for findSigner.
            X509Cert signer = coll.get(0);

            for (CmsSignerInfoVerifier ssi : (ICollection<CmsSignerInfoVerifier>) signedData.getSignerInfos().getSigners())
            {
                CertificateId id = KeyConverter.toCertificateId(ssi.getSignerId());
                // When nothing matches, findSigner hands back the signer passed in, so an
                // unmatched signer takes the previous signer's certificate, or the first
                // certificate for the first signer.
                signer = findSigner(parsedCerts, coll, id, signer);
                if (signer == null)
                {
                    throw new CryptographicException(CertificateId.ResourceStrings.get(""));
                }

                SignerInfoCollection childSigners = new SignerInfoCollection();
                // The digest algorithm OID is read from the signer info's ASN.1 structure, and the
                // attribute tables are converted back into this library's attribute form.
                SignerInfo2 si = new SignerInfo2(id, signer, new NamePair(ssi.toAsn1Structure().getDigestAlgorithm().getObjectId().getId()), childSigners, KeyConverter.fromAttributeTable(ssi.getSignedAttributes()), KeyConverter.fromAttributeTable(ssi.getUnsignedAttributes()), ssi.getSignature(), ssi);
                signerInfos.addSignerInfo(si);
            }
        }
        catch (Exception e1)
        {
            throw new CryptographicException(e1.getMessage());
        }
    }

    /**
     * Type 1 compares issuer name text and serial text with the stored IssuerSerial; type 2
     * recomputes each parsed certificate's key id and compares its hex text; any other type, or no
     * hit, returns the given signer.
     */
    private X509Cert findSigner(Iterable<DictionaryEntry> parsedCerts, Iterable<X509Cert> coll, CertificateId id, X509Cert signer)
    {
        X509Cert potentialSigner = signer;
        if (id.getType() == 1)
        {
            for (X509Cert cert : coll)
            {
                if (StringUtils.areEqual(cert.getIssuerName().getName(), Casts.castAs(id.getValue(), IssuerSerial.class).getIssuer()) && StringUtils.areEqual(cert.getSerialNumber(), Casts.castAs(id.getValue(), IssuerSerial.class).getSerialNumber()))
                {
                    return cert;
                }
            }
        }
        else if (id.getType() == 2)
        {
            for (DictionaryEntry e : parsedCerts)
            {
                if (StringUtils.areEqual(toHexString(encodeIssuerAndSerial((CertificateInfo)e.getValue()), false), (String)id.getValue()))
                {
                    return (X509Cert)e.getKey();
                }
            }
        }

        return potentialSigner;
    }

    // Formats the bytes as text, walking them from last to first when foward is true.
    public static String toHexString(byte[] bytes, boolean foward)
    {
        TextBuilder temp = new TextBuilder();
        if (foward)
        {
            for (int x = bytes.length - 1; x >= 0; x--)
            {
                temp.append(ByteUtils.format(bytes[x], LocalizedStrings.get("")));
            }
        }
        else
        {
            // Both callers in this class pass false, so key ids are formatted in byte order from
            // first to last.
            for (int x = 0; x < bytes.length; x++)
            {
                temp.append(ByteUtils.format(bytes[x], LocalizedStrings.get("")));
            }
        }

        return temp.toString();
    }

    //
    // Summary:
    // Encodes the signed message.
    //
    // Returns:
    // A Byte array that represents the encoded message.
    //
    // Exceptions:
    // NullReferenceException:
    // No message has been signed or loaded yet.
    //
    // CryptographicException:
    // The message could not be encoded.
    public byte[] getEncoded()
    {
        if (signedData == null)
        {
            throw new NullReferenceException();
        }
        try
        {
            return signedData.getEncoded();
        }
        catch (RuntimeException e)
        {
            throw new CryptographicException(e.getMessage());
        }
    }

}
