/*
 * Exposes an SVG graphics element to the script layer by registering named members on a
 * MemberBinder. defineMembers installs six read-only properties and three callable methods. Each
 * of these is an anonymous delegate whose untyped invoke casts the incoming object to
 * SvgGraphicsElement and forwards it to a typed resolve, which calls one private helper. Every
 * helper reads one value from the element and passes it through ValueConverter.tryCast to
 * EventDispatcher. A non-null result is wrapped with ElementWrapper in this binding's context to
 * produce a PropertyValue. getElementName and getBaseElementName return the exposed names for this
 * type and its parent.
 */
package com.belvovio.parser.internal.c.a.pd.internal.bindings;

import com.belvovio.parser.internal.pdf.annotations.pd.internal.delegates.Func1;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.delegates.Func2;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.binding.MemberBinder;
import com.belvovio.parser.internal.c.a.pd.internal.values.PropertyValue;
import com.belvovio.parser.internal.c.a.pd.internal.conversion.ValueConverter;
import com.belvovio.parser.internal.c.a.pd.internal.l29v.ElementWrapper;
import com.belvovio.parser.internal.html.HtmlDocument;
import com.belvovio.parser.internal.html.dom.EventDispatcher;
import com.belvovio.parser.internal.html.dom.svg.SvgGraphicsElement;

/**
 * The binding is generic over SvgGraphicsElement, so every delegate registered below casts to that
 * type before reaching a helper.
 */
public class SvgGraphicsElementPeer extends ElementBinding<SvgGraphicsElement> {
    /**
     * The document is handed unchanged to ElementBinding; the helpers later read the context back
     * through super.getContext().
     */
    public SvgGraphicsElementPeer(HtmlDocument document) {
        super(document);
    }

    @Override
    public String getElementName() {
        // Fixed type name reported for elements handled by this binding.
        return "SVGGraphicsElement";
    }

    @Override
    public String getBaseElementName() {
        // The parent type name returned alongside getElementName, so this binding can be linked to
        // the "SVGElement" binding.
        return "SVGElement";
    }

    /**
     * Registers six properties and three methods. Each property passes null as its last argument,
     * so none of them gets an assignment delegate and all six stay read-only.
     */
    @Override
    protected void defineMembers(MemberBinder binder) {
        binder.addIndexedProperty("nearestViewportElement",
                1,
                new Func1() {
                    public PropertyValue resolve(SvgGraphicsElement instance) {
                        return getNearestViewportElement(instance);
                    }

                    @Override
                    public Object invoke(Object instance) {
                        return resolve((SvgGraphicsElement) instance);
                    }
                },
                null);
        binder.addIndexedProperty("farthestViewportElement",
                1,
                new Func1() {
                    public PropertyValue resolve(SvgGraphicsElement instance) {
                        return getFarthestViewportElement(instance);
                    }

                    @Override
                    public Object invoke(Object instance) {
                        return resolve((SvgGraphicsElement) instance);
                    }
                },
                null);
        binder.addIndexedProperty("transform",
                1,
                new Func1() {
                    public PropertyValue resolve(SvgGraphicsElement instance) {
                        return getTransform(instance);
                    }

                    @Override
                    public Object invoke(Object instance) {
                        return resolve((SvgGraphicsElement) instance);
                    }
                },
                null);
        binder.addIndexedProperty("requiredFeatures",
                1,
                new Func1() {
                    public PropertyValue resolve(SvgGraphicsElement instance) {
                        return getRequiredFeatures(instance);
                    }

                    @Override
                    public Object invoke(Object instance) {
                        return resolve((SvgGraphicsElement) instance);
                    }
                },
                null);
        binder.addIndexedProperty("requiredExtensions",
                1,
                new Func1() {
                    public PropertyValue resolve(SvgGraphicsElement instance) {
                        return getRequiredExtensions(instance);
                    }

                    @Override
                    public Object invoke(Object instance) {
                        return resolve((SvgGraphicsElement) instance);
                    }
                },
                null);
        binder.addIndexedProperty("systemLanguage",
                1,
                new Func1() {
                    public PropertyValue resolve(SvgGraphicsElement instance) {
                        return getSystemLanguage(instance);
                    }

                    @Override
                    public Object invoke(Object instance) {
                        return resolve((SvgGraphicsElement) instance);
                    }
                },
                null);
        // Methods use Func2, which also receives the call's arguments. invoke casts them to
        // PropertyValue[] before forwarding, so the caller must pass an array of that type or the
        // cast throws.
        binder.addMethod("getBBox", new Func2() {
            public PropertyValue resolve(SvgGraphicsElement instance, PropertyValue[] arguments) {
                return getBBox(instance, arguments);
            }

            @Override
            public Object invoke(Object instance, Object arguments) {
                return resolve((SvgGraphicsElement) instance, (PropertyValue[]) arguments);
            }
        });
        binder.addMethod("getCTM", new Func2() {
            public PropertyValue resolve(SvgGraphicsElement instance, PropertyValue[] arguments) {
                return getCTM(instance, arguments);
            }

            @Override
            public Object invoke(Object instance, Object arguments) {
                return resolve((SvgGraphicsElement) instance, (PropertyValue[]) arguments);
            }
        });
        binder.addMethod("getScreenCTM", new Func2() {
            public PropertyValue resolve(SvgGraphicsElement instance, PropertyValue[] arguments) {
                return getScreenCTM(instance, arguments);
            }

            @Override
            public Object invoke(Object instance, Object arguments) {
                return resolve((SvgGraphicsElement) instance, (PropertyValue[]) arguments);
            }
        });
    }

    /**
     * Fetches the element's nearest viewport element and wraps it for script use. When tryCast
     * yields null, the property reads as null instead of an empty wrapper.
     */
    private PropertyValue getNearestViewportElement(SvgGraphicsElement instance) {
        EventDispatcher eventDispatcher = ValueConverter.tryCast(instance.getNearestViewportElement(), EventDispatcher.class);
        // Wrapping uses the context held by the base class, so the returned value is tied to the
        // same context as this binding.
        return eventDispatcher != null ? ElementWrapper.wrap(eventDispatcher, super.getContext()).toValue() : null;
    }

    /**
     * Same lookup and wrap as the nearest viewport element, applied to the farthest one.
     */
    private PropertyValue getFarthestViewportElement(SvgGraphicsElement instance) {
        EventDispatcher eventDispatcher = ValueConverter.tryCast(instance.getFarthestViewportElement(), EventDispatcher.class);
        return eventDispatcher != null ? ElementWrapper.wrap(eventDispatcher, super.getContext()).toValue() : null;
    }

    /**
     * The transform value takes the same tryCast-and-wrap path. Whenever tryCast yields null, the
     * property returns null.
     */
    private PropertyValue getTransform(SvgGraphicsElement instance) {
        EventDispatcher eventDispatcher = ValueConverter.tryCast(instance.getTransform(), EventDispatcher.class);
        return eventDispatcher != null ? ElementWrapper.wrap(eventDispatcher, super.getContext()).toValue() : null;
    }

    /**
     * requiredFeatures, requiredExtensions and systemLanguage all share this pattern: the
     * element's value is wrapped only when tryCast returns non-null.
     */
    private PropertyValue getRequiredFeatures(SvgGraphicsElement instance) {
        EventDispatcher eventDispatcher = ValueConverter.tryCast(instance.getRequiredFeatures(), EventDispatcher.class);
        return eventDispatcher != null ? ElementWrapper.wrap(eventDispatcher, super.getContext()).toValue() : null;
    }

    private PropertyValue getRequiredExtensions(SvgGraphicsElement instance) {
        EventDispatcher eventDispatcher = ValueConverter.tryCast(instance.getRequiredExtensions(), EventDispatcher.class);
        return eventDispatcher != null ? ElementWrapper.wrap(eventDispatcher, super.getContext()).toValue() : null;
    }

    private PropertyValue getSystemLanguage(SvgGraphicsElement instance) {
        EventDispatcher eventDispatcher = ValueConverter.tryCast(instance.getSystemLanguage(), EventDispatcher.class);
        return eventDispatcher != null ? ElementWrapper.wrap(eventDispatcher, super.getContext()).toValue() : null;
    }

    /**
     * getBBox, getCTM and getScreenCTM each send the element's result through the same
     * cast-and-wrap path, so a null from tryCast reaches the script caller as null.
     */
    private PropertyValue getBBox(SvgGraphicsElement instance, PropertyValue[] arguments) {
        EventDispatcher eventDispatcher = ValueConverter.tryCast(instance.getBBox(), EventDispatcher.class);
        return eventDispatcher != null ? ElementWrapper.wrap(eventDispatcher, super.getContext()).toValue() : null;
    }

    private PropertyValue getCTM(SvgGraphicsElement instance, PropertyValue[] arguments) {
        EventDispatcher eventDispatcher = ValueConverter.tryCast(instance.getCTM(), EventDispatcher.class);
        return eventDispatcher != null ? ElementWrapper.wrap(eventDispatcher, super.getContext()).toValue() : null;
    }

    private PropertyValue getScreenCTM(SvgGraphicsElement instance, PropertyValue[] arguments) {
        EventDispatcher eventDispatcher = ValueConverter.tryCast(instance.getScreenCTM(), EventDispatcher.class);
        return eventDispatcher != null ? ElementWrapper.wrap(eventDispatcher, super.getContext()).toValue() : null;
    }
}
