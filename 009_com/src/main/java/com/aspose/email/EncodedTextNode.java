/*
 * Property node of CipherData type that stores its text after passing it through r.a with two
 * fixed strings; a null text is stored as null without that call.
 */
package com.aspose.email;

import com.belvovio.parser.internal.conversion.r;

class EncodedTextNode extends PropertyBase implements Toggleable {
    private String buffer;

    /**
     * Starts false, and unlike ValueNode no constructor here enables it, so callers must call
     * setEnabled(true).
     */
    private boolean enabled = false;

    public EncodedTextNode() {
    	super(CipherData);
    }

    public EncodedTextNode(String data) {
    	super(CipherData);
    	setText(data);
    }

    public EncodedTextNode(ParentNode parent, String data) {
    	super(CipherData, parent);
    	setText(data);
    }

    @Override
    protected void setText(String value)
    {
    	buffer = value != null ? r.a(value, StringDecoder.decode(new byte[] { }), StringDecoder.decode(new byte[] { })) : null;
    }

    @Override
    protected String getText()
    {
    	return buffer;
    }

    @Override
    public boolean getEnabled() {
        return enabled;
    }

    @Override
    public void setEnabled(boolean value) {
        enabled = value;
    }
}
