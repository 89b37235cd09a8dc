/*
 * Parameter with a fixed name whose value is unquoted once at construction and returned unchanged
 * afterwards.
 */
package com.aspose.email;

class NamedString extends Parameter {
    
    public NamedString(String value) {
        super(zblm.a(new byte[]{}));
        
        this.value = QuoteUtil.unquote(value);
    }
    
    @Override
    protected String getValue() {
        return this.value;
    }
    
    private final String value;
}
