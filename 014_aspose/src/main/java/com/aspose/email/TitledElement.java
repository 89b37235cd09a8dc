package com.aspose.email;

class TitledElement extends ResolvedNode {
    static final String titleKind = StringDecoder.decode(new byte[]{});
    private String title;

    public TitledElement() {
        super(titleKind);
    }

    public TitledElement(String content) {
        super(titleKind);
        this.setTitle(content);
    }

    public TitledElement(NodePath attributes, String content) {
        super(titleKind, attributes);
        this.setTitle(content);
    }

    @Override
    protected void setTitle(String value) {
        this.title = value;
    }

    @Override
    protected String getTitle() {
        return this.title;
    }

    private boolean enabled = true;
}
