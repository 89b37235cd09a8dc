/*
 * Implements CryptoProvider through the single-argument JCA getInstance factories. The platform
 * searches registered security providers in preference order and returns an object from the first
 * one supporting the algorithm. No provider is named, so no method here throws
 * NoSuchProviderException, and each override declares a narrower throws clause than the interface.
 * An algorithm no provider supports surfaces as NoSuchAlgorithmException, or CertificateException
 * for certificate factories.
 */
package com.belvovio.parser.internal.crypto.provider;

import java.security.AlgorithmParameterGenerator;
import java.security.AlgorithmParameters;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.Signature;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;

import javax.crypto.Cipher;
import javax.crypto.KeyAgreement;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;

public class StandardCryptoProvider implements CryptoProvider {

    @Override
    public Cipher createCipher(String algorithm) throws NoSuchAlgorithmException, NoSuchPaddingException {
        // With a transformation such as "AES/CBC/PKCS5Padding", the first provider offering that
        // whole combination is chosen; a missing padding gives NoSuchPaddingException.
        return Cipher.getInstance(algorithm);
    }

    @Override
    public KeyAgreement createKeyAgreement(String algorithm) throws NoSuchAlgorithmException {
        return KeyAgreement.getInstance(algorithm);
    }

    @Override
    public AlgorithmParameterGenerator createParameterGenerator(String algorithm) throws NoSuchAlgorithmException {
        return AlgorithmParameterGenerator.getInstance(algorithm);
    }

    @Override
    public AlgorithmParameters createParameters(String algorithm) throws NoSuchAlgorithmException {
        // The returned parameters are uninitialized and must be given an encoding or spec before
        // use.
        return AlgorithmParameters.getInstance(algorithm);
    }

    @Override
    public KeyGenerator createKeyGenerator(String algorithm) throws NoSuchAlgorithmException {
        return KeyGenerator.getInstance(algorithm);
    }

    @Override
    public KeyFactory createKeyFactory(String algorithm) throws NoSuchAlgorithmException {
        return KeyFactory.getInstance(algorithm);
    }

    @Override
    public MessageDigest createMessageDigest(String algorithm) throws NoSuchAlgorithmException {
        return MessageDigest.getInstance(algorithm);
    }

    @Override
    public Signature createSignature(String algorithm) throws NoSuchAlgorithmException {
        return Signature.getInstance(algorithm);
    }

    @Override
    public CertificateFactory createCertificateFactory(String algorithm) throws CertificateException {
        // The name is a certificate type such as "X.509"; if no registered provider supports it,
        // CertificateException is thrown.
        return CertificateFactory.getInstance(algorithm);
    }
}
