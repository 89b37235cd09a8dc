/*
 * Binds a MenuElement to scripts as HTMLDirectoryElement, derived from HTMLElement, with one
 * boolean property, compact, that can be read and written. registerProperties pairs a getter
 * object with a setter object. Each one casts the binder's untyped arguments and forwards them to
 * getCompact or setCompact. Reads box the element's boolean and pass it to createValue. Writes
 * convert whatever value the script supplies into a boolean before storing it on the element.
 */
package com.belvovio.parser.internal.c.a.pd.internal.bindings;

import com.belvovio.parser.internal.external.core.pd.internal.ms.System.Convert;
import com.belvovio.parser.internal.html.HtmlDocument;
import com.belvovio.parser.internal.html.MenuElement;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.delegates.Action2;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.delegates.Func1;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.binding.MemberBinder;
import com.belvovio.parser.internal.external.core.pd.internal.values.PropertyValue;
import com.belvovio.parser.internal.external.core.pd.internal.utils.ValueConverter;

public class HTMLDirectoryElementBinding extends ElementBinding<MenuElement> {

    public HTMLDirectoryElementBinding(HtmlDocument document) {
        super(document);
    }

    @Override
    public String getTypeName() {
        return "HTMLDirectoryElement";
    }

    @Override
    public String getBaseTypeName() {
        return "HTMLElement";
    }

    @Override
    protected void registerProperties(MemberBinder binder) {
        binder.addProperty("compact", 3, new Func1() {
            public PropertyValue apply(MenuElement menuElement) {
                return HTMLDirectoryElementBinding.this.getCompact(menuElement);
            }

            @Override
            public Object invoke(Object value) {
                // A target that is not a MenuElement fails here with ClassCastException before
                // getCompact runs.
                return apply((MenuElement) value);
            }
        }, new Action2() {
            public void apply(MenuElement menuElement, PropertyValue propertyValue) {
                HTMLDirectoryElementBinding.this.setCompact(menuElement, propertyValue);
            }

            @Override
            public void invoke(Object target, Object value) {
                // Both arguments arrive untyped; if either cast fails, the exception comes before
                // setCompact, so the element is left unchanged.
                apply((MenuElement) target, (PropertyValue) value);
            }
        });
    }

    private PropertyValue getCompact(MenuElement menuElement) {
        // box turns the primitive boolean into an object so that createValue can wrap it.
        return createValue(ValueConverter.box(menuElement.getCompact()));
    }

    private void setCompact(MenuElement menuElement, PropertyValue propertyValue) {
        // The raw value goes through two steps: Convert.changeType targets the boolean type, then
        // castTo yields an object that booleanValue unboxes. Any exception in these steps is
        // thrown before setCompact is called, so compact keeps its previous value.
        menuElement.setCompact(ValueConverter.castTo(Convert.changeType(propertyValue.getValue(), ValueConverter.typeOf(boolean.class)), boolean.class).booleanValue());
    }
}
