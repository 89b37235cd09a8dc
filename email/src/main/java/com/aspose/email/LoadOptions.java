package com.aspose.email;

import com.aspose.email.internal.text.TextEncoding;

/**
 * Provides optional parameters and encoding specifications to customize and optimize
 * the loading MSG process.
 */
abstract public class LoadOptions {
    boolean encodingIgnored = false;
    private SignedPayload settings;
    /**
     * Gets the preferred encoding used for the message text.
     * 
     */
    public final java.nio.charset.Charset getPreferredTextEncoding() {
        return CharsetResolver.getCharset(getEncoding());
    }

    TextEncoding getEncoding() {
        return encoding;
    }

    TextEncoding encoding;

    /**
     * Sets the preferred encoding used for the message text.
     * 
     */
    public final void setPreferredTextEncoding(java.nio.charset.Charset value) {
        setEncoding(TextEncoding.fromCharset(value));
    }

    void setEncoding(TextEncoding value) {
        encoding = value;
    }

    MessageFormat messageFormat;

    /**
     * Gets the message format the message to be loaded will be treated as.
     * 
     */
    public final MessageFormat getMessageFormat() {
        return messageFormat;
    }

    private boolean preserveEmbeddedMessageFormat;

    /**
     * <p>Gets a value determining whether an "Embedded:" prefix, if present in a filename
     * of an embedded message attachment, indicates that the attachment is a nested RFC
     * 822 email.</p><p><b>Default Value:</b> False</p>
     * 
     */
    public final boolean getPreserveEmbeddedMessageFormat() {
        return preserveEmbeddedMessageFormat;
    }

    /**
     * <p>Sets a value determining whether an "Embedded:" prefix, if present in a filename
     * of an embedded message attachment, indicates that the attachment is a nested RFC
     * 822 email.</p><p><b>Default Value:</b> False</p>
     * 
     */
    public final void setPreserveEmbeddedMessageFormat(boolean value) {
        preserveEmbeddedMessageFormat = value;
    }

    private boolean removeSignature;

    /**
     * Gets a value determining whether a digital signature will be removed.
     * 
     */
    public final boolean getRemoveSignature() {
        return removeSignature;
    }

    /**
     * Sets a value determining whether a digital signature will be removed.
     * 
     */
    public final void setRemoveSignature(boolean value) {
        removeSignature = value;
    }
    
    final SignedPayload getSettings() {
        return settings;
    }
    
    final void setSettings(SignedPayload value) {
        settings = value;
    }
    

}
