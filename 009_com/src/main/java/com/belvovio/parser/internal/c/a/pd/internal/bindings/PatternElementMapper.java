/*
 * Exposes thirteen SvgPattern properties through a MemberBinder, under the element name
 * SVGPatternElement with base SVGElement. registerProperties pairs each property name with a
 * getter and passes null in the setter position. Every getter takes the same path. It reads one
 * value from the pattern and runs it through tryCast to EventDispatcher. If that yields non-null,
 * it wraps the value with ElementWrapper.wrap and the binding's getContext() and returns the
 * wrapper's PropertyValue. Otherwise it returns null. The getters keep no state of their own.
 */
package com.belvovio.parser.internal.c.a.pd.internal.bindings;

import com.belvovio.parser.internal.pdf.annotations.pd.internal.delegates.Func1;
import com.belvovio.parser.internal.html.HtmlDocument;
import com.belvovio.parser.internal.html.dom.EventDispatcher;
import com.belvovio.parser.internal.html.dom.svg.SvgPattern;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.binding.MemberBinder;
import com.belvovio.parser.internal.c.a.pd.internal.values.PropertyValue;
import com.belvovio.parser.internal.c.a.pd.internal.l29v.ElementWrapper;

/**
 * Implements binding for SvgPattern.
 */
public class PatternElementMapper extends ElementBinding<SvgPattern> {
    /**
     * Initializes a new instance of this class.
     */
    public PatternElementMapper(HtmlDocument document) {
        super(document);
    }

    /**
     * Gets name of this element.
     */
    @Override
    public String getElementName() {
        // A constant name, identical for every instance and document.
        return "SVGPatternElement";
    }

    /**
     * Gets name of the base element.
     */
    @Override
    public String getBaseElementName() {
        return "SVGElement";
    }

    /**
     * Registers properties of the element.
     */
    @Override
    protected void registerProperties(MemberBinder member_binder) {
        // Every registration here uses index argument 1 and null as the setter. Unlike the
        // path-segment bindings, this class therefore supplies the binder with no write path for
        // any pattern property.
        member_binder.addIndexedProperty("patternUnits", 1,
                getPatternUnits(), null);
        member_binder.addIndexedProperty("patternContentUnits", 1,
                getPatternContentUnits(), null);
        member_binder.addIndexedProperty("patternTransform", 1,
                getPatternTransform(), null);
        // The geometry properties x, y, width and height are bound exactly like the unit and
        // transform properties; nothing here treats them as numbers.
        member_binder.addIndexedProperty("x", 1, getX(), null);
        member_binder.addIndexedProperty("y", 1, getY(), null);
        member_binder.addIndexedProperty("width", 1, getWidth(), null);
        member_binder.addIndexedProperty("height", 1, getHeight(), null);
        // href and the conditional-processing properties after it follow the same getter shape as
        // the rest.
        member_binder.addIndexedProperty("href", 1, getHref(), null);
        member_binder.addIndexedProperty("requiredFeatures", 1,
                getRequiredFeatures(), null);
        member_binder.addIndexedProperty("requiredExtensions", 1,
                getRequiredExtensions(), null);
        member_binder.addIndexedProperty("systemLanguage", 1,
                getSystemLanguage(), null);
        // viewBox and preserveAspectRatio are the last two registrations; they close out the
        // thirteen properties this binding exposes.
        member_binder.addIndexedProperty("viewBox", 1, getViewBox(), null);
        member_binder.addIndexedProperty("preserveAspectRatio", 1,
                getPreserveAspectRatio(), null);
    }

    /**
     * Gets getter for patternUnits property.
     */
    private Func1 getPatternUnits() {
        Func1 getter = new Func1() {
            public PropertyValue get(SvgPattern dir) {
                // tryCast filters the raw value down to EventDispatcher. Only a non-null result is
                // wrapped, so the wrapper is never built from null.
                EventDispatcher value = com.belvovio.parser.internal.c.a.pd.internal.conversion.ValueConverter.tryCast(dir.getPatternUnits(),
                        EventDispatcher.class);
                if (value != null) {
                    // Wrapping uses the binding's context, so the resulting PropertyValue belongs
                    // to this binding's document rather than being created fresh per call.
                    ElementWrapper wrapper = ElementWrapper.wrap(
                            value, getContext());
                    return wrapper.toPropertyValue();
                }
                // A null here is the getter's result for any value tryCast does not turn into an
                // EventDispatcher. Callers must handle a null PropertyValue.
                return null;
            }

            @Override
            public Object apply(Object target) {
                // The untyped apply casts to SvgPattern before delegating, so a binder call with
                // any other target throws ClassCastException.
                return get((SvgPattern) target);
            }
        };
        return getter;
    }

    /**
     * Gets getter for patternContentUnits property.
     */
    private Func1 getPatternContentUnits() {
        Func1 getter = new Func1() {
            public PropertyValue get(SvgPattern dir) {
                // Same filter-wrap-or-null path as patternUnits, reading getPatternContentUnits
                // instead.
                EventDispatcher value = com.belvovio.parser.internal.c.a.pd.internal.conversion.ValueConverter.tryCast(dir.getPatternContentUnits(),
                        EventDispatcher.class);
                if (value != null) {
                    ElementWrapper wrapper = ElementWrapper.wrap(
                            value, getContext());
                    return wrapper.toPropertyValue();
                }
                return null;
            }

            @Override
            public Object apply(Object target) {
                return get((SvgPattern) target);
            }
        };
        return getter;
    }

    /**
     * Gets getter for patternTransform property.
     */
    private Func1 getPatternTransform() {
        Func1 getter = new Func1() {
            public PropertyValue get(SvgPattern dir) {
                // The transform value goes through the identical tryCast and wrap steps; a null
                // cast result makes the property read as null.
                EventDispatcher value = com.belvovio.parser.internal.c.a.pd.internal.conversion.ValueConverter.tryCast(dir.getPatternTransform(),
                        EventDispatcher.class);
                if (value != null) {
                    ElementWrapper wrapper = ElementWrapper.wrap(
                            value, getContext());
                    return wrapper.toPropertyValue();
                }
                return null;
            }

            @Override
            public Object apply(Object target) {
                return get((SvgPattern) target);
            }
        };
        return getter;
    }

    /**
     * Gets getter for x property.
     */
    private Func1 getX() {
        Func1 getter = new Func1() {
            public PropertyValue get(SvgPattern dir) {
                // x is read from getX and handled like every other pattern property, including the
                // null result when tryCast yields null.
                EventDispatcher value = com.belvovio.parser.internal.c.a.pd.internal.conversion.ValueConverter.tryCast(dir.getX(),
                        EventDispatcher.class);
                if (value != null) {
                    ElementWrapper wrapper = ElementWrapper.wrap(
                            value, getContext());
                    return wrapper.toPropertyValue();
                }
                return null;
            }

            @Override
            public Object apply(Object target) {
                return get((SvgPattern) target);
            }
        };
        return getter;
    }

    /**
     * Gets getter for y property.
     */
    private Func1 getY() {
        Func1 getter = new Func1() {
            public PropertyValue get(SvgPattern dir) {
                // y follows the same path as x, sourced from getY.
                EventDispatcher value = com.belvovio.parser.internal.c.a.pd.internal.conversion.ValueConverter.tryCast(dir.getY(),
                        EventDispatcher.class);
                if (value != null) {
                    ElementWrapper wrapper = ElementWrapper.wrap(
                            value, getContext());
                    return wrapper.toPropertyValue();
                }
                return null;
            }

            @Override
            public Object apply(Object target) {
                return get((SvgPattern) target);
            }
        };
        return getter;
    }

    /**
     * Gets getter for width property.
     */
    private Func1 getWidth() {
        Func1 getter = new Func1() {
            public PropertyValue get(SvgPattern dir) {
                // width is fetched via getWidth and wrapped only when tryCast returns a non-null
                // EventDispatcher.
                EventDispatcher value = com.belvovio.parser.internal.c.a.pd.internal.conversion.ValueConverter.tryCast(dir.getWidth(),
                        EventDispatcher.class);
                if (value != null) {
                    ElementWrapper wrapper = ElementWrapper.wrap(
                            value, getContext());
                    return wrapper.toPropertyValue();
                }
                return null;
            }

            @Override
            public Object apply(Object target) {
                return get((SvgPattern) target);
            }
        };
        return getter;
    }

    /**
     * Gets getter for height property.
     */
    private Func1 getHeight() {
        Func1 getter = new Func1() {
            public PropertyValue get(SvgPattern dir) {
                // height mirrors width, reading getHeight.
                EventDispatcher value = com.belvovio.parser.internal.c.a.pd.internal.conversion.ValueConverter.tryCast(dir.getHeight(),
                        EventDispatcher.class);
                if (value != null) {
                    ElementWrapper wrapper = ElementWrapper.wrap(
                            value, getContext());
                    return wrapper.toPropertyValue();
                }
                return null;
            }

            @Override
            public Object apply(Object target) {
                return get((SvgPattern) target);
            }
        };
        return getter;
    }

    /**
     * Gets getter for href property.
     */
    private Func1 getHref() {
        Func1 getter = new Func1() {
            public PropertyValue get(SvgPattern dir) {
                // href is treated like the other properties, so a value that tryCast does not
                // yield as an EventDispatcher comes back as null.
                EventDispatcher value = com.belvovio.parser.internal.c.a.pd.internal.conversion.ValueConverter.tryCast(dir.getHref(),
                        EventDispatcher.class);
                if (value != null) {
                    ElementWrapper wrapper = ElementWrapper.wrap(
                            value, getContext());
                    return wrapper.toPropertyValue();
                }
                return null;
            }

            @Override
            public Object apply(Object target) {
                return get((SvgPattern) target);
            }
        };
        return getter;
    }

    /**
     * Gets getter for requiredFeatures property.
     */
    private Func1 getRequiredFeatures() {
        Func1 getter = new Func1() {
            public PropertyValue get(SvgPattern dir) {
                // requiredFeatures goes through the same cast, wrap and null fallback.
                EventDispatcher value = com.belvovio.parser.internal.c.a.pd.internal.conversion.ValueConverter.tryCast(dir.getRequiredFeatures(),
                        EventDispatcher.class);
                if (value != null) {
                    ElementWrapper wrapper = ElementWrapper.wrap(
                            value, getContext());
                    return wrapper.toPropertyValue();
                }
                return null;
            }

            @Override
            public Object apply(Object target) {
                return get((SvgPattern) target);
            }
        };
        return getter;
    }

    /**
     * Gets getter for requiredExtensions property.
     */
    private Func1 getRequiredExtensions() {
        Func1 getter = new Func1() {
            public PropertyValue get(SvgPattern dir) {
                // requiredExtensions uses the identical path, sourced from getRequiredExtensions.
                EventDispatcher value = com.belvovio.parser.internal.c.a.pd.internal.conversion.ValueConverter.tryCast(dir.getRequiredExtensions(),
                        EventDispatcher.class);
                if (value != null) {
                    ElementWrapper wrapper = ElementWrapper.wrap(
                            value, getContext());
                    return wrapper.toPropertyValue();
                }
                return null;
            }

            @Override
            public Object apply(Object target) {
                return get((SvgPattern) target);
            }
        };
        return getter;
    }

    /**
     * Gets getter for systemLanguage property.
     */
    private Func1 getSystemLanguage() {
        Func1 getter = new Func1() {
            public PropertyValue get(SvgPattern dir) {
                // systemLanguage is read from getSystemLanguage and wrapped with the same context
                // as every other getter.
                EventDispatcher value = com.belvovio.parser.internal.c.a.pd.internal.conversion.ValueConverter.tryCast(dir.getSystemLanguage(),
                        EventDispatcher.class);
                if (value != null) {
                    ElementWrapper wrapper = ElementWrapper.wrap(
                            value, getContext());
                    return wrapper.toPropertyValue();
                }
                return null;
            }

            @Override
            public Object apply(Object target) {
                return get((SvgPattern) target);
            }
        };
        return getter;
    }

    /**
     * Gets getter for viewBox property.
     */
    private Func1 getViewBox() {
        Func1 getter = new Func1() {
            public PropertyValue get(SvgPattern dir) {
                // viewBox is cast and wrapped the same way; a null from tryCast makes the getter
                // return null.
                EventDispatcher value = com.belvovio.parser.internal.c.a.pd.internal.conversion.ValueConverter.tryCast(dir.getViewBox(),
                        EventDispatcher.class);
                if (value != null) {
                    ElementWrapper wrapper = ElementWrapper.wrap(
                            value, getContext());
                    return wrapper.toPropertyValue();
                }
                return null;
            }

            @Override
            public Object apply(Object target) {
                return get((SvgPattern) target);
            }
        };
        return getter;
    }

    /**
     * Gets getter for preserveAspectRatio property.
     */
    private Func1 getPreserveAspectRatio() {
        Func1 getter = new Func1() {
            public PropertyValue get(SvgPattern dir) {
                // preserveAspectRatio is the final getter and repeats the shared path unchanged.
                EventDispatcher value = com.belvovio.parser.internal.c.a.pd.internal.conversion.ValueConverter.tryCast(dir.getPreserveAspectRatio(),
                        EventDispatcher.class);
                if (value != null) {
                    ElementWrapper wrapper = ElementWrapper.wrap(
                            value, getContext());
                    return wrapper.toPropertyValue();
                }
                return null;
            }

            @Override
            public Object apply(Object target) {
                // As in every getter, the cast here makes a non-SvgPattern target throw
                // ClassCastException before get runs.
                return get((SvgPattern) target);
            }
        };
        return getter;
    }
}
