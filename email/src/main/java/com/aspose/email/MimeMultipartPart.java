package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.io.Stream;

class MimeMultipartPart extends MimeMultipart {

    /**
     Initializes a new instance of the <see cref="MimeMultipartPart"> class.
    
    */
    MimeMultipartPart(HeaderCollection headers) {
        if (headers == null) {
            throw new ArgumentNullException(
                    ResourceStringDecoder.decode(new byte[]{}));
        }

        this.headers = headers;

        if ((getContentType() != null) &&
                StringHelper.startsWith(getContentType().getMediaType(),
                        ResourceStringDecoder.decode(new byte[]{}))) {
            if (StringHelper.isNullOrEmpty(getContentType().getBoundary())) {
                super.ensureBoundary(false);
            }
        }
    }

    /**
     Initializes a new instance of the <see cref="MimeMultipartPart"> class.
    
    <param name="headers">The collection of headers for this part</param>
    <param name="parts">The parts of this part</param>
    */
    MimeMultipartPart(HeaderCollection headers, List<MimeEntity> parts) {
        super(headers, parts);
    }

    final void setContentStream(Stream value) {
        if (content != null) {
            content.close();
            content = null;
        }

        content = value;
    }
}
