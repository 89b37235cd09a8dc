/*
 * Binds four attributes of a horizontal-rule element, align, noShade, size and width, as accessor
 * properties for one HtmlDocument. registerProperties registers each name with a getter and setter
 * delegate pair. Their untyped invoke methods cast the target to HrElement and the value to
 * PropertyValue, then call a private accessor of this binding. Three of the attributes travel as
 * strings. noShade is the one boolean, so its getter boxes the primitive and its setter converts
 * and unboxes back to boolean.
 */
package com.belvovio.parser.internal.c.a.pd.internal.bindings;

import com.belvovio.parser.internal.c.a.pd.internal.conversion.ValueConverter;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.delegates.Action2;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.delegates.Func1;
import com.belvovio.parser.internal.html.HrElement;
import com.belvovio.parser.internal.html.HtmlDocument;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.binding.MemberBinder;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Convert;
import com.belvovio.parser.internal.c.a.pd.internal.values.PropertyValue;

public class HtmlHrElementBinding extends ElementBinding<HrElement> {
    public HtmlHrElementBinding(HtmlDocument htmlDocument) {
        super(htmlDocument);
    }

    @Override
    public String getElementName() {
        return "HTMLHRElement";
    }

    @Override
    public String getParentElementName() {
        return "HTMLElement";
    }

    @Override
    protected void registerProperties(MemberBinder memberBinder) {
        // Every property here passes the same flag value 3 and a non-null setter; in the label
        // binding, by contrast, the getter-only form property passes 1 and a null setter.
        memberBinder.addAccessorProperty("align", 3, new Func1() {
            public PropertyValue get(HrElement target) {
                return HtmlHrElementBinding.this.getAlign(target);
            }

            @Override
            public Object invoke(Object o) {
                return get((HrElement) o);
            }
        }, new Action2() {
            public void set(HrElement target, PropertyValue arg1) {
                HtmlHrElementBinding.this.setAlign(target, arg1);
            }

            // A value argument that is not a PropertyValue fails the cast with ClassCastException
            // before setAlign is reached.
            @Override
            public void invoke(Object o, Object o1) {
                set((HrElement) o, (PropertyValue) o1);
            }
        });
        memberBinder.addAccessorProperty("noShade", 3, new Func1() {
            public PropertyValue get(HrElement target) {
                return HtmlHrElementBinding.this.getNoShade(target);
            }

            @Override
            public Object invoke(Object o) {
                return get((HrElement) o);
            }
        }, new Action2() {
            public void set(HrElement target, PropertyValue arg1) {
                HtmlHrElementBinding.this.setNoShade(target, arg1);
            }

            @Override
            public void invoke(Object o, Object o1) {
                set((HrElement) o, (PropertyValue) o1);
            }
        });
        memberBinder.addAccessorProperty("size", 3, new Func1() {
            public PropertyValue get(HrElement target) {
                return HtmlHrElementBinding.this.getSize(target);
            }

            @Override
            public Object invoke(Object o) {
                return get((HrElement) o);
            }
        }, new Action2() {
            public void set(HrElement target, PropertyValue arg1) {
                HtmlHrElementBinding.this.setSize(target, arg1);
            }

            @Override
            public void invoke(Object o, Object o1) {
                set((HrElement) o, (PropertyValue) o1);
            }
        });
        memberBinder.addAccessorProperty("width", 3, new Func1() {
            public PropertyValue get(HrElement target) {
                return HtmlHrElementBinding.this.getWidth(target);
            }

            @Override
            public Object invoke(Object o) {
                return get((HrElement) o);
            }
        }, new Action2() {
            public void set(HrElement target, PropertyValue arg1) {
                HtmlHrElementBinding.this.setWidth(target, arg1);
            }

            @Override
            public void invoke(Object o, Object o1) {
                set((HrElement) o, (PropertyValue) o1);
            }
        });
    }

    private PropertyValue getAlign(HrElement hrElement) {
        return this.toPropertyValue(hrElement.getAlign());
    }

    private void setAlign(HrElement hrElement, PropertyValue value) {
        hrElement.setAlign((String) Convert.changeType(value.getValue(), ValueConverter.typeOf(String.class)));
    }

    private PropertyValue getNoShade(HrElement hrElement) {
        // The primitive boolean is boxed so toPropertyValue receives an object; the string getters
        // in this binding need no such step.
        return this.toPropertyValue(ValueConverter.box(hrElement.getNoShade()));
    }

    private void setNoShade(HrElement hrElement, PropertyValue value) {
        // Three steps: convert the raw value to the primitive boolean type, unbox the result
        // against Boolean.TYPE, then cast to Boolean and take booleanValue. If the unboxed result
        // were null, booleanValue would throw NullPointerException.
        hrElement.setNoShade(((Boolean) ValueConverter.unbox(Convert.changeType(value.getValue(), ValueConverter.typeOf(Boolean.TYPE)), 
                Boolean.TYPE)).booleanValue());
    }

    private PropertyValue getSize(HrElement hrElement) {
        return this.toPropertyValue(hrElement.getSize());
    }

    private void setSize(HrElement hrElement, PropertyValue value) {
        // Size is kept as a string, not a number, so incoming values take the same String
        // conversion path as align and width.
        hrElement.setSize((String) Convert.changeType(value.getValue(), ValueConverter.typeOf(String.class)));
    }

    private PropertyValue getWidth(HrElement hrElement) {
        return this.toPropertyValue(hrElement.getWidth());
    }

    private void setWidth(HrElement hrElement, PropertyValue value) {
        hrElement.setWidth((String) Convert.changeType(value.getValue(), ValueConverter.typeOf(String.class)));
    }
}
