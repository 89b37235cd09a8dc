/*
 * Holds a fixed set of formats, each with an optional template that ByteOrderConverter.formatBytes
 * fills after it renders the bytes.
 */
package com.aspose.email.internal.binary;

public final class ByteFormat {

    // No template; the formatted bytes are returned as they are.
    public static final ByteFormat empty =    new ByteFormat(null);

    public static final ByteFormat prefixed = new ByteFormat(Resources.get(""));

    public static final ByteFormat suffixed = new ByteFormat(Resources.get(""));

    private String template;

    /**
     * The constructor is private, so only these three instances exist; formatBytes tells them
     * apart by reference.
     */
    private ByteFormat(String template) {
        this.template = template;
    }

    public String getTemplate() {
        return this.template;
    }
}
