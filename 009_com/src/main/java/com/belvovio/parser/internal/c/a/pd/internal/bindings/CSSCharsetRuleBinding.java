/*
 * Binds the CssCharsetRule type, reported as CSSCharsetRule with the base CSSRule, and exposes its
 * single encoding property for both reading and writing. The registered anonymous Func1 and
 * Action2 cast their untyped arguments and forward to the outer private getEncoding and
 * setEncoding. Those methods wrap the string with createValue or convert the incoming value to a
 * String.
 */
package com.belvovio.parser.internal.c.a.pd.internal.bindings;

import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Convert;
import com.belvovio.parser.internal.html.dom.css.CssCharsetRule;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.delegates.Action2;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.delegates.Func1;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.binding.MemberBinder;
import com.belvovio.parser.internal.c.a.pd.internal.values.PropertyValue;
import com.belvovio.parser.internal.c.a.pd.internal.lang.ValueConverter;
import com.belvovio.parser.internal.html.HtmlDocument;

public class CSSCharsetRuleBinding extends Binding<CssCharsetRule> {

    public CSSCharsetRuleBinding(HtmlDocument document)

    {
        super(document);
    }

    @Override
    public String getTypeName()

    {
        return "CSSCharsetRule";
    }

    @Override
    public String getBaseTypeName()

    {
        return "CSSRule";
    }

    // Exposes the rule's members to scripts under their DOM names.
    @Override
    protected void registerProperties(MemberBinder binder)

    {
        // Registered with 3 and a non-null Action2, the same pairing that the Attr binding uses
        // for its writable value property.
        binder.addIndexedProperty("encoding", 3, new Func1() {

            public PropertyValue getEncoding(CssCharsetRule rule) {
                return CSSCharsetRuleBinding.this.getEncoding(rule);
            }

            @Override
            public Object invoke(Object target) {
                return getEncoding((CssCharsetRule) target);
            }
        }, new Action2() {

            public void setEncoding(CssCharsetRule rule, PropertyValue value) {
                // The qualification with CSSCharsetRuleBinding.this is required, since the
                // helper's own name would otherwise shadow the outer method and call itself.
                CSSCharsetRuleBinding.this.setEncoding(rule, value);
            }

            @Override
            public void invoke(Object target, Object value) {
                setEncoding((CssCharsetRule) target, (PropertyValue) value);
            }
        });
    }

    private PropertyValue getEncoding(CssCharsetRule rule) {
        return createValue(rule.getEncoding());
    }

    private void setEncoding(CssCharsetRule rule, PropertyValue value) {
        // A null value throws NullPointerException at unwrap; otherwise the unwrapped value is
        // converted to String by Convert.changeType and cast before the rule's encoding is set.
        rule.setEncoding((String) Convert.changeType(value.unwrap(), ValueConverter.typeOf(String.class)));
    }
}
