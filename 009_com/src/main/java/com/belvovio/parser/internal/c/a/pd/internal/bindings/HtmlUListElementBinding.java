/*
 * Binds HtmlUListElement objects under the interface name HTMLUListElement, with HTMLElement as
 * parent, and registers two read-write properties, compact and type. Each property gets a Func1
 * getter adapter and an Action2 setter adapter that cast their arguments and forward to private
 * methods. The getters turn element values into PropertyValue. The setters convert the incoming
 * value with Convert.changeType to boolean or String before calling the element's setter.
 */
package com.belvovio.parser.internal.c.a.pd.internal.bindings;

import com.belvovio.parser.internal.pdf.annotations.pd.internal.delegates.Action2;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.delegates.Func1;
import com.belvovio.parser.internal.html.HtmlDocument;
import com.belvovio.parser.internal.external.engine.pd.internal.html.HtmlUListElement;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.binding.MemberBinder;
import com.belvovio.parser.internal.external.engine.pd.internal.ms.System.Convert;
import com.belvovio.parser.internal.external.engine.pd.internal.operators.ValueConverter;
import com.belvovio.parser.internal.external.engine.pd.internal.values.PropertyValue;

public class HtmlUListElementBinding
        extends ElementBinding<HtmlUListElement> {

    public HtmlUListElementBinding(HtmlDocument document) {
        super(document);
    }

    @Override
    public String getInterfaceName() {
        return "HTMLUListElement";
    }

    @Override
    public String getParentName() {
        return "HTMLElement";
    }

    /**
     * Both adapters for each property cast without checking, so a target that is not an
     * HtmlUListElement, or a value that is not a PropertyValue, ends in ClassCastException.
     */
    @Override
    protected void registerProperties(MemberBinder binder) {
        // Flags: 3 for read-write properties.
        binder.addAccessorProperty("compact",
                3,
                new Func1() {
                    public PropertyValue invoke(HtmlUListElement po) {
                        return getCompact(po);
                    }

                    @Override
                    public Object apply(Object po) {
                        return invoke((HtmlUListElement) po);
                    }
                },
                new Action2() {
                    public void invoke(HtmlUListElement po, PropertyValue pv) {
                        setCompact(po, pv);
                    }

                    @Override
                    public void accept(Object po, Object pv) {
                        invoke((HtmlUListElement) po, (PropertyValue) pv);
                    }
                });
        binder.addAccessorProperty("type",
                3,
                new Func1() {
                    public PropertyValue invoke(HtmlUListElement po) {
                        return getType(po);
                    }

                    @Override
                    public Object apply(Object po) {
                        return invoke((HtmlUListElement) po);
                    }
                },
                new Action2() {
                    public void invoke(HtmlUListElement po, PropertyValue pv) {
                        setType(po, pv);
                    }

                    @Override
                    public void accept(Object po, Object pv) {
                        invoke((HtmlUListElement) po, (PropertyValue) pv);
                    }
                });
    }

    /**
     * The compact value is boxed through ValueConverter.box before conversion, the same way
     * CssRuleBinding handles the rule type.
     */
    private PropertyValue getCompact(HtmlUListElement po) {
        return toPropertyValue(ValueConverter.box(po.getCompact()));
    }

    /**
     * Three steps turn the assigned value into a primitive: changeType to the boolean type, unbox
     * to a Boolean, then booleanValue. If unbox yields null, the final call throws
     * NullPointerException, and a null PropertyValue throws at getValue.
     */
    private void setCompact(HtmlUListElement po, PropertyValue value) {
        po.setCompact(ValueConverter.unbox(
                Convert.changeType(value.getValue(),
                        ValueConverter.typeOf(boolean.class)),
                boolean.class).booleanValue());
    }

    private PropertyValue getType(HtmlUListElement po) {
        return toPropertyValue(po.getType());
    }

    /**
     * As in setCssText of CssRuleBinding, the value is converted with changeType and cast to
     * String. A result of any other type fails with ClassCastException.
     */
    private void setType(HtmlUListElement po, PropertyValue value) {
        po.setType((String) Convert.changeType(value.getValue(),
                ValueConverter.typeOf(String.class)));
    }
}
