/*
 * Exposes an FeOffset element to scripts under the class name SVGFEDropShadowElement, with
 * SVGElement as its parent class. defineMembers registers five indexed properties and one method,
 * passing null as the last argument of each property. Each property getter casts its target to
 * FeOffset and calls a matching resolve method. That method reads one value from the element and
 * wraps it with the binding's context when it is an EventDispatcher; otherwise it returns null.
 * The setStdDeviation method forwards its script arguments to applyStdDeviation, which writes the
 * element's two radius values.
 */
package com.belvovio.parser.internal.c.a.pd.internal.bindings;

import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Convert;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.binding.MemberBinder;
import com.belvovio.parser.internal.c.a.pd.internal.delegates.MethodAction;
import com.belvovio.parser.internal.c.a.pd.internal.delegates.PropertyGetter;
import com.belvovio.parser.internal.c.a.pd.internal.values.PropertyValue;
import com.belvovio.parser.internal.c.a.pd.internal.l29v.ElementWrapper;
import com.belvovio.parser.internal.c.a.pd.internal.utils.ValueConverter;
import com.belvovio.parser.internal.html.HtmlDocument;
import com.belvovio.parser.internal.html.dom.EventDispatcher;
import com.belvovio.parser.internal.html.dom.svg.filters.FeOffset;

/// <summary>
/// SVGFEDropShadowElement document binding.
/// </summary>
public class FeDropShadowProcessor extends ElementBinding<FeOffset>
{
    /// <summary>
    /// Creates an instance of the binding.
    /// </summary>
    /// <param name="document">The context document.</param>
    public FeDropShadowProcessor(HtmlDocument document)
    {
        // The binding keeps no state of its own; the document goes straight to ElementBinding.
        super(document);
    }

    /// <summary>
    /// Gets the name of the class.
    /// </summary>
    @Override
    public String getJsClassName()
    {
        return "SVGFEDropShadowElement";
    }

    /// <summary>
    /// Gets the name of parent class.
    /// </summary>
    @Override
    public String getParentName()
    {
        return "SVGElement";
    }

    /// <summary>
    /// Defines the members.
    /// </summary>
    /// <param name="binder">The binder.</param>
    @Override
    protected void defineMembers(MemberBinder binder)
    {
        // Each getter casts its target to FeOffset, so a target of any other type causes a
        // ClassCastException.
        binder.addIndexedProperty("in1", 1, new PropertyGetter() {
            @Override
            public Object invoke(Object target)
            {
                return resolveIn1((FeOffset) target);
            }
        }, null);
        binder.addIndexedProperty("dx", 1, new PropertyGetter() {
            @Override
            public Object invoke(Object target)
            {
                return resolveDx((FeOffset) target);
            }
        }, null);
        binder.addIndexedProperty("dy", 1, new PropertyGetter() {
            @Override
            public Object invoke(Object target)
            {
                return resolveDy((FeOffset) target);
            }
        }, null);
        // stdDeviationX and stdDeviationY read the element's radius values, the same pair that
        // setStdDeviation writes.
        binder.addIndexedProperty("stdDeviationX", 1, new PropertyGetter() {
            @Override
            public Object invoke(Object target)
            {
                return resolveStdDeviationX((FeOffset) target);
            }
        }, null);
        binder.addIndexedProperty("stdDeviationY", 1, new PropertyGetter() {
            @Override
            public Object invoke(Object target)
            {
                return resolveStdDeviationY((FeOffset) target);
            }
        }, null);
        // Script arguments arrive as a PropertyValue array and are passed on without a length
        // check.
        binder.addVoidMethod("setStdDeviation", new MethodAction() {
            @Override
            public void invoke(Object target, Object args)
            {
                applyStdDeviation((FeOffset) target, (PropertyValue[]) args);
            }
        });
    }

    private PropertyValue resolveIn1(FeOffset t)
    {
        // A null result from tryCast makes the property return null instead of a wrapped object.
        EventDispatcher setResult = ValueConverter.tryCast(t.getIn(), EventDispatcher.class);
        // Wrapping with getContext() ties the returned value to this binding's context.
        if (setResult != null)
            return ElementWrapper.wrap(setResult, getContext()).toPropertyValue();
        return null;
    }

    private PropertyValue resolveDx(FeOffset t)
    {
        EventDispatcher setResult = ValueConverter.tryCast(t.getDx(), EventDispatcher.class);
        if (setResult != null)
            return ElementWrapper.wrap(setResult, getContext()).toPropertyValue();
        return null;
    }

    private PropertyValue resolveDy(FeOffset t)
    {
        EventDispatcher setResult = ValueConverter.tryCast(t.getDy(), EventDispatcher.class);
        if (setResult != null)
            return ElementWrapper.wrap(setResult, getContext()).toPropertyValue();
        return null;
    }

    private PropertyValue resolveStdDeviationX(FeOffset t)
    {
        // The X deviation comes from getRadiusX; resolveStdDeviationY reads getRadiusY the same
        // way.
        EventDispatcher setResult = ValueConverter.tryCast(t.getRadiusX(), EventDispatcher.class);
        if (setResult != null)
            return ElementWrapper.wrap(setResult, getContext()).toPropertyValue();
        return null;
    }

    private PropertyValue resolveStdDeviationY(FeOffset t)
    {
        EventDispatcher setResult = ValueConverter.tryCast(t.getRadiusY(), EventDispatcher.class);
        if (setResult != null)
            return ElementWrapper.wrap(setResult, getContext()).toPropertyValue();
        return null;
    }

    private void applyStdDeviation(FeOffset t, PropertyValue[] args)
    {
        // At least two arguments are required, and any after the second are ignored. args[0]
        // becomes the X radius and args[1] the Y radius, each converted to float and unboxed. For
        // example, setStdDeviation(2, 3) sets the radius to 2.0 and 3.0. With only one argument,
        // reading args[1] throws ArrayIndexOutOfBoundsException.
        t.setRadius(ValueConverter.unbox(Convert.changeType(args[0].toObject(), ValueConverter.typeOf(float.class)), float.class),
                    ValueConverter.unbox(Convert.changeType(args[1].toObject(), ValueConverter.typeOf(float.class)), float.class));
    }
}
