/*
 * Exposes a HorizontalLineTo path segment to scripts as SVGPathSegLinetoHorizontalAbs, listed
 * below SVGPathSeg, with a single read-write float property x. The getter boxes and wraps the
 * segment's x. The setter converts the incoming value to float through Convert.changeType, unboxes
 * it and stores it.
 */
package com.belvovio.parser.internal.c.a.pd.internal.bindings;

import com.belvovio.parser.internal.pdf.annotations.pd.internal.delegates.Action2;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.delegates.Func1;
import com.belvovio.parser.internal.html.HtmlDocument;
import com.belvovio.parser.internal.html.dom.svg.paths.HorizontalLineTo;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Convert;
import com.belvovio.parser.internal.c.a.pd.internal.runtime.Primitives;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.binding.MemberBinder;
import com.belvovio.parser.internal.c.a.pd.internal.values.PropertyValue;

public class SvgPathSegLinetoHorizontalAbsBinding extends ElementBinding<HorizontalLineTo> {

    public SvgPathSegLinetoHorizontalAbsBinding(HtmlDocument document) {
        super(document);
    }

    @Override
    public String getName() {
        return "SVGPathSegLinetoHorizontalAbs";
    }

    @Override
    public String getSuperName() {
        return "SVGPathSeg";
    }

    @Override
    protected void defineProperties(MemberBinder binder) {
        // The typed helpers call through SvgPathSegLinetoHorizontalAbsBinding.this, because an
        // unqualified getX or setX inside the anonymous class would resolve to the helper itself
        // and recurse.
        binder.addIndexedProperty("x", 3,
            new Func1() {
                public PropertyValue getX(HorizontalLineTo line) {
                    return SvgPathSegLinetoHorizontalAbsBinding.this.getX(line);
                }

                @Override
                public Object apply(Object arg1) {
                    return getX((HorizontalLineTo)arg1);
                }
            },
            new Action2() {
                public void setX(HorizontalLineTo line, PropertyValue x) {
                    SvgPathSegLinetoHorizontalAbsBinding.this.setX(line, x);
                }

                @Override
                public void accept(Object arg1, Object arg2) {
                    // A receiver that is not a HorizontalLineTo, or a value that is not a
                    // PropertyValue, throws ClassCastException here.
                    setX((HorizontalLineTo)arg1, (PropertyValue)arg2);
                }
            });
    }

    private PropertyValue getX(HorizontalLineTo line) {
        return wrap(Primitives.box(line.getX()));
    }

    private void setX(HorizontalLineTo line, PropertyValue x) {
        // The value is narrowed to float, so 0.1 is stored as the nearest float value.
        line.setX(Primitives.unbox(Convert.changeType(x.getValue(),
            Primitives.typeOf(float.class)), float.class).floatValue());
    }
}
