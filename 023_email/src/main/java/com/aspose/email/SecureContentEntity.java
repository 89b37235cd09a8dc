/*
 * A MIME body entity that reports whether its content type marks it as S/MIME-encrypted or signed,
 * and that closes its previous content stream whenever a new one is set.
 */
package com.aspose.email;

import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.system.collections.objectmodel.Collection;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.io.Stream;

class SecureContentEntity extends MimeBodyEntity {
    /**
     * Stores the headers directly after rejecting null, unlike the other constructor, which passes
     * them to the base class.
     */
    SecureContentEntity(
            final HeaderCollection h) {
        if (h == null) {
            throw new ArgumentNullException("headers");
        }

        this.headers = h;
    }

    SecureContentEntity(
            final HeaderCollection h,
            Collection<MimeHeaderCodec> c) {
        super(h, c);
    }

    /**
     * A missing content type gives false. Otherwise the media type is compared against three types
     * with comparison option 5.
     */
    public boolean isSignedOrEncrypted() {
        ContentType contentType = getContentType();

        if (contentType != null &&
                (StringUtils.equalsWithComparison(contentType.getMediaType(),
                        "application/pkcs7-mime", (short) 5) ||
                        StringUtils.equalsWithComparison(contentType.getMediaType(),
                                "application/x-pkcs7-mime", (short) 5) ||
                        StringUtils.equalsWithComparison(contentType.getMediaType(),
                                "multipart/signed", (short) 5)) == true) {
            return true;
        }

        return false;
    }

    @Override
    void setStream(
            final Stream value) {
        // The old stream is closed before being replaced, so this entity owns any stream it is
        // given.
        if (this.contentStream != null) {
            this.contentStream.close();
            this.contentStream = null;
        }

        this.contentStream = value;
    }
}
