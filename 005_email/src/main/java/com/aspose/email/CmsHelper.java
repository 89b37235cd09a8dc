/*
 * Handles CMS messages as byte arrays: openStream and applyFilter wrap raw content in a SignedCms
 * and sign it with the given CmsSigner, and applyTransform decodes a signed message, checks its
 * signature and returns the inner content. encodeWith decrypts an enveloped message, while
 * decodeWith encrypts content for the one certificate it is given. Each call builds its own CMS
 * object, so calls share no state and need no order.
 */
package com.aspose.email;

import com.aspose.email.internal.cms.CmsRecipient;
import com.aspose.email.internal.cms.CmsSigner;
import com.aspose.email.internal.cms.ContentInfo;
import com.aspose.email.internal.cms.EnvelopedCms;
import com.aspose.email.internal.cms.SignedCms;
import com.aspose.email.internal.x509.X509Certificate;
import com.aspose.email.internal.x509.X509CertificateCollection;

class CmsHelper {
    public static SignedCms openStream(byte[] data, boolean removePadding) {
        ContentInfo stream = new ContentInfo(data);
        return new SignedCms(stream, removePadding);
    }

    public static byte[] applyFilter(byte[] data, CmsSigner filter, boolean removePadding) {
        SignedCms stream = openStream(data, removePadding);
        stream.computeSignature(filter);
        return stream.encode();
    }

    public static byte[] applyTransform(byte[] data, ContentInfo transform) {
        SignedCms signed;
        // With a null transform the data is decoded into a new SignedCms; otherwise the given
        // ContentInfo is passed in with the flag set to true.
        if (transform == null) {
            signed = new SignedCms();
        } else {
            signed = new SignedCms(transform, true);
        }

        signed.decode(data);
        // The signature is checked before the content is read, so content is returned only after
        // the check.
        signed.checkSignature(true);

        return signed.getContentInfo().getContent();
    }

    public static byte[] encodeWith(byte[] data, X509Certificate codec) {
        EnvelopedCms enveloped = new EnvelopedCms();
        enveloped.decode(data);
        // A null certificate uses the no-argument decrypt; otherwise a collection holding just
        // that one certificate is passed.
        if (codec == null) {
            enveloped.decrypt();
        } else {
            enveloped.decrypt(new X509CertificateCollection(codec));
        }
        return enveloped.getContentInfo().getContent();
    }

    public static byte[] decodeWith(byte[] data, X509Certificate codec) {
        ContentInfo content = new ContentInfo(data);
        EnvelopedCms enveloped = new EnvelopedCms(content);
        enveloped.encrypt(new CmsRecipient(codec));
        return enveloped.encode();
    }

}
