/*
 * Exposes a ByteContent to scripts as a "Blob" object with size and type properties, a slice
 * method and a constructor. defineProperties registers each member with the MemberBinder through
 * anonymous delegates. The Object overload of each delegate casts its arguments and forwards them
 * to the typed private methods. Plain results go out through toPropertyValue. New ByteContent
 * objects are first viewed as EventDispatcher, then wrapped with the document's service provider.
 */
package com.belvovio.parser.internal.c.a.pd.internal.bindings;

import com.belvovio.parser.internal.shaded.vendor.pd.internal.html.io.ByteContent;
import com.belvovio.parser.internal.c.a.pd.internal.l29v.ElementWrapper;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.delegates.Func1;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.delegates.Func2;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.binding.MemberBinder;
import com.belvovio.parser.internal.c.a.pd.internal.values.PropertyValue;
import com.belvovio.parser.internal.c.a.pd.internal.conversion.ValueConverter;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Convert;
import com.belvovio.parser.internal.html.HtmlDocument;
import com.belvovio.parser.internal.html.dom.EventDispatcher;

public class BlobBinding extends ElementBinding<ByteContent> {
    public BlobBinding(HtmlDocument document) {
        super(document);
    }

    @Override
    public String getClassName() {
        return "Blob";
    }

    @Override
    protected void defineProperties(MemberBinder binder) {
        // Each delegate's Object overload casts the target to ByteContent, so a call on any other
        // kind of object throws ClassCastException before the getter runs. The null final argument
        // registers no setter.
        binder.addIndexedProperty("size", 1, new Func1() {
            public PropertyValue apply(ByteContent target) {
                return BlobBinding.this.getSize(target);
            }

            @Override
            public Object apply(Object target) {
                return apply((ByteContent) target);
            }
        }, null);
        binder.addIndexedProperty("type", 1, new Func1() {
            public PropertyValue apply(ByteContent target) {
                return BlobBinding.this.getType(target);
            }

            @Override
            public Object apply(Object target) {
                return apply((ByteContent) target);
            }
        }, null);
        binder.addMethod("slice", new Func2() {
            public PropertyValue apply(ByteContent target, PropertyValue[] parameters) {
                return BlobBinding.this.slice(target, parameters);
            }

            @Override
            public Object apply(Object p1, Object p2) {
                return apply((ByteContent) p1, (PropertyValue[]) p2);
            }
        });
    }

    private PropertyValue getSize(ByteContent target) {
        return toPropertyValue(ValueConverter.box(target.getSize()));
    }

    private PropertyValue getType(ByteContent target) {
        return toPropertyValue(target.getType());
    }

    @Override
    protected PropertyValue construct(PropertyValue[] parameters) {
        // The switch has only a default branch, so every argument count, including zero, builds
        // the same empty ByteContent and ignores the arguments.
        switch (parameters.length) {
            default:
                {
                    EventDispatcher blob = ValueConverter.asType(new ByteContent(), EventDispatcher.class);
                    // When the conversion to EventDispatcher yields null, the constructor returns
                    // null rather than a wrapped object.
                    return blob != null ? ElementWrapper.wrap(blob, getServiceProvider()).getPropertyValue() : null;
                }
        }
    }

    private PropertyValue slice(ByteContent target, PropertyValue[] parameters) {
        // Needs at least three arguments, or the array access throws
        // ArrayIndexOutOfBoundsException. The first two go through Convert.changeType and
        // convertTo to become long bounds; for example, arguments 2 and 10 reach target.slice as
        // 2L and 10L. The third is cast straight to String, so an object of another type there
        // throws ClassCastException.
        EventDispatcher slicedBlob = ValueConverter.asType(target.slice(ValueConverter.convertTo(Convert.changeType(parameters[0].getObjectValue(), ValueConverter.typeOf(long.class)), long.class).longValue(),
                ValueConverter.convertTo(Convert.changeType(parameters[1].getObjectValue(), ValueConverter.typeOf(long.class)), long.class).longValue(),
                (String) parameters[2].getObjectValue()), EventDispatcher.class);
        // The sliced content follows the same path as the constructor: it is wrapped when the
        // conversion succeeds and returned as null otherwise.
        return slicedBlob != null ? ElementWrapper.wrap(slicedBlob, getServiceProvider()).getPropertyValue() : null;
    }
}
