/*
 * Exposes an SvgStringList to scripts as "SVGStringList", with two count properties and seven list
 * operations. defineMembers registers each one with the MemberBinder, and each lambda casts the
 * target to SvgStringList and the arguments to PropertyValue[] before calling the matching private
 * handler. The handlers that return a String wrap it with createValue, while clear is registered
 * as void and returns nothing. String arguments are cast directly from getValue(). Index arguments
 * instead go through Convert.changeType and ValueConverter.unbox to become a long.
 */
package com.belvovio.parser.internal.c.a.pd.internal.bindings;

import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Convert;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.binding.MemberBinder;
import com.belvovio.parser.internal.c.a.pd.internal.values.PropertyValue;
import com.belvovio.parser.internal.c.a.pd.internal.conversion.ValueConverter;
import com.belvovio.parser.internal.html.HtmlDocument;
import com.belvovio.parser.internal.html.dom.svg.datatypes.SvgStringList;

public class SvgStringListBinding extends ElementBinding<SvgStringList> {
    public SvgStringListBinding(HtmlDocument document) {
        super(document);
    }

    // <summary>
    // Get an interface name.
    // </summary>
    @Override
    public String getInterfaceName() {
        return "SVGStringList";
    }

    // <summary>
    // Defines members.
    // </summary>
    @Override
    protected void defineMembers(MemberBinder binder) {
        // length and numberOfItems both pass a null writer, so only a reader is supplied. Each
        // reads its own getter on the list rather than sharing one.
        binder.addIndexedProperty("length", 1, obj -> readLength((SvgStringList) obj), null);
        binder.addIndexedProperty("numberOfItems", 1, obj -> readNumberOfItems((SvgStringList) obj), null);
        binder.addVoidMethod("clear", (obj, args) -> this.clear((SvgStringList) obj, (PropertyValue[]) args));
        binder.addMethod("initialize", (obj, args) -> this.initialize((SvgStringList) obj, (PropertyValue[]) args));
        binder.addMethod("getItem", (obj, args) -> this.getItem((SvgStringList) obj, (PropertyValue[]) args));
        binder.addMethod("insertItemBefore", (obj, args) -> this.insertItemBefore((SvgStringList) obj, (PropertyValue[]) args));
        binder.addMethod("replaceItem", (obj, args) -> this.replaceItem((SvgStringList) obj, (PropertyValue[]) args));
        binder.addMethod("removeItem", (obj, args) -> this.removeItem((SvgStringList) obj, (PropertyValue[]) args));
        binder.addMethod("appendItem", (obj, args) -> this.appendItem((SvgStringList) obj, (PropertyValue[]) args));
    }

    // <summary>
    // Reads the value of the "length" property.
    // </summary>
    private PropertyValue readLength(final SvgStringList obj) {
        return createValue(ValueConverter.toNumber(obj.getLength()));
    }

    // <summary>
    // Reads the value of the "numberOfItems" property.
    // </summary>
    private PropertyValue readNumberOfItems(final SvgStringList obj) {
        return createValue(ValueConverter.toNumber(obj.getNumberOfItems()));
    }

    // <summary>
    // Executes the clear method.
    // </summary>
    private void clear(final SvgStringList obj, final PropertyValue[] args) {
        // args is ignored, since clear takes no arguments.
        obj.clear();
    }

    // <summary>
    // Executes the initialize method.
    // </summary>
    private PropertyValue initialize(final SvgStringList obj, final PropertyValue[] args) {
        String result;
        // args[0] must hold a String or null, because its value is cast, not converted, so any
        // other type throws ClassCastException. The String the list returns is wrapped and handed
        // back.
        result = obj.initialize((String) args[0].getValue());
        return createValue(result);
    }

    // <summary>
    // Executes the getItem method.
    // </summary>
    private PropertyValue getItem(final SvgStringList obj, final PropertyValue[] args) {
        String result;
        // The index in args[0] is converted to a long through Convert.changeType and unboxed
        // before the lookup.
        result = obj.getItem(ValueConverter.unbox(Convert.changeType(args[0].getValue(), ValueConverter.typeOf(long.class)), long.class));
        return createValue(result);
    }

    // <summary>
    // Executes the insertItemBefore method.
    // </summary>
    private PropertyValue insertItemBefore(final SvgStringList obj, final PropertyValue[] args) {
        String result;
        // The item comes first and the index second: args[0] is cast to String and args[1] is
        // converted to a long. replaceItem below takes the same pair in the same order.
        result = obj.insertItemBefore((String) args[0].getValue(), ValueConverter.unbox(Convert.changeType(args[1].getValue(), ValueConverter.typeOf(long.class)), long.class));
        return createValue(result);
    }

    // <summary>
    // Executes the replaceItem method.
    // </summary>
    private PropertyValue replaceItem(final SvgStringList obj, final PropertyValue[] args) {
        String result;
        result = obj.replaceItem((String) args[0].getValue(), ValueConverter.unbox(Convert.changeType(args[1].getValue(), ValueConverter.typeOf(long.class)), long.class));
        return createValue(result);
    }

    // <summary>
    // Executes the removeItem method.
    // </summary>
    private PropertyValue removeItem(final SvgStringList obj, final PropertyValue[] args) {
        String result;
        // Only args[0] is read, as a long index. The String that removeItem returns is wrapped
        // with createValue.
        result = obj.removeItem(ValueConverter.unbox(Convert.changeType(args[0].getValue(), ValueConverter.typeOf(long.class)), long.class));
        return createValue(result);
    }

    // <summary>
    // Executes the appendItem method.
    // </summary>
    private PropertyValue appendItem(final SvgStringList obj, final PropertyValue[] args) {
        String result;
        // As in initialize, the new item is cast straight from args[0].getValue() rather than
        // converted.
        result = obj.appendItem((String) args[0].getValue());
        return createValue(result);
    }

}
