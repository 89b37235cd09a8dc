/*
 * Stores descriptive fields of a MIME part through plain setters and getters, and turns the stored
 * transfer-encoding name into an integer code. getEncodingType lowercases that name, finds its
 * position in encodingMap, and maps positions 0, 1 and 2 to codes 1, 0 and 2. Any other result
 * gives 3.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.collections.CodeMap;

class MimePartInfo
{
    // Known transfer encoding names, looked up by index in getEncodingType()
    private static final CodeMap encodingMap =
        new CodeMap(EncodedStrings.decode(new byte[] {}), EncodedStrings.decode(new byte[] {}),
             EncodedStrings.decode(new byte[] {}), EncodedStrings.decode(new byte[] {}));

    private ContentType contentType;
    private ContentDisposition contentDisposition;
    private String name;
    private String contentId;
    private String contentLocation;
    private String transferEncoding;
    /**
     * Held as a long so part sizes past the int range still fit.
     */
    private long size;
    private int lineCount;
    private int lineLength;
    
    final ContentType getContentType()
    {
        return contentType;
    }
    
    final void setContentType(ContentType value)
    {
        contentType = value;
    }
    
    final ContentDisposition getContentDisposition()
    {
        return contentDisposition;
    }
    
    final void setContentDisposition(ContentDisposition value)
    {
        contentDisposition = value;
    }
    
    final String getName()
    {
        return name;
    }
    
    final void setName(String value)
    {
        name = value;
    }
    
    final String getContentId()
    {
        return contentId;
    }
    
    final void setContentId(String value)
    {
        contentId = value;
    }
    
    final void setContentLocation(String value)
    {
    	contentLocation = value;
    }

    final String getTransferEncoding()
    {
        return transferEncoding;
    }
    
    final void setTransferEncoding(String value)
    {
    	transferEncoding = value;
    }

    final long getSize()
    {
        return size;
    }
    
    final void setSize(long value)
    {
    	size = value;
    }

    final void setLineCount(int value)
    {
    	lineCount = value;
    }

    final void setLineLength(int value)
    {
    	lineLength = value;
    }

    final int getEncodingType()
    {
        // A null or empty name skips the lookup and returns the same default code 3 as an unknown
        // name.
        if (StringHelper.isNullOrEmpty(transferEncoding))
            return 3;

        // Only the stored value is lowercased, so map entries must be lowercase to match. The
        // returned code is not the map index: position 0 returns 1 and position 1 returns 0.
        switch (encodingMap.indexOf(StringHelper.toLower(transferEncoding)))
        {
            case 0:
                return 1;
            case 1:
                return 0;
            case 2:
                return 2;
        }
        // Reached when indexOf gives any position other than 0, 1 or 2.
        return 3;
    }
}
