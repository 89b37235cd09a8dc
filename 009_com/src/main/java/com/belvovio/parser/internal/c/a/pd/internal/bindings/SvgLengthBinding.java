/*
 * Exposes an SvgLength to scripts under the name "SVGLength". defineMembers registers eleven
 * unit-type constants, four properties and two void methods with the MemberBinder, and each
 * registered lambda casts the target to SvgLength before forwarding to a private handler here.
 * Getters wrap the length's numbers with ValueConverter.toNumber and createValue. Setters and
 * method handlers turn script values into a float, int or String through Convert.changeType and
 * ValueConverter.unbox before calling the SvgLength. The class declares no fields of its own.
 */
package com.belvovio.parser.internal.c.a.pd.internal.bindings;

import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Convert;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.binding.MemberBinder;
import com.belvovio.parser.internal.c.a.pd.internal.values.PropertyValue;
import com.belvovio.parser.internal.c.a.pd.internal.conversion.ValueConverter;
import com.belvovio.parser.internal.html.HtmlDocument;
import com.belvovio.parser.internal.html.dom.svg.datatypes.SvgLength;

public class SvgLengthBinding extends ElementBinding<SvgLength> {
    public SvgLengthBinding(HtmlDocument document) {
        super(document);
    }

    // <summary>
    // Get an interface name.
    // </summary>
    @Override
    public String getInterfaceName() {
        return "SVGLength";
    }

    // <summary>
    // Defines members.
    // </summary>
    @Override
    protected void defineMembers(MemberBinder binder) {
        // The unit-type constants take the values 0 through 10 in declaration order, from UNKNOWN
        // up to PC. Each goes through ValueConverter.castNumber with the same second argument
        // before createNumber wraps it.
        binder.addConstant("SVG_LENGTHTYPE_UNKNOWN", createNumber(ValueConverter.castNumber(0, 8)));
        binder.addConstant("SVG_LENGTHTYPE_NUMBER", createNumber(ValueConverter.castNumber(1, 8)));
        binder.addConstant("SVG_LENGTHTYPE_PERCENTAGE", createNumber(ValueConverter.castNumber(2, 8)));
        binder.addConstant("SVG_LENGTHTYPE_EMS", createNumber(ValueConverter.castNumber(3, 8)));
        binder.addConstant("SVG_LENGTHTYPE_EXS", createNumber(ValueConverter.castNumber(4, 8)));
        binder.addConstant("SVG_LENGTHTYPE_PX", createNumber(ValueConverter.castNumber(5, 8)));
        binder.addConstant("SVG_LENGTHTYPE_CM", createNumber(ValueConverter.castNumber(6, 8)));
        binder.addConstant("SVG_LENGTHTYPE_MM", createNumber(ValueConverter.castNumber(7, 8)));
        binder.addConstant("SVG_LENGTHTYPE_IN", createNumber(ValueConverter.castNumber(8, 8)));
        binder.addConstant("SVG_LENGTHTYPE_PT", createNumber(ValueConverter.castNumber(9, 8)));
        binder.addConstant("SVG_LENGTHTYPE_PC", createNumber(ValueConverter.castNumber(10, 8)));
        // unitType is registered with a null writer, so only a reader is supplied for it. The
        // three properties after it get both a reader and a writer.
        binder.addIndexedProperty("unitType", 1, obj -> getUnitType((SvgLength) obj), null);
        binder.addIndexedProperty("value", 3, obj -> getValue((SvgLength) obj), (obj, value) -> setValue((SvgLength) obj, (PropertyValue) value));
        binder.addIndexedProperty("valueInSpecifiedUnits", 3, obj -> getValueInSpecifiedUnits((SvgLength) obj), (obj, value) -> setValueInSpecifiedUnits((SvgLength) obj, (PropertyValue) value));
        binder.addIndexedProperty("valueAsString", 3, obj -> getValueAsString((SvgLength) obj), (obj, value) -> setValueAsString((SvgLength) obj, (PropertyValue) value));
        // Both methods are registered as void, so their handlers return nothing to the caller.
        // Their arguments arrive as the args object cast to a PropertyValue array.
        binder.addVoidMethod("newValueSpecifiedUnits", (obj, args) -> this.newValueSpecifiedUnits((SvgLength) obj, (PropertyValue[]) args));
        binder.addVoidMethod("convertToSpecifiedUnits", (obj, args) -> this.convertToSpecifiedUnits((SvgLength) obj, (PropertyValue[]) args));
    }

    // <summary>
    // Reads the value of the "unitType" property.
    // </summary>
    private PropertyValue getUnitType(final SvgLength obj) {
        return createValue(ValueConverter.toNumber(obj.getUnitType()));
    }

    // <summary>
    // Reads the value of the "value" property.
    // </summary>
    private PropertyValue getValue(final SvgLength obj) {
        return createValue(ValueConverter.toNumber(obj.getValue()));
    }

    // <summary>
    // Write the value of the "value" property.
    // </summary>
    private void setValue(final SvgLength obj, final PropertyValue value) {
        // The script value is taken with unwrap(), converted to float by Convert.changeType and
        // unboxed to a primitive before the setter runs. setValueInSpecifiedUnits follows the same
        // path.
        obj.setValue(ValueConverter.unbox(Convert.changeType(value.unwrap(), ValueConverter.typeOf(float.class)), float.class));
    }

    // <summary>
    // Reads the value of the "valueInSpecifiedUnits" property.
    // </summary>
    private PropertyValue getValueInSpecifiedUnits(final SvgLength obj) {
        return createValue(ValueConverter.toNumber(obj.getValueInSpecifiedUnits()));
    }

    // <summary>
    // Write the value of the "valueInSpecifiedUnits" property.
    // </summary>
    private void setValueInSpecifiedUnits(final SvgLength obj, final PropertyValue value) {
        obj.setValueInSpecifiedUnits(ValueConverter.unbox(Convert.changeType(value.unwrap(), ValueConverter.typeOf(float.class)), float.class));
    }

    // <summary>
    // Reads the value of the "valueAsString" property.
    // </summary>
    private PropertyValue getValueAsString(final SvgLength obj) {
        return createValue(obj.getValueAsString());
    }

    // <summary>
    // Write the value of the "valueAsString" property.
    // </summary>
    private void setValueAsString(final SvgLength obj, final PropertyValue value) {
        obj.setValueAsString((String)Convert.changeType(value.unwrap(), ValueConverter.typeOf(String.class)));
    }

    // <summary>
    // Executes the newValueSpecifiedUnits method.
    // </summary>
    private void newValueSpecifiedUnits(final SvgLength obj, final PropertyValue[] args) {
        // At least two arguments are expected: args[0] becomes the int unit type and args[1] the
        // float value. These are read with getValue() rather than the unwrap() used by the
        // property writers. With fewer than two entries, the array access throws
        // ArrayIndexOutOfBoundsException.
        obj.newValueSpecifiedUnits(ValueConverter.unbox(Convert.changeType(args[0].getValue(), ValueConverter.typeOf(int.class)), int.class), ValueConverter.unbox(Convert.changeType(args[1].getValue(), ValueConverter.typeOf(float.class)), float.class));
    }

    // <summary>
    // Executes the convertToSpecifiedUnits method.
    // </summary>
    private void convertToSpecifiedUnits(final SvgLength obj, final PropertyValue[] args) {
        // Only args[0] is read, and it is converted to an int unit type. An empty array throws
        // ArrayIndexOutOfBoundsException.
        obj.convertToSpecifiedUnits(ValueConverter.unbox(Convert.changeType(args[0].getValue(), ValueConverter.typeOf(int.class)), int.class));
    }

}
