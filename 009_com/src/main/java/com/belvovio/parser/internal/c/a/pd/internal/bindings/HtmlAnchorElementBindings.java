/*
 * Makes an HTML anchor element's attributes and its blur and focus actions reachable by name
 * through a MemberBinder. The inherited registration hook registers a getter and setter pair for
 * each of twelve attributes, plus two void methods. Each pair is built from anonymous Func1 and
 * Action2 objects, whose untyped apply or accept casts its arguments and forwards to a private
 * accessor on the enclosing instance. Getters wrap the element's value with toPropertyValue.
 * Setters unwrap the incoming PropertyValue, run it through Convert.changeType to String (or int
 * for tabIndex), and store the result on the element.
 */
package com.belvovio.parser.internal.c.a.pd.internal.bindings;

import com.belvovio.parser.internal.c.a.pd.internal.conversion.ValueConverter;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.delegates.Action2;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.delegates.Func1;
import com.belvovio.parser.internal.html.HtmlAnchorElement;
import com.belvovio.parser.internal.html.HtmlDocument;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.binding.MemberBinder;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Convert;
import com.belvovio.parser.internal.c.a.pd.internal.values.PropertyValue;

/**
 * Binding for HtmlAnchorElement; the ElementBinding type argument is what lets every private
 * accessor below take the element already typed, after the casts in the delegates.
 */
public class HtmlAnchorElementBindings extends ElementBinding<HtmlAnchorElement>
{

    /**
     * Only hands the document to the base class; this class keeps no fields of its own.
     */
    public HtmlAnchorElementBindings(HtmlDocument document)
    {
        super(document);
    }

    /**
     * Constant name, identical for every instance; it pairs with the base name below, so the two
     * overrides together name this element type and its parent type.
     */
    @Override
    public String getElementTypeName()
    {
        return "HTMLAnchorElement";
    }

    /**
     * Returns "HTMLElement" as the parent name; changing it changes only what this override
     * reports, not what this class extends in Java.
     */
    @Override
    public String getBaseElementName()
    {
        return "HTMLElement";
    }

    /**
     * Registers twelve properties with addIndexedProperty and two methods with addVoidMethod, in
     * source order, and passes the same literal 3 to every property call. Each property name
     * string is the key the binder receives, so renaming a string changes the name callers must
     * use while the Java accessor stays the same.
     */
    @Override
    protected void registerProperties(MemberBinder binder)
    {
        // Func1 is used raw, so the binder can only call apply with an Object; apply casts it to
        // HtmlAnchorElement, and an object of any other class throws ClassCastException before the
        // getter runs. The typed invoke is a helper reached only through apply, not an override.
        binder.addIndexedProperty("accessKey", 3, new Func1()
        {
            public PropertyValue invoke(HtmlAnchorElement arg)
            {
                // Qualified with the outer class name so the call reaches the private getter on
                // the enclosing binding object from inside the anonymous class.
                return HtmlAnchorElementBindings.this.getAccessKey(arg);
            }

            @Override
            public Object apply(Object arg)
            {
                return invoke((HtmlAnchorElement) arg);
            }
        }, new Action2()
        {
            public void invoke(HtmlAnchorElement arg1, PropertyValue arg2)
            {
                HtmlAnchorElementBindings.this.setAccessKey(arg1, arg2);
            }

            @Override
            public void accept(Object arg1, Object arg2)
            {
                invoke((HtmlAnchorElement) arg1, (PropertyValue) arg2);
            }
        });
        // Same getter and setter pattern as accessKey; only the property name and the two private
        // methods it forwards to differ, and the same holds for coords through type below.
        binder.addIndexedProperty("charset", 3, new Func1()
        {
            public PropertyValue invoke(HtmlAnchorElement arg)
            {
                return HtmlAnchorElementBindings.this.getCharset(arg);
            }

            @Override
            public Object apply(Object arg)
            {
                return invoke((HtmlAnchorElement) arg);
            }
        }, new Action2()
        {
            public void invoke(HtmlAnchorElement arg1, PropertyValue arg2)
            {
                HtmlAnchorElementBindings.this.setCharset(arg1, arg2);
            }

            @Override
            public void accept(Object arg1, Object arg2)
            {
                invoke((HtmlAnchorElement) arg1, (PropertyValue) arg2);
            }
        });
        binder.addIndexedProperty("coords", 3, new Func1()
        {
            public PropertyValue invoke(HtmlAnchorElement arg)
            {
                return HtmlAnchorElementBindings.this.getCoords(arg);
            }

            @Override
            public Object apply(Object arg)
            {
                return invoke((HtmlAnchorElement) arg);
            }
        }, new Action2()
        {
            public void invoke(HtmlAnchorElement arg1, PropertyValue arg2)
            {
                HtmlAnchorElementBindings.this.setCoords(arg1, arg2);
            }

            @Override
            public void accept(Object arg1, Object arg2)
            {
                invoke((HtmlAnchorElement) arg1, (PropertyValue) arg2);
            }
        });
        // href goes through the same String conversion as the other text attributes; the value is
        // passed to setHref exactly as changeType returns it, with no URL handling here.
        binder.addIndexedProperty("href", 3, new Func1()
        {
            public PropertyValue invoke(HtmlAnchorElement arg)
            {
                return HtmlAnchorElementBindings.this.getHref(arg);
            }

            @Override
            public Object apply(Object arg)
            {
                return invoke((HtmlAnchorElement) arg);
            }
        }, new Action2()
        {
            public void invoke(HtmlAnchorElement arg1, PropertyValue arg2)
            {
                HtmlAnchorElementBindings.this.setHref(arg1, arg2);
            }

            @Override
            public void accept(Object arg1, Object arg2)
            {
                invoke((HtmlAnchorElement) arg1, (PropertyValue) arg2);
            }
        });
        binder.addIndexedProperty("hreflang", 3, new Func1()
        {
            public PropertyValue invoke(HtmlAnchorElement arg)
            {
                return HtmlAnchorElementBindings.this.getHreflang(arg);
            }

            @Override
            public Object apply(Object arg)
            {
                return invoke((HtmlAnchorElement) arg);
            }
        }, new Action2()
        {
            public void invoke(HtmlAnchorElement arg1, PropertyValue arg2)
            {
                HtmlAnchorElementBindings.this.setHreflang(arg1, arg2);
            }

            @Override
            public void accept(Object arg1, Object arg2)
            {
                invoke((HtmlAnchorElement) arg1, (PropertyValue) arg2);
            }
        });
        binder.addIndexedProperty("name", 3, new Func1()
        {
            public PropertyValue invoke(HtmlAnchorElement arg)
            {
                return HtmlAnchorElementBindings.this.getName(arg);
            }

            @Override
            public Object apply(Object arg)
            {
                return invoke((HtmlAnchorElement) arg);
            }
        }, new Action2()
        {
            public void invoke(HtmlAnchorElement arg1, PropertyValue arg2)
            {
                HtmlAnchorElementBindings.this.setName(arg1, arg2);
            }

            @Override
            public void accept(Object arg1, Object arg2)
            {
                invoke((HtmlAnchorElement) arg1, (PropertyValue) arg2);
            }
        });
        binder.addIndexedProperty("rel", 3, new Func1()
        {
            public PropertyValue invoke(HtmlAnchorElement arg)
            {
                return HtmlAnchorElementBindings.this.getRel(arg);
            }

            @Override
            public Object apply(Object arg)
            {
                return invoke((HtmlAnchorElement) arg);
            }
        }, new Action2()
        {
            public void invoke(HtmlAnchorElement arg1, PropertyValue arg2)
            {
                HtmlAnchorElementBindings.this.setRel(arg1, arg2);
            }

            @Override
            public void accept(Object arg1, Object arg2)
            {
                invoke((HtmlAnchorElement) arg1, (PropertyValue) arg2);
            }
        });
        binder.addIndexedProperty("rev", 3, new Func1()
        {
            public PropertyValue invoke(HtmlAnchorElement arg)
            {
                return HtmlAnchorElementBindings.this.getRev(arg);
            }

            @Override
            public Object apply(Object arg)
            {
                return invoke((HtmlAnchorElement) arg);
            }
        }, new Action2()
        {
            public void invoke(HtmlAnchorElement arg1, PropertyValue arg2)
            {
                HtmlAnchorElementBindings.this.setRev(arg1, arg2);
            }

            @Override
            public void accept(Object arg1, Object arg2)
            {
                invoke((HtmlAnchorElement) arg1, (PropertyValue) arg2);
            }
        });
        binder.addIndexedProperty("shape", 3, new Func1()
        {
            public PropertyValue invoke(HtmlAnchorElement arg)
            {
                return HtmlAnchorElementBindings.this.getShape(arg);
            }

            @Override
            public Object apply(Object arg)
            {
                return invoke((HtmlAnchorElement) arg);
            }
        }, new Action2()
        {
            public void invoke(HtmlAnchorElement arg1, PropertyValue arg2)
            {
                HtmlAnchorElementBindings.this.setShape(arg1, arg2);
            }

            @Override
            public void accept(Object arg1, Object arg2)
            {
                invoke((HtmlAnchorElement) arg1, (PropertyValue) arg2);
            }
        });
        // tabIndex is the one property whose accessors go through int instead of String, so its
        // getter boxes and its setter unboxes.
        binder.addIndexedProperty("tabIndex", 3, new Func1()
        {
            public PropertyValue invoke(HtmlAnchorElement arg)
            {
                return HtmlAnchorElementBindings.this.getTabIndex(arg);
            }

            @Override
            public Object apply(Object arg)
            {
                return invoke((HtmlAnchorElement) arg);
            }
        }, new Action2()
        {
            public void invoke(HtmlAnchorElement arg1, PropertyValue arg2)
            {
                HtmlAnchorElementBindings.this.setTabIndex(arg1, arg2);
            }

            @Override
            public void accept(Object arg1, Object arg2)
            {
                invoke((HtmlAnchorElement) arg1, (PropertyValue) arg2);
            }
        });
        binder.addIndexedProperty("target", 3, new Func1()
        {
            public PropertyValue invoke(HtmlAnchorElement arg)
            {
                return HtmlAnchorElementBindings.this.getTarget(arg);
            }

            @Override
            public Object apply(Object arg)
            {
                return invoke((HtmlAnchorElement) arg);
            }
        }, new Action2()
        {
            public void invoke(HtmlAnchorElement arg1, PropertyValue arg2)
            {
                HtmlAnchorElementBindings.this.setTarget(arg1, arg2);
            }

            @Override
            public void accept(Object arg1, Object arg2)
            {
                invoke((HtmlAnchorElement) arg1, (PropertyValue) arg2);
            }
        });
        binder.addIndexedProperty("type", 3, new Func1()
        {
            public PropertyValue invoke(HtmlAnchorElement arg)
            {
                return HtmlAnchorElementBindings.this.getType(arg);
            }

            @Override
            public Object apply(Object arg)
            {
                return invoke((HtmlAnchorElement) arg);
            }
        }, new Action2()
        {
            public void invoke(HtmlAnchorElement arg1, PropertyValue arg2)
            {
                HtmlAnchorElementBindings.this.setType(arg1, arg2);
            }

            @Override
            public void accept(Object arg1, Object arg2)
            {
                invoke((HtmlAnchorElement) arg1, (PropertyValue) arg2);
            }
        });
        // Unlike the property setters, method delegates receive the call's arguments as a
        // PropertyValue array. accept casts the second argument to PropertyValue[], so passing a
        // lone PropertyValue here throws ClassCastException.
        binder.addVoidMethod("blur", new Action2()
        {
            public void invoke(HtmlAnchorElement arg1, PropertyValue[] arg2)
            {
                HtmlAnchorElementBindings.this.blurElement(arg1, arg2);
            }

            @Override
            public void accept(Object arg1, Object arg2)
            {
                invoke((HtmlAnchorElement) arg1, (PropertyValue[]) arg2);
            }
        });
        // focus is wired exactly like blur and differs only in the element method it ends up
        // calling.
        binder.addVoidMethod("focus", new Action2()
        {
            public void invoke(HtmlAnchorElement arg1, PropertyValue[] arg2)
            {
                HtmlAnchorElementBindings.this.focusElement(arg1, arg2);
            }

            @Override
            public void accept(Object arg1, Object arg2)
            {
                invoke((HtmlAnchorElement) arg1, (PropertyValue[]) arg2);
            }
        });
    }

    /**
     * Reads the attribute from the element and wraps it with the inherited toPropertyValue; every
     * String getter in this class has this shape.
     */
    private PropertyValue getAccessKey(HtmlAnchorElement element)
    {
        return toPropertyValue(element.getAccessKey());
    }

    /**
     * Conversion runs in three steps: getValue takes the raw object out of the wrapper, changeType
     * converts it to the type ValueConverter.typeOf(String.class) describes, and the cast narrows
     * the Object result. A null value argument throws NullPointerException at getValue, before the
     * element is changed.
     */
    private void setAccessKey(HtmlAnchorElement element, PropertyValue value)
    {
        element.setAccessKey((String) Convert.changeType(value.getValue(), ValueConverter.typeOf(String.class)));
    }

    private PropertyValue getCharset(HtmlAnchorElement element)
    {
        return toPropertyValue(element.getCharset());
    }

    /**
     * Same unwrap, convert and cast chain as setAccessKey; the element is written only after the
     * conversion returns, so a conversion that throws leaves the charset unchanged.
     */
    private void setCharset(HtmlAnchorElement element, PropertyValue value)
    {
        element.setCharset((String) Convert.changeType(value.getValue(), ValueConverter.typeOf(String.class)));
    }

    private PropertyValue getCoords(HtmlAnchorElement element)
    {
        return toPropertyValue(element.getCoords());
    }

    private void setCoords(HtmlAnchorElement element, PropertyValue value)
    {
        element.setCoords((String) Convert.changeType(value.getValue(), ValueConverter.typeOf(String.class)));
    }

    private PropertyValue getHref(HtmlAnchorElement element)
    {
        return toPropertyValue(element.getHref());
    }

    /**
     * The converted string is handed straight to setHref; any checking of the value is left to the
     * element.
     */
    private void setHref(HtmlAnchorElement element, PropertyValue value)
    {
        element.setHref((String) Convert.changeType(value.getValue(), ValueConverter.typeOf(String.class)));
    }

    private PropertyValue getHreflang(HtmlAnchorElement element)
    {
        return toPropertyValue(element.getHreflang());
    }

    private void setHreflang(HtmlAnchorElement element, PropertyValue value)
    {
        element.setHreflang((String) Convert.changeType(value.getValue(), ValueConverter.typeOf(String.class)));
    }

    private PropertyValue getName(HtmlAnchorElement element)
    {
        return toPropertyValue(element.getName());
    }

    /**
     * Writes the name attribute of the anchor element.
     */
    private void setName(HtmlAnchorElement element, PropertyValue value)
    {
        element.setName((String) Convert.changeType(value.getValue(), ValueConverter.typeOf(String.class)));
    }

    private PropertyValue getRel(HtmlAnchorElement element)
    {
        return toPropertyValue(element.getRel());
    }

    private void setRel(HtmlAnchorElement element, PropertyValue value)
    {
        element.setRel((String) Convert.changeType(value.getValue(), ValueConverter.typeOf(String.class)));
    }

    private PropertyValue getRev(HtmlAnchorElement element)
    {
        return toPropertyValue(element.getRev());
    }

    private void setRev(HtmlAnchorElement element, PropertyValue value)
    {
        element.setRev((String) Convert.changeType(value.getValue(), ValueConverter.typeOf(String.class)));
    }

    private PropertyValue getShape(HtmlAnchorElement element)
    {
        return toPropertyValue(element.getShape());
    }

    private void setShape(HtmlAnchorElement element, PropertyValue value)
    {
        element.setShape((String) Convert.changeType(value.getValue(), ValueConverter.typeOf(String.class)));
    }

    /**
     * getTabIndex yields a primitive int, so ValueConverter.box turns it into an object before
     * toPropertyValue wraps it.
     */
    private PropertyValue getTabIndex(HtmlAnchorElement element)
    {
        return toPropertyValue(ValueConverter.box(element.getTabIndex()));
    }

    /**
     * Order matters: changeType converts toward the int descriptor, ValueConverter.unbox with
     * int.class types the result so intValue can be called, and only then is the primitive passed
     * to setTabIndex.
     */
    private void setTabIndex(HtmlAnchorElement element, PropertyValue value)
    {
        element.setTabIndex(ValueConverter.unbox(Convert.changeType(value.getValue(), ValueConverter.typeOf(int.class)), int.class).intValue());
    }

    private PropertyValue getTarget(HtmlAnchorElement element)
    {
        return toPropertyValue(element.getTarget());
    }

    private void setTarget(HtmlAnchorElement element, PropertyValue value)
    {
        element.setTarget((String) Convert.changeType(value.getValue(), ValueConverter.typeOf(String.class)));
    }

    /**
     * The type attribute is read as text like the others; nothing here parses or checks it.
     */
    private PropertyValue getType(HtmlAnchorElement element)
    {
        return toPropertyValue(element.getType());
    }

    /**
     * Last String setter, following the same unwrap, convert and cast chain as setAccessKey.
     */
    private void setType(HtmlAnchorElement element, PropertyValue value)
    {
        element.setType((String) Convert.changeType(value.getValue(), ValueConverter.typeOf(String.class)));
    }

    /**
     * Calls blur on the element; the argument array is accepted to match the delegate's shape but
     * is not read.
     */
    private void blurElement(HtmlAnchorElement element, PropertyValue[] args)
    {
        element.blur();
    }

    /**
     * Calls focus on the element; the argument array is not read, so any arguments a caller
     * supplies have no effect.
     */
    private void focusElement(HtmlAnchorElement element, PropertyValue[] args)
    {
        element.focus();
    }
}
