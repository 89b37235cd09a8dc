package com.belvovio.parser.internal.crypto.pkcs.util;

import com.belvovio.parser.internal.core.shared.platform.libs.x509.CertificateSelector;
import com.belvovio.parser.internal.core.shared.platform.libs.x509.CertificateStore;
import com.belvovio.parser.internal.core.shared.platform.libs.encoding.EncodedValue;
import com.belvovio.parser.internal.encoding.unicode.TextBuffer;
import com.belvovio.parser.internal.conversion.ByteConverter;
import com.belvovio.parser.internal.conversion.InternalStrings;
import com.belvovio.parser.internal.core.platform.base.impl.crypto.DerEncoder;
import com.belvovio.parser.internal.core.shared.platform.libs.certificates.TbsCertificate;
import com.belvovio.parser.internal.core.shared.platform.libs.certificates.X509Extension;
import com.belvovio.parser.internal.core.shared.platform.libs.asn1.AlgorithmIdentifier;
import com.belvovio.parser.internal.core.shared.platform.libs.asn1.AsnNull;
import com.belvovio.parser.internal.core.shared.platform.libs.asn1.AsnSet;
import com.belvovio.parser.internal.core.shared.platform.libs.asn1.OctetStringAsn1;
import com.belvovio.parser.internal.core.shared.platform.libs.asn1.PrimitiveOctetString;
import com.belvovio.parser.internal.core.shared.platform.libs.cmsstructures.EncryptedKeyInfo;
import com.belvovio.parser.internal.core.shared.platform.libs.cmsstructures.EnvelopedDataAsn1;
import com.belvovio.parser.internal.core.shared.platform.libs.cmsstructures.KeyAgreeRecipientInfoAsn1;
import com.belvovio.parser.internal.core.shared.platform.libs.cmsstructures.KeyTransRecipientInfoAsn1;
import com.belvovio.parser.internal.core.shared.platform.libs.cmsstructures.RecipientInfoAsn1;
import com.belvovio.parser.internal.core.shared.platform.libs.util.NumericConverter;
import com.belvovio.parser.internal.core.shared.platform.libs.x500.DistinguishedName;
import com.belvovio.parser.internal.core.shared.platform.libs.envelope.CmsProcessableByteArray;
import com.belvovio.parser.internal.core.shared.platform.libs.envelope.EnvelopedDataGenerator;
import com.belvovio.parser.internal.core.shared.platform.libs.envelope.EnvelopedDataParser;
import com.belvovio.parser.internal.core.shared.platform.libs.envelope.KeyTransRecipientInformation;
import com.belvovio.parser.internal.core.shared.platform.libs.envelope.RecipientInformation;
import com.belvovio.parser.internal.core.shared.platform.libs.recipients.EnvelopedGeneratorBuilder;
import com.belvovio.parser.internal.core.shared.platform.libs.recipients.KeyTransRecipientGenerator;
import com.belvovio.parser.internal.core.shared.platform.libs.recipients.RecipientInfoGenerator;
import com.belvovio.parser.internal.core.shared.platform.libs.operators.OutputEncryptor;
import com.belvovio.parser.internal.core.shared.platform.libs.hex.Asn1Decoder;
import com.belvovio.parser.internal.ported.dotnet.framework.runtime.cryptography.AlgorithmFactory;
import com.belvovio.parser.internal.ported.dotnet.framework.runtime.cryptography.AttributeCollection;
import com.belvovio.parser.internal.ported.dotnet.framework.runtime.cryptography.IssuerKey;
import com.belvovio.parser.internal.ported.dotnet.framework.runtime.cryptography.Sha1Digest;
import com.belvovio.parser.internal.c.a.e.system.SystemArray;
import com.belvovio.parser.internal.core.shared.platform.system.exceptions.ArgumentNullException;
import com.belvovio.parser.internal.core.shared.platform.system.exceptions.CryptographicException;
import com.belvovio.parser.internal.core.shared.platform.system.exceptions.InvalidOperationException;
import com.belvovio.parser.internal.core.shared.platform.system.security.cryptography.Certificate;

/**
 Provides the ability to encrypt, decrypt, encode, and decode Cryptographic Message Syntax (CMS) and Public Key Cryptography Standards (PKCS) #7 messages.
 */
public final class EnvelopedCms {

    /**
     Initializes a new instance of the EnvelopedCms class.
     Provides the ability to encrypt, decrypt, encode, and decode Cryptographic Message Syntax (CMS) and Public Key Cryptography Standards (PKCS) #7 messages.
     */
    public EnvelopedCms() {
        this(1, new ContentInfo(new IssuerKey("1.2.840.113549.1.7.1"), new byte[0]),  //  Pkcs7Id, empty content
                new EncryptionAlgorithm(new IssuerKey("1.2.840.113549.3.7"))); // des3.
    }


    /**
     Initializes a new instance of the EnvelopedCms class based on a PKCS #7 content type and a ContentInfo object.

     @param contentInfo A PKCS #7 ContentInfo object for the EnvelopedCms object.
     @throws ArgumentNullException contentInfo is null.
     */
    public EnvelopedCms(ContentInfo contentInfo) {
        this(1, contentInfo,
                new EncryptionAlgorithm(new IssuerKey("1.2.840.113549.3.7"))); // des3.
    }


    /**
     Initializes a new instance of the EnvelopedCms class based on a format version number, content type, and encryption algorithm.

     @param version An integer that specifies the version number of the CMS message.
     @param contentInfo The object that contains the message to be encrypted and its content type.
     @param encryptionAlgorithm An object that determines the encryption algorithm that is used to encrypt the message.
     @throws ArgumentNullException contentInfo or encryptionAlgorithm is null.
     */
    public EnvelopedCms(int version, ContentInfo contentInfo, EncryptionAlgorithm encryptionAlgorithm) {

        if (contentInfo == null)
            throw new ArgumentNullException("contentInfo");

        if (contentInfo.getContent() == null)
            throw new ArgumentNullException("contentInfo.Content");

        if (encryptionAlgorithm == null)
            throw new ArgumentNullException("encryptionAlgorithm");

        this.state =  version == 2 ? 2 : 0;
        this.version = version;
        this.contentInfo = contentInfo;
        this.encryptionAlgorithm = encryptionAlgorithm;
        this.encryptionAlgorithm.setIv(new byte[0]);
        this.certificateStore = new CertificateStore();
        this.unprotectedAttributes = new AttributeCollection();
        this.recipientInfos = new SignedEntryCollection();
        envelopedDataGenerator = new EnvelopedDataGenerator();
    }


    private  ContentInfo contentInfo;
    private  EncryptionAlgorithm encryptionAlgorithm;
    private  CertificateStore certificateStore;
    private  SignedEntryCollection recipientInfos;
    private AttributeCollection unprotectedAttributes;
    private int version;
    private int state;
    private CertificateSelector certificateSelector = new CertificateSelector((short)5, 1);
    private EnvelopedDataParser envelopedData;
    private EnvelopedDataGenerator envelopedDataGenerator;
    private byte[] plainContent;


    /**
     Gets the object that contains the message to be encrypted or decrypted and its content type.

     @return The object that contains the message to be encrypted or decrypted and its content type.
     */
    public ContentInfo getContentInfo() {

        if (contentInfo == null) {
            IssuerKey issuerKey = new IssuerKey("1.2.840.113549.1.7.1");
            contentInfo = new ContentInfo(issuerKey, new byte[0]);
        }

        return contentInfo;
    }


    private EncodedValue createEncodedValue(String issuerName, byte[] issuerKeyIdentifier) {
        EncodedValue encodedValue = new EncodedValue();
        encodedValue.setIssuerName(issuerName);

        TextBuffer stringBuilder = new TextBuffer();
        for (byte ch : issuerKeyIdentifier) {
            stringBuilder.append(ByteConverter.formatByte(ch, "X2"));
        }
        encodedValue.setSerialNumber(stringBuilder.toString());

        return encodedValue;
    }



    /**
     Decodes the specified EnvelopedCms message.

     @param encodedMessage A byte array that contains the EnvelopedCms message to decode.
     @throws ArgumentNullException encodedMessage is null.
     @throws CryptographicException The EnvelopedCms object cannot be decoded.
     */
    public void decode(byte[] encodedMessage) {

        if (encodedMessage == null)
            throw new ArgumentNullException("encodedMessage");

        try {
            this.envelopedData = new EnvelopedDataParser(encodedMessage);
            this.plainContent = null;

            EnvelopedDataAsn1 envelopedDataAsn1 = EnvelopedDataAsn1.getInstance(this.envelopedData.getContentInfo().getContent());
            this.contentInfo = new ContentInfo(new IssuerKey(envelopedDataAsn1.getEncryptedContentInfo().getContentType().getId()), envelopedDataAsn1.getEncryptedContentInfo().getEncryptedContent().getOctets());
            this.encryptionAlgorithm.setIv(this.envelopedData.getEncryptionAlgorithmParams());

            AsnSet items = envelopedDataAsn1.getRecipientInfos();

            for (int i = 0;i != items.size(); i++) {
                RecipientInfoAsn1 recipientInfo = RecipientInfoAsn1.getInstance(items.getObjectAt(i));

                if (NumericConverter.isInstance(recipientInfo.getInfo(), KeyTransRecipientInfoAsn1.class)) {
                    int version = recipientInfo.getVersion().getValue().intValue();
                    KeyTransRecipientInfoAsn1 keyTrans = (KeyTransRecipientInfoAsn1) recipientInfo.getInfo();
                    byte[] recipientKeyIdentifier = keyTrans.getEncryptedKey().getOctets();

                    EncryptionAlgorithm encryptionAlgorithm = new EncryptionAlgorithm(new IssuerKey(keyTrans.getKeyEncryptionAlgorithm().getAlgorithm().getId()));

                    if (!NumericConverter.isInstance(keyTrans.getKeyEncryptionAlgorithm().getParameters(), AsnNull.class))
                        encryptionAlgorithm.setIv(keyTrans.getKeyEncryptionAlgorithm().getParameters().toAsn1Primitive().getEncoded());


                    EncryptedKeyInfo octetString = keyTrans.getRecipientIdentifier();
                    TypedValue typedValue;

                    if (NumericConverter.isInstance(octetString.getId(), KeyAgreeRecipientInfoAsn1.class)) {
                        DistinguishedName issuer = ((KeyAgreeRecipientInfoAsn1) octetString.getId()).getIssuer();
                        OctetStringAsn1 serial = ((KeyAgreeRecipientInfoAsn1) octetString.getId()).getSerialNumber();
                        byte[] tempByte = serial.getValue().toByteArray();

                        EncodedValue certificateIdentifier = createEncodedValue(issuer.toString(), tempByte).copy();

                        typedValue = new TypedValue(1, NumericConverter.box(certificateIdentifier));
                    } else {
                        typedValue = new TypedValue(2, InternalStrings.toUpper(Asn1Decoder.toHexString(((PrimitiveOctetString) octetString.getId()).getOctets())));
                        version = 2;
                    }

                    KeyTransRecipient recipient = new KeyTransRecipient(recipientKeyIdentifier, encryptionAlgorithm, typedValue, version);

                    this.recipientInfos.add(recipient);
                }
            }

            this.unprotectedAttributes = BouncyCastleHelper.fromSignedDataSet(this.envelopedData.getUnprotectedAttributes());
            this.state =  0;
        } catch (Exception ex) {
            throw new CryptographicException(ex.getMessage());
        }
    }



    /**
     Decrypts the encrypted contents of an EnvelopedCms instance using Recipient objects within the specified certificate store.

     @param certificates The certificate store that holds the certificates required for decrypting the EnvelopedCms instance. The certificates in this store can contain decrypting recipients certificates, originator certificates, or both.
     @throws InvalidOperationException The Decode method was not called before this method was called on an EnvelopedCms instance.
     @throws CryptographicException The enveloped data could not be decrypted or a signing certificate cannot be found.
     */
    public void decrypt(SignedEntry sae, CertificateStore certificates) {

        if (this.envelopedData == null) {
            throw new InvalidOperationException("EnvelopedCms.Decode should be called before EnvelopedCms.Decrypt() or any other Decrypt method.");
        }

        try {
            this.certificateSelector.open(1);

            if (certificates != null)
                this.certificateSelector.addRange(certificates);

            if (this.certificateSelector.getCertificates().size() == 0) {
                throw new CryptographicException("Certificate's Store are empty!");
            }

            this.certificateSelector.close();

        for (RecipientInformation info : envelopedData.getRecipientInfos().getRecipients()) {

            if (sae != null) {
                boolean equalHash=false;
                if (sae.createValue().getKind() == 1) { // issuer name and serial number
                    if (InternalStrings.areEqual(NumericConverter.castTo(sae.createValue().getValue(), EncodedValue.class).getIssuerName(), ((KeyTransRecipientInformation) info.getRecipientId()).getIssuer().toString()) &&
                            InternalStrings.areEqual(InternalStrings.toUpper(NumericConverter.castTo(sae.createValue().getValue(), EncodedValue.class).getSerialNumber()), InternalStrings.toUpper(Asn1Decoder.toHexString(((KeyTransRecipientInformation) info.getRecipientId()).getSerialNumber().toByteArray())))) {
                        equalHash=true;
                    }
                    if (!equalHash)
                        continue;
                } else {
                    if (!InternalStrings.areEqual(InternalStrings.toUpper(NumericConverter.castTo(sae.createValue().getValue(), String.class)), InternalStrings.toUpper(Asn1Decoder.toHexString(((KeyTransRecipientInformation) info.getRecipientId()).getSubjectKeyIdentifier()))))
                        continue;
                }

                Certificate certificate = findRecipientCertificate(info);

                if (certificate != null) {
                    RecipientInfoGenerator rec = new RecipientInfoGenerator(BouncyCastleHelper.toPrivateKey(certificate.getPrivateKey()));
                    rec.setProvider(BouncyCastleHelper.getProviderName());
                    this.contentInfo = new ContentInfo(info.getContent(rec));
                    return;
                }
            }

            Certificate certificate = findRecipientCertificate(info);

            if (certificate != null) { // найдено
                    RecipientInfoGenerator rec = new RecipientInfoGenerator(BouncyCastleHelper.toPrivateKey(certificate.getPrivateKey()));
                    rec.setProvider(BouncyCastleHelper.getProviderName());
                    this.contentInfo = new ContentInfo(info.getContent(rec));
                    return;
                }
            }
        } catch (Throwable ex) {
            throw new CryptographicException(ex.getMessage());
        }

        throw new CryptographicException("Appropriate certificate was not found");
    }


    private Certificate findRecipientCertificate(RecipientInformation info) {

        Certificate certOut = null;
        this.certificateSelector.open(0);

        if (((KeyTransRecipientInformation)info.getRecipientId()).getSerialNumber() != null && ((KeyTransRecipientInformation)info.getRecipientId()).getIssuer() != null) {

            for (Certificate cert : (Iterable<Certificate>) this.certificateSelector.getCertificates()) {

                if (DistinguishedName.getInstance(cert.getCertificateInfo().getIssuerName().getRawData()).equals(DistinguishedName.getInstance(((KeyTransRecipientInformation)info.getRecipientId()).getIssuer())) &&
                        InternalStrings.areEqual(InternalStrings.toUpper(cert.getSerialNumber()), InternalStrings.toUpper(Asn1Decoder.toHexString(((KeyTransRecipientInformation)info.getRecipientId()).getSerialNumber().toByteArray()))))
                {
                    certOut = cert;
                    break;
                }
            }

        } else  {

            byte[] rid = ((KeyTransRecipientInformation)info.getRecipientId()).getSubjectKeyIdentifier();

            for (Certificate cert : (Iterable<Certificate>) this.certificateSelector.getCertificates()) {

                byte[] ski = computeSubjectKeyIdentifier(cert.getCertificateInfo());

                if ((rid.length == ski.length && regionMatches(rid, 0, ski, 0, ski.length))
                        || (rid.length -2 == ski.length && regionMatches(rid, 2, ski, 0, ski.length)))
                {
                    certOut = cert;
                    break;
                }
            }
        }

        return certOut;
    }

    public void decryptAll()
    {
        decrypt((SignedEntry)null,  (CertificateStore)null);
    }

    private static boolean regionMatches(byte[] a, int a_offset, byte[] b, int b_offset, int len)
    {
        for (int i = 0; i < len; ++i) {
            if (a[a_offset + i] != b[b_offset + i]) return false;
        }
        return true;
    }


    private static byte[] computeSubjectKeyIdentifier(TbsCertificate info) {

        // subject key identifier extension
        X509Extension extension = info.getExtensions().findByOid("2.5.29.14");
        if (extension != null)
        {
            return new DerEncoder(extension.getValue().getOctets()).getValue();
        }

        //Only the sequence (SubjectPublicKey) is used
        DerEncoder certifKey = new DerEncoder((byte)48);

        //The SEQUENCE has two members
        DerEncoder subSeq = certifKey.add(new DerEncoder((byte)48));
        subSeq.add(new DerEncoder(AlgorithmFactory.encodeOid(info.getKeyAlgorithm())));
        subSeq.add(new DerEncoder(info.getKeyAlgorithmParameters()));

        //The bit string of the public key
        byte[] pubKey = info.getPublicKey();

        byte[] bpubKey = new byte[1 + pubKey.length];

        SystemArray.copyRange(SystemArray.wrap(pubKey), 0, SystemArray.wrap(bpubKey), 1, pubKey.length);

        certifKey.add(new DerEncoder((byte)3, bpubKey));

        return Sha1Digest.create()
                .computeHash(certifKey.getEncoded());
    }


    /**
     Decrypts the encrypted contents of an EnvelopedCms instance using Recipient objects within the specified extra store.

     @param extraStore A certificate store that holds additional certificates for use when decrypting data.
     @throws ArgumentNullException extraStore is null.
     @throws InvalidOperationException The Decode method was not called before this method was called on an EnvelopedCms instance.
     @throws CryptographicException The enveloped data could not be decrypted or a signing certificate cannot be found.
     */
    public void decryptWithStore(CertificateStore extraStore) {

        if (extraStore == null)
            throw new ArgumentNullException("extraStore");

        decrypt(null, extraStore);
    }


    /**
     Returns the message contents in decoded form.

     @return A byte array that contains the message contents in decoded form.
     @throws InvalidOperationException A CryptographicMessageSyntax.EnvelopedCms object is not encrypted.
     */
    public byte[] getContent() {
        if (this.envelopedData == null) {
            throw new InvalidOperationException("The CMS message is not encrypted.");
        }

        try {
            return this.contentInfo.getContent();
        } catch (RuntimeException ex) {
            throw new CryptographicException(ex.getMessage());
        }
    }


    /**
     Encrypts the specified Recipient object to the current set of encrypted data.

     @param recipient A Recipient object that contains the recipient of the message that is being encrypted.
     @throws ArgumentNullException recipient is null.
     @throws CryptographicException The recipient could not be added or the content could not be encrypted.
     */
    public void addRecipient(Recipient recipient) {
        if (recipient == null) {
            throw new ArgumentNullException("recipient");
        }

        try {

            Certificate cert = recipient.getCertificate();
            KeyTransRecipientGenerator recipientInfoGenerator = new KeyTransRecipientGenerator(BouncyCastleHelper.parseCertificate(cert.getRawData())).setProvider(BouncyCastleHelper.getProviderName());

            this.envelopedDataGenerator.addRecipientInfoGenerator(recipientInfoGenerator);
            encrypt();

        } catch (Throwable ex) {
            throw new CryptographicException(ex.getMessage());
        }
    }


    /**
     Encrypts the specified RecipientCollection object to the current set of encrypted data.

     @param recipients A RecipientCollection object that contains the recipients of the message that is being encrypted.
     @throws ArgumentNullException recipients is null.
     @throws CryptographicException The recipients could not be added or the content could not be encrypted.
     */
    public void addRecipients(RecipientCollection  recipients) {
        if (recipients == null) {
            throw new ArgumentNullException("recipients");
        }

        try {
            RecipientIterator recipientIterator = recipients.iterator();

            while (recipientIterator.hasNext()) {
                Recipient recipient = recipientIterator.nextRecipient();
                Certificate cert = recipient.getCertificate();
                KeyTransRecipientGenerator recipientInfoGenerator = new KeyTransRecipientGenerator(BouncyCastleHelper.parseCertificate(cert.getRawData())).setProvider(BouncyCastleHelper.getProviderName());
                this.envelopedDataGenerator.addRecipientInfoGenerator(recipientInfoGenerator);
            }

            encrypt();
        } catch (Throwable ex) {
            throw new CryptographicException(ex.getMessage());
        }
    }


    private void encrypt() {

        if (this.plainContent == null && (this.contentInfo == null || this.contentInfo.getContent() == null || this.contentInfo.getContent().length == 0))
            throw new CryptographicException("no content to encrypt");


        try {
            if (this.plainContent == null)
                this.plainContent = this.contentInfo.getContent();
            CmsProcessableByteArray contentToEncrypt = new CmsProcessableByteArray(this.plainContent);
            AlgorithmIdentifier id = new AlgorithmIdentifier(this.encryptionAlgorithm.getAlgorithm().getValue());

            EnvelopedGeneratorBuilder te = new EnvelopedGeneratorBuilder(id);
            OutputEncryptor oe = te.setProvider(BouncyCastleHelper.getProviderName()).build();
            this.envelopedData = this.envelopedDataGenerator.generate(contentToEncrypt, oe);
            this.contentInfo = new ContentInfo(this.envelopedData.getEncoded());

        } catch (Throwable ex) {
            throw new CryptographicException(ex.getMessage());
        }
    }
}
