package com.aspose.email;

import java.nio.charset.Charset;

/** Represents an abstract base class for all load options. */
public abstract class LoadOptions {
    boolean useDefaultEncoding = false;

    com.aspose.email.internal.text.Encodings preferredEncoding;

    public final Charset getPreferredTextEncoding() {
        return CharsetResolver.getCharset(this.getEncoding());
    }

    com.aspose.email.internal.text.Encodings getEncoding() {
        return this.preferredEncoding;
    }

    public final void setPreferredTextEncoding(Charset value) {
        setEncoding(com.aspose.email.internal.text.Encodings.fromCharset(value));
    }

    void setEncoding(com.aspose.email.internal.text.Encodings encoding) {
        this.preferredEncoding = encoding;
    }

    MessageFormat messageFormat;

    /** Get message format in which the message is saved. */
    public final MessageFormat getMessageFormat() {
        return this.messageFormat;
    }

    private boolean preserveEmbeddedMessageFormat;

    /** Get or Set a flag to determine whether embedded message format should be preserved. */
    public final boolean getPreserveEmbeddedMessageFormat() {
        return this.preserveEmbeddedMessageFormat;
    }

    /** Get or Set a flag to determine whether embedded message format should be preserved. */
    public final void setPreserveEmbeddedMessageFormat(boolean value) {
        this.preserveEmbeddedMessageFormat = value;
    }

    private boolean removeSignature;

    /** Get and Set a flag to remove signature. */
    public final boolean getRemoveSignature() {
        return this.removeSignature;
    }

    /** Get and Set a flag to remove signature. */
    public final void setRemoveSignature(boolean value) {
        this.removeSignature = value;
    }

    private ChecksummedValue options;

    final ChecksummedValue getOptions() {
        return this.options;
    }

    final void setOptions(ChecksummedValue value) {
        this.options = value;
    }
}
