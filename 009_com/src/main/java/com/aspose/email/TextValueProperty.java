package com.aspose.email;

import com.belvovio.parser.internal.conversion.y;

class TextValueProperty extends zhu {
    private y text;
    
    public TextValueProperty() {
        super(I);
    }
    
    public TextValueProperty(final zaug container, final String text) {
        super(I, container);
        this.a(text);
    }
    
    @Override
    protected void a(final String value) {
        this.text = new y(value);
    }
    
    @Override
    protected String a() {
        return (this.text == null) ? null : this.text.toString();
    }
}
