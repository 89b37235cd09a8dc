/*
 * Holds a fixed template string for formatBytes; the private constructor limits it to the three
 * instances declared here, and NONE carries null, which means the formatted bytes are returned
 * without a template.
 */
package com.aspose.email.internal.binary;

/**
 * Specifies the format of the generated string.
 * 
 */
public final class FormatTemplate {
    public static final FormatTemplate NONE = new FormatTemplate(null);
    public static final FormatTemplate BRACED = new FormatTemplate(Strings.decode(""));
    public static final FormatTemplate BRACKETED = new FormatTemplate(Strings.decode(""));

    private String template;

    private FormatTemplate(String template) {
        this.template = template;
    }

    public String getTemplate() {
        return template;
    }
}
