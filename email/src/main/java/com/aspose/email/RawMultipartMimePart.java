/*
 * Wraps a parsed header collection as a multipart entity, either alone or with child parts passed
 * to the base constructor. When the media type starts with a decoded prefix but has no boundary,
 * the base class is asked to supply one. Content can later be swapped, and the old stream is
 * closed first.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.io.Stream;

class RawMultipartMimePart extends MultipartEntity {
    RawMultipartMimePart(HeaderCollection headers) {
        if (headers == null) {
            throw new ArgumentNullException(
                    ResourceStringDecoder
                            .decode(new byte[]{}));
        }

        this.headers = headers;

        if ((getContentType() != null) && (StringHelper.startsWith(getContentType().getMediaType(),
                ResourceStringDecoder
                        .decode(new byte[]{})))) {
            if (StringHelper.isNullOrEmpty(getContentType().getBoundary())) {
                // Reached only when the boundary is null or empty, so an existing boundary is
                // kept.
                super.ensureBoundary(false);
            }
        }
    }

    RawMultipartMimePart(HeaderCollection headers, List<HeaderValueCodec> children) {
        super(headers, children);
    }

    // Replaces the content stream without touching the transfer encoding.
    final void setContent2(Stream value) {
        // Callers must not keep using the old stream after it is replaced, because it is closed
        // here.
        if (content != null) {
            content.close();
            content = null;
        }

        content = value;
    }
}
