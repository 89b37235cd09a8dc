/*
 * Exposes an HTML element node to script code as HTMLEmbedElement, reporting HTMLElement as its
 * base type name. defineMembers gives each of the four properties src, type, width and height a
 * read delegate and a write delegate. Each delegate casts its untyped arguments and calls a
 * private getter or setter of the enclosing binding. Getters wrap the node's current value with
 * wrapValue. Setters convert the incoming raw value to String before storing it on the node, so
 * width and height are handled as text rather than numbers.
 */
package com.belvovio.parser.internal.c.a.pd.internal.bindings;

import com.belvovio.parser.internal.c.a.pd.internal.conversion.ValueConverter;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.delegates.Action2;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.delegates.Func1;
import com.belvovio.parser.internal.html.HtmlDocument;
import com.belvovio.parser.internal.html.HtmlElementNode;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.binding.MemberBinder;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Convert;
import com.belvovio.parser.internal.c.a.pd.internal.values.PropertyValue;

public class HtmlEmbedElementBinding extends ElementBinding<HtmlElementNode>
{

    public HtmlEmbedElementBinding(HtmlDocument document)
    {
        super(document);
    }

    @Override
    public String getTypeName()
    {
        return "HTMLEmbedElement";
    }

    @Override
    public String getBaseTypeName()
    {
        // The base type is named by a plain string, not by a reference to another binding object.
        return "HTMLElement";
    }

    // Registers the readable and writable string properties of the embed element.
    @Override
    protected void defineMembers(MemberBinder binder)
    {
        // All four properties pass the same number to the binder unchanged, together with a read
        // delegate and a write delegate.
        binder.addIndexedProperty("src", 3, new Func1()
        {
            public PropertyValue read(HtmlElementNode obj1)
            {
                return getSrc(obj1);
            }

            @Override
            public Object invoke(Object obj1)
            {
                // invoke is the entry point the binder calls. It casts the untyped receiver to
                // HtmlElementNode, so a receiver of another type throws a ClassCastException
                // before getSrc runs.
                return read((HtmlElementNode)obj1);
            }
        }, new Action2()
        {
            public void write(HtmlElementNode obj1, PropertyValue obj2)
            {
                setSrc(obj1, obj2);
            }

            @Override
            public void invoke(Object obj1, Object obj2)
            {
                // The write side casts both the node and the new value before delegating, so
                // setSrc receives a typed PropertyValue.
                write((HtmlElementNode)obj1, (PropertyValue)obj2);
            }
        });
        binder.addIndexedProperty("type", 3, new Func1()
        {
            public PropertyValue read(HtmlElementNode obj1)
            {
                return getType(obj1);
            }

            @Override
            public Object invoke(Object obj1)
            {
                return read((HtmlElementNode)obj1);
            }
        }, new Action2()
        {
            public void write(HtmlElementNode obj1, PropertyValue obj2)
            {
                setType(obj1, obj2);
            }

            @Override
            public void invoke(Object obj1, Object obj2)
            {
                write((HtmlElementNode)obj1, (PropertyValue)obj2);
            }
        });
        binder.addIndexedProperty("width", 3, new Func1()
        {
            public PropertyValue read(HtmlElementNode obj1)
            {
                return getWidth(obj1);
            }

            @Override
            public Object invoke(Object obj1)
            {
                return read((HtmlElementNode)obj1);
            }
        }, new Action2()
        {
            public void write(HtmlElementNode obj1, PropertyValue obj2)
            {
                setWidth(obj1, obj2);
            }

            @Override
            public void invoke(Object obj1, Object obj2)
            {
                write((HtmlElementNode)obj1, (PropertyValue)obj2);
            }
        });
        binder.addIndexedProperty("height", 3, new Func1()
        {
            public PropertyValue read(HtmlElementNode obj1)
            {
                return getHeight(obj1);
            }

            @Override
            public Object invoke(Object obj1)
            {
                return read((HtmlElementNode)obj1);
            }
        }, new Action2()
        {
            public void write(HtmlElementNode obj1, PropertyValue obj2)
            {
                setHeight(obj1, obj2);
            }

            @Override
            public void invoke(Object obj1, Object obj2)
            {
                write((HtmlElementNode)obj1, (PropertyValue)obj2);
            }
        });
    }

    private PropertyValue getSrc(HtmlElementNode obj0)
    {
        // The read path does no conversion: the node's src is wrapped exactly as returned.
        return wrapValue(obj0.getSrc());
    }

    private void setSrc(HtmlElementNode obj0, PropertyValue obj1)
    {
        // Uses the raw value rather than the plain value, changes it to String through
        // Convert.changeType and casts the result. Convert.changeType therefore decides the text
        // form of any non-string input.
        obj0.setSrc((String)Convert.changeType(obj1.getRawValue(), ValueConverter.typeOf(String.class)));
    }

    private PropertyValue getType(HtmlElementNode obj0)
    {
        return wrapValue(obj0.getType());
    }

    private void setType(HtmlElementNode obj0, PropertyValue obj1)
    {
        // Follows the same raw-value-to-String conversion as setSrc before the type is stored on
        // the node.
        obj0.setType((String)Convert.changeType(obj1.getRawValue(), ValueConverter.typeOf(String.class)));
    }

    private PropertyValue getWidth(HtmlElementNode obj0)
    {
        // Width comes back as whatever the node holds, and setWidth only ever stores strings.
        return wrapValue(obj0.getWidth());
    }

    private void setWidth(HtmlElementNode obj0, PropertyValue obj1)
    {
        // A number assigned from script reaches the node only after conversion to String, so width
        // stays text on the node.
        obj0.setWidth((String)Convert.changeType(obj1.getRawValue(), ValueConverter.typeOf(String.class)));
    }

    private PropertyValue getHeight(HtmlElementNode obj0)
    {
        return wrapValue(obj0.getHeight());
    }

    private void setHeight(HtmlElementNode obj0, PropertyValue obj1)
    {
        // Uses the same conversion as setWidth, keeping height as a string on the node.
        obj0.setHeight((String)Convert.changeType(obj1.getRawValue(), ValueConverter.typeOf(String.class)));
    }

}
