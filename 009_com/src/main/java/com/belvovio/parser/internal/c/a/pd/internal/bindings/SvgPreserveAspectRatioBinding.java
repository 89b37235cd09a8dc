/*
 * Exposes an SvgPreserveAspectRatio to script as SVGPreserveAspectRatio, registering fourteen
 * named integer constants and two read-write properties, align and meetOrSlice. Each property
 * pairs a Func1 getter with an Action2 setter, anonymous classes that cast the untyped arguments
 * and forward through a typed helper to private methods on the binding. Getters box the target's
 * int value and wrap it; setters convert the incoming raw value to int and pass it straight to the
 * target.
 */
package com.belvovio.parser.internal.c.a.pd.internal.bindings;

import com.belvovio.parser.internal.pdf.annotations.pd.internal.delegates.Action2;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.delegates.Func1;
import com.belvovio.parser.internal.shaded.vendor.pd.internal.helpers.ValueConverter;
import com.belvovio.parser.internal.html.HtmlDocument;
import com.belvovio.parser.internal.html.dom.svg.datatypes.SvgPreserveAspectRatio;
import com.belvovio.parser.internal.shaded.vendor.pd.internal.ms.System.Convert;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.binding.MemberBinder;
import com.belvovio.parser.internal.shaded.vendor.pd.internal.values.PropertyValue;

public class SvgPreserveAspectRatioBinding extends ElementBinding<SvgPreserveAspectRatio> {
    public SvgPreserveAspectRatioBinding(HtmlDocument document) {
        super(document);
    }

    @Override
    public String getInterfaceName() {
        return "SVGPreserveAspectRatio";
    }

    @Override
    protected void defineMembers(MemberBinder memberBinder) {

        // Align codes run from 0 through 10 in declaration order, each converted by
        // ValueConverter.convertTo with the same second argument and wrapped as a constant.
        memberBinder.addConstant("SVG_PRESERVEASPECTRATIO_UNKNOWN", wrapConstant(ValueConverter.convertTo(Integer.valueOf(0), 8)));
        memberBinder.addConstant("SVG_PRESERVEASPECTRATIO_NONE", wrapConstant(ValueConverter.convertTo(Integer.valueOf(1), 8)));
        memberBinder.addConstant("SVG_PRESERVEASPECTRATIO_XMINYMIN", wrapConstant(ValueConverter.convertTo(Integer.valueOf(2), 8)));
        memberBinder.addConstant("SVG_PRESERVEASPECTRATIO_XMIDYMIN", wrapConstant(ValueConverter.convertTo(Integer.valueOf(3), 8)));
        memberBinder.addConstant("SVG_PRESERVEASPECTRATIO_XMAXYMIN", wrapConstant(ValueConverter.convertTo(Integer.valueOf(4), 8)));
        memberBinder.addConstant("SVG_PRESERVEASPECTRATIO_XMINYMID", wrapConstant(ValueConverter.convertTo(Integer.valueOf(5), 8)));
        memberBinder.addConstant("SVG_PRESERVEASPECTRATIO_XMIDYMID", wrapConstant(ValueConverter.convertTo(Integer.valueOf(6), 8)));
        memberBinder.addConstant("SVG_PRESERVEASPECTRATIO_XMAXYMID", wrapConstant(ValueConverter.convertTo(Integer.valueOf(7), 8)));
        memberBinder.addConstant("SVG_PRESERVEASPECTRATIO_XMINYMAX", wrapConstant(ValueConverter.convertTo(Integer.valueOf(8), 8)));
        memberBinder.addConstant("SVG_PRESERVEASPECTRATIO_XMIDYMAX", wrapConstant(ValueConverter.convertTo(Integer.valueOf(9), 8)));
        memberBinder.addConstant("SVG_PRESERVEASPECTRATIO_XMAXYMAX", wrapConstant(ValueConverter.convertTo(Integer.valueOf(10), 8)));
        // The meet-or-slice codes restart at 0, so SVG_MEETORSLICE_UNKNOWN and
        // SVG_PRESERVEASPECTRATIO_UNKNOWN share the value 0 and differ only by name.
        memberBinder.addConstant("SVG_MEETORSLICE_UNKNOWN", wrapConstant(ValueConverter.convertTo(Integer.valueOf(0), 8)));
        memberBinder.addConstant("SVG_MEETORSLICE_MEET", wrapConstant(ValueConverter.convertTo(Integer.valueOf(1), 8)));
        memberBinder.addConstant("SVG_MEETORSLICE_SLICE", wrapConstant(ValueConverter.convertTo(Integer.valueOf(2), 8)));

        // Unlike the point list's read-only properties, align gets a setter delegate as well as a
        // getter.
        memberBinder.addIndexedProperty("align",
                3,
                new Func1() {

                    // Qualified with the outer class because an unqualified readAlign here would
                    // call this method itself; the setter and the meetOrSlice delegates do the
                    // same.
                    public PropertyValue readAlign(SvgPreserveAspectRatio target) {
                        return SvgPreserveAspectRatioBinding.this.readAlign(target);
                    }

                    @Override
                    public Object invoke(Object o) {
                        return readAlign((SvgPreserveAspectRatio) o);
                    }

                },
                new Action2() {

                    public void setAlign(SvgPreserveAspectRatio target, PropertyValue value) {
                        SvgPreserveAspectRatioBinding.this.setAlign(target, value);
                    }

                    @Override
                    public void invoke(Object o, Object o1) {
                        setAlign((SvgPreserveAspectRatio) o, (PropertyValue) o1);
                    }

                });

        memberBinder.addIndexedProperty("meetOrSlice",
                3,
                new Func1() {

                    public PropertyValue readMeetOrSlice(SvgPreserveAspectRatio target) {
                        return SvgPreserveAspectRatioBinding.this.readMeetOrSlice(target);
                    }

                    @Override
                    public Object invoke(Object o) {
                        return readMeetOrSlice((SvgPreserveAspectRatio) o);
                    }

                },
                new Action2() {

                    public void setMeetOrSlice(SvgPreserveAspectRatio target, PropertyValue value) {
                        SvgPreserveAspectRatioBinding.this.setMeetOrSlice(target, value);
                    }

                    @Override
                    public void invoke(Object o, Object o1) {
                        setMeetOrSlice((SvgPreserveAspectRatio) o, (PropertyValue) o1);
                    }

                });

    }

    private PropertyValue readAlign(SvgPreserveAspectRatio target) {
        // Boxes the int from getAlign so wrapValue can hand it to script.
        return wrapValue(ValueConverter.box(target.getAlign()));
    }

    /**
     * Reads getRawValue, converts it to int and unboxes it with no range check here; for example
     * assigning 6 passes 6 to setAlign, the value registered for SVG_PRESERVEASPECTRATIO_XMIDYMID.
     */
    private void setAlign(SvgPreserveAspectRatio target, PropertyValue value) {
        target.setAlign(ValueConverter.unbox(Convert.changeType(value.getRawValue(), ValueConverter.typeOf(int.class)), int.class).intValue());
    }

    private PropertyValue readMeetOrSlice(SvgPreserveAspectRatio target) {
        return wrapValue(ValueConverter.box(target.getMeetOrSlice()));
    }

    private void setMeetOrSlice(SvgPreserveAspectRatio target, PropertyValue value) {
        // Same conversion as setAlign; values outside the 0 to 2 range of the meet-or-slice
        // constants are passed to the target unchanged.
        target.setMeetOrSlice(ValueConverter.unbox(Convert.changeType(value.getRawValue(), ValueConverter.typeOf(int.class)), int.class).intValue());
    }
}
