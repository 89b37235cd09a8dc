/*
 * Binds HTMLBRElement under the parent name HTMLElement and registers one read-write "clear"
 * property. Its getter wraps the element's string, and its setter converts the incoming argument
 * to String before storing it on the element.
 */
package com.belvovio.parser.internal.c.a.pd.internal.bindings;

import com.belvovio.parser.internal.c.a.pd.internal.conversion.ValueConverter;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.delegates.Action2;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.delegates.Func1;
import com.belvovio.parser.internal.html.HtmlBRElement;
import com.belvovio.parser.internal.html.HtmlDocument;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.binding.MemberBinder;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Convert;
import com.belvovio.parser.internal.c.a.pd.internal.values.PropertyValue;

/**
 * The type Html br element binding
 */
public class HtmlBrElementBinding extends ElementBinding<HtmlBRElement> {
    /**
     * Instantiates a new Html br element binding
     *
     * @param document the document
     */
    public HtmlBrElementBinding(HtmlDocument document) {
        super(document);
    }

    /**
     * Gets the class name
     *
     * @return the class name
     */
    @Override
    public String getClassName() {
        return "HTMLBRElement";
    }

    /**
     * Gets the parent name
     *
     * @return the parent name
     */
    @Override
    public String getParentName() {
        return "HTMLElement";
    }

    /**
     * Define members
     *
     * @param members the members
     */
    @Override
    protected void defineMembers(MemberBinder members) {
        // This registration passes both a reader and a writer adapter; the writer's invoke casts
        // its arguments to HtmlBRElement and PropertyValue, so any other receiver or value type
        // throws ClassCastException.
        members.addIndexedProperty("clear", 3, new Func1() {
            public PropertyValue read(HtmlBRElement arg1) {
                return getClear(arg1);
            }

            @Override
            public Object invoke(Object o) {
                return read((HtmlBRElement) o);
            }
        }, new Action2() {
            public void write(HtmlBRElement arg1, PropertyValue arg2) {
                setClear(arg1, arg2);
            }

            @Override
            public void invoke(Object o, Object o1) {
                write((HtmlBRElement) o, (PropertyValue) o1);
            }
        });
    }

    private PropertyValue getClear(HtmlBRElement self) {
        // The clear value is already a String, so it is wrapped without boxing.
        return wrapValue(self.getClear());
    }

    private void setClear(HtmlBRElement self, PropertyValue value) {
        // The setter reads getArgument rather than getValue, and it passes the result through
        // Convert.changeType with String as the target type instead of casting it directly.
        self.setClear((String) Convert.changeType(value.getArgument(), ValueConverter.classOf(String.class)));
    }
}
