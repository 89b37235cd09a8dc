/*
 * Exposes a CurveTo path segment to scripts as SVGPathSegCurvetoCubicAbs, listed below SVGPathSeg.
 * It has six read-write float properties, x, y, x1, y1, x2 and y2, each mapped to the CurveTo
 * accessor pair with the same suffix. defineProperties registers a Func1 getter and an Action2
 * setter for each property, and each adapter casts its untyped arguments and forwards them to a
 * private method of the outer instance. Getters box the float and wrap it; setters convert the
 * incoming value to float through Convert.changeType, unbox it and store it on the segment.
 */
package com.belvovio.parser.internal.c.a.pd.internal.bindings;

import com.belvovio.parser.internal.pdf.annotations.pd.internal.delegates.Action2;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.delegates.Func1;
import com.belvovio.parser.internal.html.HtmlDocument;
import com.belvovio.parser.internal.html.dom.svg.paths.CurveTo;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Convert;
import com.belvovio.parser.internal.c.a.pd.internal.runtime.Primitives;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.binding.MemberBinder;
import com.belvovio.parser.internal.c.a.pd.internal.values.PropertyValue;

public class SvgPathSegCurvetoCubicAbsBinding extends ElementBinding<CurveTo> {

    public SvgPathSegCurvetoCubicAbsBinding(HtmlDocument document) {
        super(document);
    }

    @Override
    public String getName() {
        // In the SVG DOM this type is a cubic Bézier segment in absolute coordinates: x,y is the
        // end point, and x1,y1 and x2,y2 are the first and second control points.
        return "SVGPathSegCurvetoCubicAbs";
    }

    @Override
    public String getSuperName() {
        return "SVGPathSeg";
    }

    @Override
    protected void defineProperties(MemberBinder binder) {
        // Every property uses the same pair of adapters. Each typed helper calls through
        // SvgPathSegCurvetoCubicAbsBinding.this, because an unqualified getX or setX inside the
        // anonymous class would bind to the helper itself and recurse without end.
        binder.addIndexedProperty("x", 3,
            new Func1() {
                public PropertyValue getX(CurveTo curve) {
                    return SvgPathSegCurvetoCubicAbsBinding.this.getX(curve);
                }

                @Override
                public Object apply(Object arg1) {
                    // A receiver that is not a CurveTo fails with ClassCastException. The setter
                    // adapters also cast the value to PropertyValue, so a raw value passed in
                    // fails the same way.
                    return getX((CurveTo)arg1);
                }
            },
            new Action2() {
                public void setX(CurveTo curve, PropertyValue x) {
                    SvgPathSegCurvetoCubicAbsBinding.this.setX(curve, x);
                }

                @Override
                public void accept(Object arg1, Object arg2) {
                    setX((CurveTo)arg1, (PropertyValue)arg2);
                }
            });

        // When a block is added or edited, the property string, the helper pair and the CurveTo
        // accessor must all name the same coordinate, because nothing checks that they agree.
        binder.addIndexedProperty("y", 3,
            new Func1() {
                public PropertyValue getY(CurveTo curve) {
                    return SvgPathSegCurvetoCubicAbsBinding.this.getY(curve);
                }

                @Override
                public Object apply(Object arg1) {
                    return getY((CurveTo)arg1);
                }
            },
            new Action2() {
                public void setY(CurveTo curve, PropertyValue y) {
                    SvgPathSegCurvetoCubicAbsBinding.this.setY(curve, y);
                }

                @Override
                public void accept(Object arg1, Object arg2) {
                    setY((CurveTo)arg1, (PropertyValue)arg2);
                }
            });

        // x1 and y1 are registered like x and y, and map to getX1/setX1 and getY1/setY1 on the
        // segment.
        binder.addIndexedProperty("x1", 3,
            new Func1() {
                public PropertyValue getX1(CurveTo curve) {
                    return SvgPathSegCurvetoCubicAbsBinding.this.getX1(curve);
                }

                @Override
                public Object apply(Object arg1) {
                    return getX1((CurveTo)arg1);
                }
            },
            new Action2() {
                public void setX1(CurveTo curve, PropertyValue x1) {
                    SvgPathSegCurvetoCubicAbsBinding.this.setX1(curve, x1);
                }

                @Override
                public void accept(Object arg1, Object arg2) {
                    setX1((CurveTo)arg1, (PropertyValue)arg2);
                }
            });

        binder.addIndexedProperty("y1", 3,
            new Func1() {
                public PropertyValue getY1(CurveTo curve) {
                    return SvgPathSegCurvetoCubicAbsBinding.this.getY1(curve);
                }

                @Override
                public Object apply(Object arg1) {
                    return getY1((CurveTo)arg1);
                }
            },
            new Action2() {
                public void setY1(CurveTo curve, PropertyValue y1) {
                    SvgPathSegCurvetoCubicAbsBinding.this.setY1(curve, y1);
                }

                @Override
                public void accept(Object arg1, Object arg2) {
                    setY1((CurveTo)arg1, (PropertyValue)arg2);
                }
            });

        // x2 and y2 complete the six coordinates with the same getter and setter shape.
        binder.addIndexedProperty("x2", 3,
            new Func1() {
                public PropertyValue getX2(CurveTo curve) {
                    return SvgPathSegCurvetoCubicAbsBinding.this.getX2(curve);
                }

                @Override
                public Object apply(Object arg1) {
                    return getX2((CurveTo)arg1);
                }
            },
            new Action2() {
                public void setX2(CurveTo curve, PropertyValue x2) {
                    SvgPathSegCurvetoCubicAbsBinding.this.setX2(curve, x2);
                }

                @Override
                public void accept(Object arg1, Object arg2) {
                    setX2((CurveTo)arg1, (PropertyValue)arg2);
                }
            });

        binder.addIndexedProperty("y2", 3,
            new Func1() {
                public PropertyValue getY2(CurveTo curve) {
                    return SvgPathSegCurvetoCubicAbsBinding.this.getY2(curve);
                }

                @Override
                public Object apply(Object arg1) {
                    return getY2((CurveTo)arg1);
                }
            },
            new Action2() {
                public void setY2(CurveTo curve, PropertyValue y2) {
                    SvgPathSegCurvetoCubicAbsBinding.this.setY2(curve, y2);
                }

                @Override
                public void accept(Object arg1, Object arg2) {
                    setY2((CurveTo)arg1, (PropertyValue)arg2);
                }
            });
    }

    private PropertyValue getX(CurveTo curve) {
        // Boxes the float coordinate before wrapping it; the other five getters work the same way
        // on their own accessor.
        return wrap(Primitives.box(curve.getX()));
    }

    private void setX(CurveTo curve, PropertyValue x) {
        // Converts the script value to float through Convert.changeType, unboxes it and stores it.
        // Because the value is narrowed to float, 0.1 is held as the nearest float, so reading it
        // back through getX may not give the exact value written.
        curve.setX(Primitives.unbox(Convert.changeType(x.getValue(),
            Primitives.typeOf(float.class)), float.class).floatValue());
    }

    private PropertyValue getY(CurveTo curve) {
        return wrap(Primitives.box(curve.getY()));
    }

    private void setY(CurveTo curve, PropertyValue y) {
        // Same float conversion as setX, applied to the y coordinate; it reads getValue rather
        // than unwrap, as all six setters do.
        curve.setY(Primitives.unbox(Convert.changeType(y.getValue(),
            Primitives.typeOf(float.class)), float.class).floatValue());
    }

    private PropertyValue getX1(CurveTo curve) {
        return wrap(Primitives.box(curve.getX1()));
    }

    private void setX1(CurveTo curve, PropertyValue x1) {
        // Same conversion for the first control point's x; the values for x1 and y1 are converted
        // and stored separately.
        curve.setX1(Primitives.unbox(Convert.changeType(x1.getValue(),
            Primitives.typeOf(float.class)), float.class).floatValue());
    }

    private PropertyValue getY1(CurveTo curve) {
        return wrap(Primitives.box(curve.getY1()));
    }

    private void setY1(CurveTo curve, PropertyValue y1) {
        curve.setY1(Primitives.unbox(Convert.changeType(y1.getValue(),
            Primitives.typeOf(float.class)), float.class).floatValue());
    }

    private PropertyValue getX2(CurveTo curve) {
        return wrap(Primitives.box(curve.getX2()));
    }

    private void setX2(CurveTo curve, PropertyValue x2) {
        // Same conversion for the second control point's x; the float narrowing described for setX
        // applies here too.
        curve.setX2(Primitives.unbox(Convert.changeType(x2.getValue(),
            Primitives.typeOf(float.class)), float.class).floatValue());
    }

    private PropertyValue getY2(CurveTo curve) {
        return wrap(Primitives.box(curve.getY2()));
    }

    private void setY2(CurveTo curve, PropertyValue y2) {
        curve.setY2(Primitives.unbox(Convert.changeType(y2.getValue(),
            Primitives.typeOf(float.class)), float.class).floatValue());
    }
}
