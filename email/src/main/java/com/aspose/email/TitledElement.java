/*
 * Node whose value is a string kept in a private title field, set through setValue by the
 * constructors that take content.
 */
package com.aspose.email;

class TitledElement extends ResolvedNode {
    /**
     * Every constructor passes this same kind to the superclass.
     */
    static final String titleKind = StringDecoder.decode(new byte[]{});
    private String title;

    public TitledElement() {
        super(titleKind);
    }

    public TitledElement(String content) {
        super(titleKind);
        this.setValue(content);
    }

    public TitledElement(HeaderCollection2 attributes, String content) {
        super(titleKind, attributes);
        this.setValue(content);
    }

    @Override
    protected void setValue(String value) {
        this.title = value;
    }

    @Override
    protected String getValue() {
        return this.title;
    }

    private boolean enabled = true;
}
