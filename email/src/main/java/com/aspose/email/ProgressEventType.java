package com.aspose.email;

import com.aspose.email.system.Enum;

/**
 * Describes the advancement state of message saving.
 * 
 */
public final class ProgressEventType extends Enum {
    /**
     * Indicates that mime structure of message was created.
     */
    public static final int MimeStructureCreated = 0;
    /**
     * Indicates that some message's part was saved.
     */
    public static final int MimePartSaved = 1;
    /**
     * Indicates that message has been written to stream
     */
    public static final int SavedToStream = 2;

    static { 
	Enum.register(new SimpleEnum(ProgressEventType.class, Integer.class) {{
	    addConstant(ResourceStringDecoder.decode(new byte[]{}), MimeStructureCreated);
	    addConstant(ResourceStringDecoder.decode(new byte[]{}), MimePartSaved);
	    addConstant(ResourceStringDecoder.decode(new byte[]{}), SavedToStream);
	}});
    }

    private ProgressEventType() {
    }
}
