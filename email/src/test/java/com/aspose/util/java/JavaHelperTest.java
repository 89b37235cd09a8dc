/*
 * Checks JavaHelper.createRsaPublicKey. It rebuilds a generated RSA public key from its Base64
 * modulus and exponent, then uses that key to verify a SHA1withRSA signature.
 */
package com.aspose.util.java;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;
import java.security.interfaces.RSAPublicKey;
import java.util.Base64;

import org.junit.jupiter.api.Test;

class JavaHelperTest {
    @Test
    void rsaKeyFromBase64ModulusAndExponentVerifiesOnlyTheSignedData() throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(1024);
        KeyPair pair = generator.generateKeyPair();
        RSAPublicKey pub = (RSAPublicKey) pair.getPublic();
        byte[] data = "data".getBytes(StandardCharsets.UTF_8);
        Signature signer = Signature.getInstance("SHA1withRSA");
        signer.initSign(pair.getPrivate());
        signer.update(data);
        byte[] signature = signer.sign();

        Signature verifier = Signature.getInstance("SHA1withRSA");
        // BigInteger.toByteArray gives big-endian two's-complement bytes, which may begin with a
        // zero byte that keeps the modulus positive. The helper must accept that form.
        verifier.initVerify(JavaHelper.createRsaPublicKey(
                Base64.getEncoder().encodeToString(pub.getModulus().toByteArray()),
                Base64.getEncoder().encodeToString(pub.getPublicExponent().toByteArray())));
        verifier.update(data);
        assertTrue(verifier.verify(signature));
        // The previous verify call reset the verifier, so this checks the signature against the
        // altered data alone, and that check must fail.
        verifier.update("datA".getBytes(StandardCharsets.UTF_8));
        assertFalse(verifier.verify(signature));
    }
}
