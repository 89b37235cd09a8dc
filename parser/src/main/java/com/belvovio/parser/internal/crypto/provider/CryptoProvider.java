/*
 * Abstracts lookup of Java Cryptography Architecture engine objects by algorithm name. Ciphers,
 * key agreements, parameter generators, parameters, key generators, key factories, digests,
 * signatures and certificate factories are all covered, so callers stay independent of which
 * security provider supplies them. NamedCryptoProvider pins the lookup to one provider name;
 * StandardCryptoProvider lets the platform choose among registered providers.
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

public interface CryptoProvider {

    /**
     * NoSuchPaddingException arises when the transformation string names a padding scheme no
     * provider offers.
     */
    Cipher createCipher(String algorithm) throws NoSuchAlgorithmException, NoSuchPaddingException, NoSuchProviderException;

    KeyAgreement createKeyAgreement(String algorithm) throws NoSuchAlgorithmException, NoSuchProviderException;

    AlgorithmParameterGenerator createParameterGenerator(String algorithm) throws NoSuchAlgorithmException, NoSuchProviderException;

    AlgorithmParameters createParameters(String algorithm) throws NoSuchAlgorithmException, NoSuchProviderException;

    KeyGenerator createKeyGenerator(String algorithm) throws NoSuchAlgorithmException, NoSuchProviderException;

    KeyFactory createKeyFactory(String algorithm) throws NoSuchAlgorithmException, NoSuchProviderException;

    MessageDigest createMessageDigest(String algorithm) throws NoSuchAlgorithmException, NoSuchProviderException;

    Signature createSignature(String algorithm) throws NoSuchAlgorithmException, NoSuchProviderException;

    /**
     * The argument is a certificate type such as "X.509"; an unsupported type is reported as
     * CertificateException rather than NoSuchAlgorithmException.
     */
    CertificateFactory createCertificateFactory(String algorithm) throws NoSuchProviderException, CertificateException;
}
