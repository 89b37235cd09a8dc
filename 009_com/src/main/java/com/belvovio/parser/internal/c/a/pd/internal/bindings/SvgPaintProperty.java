/*
 * Lets script code work with a TitledEntry under the type name SVGPaint, whose parent type is
 * SVGColor. registerProperties gives a MemberBinder ten named paint-type constants, two properties
 * that have getters only, and two void methods. Each anonymous delegate casts the untyped target
 * back to TitledEntry and hands off to a private helper. The paint type is read from the entry's
 * index and the uri from its label. setUri and setPaint write script arguments back into the
 * entry.
 */
package com.belvovio.parser.internal.c.a.pd.internal.bindings;

import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Convert;
import com.belvovio.parser.internal.c.a.pd.internal.cssrules.TitledEntry;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.delegates.Action2;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.delegates.Func1;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.binding.MemberBinder;
import com.belvovio.parser.internal.c.a.pd.internal.values.PropertyValue;
import com.belvovio.parser.internal.c.a.pd.internal.conversion.ValueConverter;
import com.belvovio.parser.internal.html.HtmlDocument;

public class SvgPaintProperty extends ElementBinding<TitledEntry> {
    public SvgPaintProperty(HtmlDocument document) {
        super(document);
    }

    @Override
    public String getTypeName() {
        return "SVGPaint";
    }

    @Override
    public String getParentTypeName() {
        return "SVGColor";
    }

    @Override
    protected void registerProperties(MemberBinder binder) {
        // The codes run from 0 to 2 and then from 101 to 107. Each one is wrapped by
        // toEnumConstant and then toConstantValue before it is registered. These values are fixed
        // and do not depend on any entry.
        binder.addConstant("SVG_PAINTTYPE_UNKNOWN", this.toConstantValue(ValueConverter.toEnumConstant(0,8)));
        binder.addConstant("SVG_PAINTTYPE_RGBCOLOR", this.toConstantValue(ValueConverter.toEnumConstant(1,8)));
        binder.addConstant("SVG_PAINTTYPE_RGBCOLOR_ICCCOLOR", this.toConstantValue(ValueConverter.toEnumConstant(2,8)));
        binder.addConstant("SVG_PAINTTYPE_NONE", this.toConstantValue(ValueConverter.toEnumConstant(101,8)));
        binder.addConstant("SVG_PAINTTYPE_CURRENTCOLOR", this.toConstantValue(ValueConverter.toEnumConstant(102,8)));
        binder.addConstant("SVG_PAINTTYPE_URI_NONE", this.toConstantValue(ValueConverter.toEnumConstant(103,8)));
        binder.addConstant("SVG_PAINTTYPE_URI_CURRENTCOLOR", this.toConstantValue(ValueConverter.toEnumConstant(104,8)));
        binder.addConstant("SVG_PAINTTYPE_URI_RGBCOLOR", this.toConstantValue(ValueConverter.toEnumConstant(105,8)));
        binder.addConstant("SVG_PAINTTYPE_URI_RGBCOLOR_ICCCOLOR", this.toConstantValue(ValueConverter.toEnumConstant(106,8)));
        binder.addConstant("SVG_PAINTTYPE_URI", this.toConstantValue(ValueConverter.toEnumConstant(107,8)));
        // Null is passed where a setter delegate would go, so paintType and uri have only a
        // getter. Script changes the entry through the setUri and setPaint methods registered
        // below.
        binder.addIndexedProperty("paintType", 1,
                new Func1() {
                    public PropertyValue apply(TitledEntry target) {
                        return getPaintType(target);
                    }

                    @Override
                    public Object invoke(Object o) {
                        return apply((TitledEntry) o);
                    }
                },
                null);

        binder.addIndexedProperty("uri", 1,
                new Func1() {
                    public PropertyValue apply(TitledEntry target) {
                        return getUri(target);
                    }

                    @Override
                    public Object invoke(Object o) {
                        return apply((TitledEntry) o);
                    }
                },
                null);

        binder.addVoidMethod("setUri",
                new Action2() {
                    public void accept(TitledEntry target, PropertyValue[] arguments) {
                        setUri(target, arguments);
                    }

                    @Override
                    public void invoke(Object o, Object o1) {
                        accept((TitledEntry) o, (PropertyValue[]) o1);
                    }
                });

        binder.addVoidMethod("setPaint",
                new Action2() {
                    public void accept(TitledEntry target, PropertyValue[] arguments) {
                        setPaint(target, arguments);
                    }

                    @Override
                    public void invoke(Object o, Object o1) {
                        accept((TitledEntry) o, (PropertyValue[]) o1);
                    }
                });
    }

    private PropertyValue getPaintType(TitledEntry target) {
        // The entry's index is boxed and wrapped, so script reads it as the current paint type.
        return this.toPropertyValue(ValueConverter.box(target.getIndex()));
    }

    private PropertyValue getUri(TitledEntry target) {
        // The uri is read from the entry's label and wrapped without any conversion.
        return this.toPropertyValue(target.getLabel());
    }

    private void setUri(TitledEntry target, PropertyValue[] arguments) {
        // Only the first argument is read, and it is cast to String; any extra arguments are
        // ignored. An empty array throws ArrayIndexOutOfBoundsException, and a value that is not a
        // string throws ClassCastException.
        target.setName((String)arguments[0].getValue());
    }

    private void setPaint(TitledEntry target, PropertyValue[] arguments) {
        // At least four arguments are needed, or ArrayIndexOutOfBoundsException is thrown. The
        // first is converted through Convert.changeType to int and unboxed; the next three are
        // cast to String. All four go to configure in order, and configure is reached only if
        // every conversion succeeds first.
        target.configure(ValueConverter.cast(Convert.changeType(arguments[0].getValue(), ValueConverter.toType(int.class)), int.class).intValue(), (String)arguments[1].getValue(), (String)arguments[2].getValue(), (String)arguments[3].getValue());
    }
}
