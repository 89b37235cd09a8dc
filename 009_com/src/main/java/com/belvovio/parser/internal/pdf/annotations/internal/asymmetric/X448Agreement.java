/*
 * Key agreement over X448: init stores the private key, and calculateAgreement combines it with
 * the peer's public key, writing a 56-byte shared value into buf at off.
 */
package com.belvovio.parser.internal.pdf.annotations.internal.asymmetric;

import com.belvovio.parser.internal.pdf.annotations.internal.crypto.CipherParameters;
import com.belvovio.parser.internal.pdf.annotations.internal.crypto.EmailsProduct;

final class X448Agreement implements EmailsProduct {
    private X448PrivateKey privateKey;

    @Override
    public void init(CipherParameters cipherParameters) {
        // Any other parameter type throws ClassCastException, and calculateAgreement called before
        // init fails on the null key.
        this.privateKey = (X448PrivateKey)cipherParameters;
    }

    @Override
    public int getAgreementSize() {
        return 56;
    }

    @Override
    public void calculateAgreement(CipherParameters publicKey, byte[] buf, int off) {
        privateKey.calculateAgreement((X448PublicKey)publicKey, buf, off);
    }
}
