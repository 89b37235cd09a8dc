package com.belvovio.parser.internal.crypto.pkcs.util;

import com.belvovio.parser.internal.core.shared.platform.system.exceptions.ArgumentNullException;
import com.belvovio.parser.internal.core.shared.platform.system.security.cryptography.Certificate;

/**
 Contains recipients that will be part of an EnvelopedCms.
 */
public final class Recipient {

    /**
     Initializes a new instance of the Recipient class.
     Contains recipients that will be part of an EnvelopedCms.


     @param certificate The certificate instance that represents the recipient.
     @throws ArgumentNullException certificate is null.
     */
    public Recipient(Certificate certificate) {
        if (certificate == null)
            throw new ArgumentNullException("certificate");

        this.version = 1;
        this.certificate = certificate;
    }

    private int version;
    private Certificate certificate;

    /**
     Gets the certificate instance of the recipient contained in this Recipient object.

     @return The certificate instance of the recipient contained in this Recipient object.
     */
    public Certificate getCertificate() {
        return this.certificate;
    }
}
