package com.aspose.email;

import com.aspose.email.internal.text.TextEncoding;

import java.nio.charset.Charset;

/**
 * Represents vCard save options.
 */
public final class VCardSaveOptions extends ContactSaveOptions {
    /**
     * Initializes a new instance.
     */
    public VCardSaveOptions() {
        super(0);
        useExtensions = true;
    }

    public VCardSaveOptions(int version, boolean useExtensions) {
        this();
        setVersion(version);
        setUseExtensions(useExtensions);
    }

    public VCardSaveOptions(int version) {
        this(version, true);
    }

    private boolean useExtensions;

    /**
     * Gets and sets a value indicating whether it is allowed to write non-official extensions to vCard file.
     * Default is true.
     * 
     * @return True to use extensions.
     * @param value
     *            True to use extensions.
     */
    public final boolean getUseExtensions() {
        return useExtensions;
    }

    public final void setUseExtensions(boolean value) {
        useExtensions = value;
    }

    /**
     * Gets and sets preferred VCard file text encoding.
     * 
     * @return Preferred text encoding.
     * @param value
     *            Preferred text encoding.
     */
    public final Charset getPreferredTextEncoding() {
        return TextEncoding.toCharset(getPreferredEncodingValue());
    }

    TextEncoding getPreferredEncodingValue() {
        return preferredTextEncoding;
    }

    public final void setPreferredTextEncoding(Charset value) {
        setPreferredEncodingValue(TextEncoding.fromCharset(value));
    }

    void setPreferredEncodingValue(TextEncoding value) {
        preferredTextEncoding = value;
    }

    private TextEncoding preferredTextEncoding;

    /**
     * Gets default VCard save options.
     * 
     * @return The default save options.
     */
    public static VCardSaveOptions getDefault() {
        return new VCardSaveOptions(0, true);
    }

}
