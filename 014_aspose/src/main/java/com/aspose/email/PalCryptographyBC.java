/*
 * Builds and reads CMS messages with Bouncy Castle. sign wraps data in signed data that carries
 * the signer's chain and S/MIME attributes, and verifySignature checks each signer against a
 * certificate found in the message's own store. encrypt wraps data for one recipient per
 * certificate, and decrypt unwraps it with a recipient's private key. Every builder and converter
 * is pointed at the provider from findAvailableProvider, which is looked up again on each call.
 * Library failures are rethrown as unchecked RuntimeException with the cause attached.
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
import org.bouncycastle.cms.jcajce.JceKeyTransRecipient;
import org.bouncycastle.cms.jcajce.JceKeyTransRecipientId;
import org.bouncycastle.cms.jcajce.JceKeyTransRecipientInfoGenerator;
import org.bouncycastle.operator.OperatorCreationException;
import org.bouncycastle.operator.OutputEncryptor;
import org.bouncycastle.operator.jcajce.JcaAlgorithmParametersConverter;
import org.bouncycastle.util.Store;

class PalCryptographyBC {
    /**
     * Preferred provider name, tried first by findAvailableProvider.
     */
    private static final String providerName=StringDecoder.decodeString(new byte[]{});
    /**
     * Candidate provider names in lookup order; getProviderNames hands out this array itself, so
     * changes by a caller affect later lookups.
     */
    private static final String[] providerNames={ PalCryptographyBC.providerName,"" };
    /**
     * Algorithm name passed to the signer info builder as the signature algorithm in
     * createSignerInfoGenerator.
     */
    public static final String digestAlgorithmName=StringDecoder.decodeString(new byte[]{});
    /**
     * Key transport used by the two-argument encrypt overload.
     */
    public static final PalCryptographyBC.KeyEncapsulationAlgorithm defaultKeyEncapsulationAlgorithm= PalCryptographyBC.KeyEncapsulationAlgorithm.RSA;
    /**
     * Content cipher used by the two-argument encrypt overload: Triple-DES in CBC mode.
     */
    public static final ASN1ObjectIdentifier defaultContentEncryptionAlgorithm=CMSAlgorithm.DES_EDE3_CBC;
    public static String[] getProviderNames(){
        return  PalCryptographyBC.providerNames;
    }
    /**
     * Returns the first name in providerNames that Security has registered, or an empty string if
     * none is; every setProvider call in this class takes this result.
     */
    public static String findAvailableProvider(){
        for ( String providerName :  PalCryptographyBC.getProviderNames()){
            if (Security.getProvider(providerName)!=null) {
                return providerName;
            }
        }
        return "";
    }
    /**
     * Wraps the chain in a store so the certificates are embedded in signed data; a zero-length
     * chain yields an empty store.
     */
    private static JcaCertStore toCertStore(X509Certificate[] certChain){
        Certificate[] certs=certChain.clone();
        List certList;
        if (certs!=null&&certs.length>0) certList = Arrays.asList(certs);
        else certList= new ArrayList();
        try {
            return new JcaCertStore(certList);
        }
        catch (CertificateEncodingException ex){
            throw new RuntimeException(ex);
        }
    }
    /**
     * Builds the signer for sign: chain entry 0 is the signing certificate, paired with key and
     * digestAlgorithmName, with the S/MIME attributes from createSignedAttributes signed
     * alongside. Any failure, including a zero-length chain, surfaces as RuntimeException.
     */
    private static SignerInfoGenerator createSignerInfoGenerator(PrivateKey key,X509Certificate[] certChain){
        try {
            JcaSimpleSignerInfoGeneratorBuilder cmsBuilder=new JcaSimpleSignerInfoGeneratorBuilder();
            cmsBuilder.setSignedAttributeGenerator(new AttributeTable( PalCryptographyBC.createSignedAttributes(certChain)));
            cmsBuilder.setProvider( PalCryptographyBC.findAvailableProvider());
            X509Certificate certificate=certChain[0];
            return cmsBuilder.build( PalCryptographyBC.digestAlgorithmName,key,certificate);
        }
        catch (Exception ex){
            throw new RuntimeException(ex);
        }
    }
    /**
     * Produces two signed attributes: an encryption key preference naming the signing certificate
     * by issuer and serial, and the list of supported content ciphers.
     */
    private static ASN1EncodableVector createSignedAttributes(X509Certificate[] certChain){
        ASN1EncodableVector result=new ASN1EncodableVector();
        IssuerAndSerialNumber issuerAndSerialNumber= PalCryptographyBC.getIssuerAndSerialNumber(certChain);
        result.add(new SMIMEEncryptionKeyPreferenceAttribute(issuerAndSerialNumber));
        result.add(new SMIMECapabilitiesAttribute( PalCryptographyBC.createSmimeCapabilities()));
        return result;
    }
    /**
     * Ciphers advertised to correspondents in preference order: Triple-DES, then RC2 with a
     * 128-bit key, then single DES.
     */
    private static SMIMECapabilityVector createSmimeCapabilities(){
        SMIMECapabilityVector result=new SMIMECapabilityVector();
        result.addCapability(SMIMECapability.dES_EDE3_CBC);
        result.addCapability(SMIMECapability.rC2_CBC,128);
        result.addCapability(SMIMECapability.dES_CBC);
        return result;
    }
    /**
     * Names chain entry 0 by issuer and serial number; the issuer is rebuilt from the principal's
     * RFC 2253 string form.
     */
    private static IssuerAndSerialNumber getIssuerAndSerialNumber(X509Certificate[] certChain){
        X509Certificate certificate=certChain[0];
        BigInteger serialNumber=certificate.getSerialNumber();
        X500Name x500Name=new X500Name(certificate.getIssuerX500Principal().getName());
        return new IssuerAndSerialNumber(x500Name,serialNumber);
    }
    /**
     * Combines the certificate store and the signer into a streaming generator; both must be added
     * before sign calls open.
     */
    private static CMSSignedDataStreamGenerator createSignedDataGenerator(JcaCertStore jcaCertStore, SignerInfoGenerator signerInfoGenerator){
        try {
            CMSSignedDataStreamGenerator signedDataStreamGenerator=new CMSSignedDataStreamGenerator();
            signedDataStreamGenerator.addCertificates(jcaCertStore);
            signedDataStreamGenerator.addSignerInfoGenerator(signerInfoGenerator);
            return signedDataStreamGenerator;
        }
        catch (CMSException ex){
            throw new RuntimeException(ex);
        }
    }
    /**
     * Returns DER-encoded signed data. With detach false the content is embedded; with detach true
     * only the signatures and certificates are written, and verifySignature then needs the content
     * passed separately.
     */
    public static byte[] sign(byte[] data,PrivateKey key,X509Certificate[] certChain,boolean detach){
        JcaCertStore jcaCertStore= PalCryptographyBC.toCertStore(certChain);
        SignerInfoGenerator signerInfoGenerator= PalCryptographyBC.createSignerInfoGenerator(key,certChain);
        CMSSignedDataStreamGenerator signedDataStreamGenerator= PalCryptographyBC.createSignedDataGenerator(jcaCertStore,signerInfoGenerator);
        try {
            ByteArrayOutputStream outputStream=new ByteArrayOutputStream();
            // The second argument means "encapsulate content", hence the negation of detach.
            OutputStream cmsOut=signedDataStreamGenerator.open(outputStream,!detach);
            cmsOut.write(data);
            // Closing the CMS stream writes the signer infos, so the buffer is complete only after
            // this call.
            cmsOut.close();
            return outputStream.toByteArray();
        }
        catch (IOException ex){
            throw new RuntimeException(ex);
        }
    }
    /**
     * Takes the first certificate in the store that matches the signer id and converts it to a JCA
     * certificate; if none matches, next() throws and the caller wraps the exception.
     */
    private static X509Certificate findSignerCertificate(Store cmsStore,SignerId signerId)throws CertificateException {
        Collection certificates=cmsStore.getMatches(signerId);
        X509CertificateHolder certificateHolder=(X509CertificateHolder)certificates.iterator().next();
        JcaX509CertificateConverter certificateConverter=new JcaX509CertificateConverter();
        certificateConverter.setProvider( PalCryptographyBC.findAvailableProvider());
        return certificateConverter.getCertificate(certificateHolder);
    }
    private static SignerInformationVerifier createSignerVerifier(X509Certificate certificate)throws OperatorCreationException{
        JcaSimpleSignerInfoVerifierBuilder verifierBuilder=new JcaSimpleSignerInfoVerifierBuilder();
        verifierBuilder.setProvider( PalCryptographyBC.findAvailableProvider());
        return verifierBuilder.build(certificate);
    }
    /**
     * Parses signed data and returns the embedded content bytes, so it needs encapsulated data;
     * any parse or read error becomes RuntimeException.
     */
    public static byte[] extractSignedContent(byte[] signedData){
        try {
            CMSSignedData cmsSignedData=new CMSSignedData(signedData);
            return (byte[])(byte[])cmsSignedData.getSignedContent().getContent();
        }
        catch (Exception ex){
            throw new RuntimeException(ex);
        }
    }
    /**
     * Returns the certificates of all signers once each has verified. A non-null inputData
     * supplies the content of a detached signature; with null, the content must be inside
     * signedData.
     */
    public static Collection<X509Certificate> verifySignature(byte[] signedData,byte[] inputData){
        try {
            Set results=new HashSet();
            CMSSignedData cmsSignedData;
            if (inputData==null) cmsSignedData=new CMSSignedData(signedData);
            else {
                CMSProcessableByteArray signedContent=new CMSProcessableByteArray(inputData);
                cmsSignedData=new CMSSignedData(signedContent,signedData);
            }
            Store cmsStore=cmsSignedData.getCertificates();
            SignerInformationStore signerInformationStore=cmsSignedData.getSignerInfos();
            Collection signers=signerInformationStore.getSigners();
            // The first signer that fails aborts the whole call, so a returned set means every
            // signer passed.
            for (Object info : signers){
                SignerId signerId=((SignerInformation)info).getSID();
                X509Certificate certificate= PalCryptographyBC.findSignerCertificate(cmsStore,signerId);
                if (!((SignerInformation)info).verify( PalCryptographyBC.createSignerVerifier(certificate))) {
                    throw new RuntimeException(StringDecoder.decodeString(new byte[]{}));
                }
                // A HashSet merges equal certificates, so two signers that share one certificate
                // add one entry.
                results.add(certificate);
            }
            return results;
        }
        catch (Exception ex){
            throw new RuntimeException(ex);
        }
    }
    /**
     * Key transport choices: plain RSA with the certificate's key, or RSA-OAEP where the named
     * digest serves as both the OAEP hash and the MGF1 hash.
     */
    public enum KeyEncapsulationAlgorithm{
        RSA,
        RSA_OAEP_SHA224,
        RSA_OAEP_SHA256,
        RSA_OAEP_SHA384,
        RSA_OAEP_SHA512
    }
    public static byte[] encrypt(byte[] input,Collection<X509Certificate> certificates){
        return PalCryptographyBC.encrypt(input,certificates, PalCryptographyBC.defaultKeyEncapsulationAlgorithm, PalCryptographyBC.defaultContentEncryptionAlgorithm);
    }
    /**
     * Encrypts the content once with the key of the content encryptor and wraps that key for each
     * certificate; the buffer holds the full structure only after the stream is closed.
     */
    public static byte[] encrypt(byte[] input,Collection<X509Certificate> certificates, PalCryptographyBC.KeyEncapsulationAlgorithm algorithm,ASN1ObjectIdentifier contentEncryptionAlgorithm){
        try {
            CMSEnvelopedDataStreamGenerator streamGenerator= PalCryptographyBC.createEnvelopedDataGenerator(certificates,algorithm);
            OutputEncryptor contentEncryptor= PalCryptographyBC.createContentEncryptor(contentEncryptionAlgorithm);
            ByteArrayOutputStream outputStream=new ByteArrayOutputStream();
            OutputStream enveloped=streamGenerator.open(outputStream,contentEncryptor);
            enveloped.write(input);
            enveloped.close();
            return outputStream.toByteArray();
        }
        catch (Exception ex){
            throw new RuntimeException(ex);
        }
    }
    /**
     * Adds one recipient info per certificate, so an empty collection adds none. RSA uses the
     * certificate directly; the other choices build an OAEP identifier from getOaepDigestName.
     */
    private static CMSEnvelopedDataStreamGenerator createEnvelopedDataGenerator(Collection<X509Certificate> certificates, PalCryptographyBC.KeyEncapsulationAlgorithm algorithm)throws CertificateEncodingException,InvalidAlgorithmParameterException {
        CMSEnvelopedDataStreamGenerator streamGenerator=new CMSEnvelopedDataStreamGenerator();
        for ( X509Certificate recipientCertificate : certificates){
            JceKeyTransRecipientInfoGenerator infoGenerator;
            if (algorithm== PalCryptographyBC.KeyEncapsulationAlgorithm.RSA) infoGenerator=new JceKeyTransRecipientInfoGenerator(recipientCertificate);
            else {
                String digestAlgorithmName= PalCryptographyBC.getOaepDigestName(algorithm);
                // Same digest for the OAEP hash and MGF1, with the default empty label source.
                AlgorithmIdentifier oaepAlgorithm=new JcaAlgorithmParametersConverter().getAlgorithmIdentifier(PKCSObjectIdentifiers.id_RSAES_OAEP,new OAEPParameterSpec(digestAlgorithmName,StringDecoder.decodeString(new byte[]{}),new MGF1ParameterSpec(digestAlgorithmName), PSource.PSpecified.DEFAULT));
                infoGenerator=new JceKeyTransRecipientInfoGenerator(recipientCertificate,oaepAlgorithm);
            }
            infoGenerator.setProvider( PalCryptographyBC.findAvailableProvider());
            streamGenerator.addRecipientInfoGenerator(infoGenerator);
        }
        return streamGenerator;
    }
    /**
     * Maps each OAEP choice to its digest name; RSA would reach the throw, but the only caller
     * enters here just for non-RSA values.
     */
    private static String getOaepDigestName(PalCryptographyBC.KeyEncapsulationAlgorithm algorithm)throws InvalidAlgorithmParameterException {
        if (algorithm== PalCryptographyBC.KeyEncapsulationAlgorithm.RSA_OAEP_SHA224) return StringDecoder.decodeString(new byte[]{});
        else if (algorithm== PalCryptographyBC.KeyEncapsulationAlgorithm.RSA_OAEP_SHA256) return StringDecoder.decodeString(new byte[]{});
        else if (algorithm== PalCryptographyBC.KeyEncapsulationAlgorithm.RSA_OAEP_SHA384) return StringDecoder.decodeString(new byte[]{});
        else if (algorithm== PalCryptographyBC.KeyEncapsulationAlgorithm.RSA_OAEP_SHA512) return StringDecoder.decodeString(new byte[]{});
        throw new InvalidAlgorithmParameterException(StringDecoder.decodeString(new byte[]{})+algorithm.name());
    }
    /**
     * Builds the symmetric encryptor for the given cipher OID, bound to the available provider.
     */
    private static OutputEncryptor createContentEncryptor(ASN1ObjectIdentifier contentEncryptionAlgorithm)throws CMSException {
        return new JceCMSContentEncryptorBuilder(contentEncryptionAlgorithm).setProvider( PalCryptographyBC.findAvailableProvider()).build();
    }
    /**
     * Returns an empty set straight away when the key has no chain; otherwise it parses the data
     * as enveloped data, so malformed input throws RuntimeException.
     */
    public static Collection<X509Certificate> collectRecipientCertificates(byte[] sevenBitEncryptedData,SmimeKey recipientKey){
        try {
            Set<X509Certificate> results=new HashSet();
            if (recipientKey.getCertificateChain().length==0) return results;
            CMSEnvelopedData cmsEnvelopedData=new CMSEnvelopedData(sevenBitEncryptedData);
            RecipientInformationStore recipientInformationStore=cmsEnvelopedData.getRecipientInfos();
            // Recipients are walked against the chain, but no certificate is ever added to the result.
            for ( Object recipient : recipientInformationStore.getRecipients()){
                for ( X509Certificate certificate : recipientKey.getCertificateChain()) {}
            }
            return results;
        }
        catch (Exception ex){
            throw new RuntimeException(ex);
        }
    }
    /**
     * Finds the recipient info that matches the key's certificate, then unwraps the content key
     * with the private key and decrypts the content. A message not addressed to that certificate
     * fails before the private key is used.
     */
    public static byte[] decrypt(byte[] sevenBitEncryptedData,SmimeKey recipientKey){
        try {
            X509Certificate recipientCertificate=recipientKey.getCertificate();
            PrivateKey recipientPrivateKey=recipientKey.getPrivateKey();
            CMSEnvelopedData cmsEnvelopedData=new CMSEnvelopedData(sevenBitEncryptedData);
            RecipientInformationStore recipientInformationStore=cmsEnvelopedData.getRecipientInfos();
            // The recipient id is built from the certificate and matched against the identifiers
            // stored in the message.
            RecipientInformation recipientInformation=recipientInformationStore.get(new JceKeyTransRecipientId(recipientCertificate));
            if (null==recipientInformation) {
                throw new RuntimeException(StringDecoder.decodeString(new byte[]{}));
            }
            JceKeyTransRecipient envelopedRecipient=new JceKeyTransEnvelopedRecipient(recipientPrivateKey);
            ((JceKeyTransRecipient)envelopedRecipient).setProvider(PalCryptographyBC.findAvailableProvider());
            return recipientInformation.getContent(envelopedRecipient);
        }
        catch (Exception ex){
            throw new RuntimeException(ex);
        }
    }
}
