/*
 * Maps the SVGAngle script interface onto SvgAngle objects. defineProperties registers five
 * integer constants, one getter-only property, three read-write properties and two void methods,
 * each through an anonymous Func1 or Action2 adapter that casts the raw objects and calls a
 * private method here. Getters box the element's value and turn it into a PropertyValue. Setters
 * pull the primitive value from the script side, convert it with Convert.changeType to the Java
 * type the element needs, then unbox it. No getParentName override appears here, so whatever
 * ElementBinding supplies is what applies.
 */
package com.belvovio.parser.internal.c.a.pd.internal.bindings;

import com.belvovio.parser.internal.c.a.pd.internal.conversion.ValueConverter;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.delegates.Action2;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.delegates.Func1;
import com.belvovio.parser.internal.html.HtmlDocument;
import com.belvovio.parser.internal.html.dom.svg.datatypes.SvgAngle;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.binding.MemberBinder;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Convert;
import com.belvovio.parser.internal.c.a.pd.internal.values.PropertyValue;

// Script binding for the SVGAngle interface.
public class SvgAngleBinding extends ElementBinding<SvgAngle> {
    public SvgAngleBinding(HtmlDocument owner) {
        super(owner);
    }

    @Override
    public String getName() {
        return "SVGAngle";
    }

    /**
     * Each constant takes an Integer from 0 to 4, runs it through ValueConverter.convert with the
     * argument 8, and wraps it with toConstant. These are the same integers the SVGAngle standard
     * defines for unitType and for the unit argument of the two methods registered below.
     */
    @Override
    protected void defineProperties(MemberBinder binder) {
        binder.addConstant("SVG_ANGLETYPE_UNKNOWN", toConstant(ValueConverter.convert(Integer.valueOf(0), 8)));
        binder.addConstant("SVG_ANGLETYPE_UNSPECIFIED", toConstant(ValueConverter.convert(Integer.valueOf(1), 8)));
        binder.addConstant("SVG_ANGLETYPE_DEG", toConstant(ValueConverter.convert(Integer.valueOf(2), 8)));
        binder.addConstant("SVG_ANGLETYPE_RAD", toConstant(ValueConverter.convert(Integer.valueOf(3), 8)));
        binder.addConstant("SVG_ANGLETYPE_GRAD", toConstant(ValueConverter.convert(Integer.valueOf(4), 8)));
        // unitType passes flag 1 and a null setter. The three value properties below pass flag 3
        // together with an Action2 setter, so the flag changes in step with whether a setter is
        // present.
        binder.addIndexedProperty("unitType", 1,
                new Func1() {
                    public PropertyValue getUnitType(SvgAngle element) {
                        return SvgAngleBinding.this.getUnitType(element);
                    }

                    @Override
                    public Object apply(Object svgAngle) {
                        return getUnitType((SvgAngle) svgAngle);
                    }
                }, null);

        binder.addIndexedProperty("value", 3,
                new Func1() {
                    public PropertyValue getValue(SvgAngle element) {
                        return SvgAngleBinding.this.getValue(element);
                    }

                    @Override
                    public Object apply(Object svgAngle) {
                        return getValue((SvgAngle) svgAngle);
                    }
                },
                new Action2() {
                    public void setValue(SvgAngle element, PropertyValue value) {
                        SvgAngleBinding.this.setValue(element, value);
                    }

                    @Override
                    public void accept(Object svgAngle, Object propertyValue) {
                        setValue((SvgAngle) svgAngle, (PropertyValue) propertyValue);
                    }
                });

        // This pair does not read or write through getValue and setValue. Its getter reads
        // getValueInternal and its setter calls assignValue, so the two value properties reach the
        // element by different routes.
        binder.addIndexedProperty("valueInSpecifiedUnits", 3,
                new Func1() {
                    public PropertyValue getValueInSpecifiedUnits(SvgAngle element) {
                        return SvgAngleBinding.this.getValueInSpecifiedUnits(element);
                    }

                    @Override
                    public Object apply(Object svgAngle) {
                        return getValueInSpecifiedUnits((SvgAngle) svgAngle);
                    }
                },
                new Action2() {
                    public void setValueInSpecifiedUnits(SvgAngle element, PropertyValue value) {
                        SvgAngleBinding.this.setValueInSpecifiedUnits(element, value);
                    }

                    @Override
                    public void accept(Object svgAngle, Object propertyValue) {
                        setValueInSpecifiedUnits((SvgAngle) svgAngle, (PropertyValue) propertyValue);
                    }
                });

        binder.addIndexedProperty("valueAsString", 3,
                new Func1() {
                    public PropertyValue getValueAsString(SvgAngle element) {
                        return SvgAngleBinding.this.getValueAsString(element);
                    }

                    @Override
                    public Object apply(Object svgAngle) {
                        return getValueAsString((SvgAngle) svgAngle);
                    }
                },
                new Action2() {
                    public void setValueAsString(SvgAngle element, PropertyValue value) {
                        SvgAngleBinding.this.setValueAsString(element, value);
                    }

                    @Override
                    public void accept(Object svgAngle, Object propertyValue) {
                        setValueAsString((SvgAngle) svgAngle, (PropertyValue) propertyValue);
                    }
                });

        // A void method's Action2 receives the call's whole argument array as its second object.
        // The adapter casts that object to PropertyValue[] before forwarding it.
        binder.addVoidMethod("newValueSpecifiedUnits",
                new Action2() {
                    public void callNewValueSpecifiedUnits(SvgAngle element, PropertyValue[] args) {
                        SvgAngleBinding.this.callNewValueSpecifiedUnits(element, args);
                    }

                    @Override
                    public void accept(Object svgAngle, Object propertyValues) {
                        callNewValueSpecifiedUnits((SvgAngle) svgAngle, (PropertyValue[]) propertyValues);
                    }
                });

        binder.addVoidMethod("convertToSpecifiedUnits",
                new Action2() {
                    public void callConvertToSpecifiedUnits(SvgAngle element, PropertyValue[] args) {
                        SvgAngleBinding.this.callConvertToSpecifiedUnits(element, args);
                    }

                    @Override
                    public void accept(Object svgAngle, Object propertyValues) {
                        callConvertToSpecifiedUnits((SvgAngle) svgAngle, (PropertyValue[]) propertyValues);
                    }
                });
    }

    /**
     * Boxes the element's int-valued unit type and converts it to a script value. There is no
     * setter, so scripts change the unit only through the two methods.
     */
    private PropertyValue getUnitType(SvgAngle element) {
        return toPropertyValue(ValueConverter.box(element.getUnitType()));
    }

    private PropertyValue getValue(SvgAngle element) {
        return toPropertyValue(ValueConverter.box(element.getValue()));
    }

    /**
     * The primitive value is converted to the float type, unboxed to a Float and narrowed with
     * floatValue. For instance, a script number 90 reaches element.setValue as 90.0f. A null value
     * argument throws a NullPointerException before the element is touched.
     */
    private void setValue(SvgAngle element, PropertyValue value) {
        element.setValue(ValueConverter.unbox(Convert.changeType(value.getPrimitiveValue(), ValueConverter.typeOf(float.class)), float.class).floatValue());
    }

    private PropertyValue getValueInSpecifiedUnits(SvgAngle element) {
        return toPropertyValue(ValueConverter.box(element.getValueInternal()));
    }

    /**
     * Applies the same float conversion as setValue but hands the result to assignValue, which
     * matches the getValueInternal read in getValueInSpecifiedUnits.
     */
    private void setValueInSpecifiedUnits(SvgAngle element, PropertyValue value) {
        element.assignValue(ValueConverter.unbox(Convert.changeType(value.getPrimitiveValue(), ValueConverter.typeOf(float.class)), float.class).floatValue());
    }

    /**
     * Reads from toCssString and writes through parseValue, so the text form round-trips through
     * the element's own formatting and parsing.
     */
    private PropertyValue getValueAsString(SvgAngle element) {
        return toPropertyValue(element.toCssString());
    }

    /**
     * Convert.changeType is asked for String, and its result is cast to String before parseValue
     * receives it.
     */
    private void setValueAsString(SvgAngle element, PropertyValue value) {
        element.parseValue((String) Convert.changeType(value.getPrimitiveValue(), ValueConverter.typeOf(String.class)));
    }

    /**
     * Unlike the setters, the arguments are read with getObject, not getPrimitiveValue. args[0]
     * becomes the int unit and args[1] the float value, so a call such as (2, 1.5) becomes
     * setValueWithUnit(2, 1.5f). With fewer than two arguments, an ArrayIndexOutOfBoundsException
     * is thrown before setValueWithUnit runs.
     */
    private void callNewValueSpecifiedUnits(SvgAngle element, PropertyValue[] args) {
        element.setValueWithUnit(ValueConverter.unbox(Convert.changeType(args[0].getObject(), ValueConverter.typeOf(int.class)), int.class).intValue(), ValueConverter.unbox(Convert.changeType(args[1].getObject(), ValueConverter.typeOf(float.class)), float.class).floatValue());
    }

    /**
     * Only args[0] is read. It is converted to int and passed to onUnitTypeChanged, and an empty
     * array throws before the element is reached.
     */
    private void callConvertToSpecifiedUnits(SvgAngle element, PropertyValue[] args) {
        element.onUnitTypeChanged(ValueConverter.unbox(Convert.changeType(args[0].getObject(), ValueConverter.typeOf(int.class)), int.class).intValue());
    }
}
