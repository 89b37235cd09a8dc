/*
 * Implements CryptoProvider by passing each algorithm name, together with one fixed provider name,
 * to the matching JCA getInstance(algorithm, provider) factory. Every engine object therefore
 * comes from that single registered provider, and no other provider is tried. A provider name that
 * is not registered surfaces as NoSuchProviderException from each factory call. An algorithm the
 * provider does not support surfaces as NoSuchAlgorithmException, or CertificateException for
 * certificate factories.
 */
package com.belvovio.parser.internal.crypto.provider;

import java.security.AlgorithmParameterGenerator;
import java.security.AlgorithmParameters;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.Signature;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;

import javax.crypto.Cipher;
import javax.crypto.KeyAgreement;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;

public class NamedCryptoProvider implements CryptoProvider {

    /**
     * Set once at construction and protected, so subclasses can read the same provider name when
     * adding their own lookups.
     */
    protected final String provider;

    public NamedCryptoProvider(String provider) {
        this.provider = provider;
    }

    @Override
    public Cipher createCipher(String algorithm) throws NoSuchAlgorithmException, NoSuchPaddingException, NoSuchProviderException {
        // The argument may be a full transformation such as "AES/CBC/PKCS5Padding";
        // NoSuchPaddingException is thrown if the named provider lacks that padding.
        return Cipher.getInstance(algorithm, provider);
    }

    @Override
    public KeyAgreement createKeyAgreement(String algorithm) throws NoSuchAlgorithmException, NoSuchProviderException {
        return KeyAgreement.getInstance(algorithm, provider);
    }

    @Override
    public AlgorithmParameterGenerator createParameterGenerator(String algorithm) throws NoSuchAlgorithmException, NoSuchProviderException {
        return AlgorithmParameterGenerator.getInstance(algorithm, provider);
    }

    @Override
    public AlgorithmParameters createParameters(String algorithm) throws NoSuchAlgorithmException, NoSuchProviderException {
        // Returns uninitialized parameters; they still need init, for example through
        // AlgorithmParameterCodec.encode, before use.
        return AlgorithmParameters.getInstance(algorithm, provider);
    }

    @Override
    public KeyGenerator createKeyGenerator(String algorithm) throws NoSuchAlgorithmException, NoSuchProviderException {
        return KeyGenerator.getInstance(algorithm, provider);
    }

    @Override
    public KeyFactory createKeyFactory(String algorithm) throws NoSuchAlgorithmException, NoSuchProviderException {
        return KeyFactory.getInstance(algorithm, provider);
    }

    @Override
    public MessageDigest createMessageDigest(String algorithm) throws NoSuchAlgorithmException, NoSuchProviderException {
        return MessageDigest.getInstance(algorithm, provider);
    }

    @Override
    public Signature createSignature(String algorithm) throws NoSuchAlgorithmException, NoSuchProviderException {
        return Signature.getInstance(algorithm, provider);
    }

    @Override
    public CertificateFactory createCertificateFactory(String algorithm) throws CertificateException, NoSuchProviderException {
        // The name is a certificate type, and failure to find it in the named provider is reported
        // as CertificateException.
        return CertificateFactory.getInstance(algorithm, provider);
    }
}
