/*
 * Holds the metadata of one attachment: its content type, disposition, name, file name, charset,
 * transfer encoding, size, line count and offset. Setters fill these fields and getters read them
 * back. getEncodingCode turns the stored transfer encoding into an int code by looking it up in a
 * shared static table.
 */
package com.aspose.email;

import com.aspose.email.internal.b.StringExtensions;
import com.aspose.email.internal.collections.MediaTypeTable;

class AttachmentInfo {
    
    
    /**
      The media type of data or file.
     
    */
    private ContentType contentType;

    final ContentType getContentType() {
        return contentType;
    }

    final void setContentType(ContentType value) {
        contentType = value;
    }
    
    
    
    /**
      Content-Disposition header of the data or file
     
    */
    private ContentDisposition contentDisposition;

    final ContentDisposition getContentDisposition() {
        return contentDisposition;
    }

    final void setContentDisposition(ContentDisposition value) {
        contentDisposition = value;
    }
    
    
    
    /**
      The name of the data
     
    */
    private String name;

    final String getName() {
        return name;
    }

    final void setName(String value) {
        name = value;
    }
    
    
    
    /**
      The name of file
     
    */
    private String fileName;

    final String getFileName() {
        return fileName;
    }

    final void setFileName(String value) {
        fileName = value;
    }

    
    private String charset;

    final void setCharset(String value) {
        charset = value;
    }


    
    /**
     * Only getEncodingCode reads this value; a null or empty value yields code 3.
     */
    private String transferEncoding;

    final void setTransferEncoding(String value) {
        transferEncoding = value;
    }

    
    
    private long size;

    final void setSize(long value) {
        size = value;
    }

    
    
    private int lineCount;

    final void setLineCount(int value) {
        lineCount = value;
    }

    
    
    private int offset;

    final void setOffset(int value) {
        offset = value;
    }
    
    
    /**
     Returns an int encoding code.
     3 when no transfer encoding is set or it is not recognized.
     
     @return The encoding code.
     */
    final int getEncodingCode() {
        if (StringExtensions.isNullOrEmpty(transferEncoding))
            return 3;

        // The value is lowercased before the lookup, so matching ignores case. Table positions 0,
        // 1 and 2 give codes 1, 0 and 2. Any other index, including the fourth entry and a value
        // missing from the table, falls to the default code 3.
        switch (encodingMap.indexOf(StringExtensions.toLowerCase(transferEncoding))) 
	    {
	       case 0:
		      return 1;

	       case 1:
	           return 0;

	       case 2:
	           return 2;
	  	
	       default:
	           return 3;
	    }
    }
    
    
    /**
     * Lookup table for getEncodingCode, holding four entries; their order fixes which code each
     * encoding gets, so reordering them changes the results.
     */
    private static final MediaTypeTable encodingMap = new MediaTypeTable(
        ResourceStringDecoder.decode(new byte[]{}),
		ResourceStringDecoder.decode(new byte[]{}),
		ResourceStringDecoder.decode(new byte[]{}),
		ResourceStringDecoder.decode(new byte[]{})
	);	
}
