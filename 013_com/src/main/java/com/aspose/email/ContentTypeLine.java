package com.aspose.email;

class ContentTypeLine extends ContentLine {

    private ContentTypeCollection contentTypes;

    public ContentTypeCollection getContentTypes() {
        return contentTypes;
    }

    public ContentTypeLine() {
        super(CONTENT_TYPE_NAME);
        contentTypes = new ContentTypeCollection();
    }

    public ContentTypeLine(HeaderCollection headers, String value) {
        super(CONTENT_TYPE_NAME, headers);
        this.setValue(value);
    }

    @Override
    protected void setValue(String value) {
        contentTypes = new ContentTypeCollection(value);
    }

    @Override
    protected String getValue() {
        return getContentTypes().toString();
    }
}
