/*
 * Content line whose value is a ContentTypeCollection: setValue builds a new collection from the
 * text and getValue prints the current one. The empty constructor starts with an empty collection.
 */
package com.aspose.email;

class ContentTypeLine extends ContentLine {

    private static final String CONTENT_TYPE_NAME = ResourceStringDecoder.decode(new byte[]{});

    private ContentTypeCollection contentTypes;

    public ContentTypeCollection getContentTypes() {
        return contentTypes;
    }

    public ContentTypeLine() {
        super(CONTENT_TYPE_NAME);
        contentTypes = new ContentTypeCollection();
    }

    public ContentTypeLine(HeaderCollection2 headers, String value) {
        super(CONTENT_TYPE_NAME, headers);
        this.setValue(value);
    }

    @Override
    protected void setValue(String value) {
        // Replaces the collection object, so a reference taken earlier through getContentTypes no
        // longer reflects the line.
        contentTypes = new ContentTypeCollection(value);
    }

    @Override
    protected String getValue() {
        return getContentTypes().toString();
    }
}
