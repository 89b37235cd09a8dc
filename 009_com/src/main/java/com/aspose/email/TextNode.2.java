/*
 * Node whose getText returns the StringEncoder-encoded form of the given text, computed once at
 * construction.
 */
package com.aspose.email;

class TextNode extends BaseNode {
	
	private final String text;
	
    public TextNode(String text) {
        super(StringDecoder.decode(new byte[]{}));
        this.text = StringEncoder.encode(text);
    }    
    
    @Override
	protected String getText() {
        return this.text;
    }
    
}
