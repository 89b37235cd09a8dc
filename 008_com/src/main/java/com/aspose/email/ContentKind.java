/*
 * Header field of the content-kind type whose value is unquoted once at construction and returned
 * as stored. The seven shared kinds are the canonical instances that the field factory hands back
 * when a parsed value matches one of them by isSameAs.
 */
package com.aspose.email;

/**
 * Header field with a set of predefined values.
 */
class ContentKind extends HeaderField {
    /**
     * Shared kinds are built through the same constructor as any parsed value, so both sides of an
     * isSameAs check hold unquoted text.
     */
    public static final ContentKind KIND_1 = new ContentKind(StringDecoder
            .decode(new byte[]{}));

    public static final ContentKind KIND_2 = new ContentKind(StringDecoder
            .decode(new byte[]{}));

    public static final ContentKind KIND_3 = new ContentKind(StringDecoder
            .decode(new byte[]{}));

    public static final ContentKind KIND_4 = new ContentKind(StringDecoder
            .decode(new byte[]{}));

    public static final ContentKind KIND_5 = new ContentKind(StringDecoder
            .decode(new byte[]{}));

    public static final ContentKind KIND_6 = new ContentKind(StringDecoder
            .decode(new byte[]{}));

    public static final ContentKind KIND_7 = new ContentKind(StringDecoder
            .decode(new byte[]{}));

    private final String value;

    public ContentKind(String value) {
        super(CONTENT_KIND);
        // Stores the result of CsvText.unquote rather than the raw argument, so getValue reports
        // that form.
        this.value = CsvText.unquote(value);
    }

    @Override
    protected String getValue() {
        return this.value;
    }
}
