/*
 * Keeps a header value as an optional mainPart and a subPart, split at the first ';'. The
 * constructor and parse use the same split rule, and format joins the two parts again with a ';'.
 */
package com.aspose.email;

class ContentTypeValue extends PropertyBase {
    /**
     * Shared instance built over an empty header collection.
     */
    public static final ContentTypeValue EMPTY = new ContentTypeValue(new HeaderCollection2(true), ResourceStringReader.decodeString(new byte[]{}));
    private String mainPart;
    private String subPart;

    
    public ContentTypeValue() {
        super(CONTENT_TYPE_VALUE_TYPE);
    }

    
    /**
     * Text with no ';' goes entirely into subPart and leaves mainPart null. Otherwise mainPart
     * comes from the text before the first ';', and subPart takes the text starting at that ';'.
     */
    public ContentTypeValue(HeaderCollection2 headers, String value) {
        super(CONTENT_TYPE_VALUE_TYPE, headers);

        if (com.aspose.ms.System.StringHelper.indexOf(value, ';') >= 0) {
            this.mainPart = com.aspose.ms.System.StringHelper.substring(value, 0, com.aspose.ms.System.StringHelper.indexOf(value, ';') - 1 - 0);
            this.subPart = com.aspose.ms.System.StringHelper.substringFrom(value, com.aspose.ms.System.StringHelper.indexOf(value, ';'));
        }
        else {
            this.subPart = value;
        }
    }

    
    public final String getSubPart() {
        return this.subPart;
    }

    
    public final String getMainPart() {
        return this.mainPart;
    }

    
    @Override
    protected void parse(String value) {
        // Unlike the constructor, this rejects a null value before splitting it.
        Preconditions.requireNonNull(value, ResourceStringReader.decodeString(new byte[]{}));

        if (com.aspose.ms.System.StringHelper.indexOf(value, ';') >= 0) {
            this.mainPart = com.aspose.ms.System.StringHelper.substring(value, 0, com.aspose.ms.System.StringHelper.indexOf(value, ';') - 1 - 0);
            this.subPart = com.aspose.ms.System.StringHelper.substringFrom(value, com.aspose.ms.System.StringHelper.indexOf(value, ';'));
        }
        else {
            this.subPart = value;
        }
    }

    
    @Override
    protected String format() {
        // Joins the parts in order. With mainPart "a" and subPart "b" the result is "a;b". With
        // only subPart "b" it is "b". With only mainPart "a" it is "a". With neither it is "".
        com.aspose.email.internal.text.TextBuilder result = new com.aspose.email.internal.text.TextBuilder();
        if (this.getMainPart() != null) {
            result.append(this.getMainPart());
            if (this.getSubPart() != null)
                result.append(';');
        }

        if (this.getSubPart() != null)
            result.append(this.getSubPart());
        return result.toString();
    }
}
