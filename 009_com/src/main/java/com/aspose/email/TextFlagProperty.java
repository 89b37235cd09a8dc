/*
 * A zhu property built with F that keeps its text exactly as given, with no parsing. It also
 * carries a boolean flag exposed through the zade methods b() and a(boolean). Every constructor
 * starts the flag at false, and a() returns null if no text was ever set.
 */
package com.aspose.email;

class TextFlagProperty extends zhu implements zade {
    private boolean enabled;
    private String text;

    public TextFlagProperty() {
        super(F);
        this.enabled = false;
    }

    public TextFlagProperty(final String text) {
        super(F);
        this.enabled = false;
        this.a(text);
    }

    public TextFlagProperty(final zaug container, final String text) {
        super(F, container);
        this.enabled = false;
        this.a(text);
    }

    @Override
    protected void a(final String value) {
        this.text = value;
    }

    @Override
    protected String a() {
        return this.text;
    }

    @Override
    public boolean b() {
        return this.enabled;
    }

    @Override
    public void a(final boolean value) {
        this.enabled = value;
    }
}
