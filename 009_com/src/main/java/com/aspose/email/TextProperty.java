/*
 * A zml built with ab_2 that stores its text as a zht in textValue when zbmn.E.a(b(zhr.u)) holds,
 * and otherwise passes it to super; a() prefers zib.b of textValue once it is set.
 */
package com.aspose.email;

class TextProperty extends zml {
    private zht textValue;

    public zht getTextValue() {
        return this.textValue;
    }

    public TextProperty() {
        super(ab_2);
    }

    public TextProperty(zaug parent, final String text) {
        super(ab_2, parent);
        a(text);
    }

    @Override
    protected void a(String value) {
        // A later value routed to super leaves an existing textValue in place, and a() keeps
        // returning the value derived from it.
        if (zbmn.E.a(b(zhr.u)))
            this.textValue = new zht(value);
        else
            super.a(value);
    }

    @Override
    protected String a() {
        if (getTextValue() != null)
            return zib.b(getTextValue());

        return super.a();
    }
}
