/*
 * Exposes an absolute arc path segment to scripts as SVGPathSegArcAbs, derived from SVGPathSeg,
 * with seven read-write properties. defineProperties registers each property as a getter/setter
 * pair of anonymous delegates that only forward the ArcTo instance to the matching private helper.
 * Getters box the segment's float or boolean field and pass it through wrapValue. Setters convert
 * the incoming script value to float or boolean and unbox it before storing it on the segment, so
 * each property round-trips through one field of ArcTo.
 */
package com.belvovio.parser.internal.c.a.pd.internal.bindings;

import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Convert;
import com.belvovio.parser.internal.html.HtmlDocument;
import com.belvovio.parser.internal.html.dom.svg.paths.ArcTo;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.delegates.Action2;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.delegates.Func1;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.binding.MemberBinder;
import com.belvovio.parser.internal.c.a.pd.internal.values.PropertyValue;
import com.belvovio.parser.internal.c.a.pd.internal.interop.ValueConverter;

/*** Binding for the SVGPathSegArcAbs path segment ***/
public class SvgPathSegArcAbsMapper extends ElementBinding<ArcTo> {
    public SvgPathSegArcAbsMapper(HtmlDocument document) {
        super(document);
    }

    @Override
    public String getTypeName() {
        return "SVGPathSegArcAbs";
    }

    @Override
    public String getBaseName() {
        return "SVGPathSeg";
    }

    @Override
    protected void defineProperties(MemberBinder defs) {
        // Every property here is registered with the same 3 and with both delegates, unlike a
        // read-only binding that passes a null setter; the delegates hold no state of their own.
        defs.addIndexedProperty("x", 3, new Func1<ArcTo, PropertyValue>() {
            @Override
            public PropertyValue invoke(ArcTo arc) {
                return getX(arc);
            }
        }, new Action2<ArcTo, PropertyValue>() {
            @Override
            public void invoke(ArcTo arc, PropertyValue value) {
                setX(arc, value);
            }
        });
        defs.addIndexedProperty("y", 3, new Func1<ArcTo, PropertyValue>() {
            @Override
            public PropertyValue invoke(ArcTo arc) {
                return getY(arc);
            }
        }, new Action2<ArcTo, PropertyValue>() {
            @Override
            public void invoke(ArcTo arc, PropertyValue value) {
                setY(arc, value);
            }
        });
        // r1 and r2 are the script names for the segment's X and Y radii; the helpers below map
        // them to getRadiusX/setRadiusX and getRadiusY/setRadiusY.
        defs.addIndexedProperty("r1", 3, new Func1<ArcTo, PropertyValue>() {
            @Override
            public PropertyValue invoke(ArcTo arc) {
                return getR1(arc);
            }
        }, new Action2<ArcTo, PropertyValue>() {
            @Override
            public void invoke(ArcTo arc, PropertyValue value) {
                setR1(arc, value);
            }
        });
        defs.addIndexedProperty("r2", 3, new Func1<ArcTo, PropertyValue>() {
            @Override
            public PropertyValue invoke(ArcTo arc) {
                return getR2(arc);
            }
        }, new Action2<ArcTo, PropertyValue>() {
            @Override
            public void invoke(ArcTo arc, PropertyValue value) {
                setR2(arc, value);
            }
        });
        defs.addIndexedProperty("angle", 3, new Func1<ArcTo, PropertyValue>() {
            @Override
            public PropertyValue invoke(ArcTo arc) {
                return getAngle(arc);
            }
        }, new Action2<ArcTo, PropertyValue>() {
            @Override
            public void invoke(ArcTo arc, PropertyValue value) {
                setAngle(arc, value);
            }
        });
        // The two flags are the only boolean properties; their helpers convert through
        // boolean.class instead of float.class.
        defs.addIndexedProperty("largeArcFlag", 3, new Func1<ArcTo, PropertyValue>() {
            @Override
            public PropertyValue invoke(ArcTo arc) {
                return getLargeArcFlag(arc);
            }
        }, new Action2<ArcTo, PropertyValue>() {
            @Override
            public void invoke(ArcTo arc, PropertyValue value) {
                setLargeArcFlag(arc, value);
            }
        });
        defs.addIndexedProperty("sweepFlag", 3, new Func1<ArcTo, PropertyValue>() {
            @Override
            public PropertyValue invoke(ArcTo arc) {
                return getSweepFlag(arc);
            }
        }, new Action2<ArcTo, PropertyValue>() {
            @Override
            public void invoke(ArcTo arc, PropertyValue value) {
                setSweepFlag(arc, value);
            }
        });
    }

    /*** Invokes GetX method ***/
    private PropertyValue getX(ArcTo element) {
        // Boxing turns the primitive float into an object so wrapValue can build the PropertyValue
        // handed back to the script.
        return wrapValue(ValueConverter.box(element.getX()));
    }

    /*** Invokes SetX method ***/
    private void setX(ArcTo element, PropertyValue value) {
        // The raw script value is first converted to float with Convert.changeType and then
        // unboxed; for example, assigning 5 stores 5.0f as the X coordinate, and a later read of x
        // returns that same float boxed.
        element.setX(ValueConverter.unbox(Convert.changeType(value.getValue(), ValueConverter.typeOf(float.class)), float.class));
    }

    /*** Invokes GetY method ***/
    private PropertyValue getY(ArcTo element) {
        return wrapValue(ValueConverter.box(element.getY()));
    }

    /*** Invokes SetY method ***/
    private void setY(ArcTo element, PropertyValue value) {
        element.setY(ValueConverter.unbox(Convert.changeType(value.getValue(), ValueConverter.typeOf(float.class)), float.class));
    }

    /*** Reads r1 from the X radius ***/
    private PropertyValue getR1(ArcTo element) {
        return wrapValue(ValueConverter.box(element.getRadiusX()));
    }

    /*** Writes r1 to the X radius ***/
    private void setR1(ArcTo element, PropertyValue value) {
        // Writing r1 changes the X radius itself, so the value stored here is exactly what getR1
        // reads back; there is no separate r1 field.
        element.setRadiusX(ValueConverter.unbox(Convert.changeType(value.getValue(), ValueConverter.typeOf(float.class)), float.class));
    }

    /*** Reads r2 from the Y radius ***/
    private PropertyValue getR2(ArcTo element) {
        return wrapValue(ValueConverter.box(element.getRadiusY()));
    }

    /*** Writes r2 to the Y radius ***/
    private void setR2(ArcTo element, PropertyValue value) {
        element.setRadiusY(ValueConverter.unbox(Convert.changeType(value.getValue(), ValueConverter.typeOf(float.class)), float.class));
    }

    /*** Invokes GetAngle method ***/
    private PropertyValue getAngle(ArcTo element) {
        return wrapValue(ValueConverter.box(element.getAngle()));
    }

    /*** Invokes SetAngle method ***/
    private void setAngle(ArcTo element, PropertyValue value) {
        // The angle goes through the same float conversion as the coordinates and radii; no range
        // check is applied here, so any converted float is stored as given.
        element.setAngle(ValueConverter.unbox(Convert.changeType(value.getValue(), ValueConverter.typeOf(float.class)), float.class));
    }

    /*** Invokes isLargeArcFlag method ***/
    private PropertyValue getLargeArcFlag(ArcTo element) {
        // Flags are read through isLargeArcFlag rather than a get accessor, but are boxed and
        // wrapped the same way as the float properties.
        return wrapValue(ValueConverter.box(element.isLargeArcFlag()));
    }

    /*** Invokes SetLargeArcFlag method ***/
    private void setLargeArcFlag(ArcTo element, PropertyValue value) {
        // The value is converted to boolean before unboxing, so whatever the script assigns ends
        // up as a plain true or false on the segment.
        element.setLargeArcFlag(ValueConverter.unbox(Convert.changeType(value.getValue(), ValueConverter.typeOf(boolean.class)), boolean.class));
    }

    /*** Invokes isSweepFlag method ***/
    private PropertyValue getSweepFlag(ArcTo element) {
        return wrapValue(ValueConverter.box(element.isSweepFlag()));
    }

    /*** Invokes SetSweepFlag method ***/
    private void setSweepFlag(ArcTo element, PropertyValue value) {
        // Mirrors setLargeArcFlag: conversion to boolean, then unboxing, before setSweepFlag
        // stores it.
        element.setSweepFlag(ValueConverter.unbox(Convert.changeType(value.getValue(), ValueConverter.typeOf(boolean.class)), boolean.class));
    }
}
