/*
 * Property node of OBJECT_TYPE whose text lives in a TextBuffer: setText replaces the buffer and
 * getText returns its string form.
 */
package com.aspose.email;

class ObjectNode extends PropertyBase {
	private TextBuffer content;

	public ObjectNode() {
		super(OBJECT_TYPE);
		
		content = new TextBuffer();
	}

	public ObjectNode(ParentNode parent, String value) {
		super(OBJECT_TYPE, parent);
		
		setText(value);
	}

	/**
	 * Keeps the given buffer itself, so changes made through that reference appear in getText, and
	 * a null buffer makes getText throw.
	 */
	public ObjectNode(TextBuffer buffer) {
		super(OBJECT_TYPE);

		content = buffer;
	}

    @Override
    protected void setText(String value) {
        content = new TextBuffer(value);
    }

    public final TextBuffer getContent() {
        return content;
    }

    @Override
    protected String getText() {
        return getContent().toString();
    }
}
