/*
 * Exposes an element collection to script code under the type name HTMLCollection. defineMembers
 * registers a length property and the item and namedItem methods. Each anonymous delegate casts
 * its untyped arguments and forwards them to a private method of the enclosing binding. Those
 * methods wrap their results as property values, tying element wrappers to this binding's
 * document, and initialize gives each value it receives the collection prototype from the
 * document's DOM service.
 */
package com.belvovio.parser.internal.c.a.pd.internal.bindings;

import com.belvovio.parser.internal.c.a.pd.internal.conversion.ValueConverter;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.delegates.Func1;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.delegates.Func2;
import com.belvovio.parser.internal.html.HtmlDocument;
import com.belvovio.parser.internal.html.collections.ElementCollectionBase;
import com.belvovio.parser.internal.html.dom.EventDispatcher;
import com.belvovio.parser.internal.html.services.DomServiceType;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.binding.MemberBinder;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Convert;
import com.belvovio.parser.internal.c.a.pd.internal.values.PropertyValue;
import com.belvovio.parser.internal.c.a.pd.internal.l29v.ElementWrapper;

public class HtmlCollectionBinding extends ElementBinding<ElementCollectionBase>
{

    public HtmlCollectionBinding(HtmlDocument document)
    {
        super(document);
    }

    @Override
    public String getTypeName()
    {
        return "HTMLCollection";
    }

    @Override
    protected void defineMembers(MemberBinder binder)
    {
        // Only a read delegate is supplied for length; the write slot is null. The number is
        // passed to the binder unchanged.
        binder.addIndexedProperty("length", 1, new Func1()
        {
            public PropertyValue read(ElementCollectionBase obj1)
            {
                return getLength(obj1);
            }

            @Override
            public Object invoke(Object obj1)
            {
                // The binder calls invoke with untyped objects, so a receiver that is not an
                // ElementCollectionBase fails here with a ClassCastException.
                return read((ElementCollectionBase)obj1);
            }
        }, null);
        binder.addMethod("item", new Func2()
        {
            public PropertyValue getItem(ElementCollectionBase obj1, PropertyValue[] obj2)
            {
                return HtmlCollectionBinding.this.getItem(obj1, obj2);
            }

            @Override
            public Object invoke(Object obj1, Object obj2)
            {
                return getItem((ElementCollectionBase)obj1, (PropertyValue[])obj2);
            }
        });
        binder.addMethod("namedItem", new Func2()
        {
            public PropertyValue getNamedItem(ElementCollectionBase obj1, PropertyValue[] obj2)
            {
                return HtmlCollectionBinding.this.getNamedItem(obj1, obj2);
            }

            @Override
            public Object invoke(Object obj1, Object obj2)
            {
                return getNamedItem((ElementCollectionBase)obj1, (PropertyValue[])obj2);
            }
        });
    }

    private PropertyValue getLength(ElementCollectionBase obj)
    {
        // The collection's length is boxed so that wrapValue receives an object.
        return wrapValue(ValueConverter.box(obj.getLength()));
    }

    private PropertyValue getNamedItem(ElementCollectionBase obj, PropertyValue[] args)
    {
        // The first argument's value is cast to String, so at least one argument is required: an
        // empty array throws ArrayIndexOutOfBoundsException and a non-string value throws
        // ClassCastException.
        EventDispatcher val = ValueConverter.<EventDispatcher>asType(obj.namedItem((String)args[0].getValue()), EventDispatcher.class);
        // A null from asType yields null instead of a wrapper; otherwise the element is wrapped
        // with this binding's document.
        return val != null ? ElementWrapper.wrap(val, getDocument()).asPropertyValue() : null;
    }

    private PropertyValue getItem(ElementCollectionBase obj, PropertyValue[] args)
    {
        // The first argument is changed to the int type and unboxed before itemAt is called: for
        // item(2), the value becomes Integer 2 and is passed as index 2.
        EventDispatcher val = ValueConverter.<EventDispatcher>asType(obj.itemAt(ValueConverter.<Integer>unbox(Convert.changeType(args[0].getValue(), ValueConverter.typeOf(Integer.TYPE)), Integer.TYPE).intValue()), EventDispatcher.class);
        return val != null ? ElementWrapper.wrap(val, getDocument()).asPropertyValue() : null;
    }

    @Override
    protected void initialize(PropertyValue value)
    {
        super.initialize(value);
        // Runs after super.initialize, so this prototype is set once the base setup has finished.
        value.setPrototype(getDocument().getService(DomServiceType.class).getCollectionPrototype());
    }

}
