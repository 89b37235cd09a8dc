package com.aspose.email;

/**
 * <p>Node holding a string value.</p>
 */
class NamedValue3 extends ResolvedNode {
    
    /**
     * <p>Internal container for value.</p>
     */
    private String value;
    
    /**
     * <p>Constructs a node without a value.</p>
     */
    public NamedValue3() {
        super(stringNodeType);
    }
    
    /**
     * <p>Constructs a node with specified string.</p>
     * @param value
     */
    public NamedValue3(String value) {
        super(stringNodeType);
        this.value = value;
    }
    
    /**
     * <p>Sets a value for this node current value.</p>
     */
    @Override
    protected void setValue(String value) {
        this.value = value;
    }
    
    /**
     * <p>Gets this node current value.</p>
     */
    @Override
    protected String getValue() {
        return value;
    }
}
