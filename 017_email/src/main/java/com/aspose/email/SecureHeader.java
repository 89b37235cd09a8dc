/*
 * A multipart entity that reports whether its content type marks S/MIME or signed content, and
 * that releases its previous stream when given new content.
 */
package com.aspose.email;

import com.aspose.email.internal.util.StringArrayUtil;
import com.aspose.email.system.collections.objectmodel.Collection;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.io.Stream;

class SecureHeader extends MultipartEntity
{
    /**
     * Sets headers directly after rejecting null, instead of passing them to a super constructor.
     */
    SecureHeader(HeaderCollection headers)
    {
        if (headers == null)
        {
            throw new ArgumentNullException("headers");
        }

        this.headers = headers;
    }

    SecureHeader(HeaderCollection headers, Collection<MailHeader> subparts)
    {
        super(headers, subparts);
    }

    public boolean isSecureContent()
    {
        ContentType contentType = getContentType();

        // A missing content type yields false; pkcs7-mime, x-pkcs7-mime and multipart/signed yield
        // true.
        if (contentType != null && (StringArrayUtil.areEqualWith(contentType.getMediaType(),
                "application/pkcs7-mime", (short) 5) ||
                StringArrayUtil.areEqualWith(contentType.getMediaType(), "application/x-pkcs7-mime",
                        (short) 5) ||
                StringArrayUtil.areEqualWith(contentType.getMediaType(), "multipart/signed", (short) 5)))
            return true;
        return false;


    }

    @Override
    void setContent(Stream content)
    {
        // Closes the previous stream before replacing it; passing null just closes and drops the
        // current one.
        if (this.content != null)
        {
            this.content.close();
            this.content = null;
        }
        this.content = content;
    }
}
