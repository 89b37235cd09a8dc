/*
 * Parses a CMS enveloped-data encoding into key-transport recipient entries, decrypts its content
 * with a private key found in a certificate store, and builds new envelopes for added recipients.
 * parseEnvelope sets the envelope and fills the ciphertext, algorithm parameters and recipient
 * list. decryptWith and getContent need an envelope, which comes from either parseEnvelope or
 * addRecipient. decryptWith loads the caller's keys into the store and walks the envelope's
 * recipients, using findRecipientKey to find a matching certificate. encryptedContent is shared by
 * all of these, so it holds ciphertext, plaintext or an encoded envelope depending on the last
 * call.
 */
package com.aspose.email.internal.cms2;

import com.aspose.email.internal.cl.Asn1Node;
import com.aspose.email.internal.cms.ContentBytes;
import com.aspose.email.internal.cms.EnvelopeRecipient;
import com.aspose.email.internal.cms.EnvelopedContent;
import com.aspose.email.internal.cms.EnvelopedContentGenerator;
import com.aspose.email.internal.codec2.Certificate;
import com.aspose.email.internal.codec2.CertificateCollection;
import com.aspose.email.internal.codec2.CertificateStore;
import com.aspose.email.internal.crypto3.AlgorithmRegistry;
import com.aspose.email.internal.crypto3.NamePair;
import com.aspose.email.internal.crypto3.ProviderEntryCollection;
import com.aspose.email.internal.crypto3.RandomFactory;
import com.aspose.email.internal.encoding.HexEncoder;
import com.aspose.email.internal.extensions.Converter;
import com.aspose.email.internal.crypto.KeyConverter;
import com.aspose.email.internal.pkcs.IssuerSerial;
import com.aspose.email.internal.security.VerificationResult;
import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.internal.core.ByteFormatter;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.internal.x509.CertificateData;
import com.aspose.email.internal.x509.CertificateExtension;
import com.aspose.email.system.Array;
import com.aspose.email.system.collections.ICollection;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.CryptographicException;
import com.aspose.email.system.exceptions.InvalidOperationException;

import org.bouncycastle.asn1.ASN1Integer;
import org.bouncycastle.asn1.ASN1Null;
import org.bouncycastle.asn1.ASN1OctetString;
import org.bouncycastle.asn1.ASN1Set;
import org.bouncycastle.asn1.cms.EnvelopedData;
import org.bouncycastle.asn1.cms.IssuerAndSerialNumber;
import org.bouncycastle.asn1.cms.KeyTransRecipientInfo;
import org.bouncycastle.asn1.cms.RecipientIdentifier;
import org.bouncycastle.asn1.cms.RecipientInfo;
import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.crypto.params.AsymmetricKeyParameter;

/**
 * Parses, decrypts and builds enveloped data.
 */
public final class EnvelopedDecryptor
{  
    /**
     * The current content.
     */
    private EncryptedData encryptedContent;
    /**
     * Content params.
     */
    private ContentKeyInfo contentParams;
    /**
     * Certificate store.
     */
    private CertificateCollection certificateStore;    
    /**
     * List for RecipientInfo.
     */
    private RecipientInfoList recipients;
    /**
     * Provider entry collection.
     */
    private ProviderEntryCollection attributes;
    /**
     * Version.
     */
    private int version;
    /**
     * State.
     */
    private int state;  
    /**
     * Certificate store searched for recipient keys.
     */
    private CertificateStore algorithm = new CertificateStore((short)5, 1);
    /**
     * Envelope.
     */
    private EnvelopedContent envelope;
    /**
     * Processor for envelope.
     */
    private EnvelopedContentGenerator processor;
    /**
     * The bytes to envelope. They are taken from encryptedContent on the first addRecipient and
     * then kept, so later recipients wrap the same bytes rather than the previous envelope.
     * parseEnvelope clears them.
     */
    private byte[] plainContent;
    
    /**
     * Initializes a new instance of the {@link EnvelopedDecryptor} class.
     */
    public EnvelopedDecryptor()
    {
        // Version 1 with empty content: state starts at 0, envelope stays null, and getContent and
        // decryptWith throw until parseEnvelope or addRecipient runs.
        this(1, new EncryptedData(new NamePair(i$j.C("")), new byte[0]), new ContentKeyInfo(new NamePair(i$j.C(""))));
    }
    
    /**
     * Initializes a new instance of the {@link EnvelopedDecryptor} class.
     * 
     * @param content The content.
     */
    public EnvelopedDecryptor(EncryptedData content)
    {
        // Delegates with version 1 and a fresh key info object.
        this(1, content, new ContentKeyInfo(new NamePair(n$g.t(""))));
    }
    
    /**
     * Initializes a new instance of the {@link EnvelopedDecryptor} class.
     * 
     * @param version The version.
     * @param content The content.
     * @param contentParams The content params.
     */
    public EnvelopedDecryptor(int version, EncryptedData content, ContentKeyInfo contentParams)
    {
        if (content == null)
        {
            throw new ArgumentNullException(n$g.t(""));
        }
            
        if (content.getContent() == null)
        {
            throw new ArgumentNullException(n$g.t(""));
        }
            
        if (contentParams == null)
        {
            throw new ArgumentNullException(n$g.t(""));
        }
            
        // Only version 2 gives state 2; every other version gives 0, and a successful
        // parseEnvelope sets it back to 0.
        this.state = (version == 2) ? 2 : 0;
        this.version = version;
        this.encryptedContent = content;
        this.contentParams = contentParams;
        // The caller's ContentKeyInfo is kept by reference and its data is reset here;
        // parseEnvelope later overwrites it with the parsed algorithm parameters.
        this.contentParams.setData(new byte[0]);
        this.certificateStore = new CertificateCollection();
        this.attributes = new ProviderEntryCollection();
        this.recipients = new RecipientInfoList();
        this.processor = new EnvelopedContentGenerator();
    }
    
    /**
     * Returns the encrypted content.
     * 
     * @return The encrypted content.
     */
    public EncryptedData getEncryptedContent2()
    {
        // Returns the current object. decryptWith and unwrapContent replace the field with new
        // instances, so a reference obtained earlier does not follow later changes.
        if(this.encryptedContent == null)
        {
            NamePair namePair = new NamePair(n$g.t(""));
            this.encryptedContent = new EncryptedData(namePair, new byte[0]);
        }
        
        return this.encryptedContent;
    }
  
    /**
     * Builds a certificate id from an issuer name and the serial number bytes formatted one by one.
     * 
     * @param name The issuer name.
     * @param serialNum The serial number bytes.
     * @return The certificate id.
     */
    private IssuerSerial buildCertificateId(String name, byte[] serialNum)
    {
        IssuerSerial certName = new IssuerSerial();
        certName.setIssuerName(name);

        TextBuilder certBuilder = new TextBuilder();

        // Each serial byte is formatted separately and the pieces are joined with no separator.
        // The bytes come from BigInteger.toByteArray, which is two's complement, so serial 128
        // arrives as two bytes, 0x00 and 0x80.
        for (byte aSerialNum : serialNum) certBuilder.append(ByteFormatter.format(aSerialNum, n$g.t("")));

        certName.setSerialNumber(certBuilder.toString());
        return certName;
    }
    
    /**
     * Parses the envelope.
     * 
     * @param envelope The envelope.
     */
    public void parseEnvelope(byte[] envelope)
    {
        if (envelope == null)
        {
            throw new ArgumentNullException(n$g.t(""));
        }
        
        try
        {
            // plainContent is cleared so that a later unwrapContent takes its bytes again from the
            // newly set encryptedContent.
            this.envelope = new EnvelopedContent(envelope);
            this.plainContent = null;
            EnvelopedData envelopedData = EnvelopedData.getInstance(this.envelope.contentInfo.getContent());
            // encryptedContent now holds the raw ciphertext octets, tagged with the encrypted
            // content type OID.
            this.encryptedContent = new EncryptedData(new NamePair(envelopedData.getEncryptedContentInfo().getContentType().getId()), envelopedData.getEncryptedContentInfo().getEncryptedContent().getOctets());
            this.contentParams.setData(this.envelope.getEncryptionAlgorithm().getParameters().toASN1Primitive().getEncoded());
            ASN1Set set = envelopedData.getRecipientInfos();
            
            // Every RecipientInfo is examined, but only key-transport ones become entries; other
            // kinds are passed over without error.
            for (int index = 0; index != set.size(); ++index)
            {
                RecipientInfo info = RecipientInfo.getInstance(set.getObjectAt(index));
                if (Converter.isInstanceOf(info.getInfo(), KeyTransRecipientInfo.class))
                {
                    // The scheme starts as the RecipientInfo version and is forced to 2 below when
                    // the recipient is named by a subject key identifier.
                    int scheme = info.getVersion().getValue().intValue();
                    KeyTransRecipientInfo recipientInfo = (KeyTransRecipientInfo)info.getInfo();
                    byte[] value = recipientInfo.getEncryptedKey().getOctets();
                    ContentKeyInfo keyAlgorithm = new ContentKeyInfo(new NamePair(recipientInfo.getKeyEncryptionAlgorithm().getObjectId().getId()));
                    
                    // Parameters are stored only when they are not ASN.1 NULL; for NULL the key
                    // algorithm keeps its empty data array.
                    if (!Converter.isInstanceOf(recipientInfo.getKeyEncryptionAlgorithm().getParameters(), ASN1Null.class))
                    {
                        keyAlgorithm.setData(recipientInfo.getKeyEncryptionAlgorithm().getParameters().toASN1Primitive().getEncoded());
                    }
                        
                    RecipientIdentifier recipientIdentifier = recipientInfo.getRecipientIdentifier();                    
                    CertificateId recipientId = null;
                    
                    if (Converter.isInstanceOf(recipientIdentifier.getId(), IssuerAndSerialNumber.class))
                    {
                        X500Name name = ((IssuerAndSerialNumber)recipientIdentifier.getId()).getName();
                        ASN1Integer serialNumber = ((IssuerAndSerialNumber)recipientIdentifier.getId()).getSerialNumber();
                        // Type 1 identifier: the X500Name string form of the issuer plus the
                        // serial built byte by byte, wrapped as a copy.
                        IssuerSerial certName = buildCertificateId(name.toString(), serialNumber.getValue().toByteArray()).copy();                        
                        recipientId = new CertificateId(1, Converter.toObject(certName));
                    }
                    else
                    {
                        // Type 2 identifier: the octet string is hex-encoded and upper-cased, so
                        // bytes 0x0a, 0xff become "0AFF".
                        recipientId = new CertificateId(2, StringUtils.toUpper(HexEncoder.encode(((ASN1OctetString)recipientIdentifier.getId()).getOctets())));
                        scheme = 2;
                    }
                    
                    KeyTransRecipient item = new KeyTransRecipient(value, keyAlgorithm, recipientId, scheme);
                    // The list is not cleared at the start of parsing, so entries from an earlier
                    // parseEnvelope on this instance remain.
                    this.recipients.add(item);
                }
            }

            // Unprotected attributes replace the collection set by the constructor.
            this.attributes = KeyConverter.fromAttributeTable(this.envelope.getUnprotectedAttributes());
            this.state = 0;          
        }
        catch (Exception e)
        {
            // Any failure, including malformed ASN.1, is rethrown as CryptographicException
            // carrying only the original message.
            throw new CryptographicException(e.getMessage());
        }
    }
    
    /**
     * Decrypts the content for a recipient with the stored and the given certificates.
     * 
     * @param certificate The recipient to decrypt for, or {@code null} for the first one that has a key.
     * @param userKeys The user keys.
     */
    public void decryptWith(Recipient certificate, CertificateCollection userKeys)
    {       
        // An envelope must exist, from parseEnvelope or addRecipient.
        if (this.envelope == null)
        {
            throw new InvalidOperationException(i$j.C(""));
        }
        
        EnvelopeRecipient result = null;
        Certificate recipientKey = null;
        try
        {
            // The store is opened in mode 1 only to add the user keys. It is closed before the
            // search, and findRecipientKey reopens it in mode 0 for each recipient.
            this.algorithm.open(1);
            
            if (userKeys != null)
                this.algorithm.addRange(userKeys);
            
            // Fails early when the store holds no entries at all, even before any recipient is
            // looked at.
            if (this.algorithm.getEntries().size() == 0)
            {
                throw new CryptographicException(i$j.C(""));
            }

            this.algorithm.close();
            // Walks the recipients of the parsed envelope object, not the local recipients list
            // built by parseEnvelope.
            for (EnvelopeRecipient recipient : (ICollection<EnvelopeRecipient>) this.envelope.getRecipientInfos().getRecipients())
            {
                result = recipient;
                // With a target recipient, non-matching envelope recipients are skipped. Type 1
                // compares the issuer name string exactly and the serial strings
                // case-insensitively. Any other type compares the subject key identifier hex
                // case-insensitively.
                if (certificate != null)
                {
                    if (certificate.getRecipientId().getType() == 1)
                    {                        
                        if (!StringUtils.equals(Converter.asType(certificate.getRecipientId().getValue(), IssuerSerial.class).getIssuerName(), result.getRecipientId().getIssuer().toString())
                                || !StringUtils.equals(StringUtils.toUpper(Converter.asType(certificate.getRecipientId().getValue(), IssuerSerial.class).getSerialNumber()),
                                        StringUtils.toUpper(HexEncoder.encode(result.getRecipientId().getSerialNumber().toByteArray()))))
                            continue;
                    }
                    else if (!StringUtils.equals(StringUtils.toUpper(Converter.asType(certificate.getRecipientId().getValue(), String.class)), StringUtils.toUpper(HexEncoder.encode(result.getRecipientId().getSubjectKeyIdentifier()))))
                        continue;
                }
                
                // The first recipient whose certificate is found is used; later recipients are not
                // tried even if they would also match.
                recipientKey = this.findRecipientKey(recipient);
                if (recipientKey != null)
                {
                    // Only the private half of the converted key pair is used to unwrap the
                    // content key and decrypt.
                    AsymmetricKeyParameter key = KeyConverter.keyPairFromAny(recipientKey.getPrivateKey()).getPrivate();
                    // encryptedContent now holds the decrypted plaintext, which getContent
                    // returns.
                    this.encryptedContent = new EncryptedData(result.getContent(key));
                    return;               
                }
            }
        }
        catch (RuntimeException e)
        {
            throw new CryptographicException(e.getMessage());
        }
        
        // Reached when no recipient passed the filter or none had a certificate in the store.
        throw new CryptographicException(i$j.C(""));
    }
    
    /**
     * Finding the certificate for decrypt.
     * 
     * @param recipient The recipient.
     * @return The certificate.
     */
    private Certificate findRecipientKey(EnvelopeRecipient recipient)
    {
        Certificate matchCertificate = null;
        
        this.algorithm.open(0);
        
        // Issuer and serial are used only when both are present; otherwise the subject key
        // identifier is matched.
        if (recipient.getRecipientId().getSerialNumber() != null && recipient.getRecipientId().getIssuer() != null )
        {
            for (Certificate certificate : (Iterable<Certificate>) this.algorithm.getEntries())
            {
                // Issuers are compared as parsed X500Name structures rather than strings. Serials
                // are compared as upper-case hex of the certificate's serial string against the
                // identifier's BigInteger bytes.
                if (!X500Name.getInstance(certificate.getCertificateData().getIssuerName().getEncoded()).equals(X500Name.getInstance(recipient.getRecipientId().getIssuer()))
                        || !StringUtils.equals(StringUtils.toUpper(certificate.getSerialNumber()), StringUtils.toUpper(HexEncoder.encode(recipient.getRecipientId().getSerialNumber().toByteArray()))))
                {
                    continue;
                }
                else
                {
                    matchCertificate = certificate;
                    break;
                }
            }
        }
        else
        {
            byte[] id = recipient.getRecipientId().getSubjectKeyIdentifier();
            
            for (Certificate certificate : (Iterable<Certificate>) this.algorithm.getEntries())
            {        
                byte[] data = encodeKey(certificate.getCertificateData());
                // The identifier matches either exactly or after skipping its first two bytes. For
                // example, a 22-byte identifier whose last 20 bytes equal a 20-byte computed value
                // matches.
                if ((id.length == data.length && matchBytes(id, 0, data, 0, data.length)) || ((id.length - 2) == data.length && matchBytes(id, 2, data, 0, data.length)))
                {
                    matchCertificate = certificate;
                    break;
                } 
            }
        }
        
        // Closed on both the match and no-match paths before returning.
        this.algorithm.close();
        return matchCertificate;
    }
                
    /**
     * Decrypts data and recipient keys.
     */
    public void decrypt()
    {
        this.decryptWith(null, null);
    }
    
    /**
     * Decrypts data and recipient keys with a store of keys.
     * 
     * @param userKeys The user keys.
     * @throws ArgumentNullException A null reference, which does not indicate an unavailable resource, was passed as an argument.
     */
    public void decryptWithKeys(CertificateCollection userKeys)
    {
        if(userKeys == null)
        {
            throw new ArgumentNullException(n$g.t(""));  
        }
        
        this.decryptWith(null, userKeys);
    }
    
    /**
     * Matches the bytes.
     * 
     * @param left The left bytes.
     * @param index1 The start index in the left bytes.
     * @param right The right bytes.
     * @param index2 The start index in the right bytes.
     * @param count The number of bytes to compare.
     * @return {@code true} if left and right bytes match; otherwise, {@code false}.
     */
    private static boolean matchBytes(byte[] left, int index1, byte[] right, int index2, int count)
    {
        // Callers must keep index1 + count and index2 + count within their arrays. A count of zero
        // returns true, so two empty arrays match.
        for (int index = 0; index < count; ++index)
        {
            if (left[index1 + index] != right[index2 + index])
                return false;
        }
        
        return true;
    }
    
    /**
     * Encodes the key.
     * 
     * @param publicKey The public key.
     * @return The encoding in the form of a byte array.
     */
    private static byte[] encodeKey(CertificateData publicKey)
    {
        // When the certificate carries an extension under this key, its value, parsed as an ASN.1
        // node, is returned directly with no hashing.
        CertificateExtension skiExtension = publicKey.getExtensions().get(i$j.C(""));
        if (skiExtension != null)
        {            
            return new Asn1Node(skiExtension.getValue().getRawData()).getValue();
        }
        
        // Otherwise the key is rebuilt as a DER SEQUENCE holding an algorithm SEQUENCE (OID and
        // parameters) and a BIT STRING, tag 0x03.
        Asn1Node root = new Asn1Node((byte)0x30);    
        Asn1Node skd = root.add(new Asn1Node((byte)0x30));
        skd.add(new Asn1Node(AlgorithmRegistry.getOidBytes(publicKey.getAlgorithm())));
        skd.add(new Asn1Node(publicKey.getAlgorithmParameters()));
        byte[] blob = publicKey.getPublicKey();
        // The array is one byte longer than the key and its first byte stays zero, which is the
        // unused-bits count of the DER BIT STRING.
        byte[] w = new byte[blob.length + 1];
        Array.copy(Array.boxing(blob), 0, Array.boxing(w), 1, blob.length);
        root.add(new Asn1Node((byte)0x03, w));
        // The identifier compared against is the hash of that whole encoding, computed by the
        // instance RandomFactory returns.
        return RandomFactory.getInstance().computeHash(root.getEncoded());
    }
    
    /**
     * Gets the current content.
     * 
     * @return The content bytes.
     */
    public byte[] getContent()
    {
        // Requires an envelope. The returned bytes are ciphertext after parseEnvelope, plaintext
        // after a decrypt, or the encoded envelope after addRecipient.
        if (this.envelope == null)
        {
            throw new InvalidOperationException(n$g.t(""));
        }
        
        try
        {
            return this.encryptedContent.getContent();
        }
        catch (RuntimeException e)
        {
            throw new CryptographicException(e.getMessage());
        }
    }
    
    /**
     * Adds the recipient.
     * 
     * @param recipient The recipient.
     */
    public void addRecipient(CertificateReference recipient)
    {
        if(recipient == null)
        {
            throw new ArgumentNullException(n$g.t("")); 
        }
        
        try
        {
            // The certificate is converted to its public key and registered with the generator,
            // which keeps every recipient added so far.
            VerificationResult publicKey = KeyConverter.toCryptoKey(recipient.getCertificate());
            this.processor.addRecipient(publicKey);
            // The envelope is rebuilt at once, so after each call the encoded envelope covers all
            // recipients added to this instance.
            this.unwrapContent();
        }
        catch (RuntimeException e)
        {
            throw new CryptographicException(e.getMessage());
        }
    }
    
    /**
     * Builds the envelope from the current content.
     */
    private void unwrapContent()
    {
        // With no captured bytes and empty current content there is nothing to envelope. The
        // default constructor's empty content fails here.
        if (this.plainContent == null && (this.encryptedContent == null || this.encryptedContent.getContent() == null || this.encryptedContent.getContent().length == 0))
        {
            throw new CryptographicException(n$g.t(""));
        }
        
        // Captured only once, so later calls reuse the original bytes even though encryptedContent
        // is replaced below.
        if (this.plainContent == null)
            this.plainContent = this.encryptedContent.getContent();
        ContentBytes envDataInfo = new ContentBytes(this.plainContent);
        // The content-encryption algorithm is taken from the address of the content parameters'
        // subject.
        this.envelope = this.processor.generate(envDataInfo, this.contentParams.getSubject().getAddress());
        // encryptedContent becomes the encoded envelope, and getContent returns it from then on.
        this.encryptedContent = new EncryptedData(this.envelope.getEncoded());        
    }
}
