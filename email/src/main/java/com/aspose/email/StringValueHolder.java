/*
 * ContentLine subclass that keeps its value in one string field. Both constructors pass
 * ContentLine.stringConstAn to the base class.
 */
package com.aspose.email;

/*! <summary>
            Holds a string value.
            </summary> */
class StringValueHolder extends ContentLine {
    /**
     * Null until the one-argument constructor or setValue assigns it.
     */
    private String value;
    
    public StringValueHolder() {
        super(ContentLine.stringConstAn);
    }
    
    public StringValueHolder(String value) {
        super(ContentLine.stringConstAn);
        this.value = value;
    }
    
    @Override
    protected void setValue(String value) {
        this.value = value;
    }
    
    @Override
    protected String getValue() {
        return value;
    }
}
