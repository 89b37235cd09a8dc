/*
 * Binds SvgTransformList to the script type SVGTransformList, exposing two count properties and
 * seven list operations. registerMembers pairs each script name with an anonymous delegate whose
 * invoke casts the receiver and, for methods, the argument array, then calls a private helper.
 * Helpers read arguments by position from the PropertyValue array, cast transforms to SvgTransform
 * and convert indices to long through Convert.changeType. Counts come back through createValue,
 * while any transform a call returns is cast to EventDispatcher and wrapped by ElementWrapper for
 * the current context, or returned as null.
 */
package com.belvovio.parser.internal.c.a.pd.internal.bindings;

import com.belvovio.parser.internal.c.a.pd.internal.conversion.ValueConverter;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.delegates.Action2;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.delegates.Func1;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.delegates.Func2;
import com.belvovio.parser.internal.html.HtmlDocument;
import com.belvovio.parser.internal.html.dom.EventDispatcher;
import com.belvovio.parser.internal.html.dom.svg.datatypes.SvgTransform;
import com.belvovio.parser.internal.html.dom.svg.datatypes.SvgTransformList;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.binding.MemberBinder;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Convert;
import com.belvovio.parser.internal.c.a.pd.internal.values.PropertyValue;
import com.belvovio.parser.internal.c.a.pd.internal.l29v.ElementWrapper;

/**
 * Represents SVGTransformList interface.
 */
public class SvgTransformListBinding extends ElementBinding<SvgTransformList>
{
    public SvgTransformListBinding(HtmlDocument document)
    {
        super(document);
    }

    @Override
    public String getTypeName()
    {
        return "SVGTransformList";
    }

    /**
     * There is no getParentName override in this class, so the parent name is whatever
     * ElementBinding provides.
     */
    @Override
    protected void registerMembers(MemberBinder binder)
    {
        // length and numberOfItems are registered the same way and each reaches its own getter on
        // the list; both pass 1 and a null last argument to addIndexedProperty.
        binder.addIndexedProperty("length", 1, new Func1()
        {
            public PropertyValue apply(SvgTransformList svgItem)
            {
                return getLengthValue(svgItem);
            }

            @Override
            public Object invoke(Object o)
            {
                return apply((SvgTransformList) o);
            }
        }, null);

        binder.addIndexedProperty("numberOfItems", 1, new Func1()
        {
            public PropertyValue apply(SvgTransformList svgItem)
            {
                return getNumberOfItems(svgItem);
            }

            @Override
            public Object invoke(Object o)
            {
                return apply((SvgTransformList) o);
            }
        }, null);

        // clear is the only member added through addVoidMethod, so its delegate is an Action2 that
        // returns nothing to the script.
        binder.addVoidMethod("clear", new Action2()
        {
            public void accept(SvgTransformList svgItem, PropertyValue[] parameters)
            {
                clearItems(svgItem, parameters);
            }

            @Override
            public void invoke(Object o, Object o1)
            {
                accept((SvgTransformList) o, (PropertyValue[]) o1);
            }
        });

        // Members that return a value use Func2; invoke casts its second argument to
        // PropertyValue[], so the binder must pass the call's arguments as that array type.
        binder.addMethod("initialize", new Func2()
        {
            public PropertyValue apply(SvgTransformList SvgTransformList, PropertyValue[] parameters)
            {
                return initializeItem(SvgTransformList, parameters);
            }

            @Override
            public Object invoke(Object o, Object o1)
            {
                return apply((SvgTransformList) o, (PropertyValue[]) o1);
            }
        });

        binder.addMethod("getItem", new Func2()
        {
            public PropertyValue apply(SvgTransformList svgItem, PropertyValue[] parameters)
            {
                return getItem(svgItem, parameters);
            }

            @Override
            public Object invoke(Object o, Object o1)
            {
                return apply((SvgTransformList) o, (PropertyValue[]) o1);
            }
        });

        binder.addMethod("insertItemBefore", new Func2()
        {
            public PropertyValue apply(SvgTransformList svgItem, PropertyValue[] parameters)
            {
                return insertItemBefore(svgItem, parameters);
            }

            @Override
            public Object invoke(Object o, Object o1)
            {
                return apply((SvgTransformList) o, (PropertyValue[]) o1);
            }
        });

        binder.addMethod("replaceItem", new Func2()
        {
            public PropertyValue apply(SvgTransformList svgItem, PropertyValue[] parameters)
            {
                return replaceItem(svgItem, parameters);
            }

            @Override
            public Object invoke(Object o, Object o1)
            {
                return apply((SvgTransformList) o, (PropertyValue[]) o1);
            }
        });

        binder.addMethod("removeItem", new Func2()
        {
            public PropertyValue apply(SvgTransformList svgItem, PropertyValue[] parameters)
            {
                return removeItem(svgItem, parameters);
            }

            @Override
            public Object invoke(Object o, Object o1)
            {
                return apply((SvgTransformList) o, (PropertyValue[]) o1);
            }
        });

        binder.addMethod("appendItem", new Func2()
        {
            public PropertyValue apply(SvgTransformList svgItem, PropertyValue[] parameters)
            {
                return appendItem(svgItem, parameters);
            }

            @Override
            public Object invoke(Object o, Object o1)
            {
                return apply((SvgTransformList) o, (PropertyValue[]) o1);
            }
        });
    }

    /**
     * Boxes the primitive length so createValue receives an object; unlike the item methods, the
     * count is not routed through ElementWrapper.
     */
    private PropertyValue getLengthValue(SvgTransformList svgItem)
    {
        return createValue(ValueConverter.box(svgItem.getLength()));
    }

    private PropertyValue getNumberOfItems(SvgTransformList svgItem)
    {
        return createValue(ValueConverter.box(svgItem.getNumberOfItems()));
    }

    /**
     * The parameters array is ignored, so any arguments a script passes to clear have no effect.
     */
    private void clearItems(SvgTransformList svgItem, PropertyValue[] parameters)
    {
        svgItem.clear();
    }

    /**
     * parameters[0] must hold an SvgTransform; any other value throws ClassCastException, and an
     * empty array throws ArrayIndexOutOfBoundsException before the list is touched.
     */
    private PropertyValue initializeItem(SvgTransformList SvgTransformList, PropertyValue[] parameters)
    {
        EventDispatcher results = ValueConverter.asType(SvgTransformList.initialize((SvgTransform) parameters[0].getValue()), EventDispatcher.class);
        return results != null ? ElementWrapper.wrap(results, getContext()).toPropertyValue() : null;
    }

    /**
     * The index in parameters[0] is converted to long by Convert.changeType, unboxed and passed as
     * a primitive; for a script argument holding 2, the list receives the long value 2.
     */
    private PropertyValue getItem(SvgTransformList svgItem, PropertyValue[] parameters)
    {
        EventDispatcher results = ValueConverter.asType(svgItem.getItem(ValueConverter.unbox(Convert.changeType(parameters[0].getValue(), ValueConverter.toType(long.class)), long.class).longValue()), EventDispatcher.class);
        return results != null ? ElementWrapper.wrap(results, getContext()).toPropertyValue() : null;
    }

    /**
     * Arguments are positional: parameters[0] is the transform to insert and parameters[1] the
     * index, so insertItemBefore(t, 0) hands t and index 0 to the list; a null from asType gives a
     * null result instead of a wrapped one.
     */
    private PropertyValue insertItemBefore(SvgTransformList svgItem, PropertyValue[] parameters)
    {
        EventDispatcher results = ValueConverter.asType(svgItem.insertItemBefore((SvgTransform) parameters[0].getValue(), ValueConverter.unbox(Convert.changeType(parameters[1].getValue(), ValueConverter.toType(long.class)), long.class).longValue()), EventDispatcher.class);
        return results != null ? ElementWrapper.wrap(results, getContext()).toPropertyValue() : null;
    }

    /**
     * Same argument layout as insertItemBefore: transform first, index second, with the index
     * converted to long the same way.
     */
    private PropertyValue replaceItem(SvgTransformList svgItem, PropertyValue[] parameters)
    {
        EventDispatcher results = ValueConverter.asType(svgItem.replaceItem((SvgTransform) parameters[0].getValue(), ValueConverter.unbox(Convert.changeType(parameters[1].getValue(), ValueConverter.toType(long.class)), long.class).longValue()), EventDispatcher.class);
        return results != null ? ElementWrapper.wrap(results, getContext()).toPropertyValue() : null;
    }

    /**
     * Takes only an index, in parameters[0], converted to long like getItem; the removed item
     * comes back wrapped, or null when asType yields null.
     */
    private PropertyValue removeItem(SvgTransformList svgItem, PropertyValue[] parameters)
    {
        EventDispatcher results = ValueConverter.asType(svgItem.removeItem(ValueConverter.unbox(Convert.changeType(parameters[0].getValue(), ValueConverter.toType(long.class)), long.class).longValue()), EventDispatcher.class);
        return results != null ? ElementWrapper.wrap(results, getContext()).toPropertyValue() : null;
    }

    /**
     * Takes only the transform, with no index, and wraps whatever the list returns.
     */
    private PropertyValue appendItem(SvgTransformList svgItem, PropertyValue[] parameters)
    {
        EventDispatcher results = ValueConverter.asType(svgItem.appendItem((SvgTransform) parameters[0].getValue()), EventDispatcher.class);
        return results != null ? ElementWrapper.wrap(results, getContext()).toPropertyValue() : null;
    }
}
