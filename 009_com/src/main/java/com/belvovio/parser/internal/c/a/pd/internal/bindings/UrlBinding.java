/*
 * Exposes an HtmlUrl to script code as a type named "Url". registerProperties gives a MemberBinder
 * one accessor entry per URL component and a toJSON method. Each entry is built from anonymous
 * Func1, Action2 and Func2 adapters that cast the untyped Object arguments back to HtmlUrl and
 * PropertyValue, then forward to the private getters and setters below. Getters pass the HtmlUrl's
 * value through toValue. Setters first convert the incoming raw value to a String with
 * Convert.changeType and then assign it.
 */
package com.belvovio.parser.internal.c.a.pd.internal.bindings;

import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Convert;
import com.belvovio.parser.internal.html.HtmlDocument;
import com.belvovio.parser.internal.html.HtmlUrl;
import com.belvovio.parser.internal.html.dom.EventDispatcher;
import com.belvovio.parser.internal.c.a.pd.internal.l29v.ElementWrapper;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.delegates.Action2;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.delegates.Func1;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.delegates.Func2;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.binding.MemberBinder;
import com.belvovio.parser.internal.c.a.pd.internal.values.PropertyValue;
import com.belvovio.parser.internal.c.a.pd.internal.conversion.ValueConverter;

/**
 * Binds HtmlUrl through ElementBinding. All per-property behaviour lives in registerProperties and
 * the private helpers, and this class adds no fields of its own.
 */
public class UrlBinding extends ElementBinding<HtmlUrl> {
    /**
     * The document is only handed to ElementBinding. The private helpers later reach the binding's
     * context through getContext().
     */
    public UrlBinding(HtmlDocument document) {
        super(document);
    }

    /**
     * Script code sees this name for the bound type, independent of the Java class name HtmlUrl.
     */
    @Override
    public String getTypeName() {
        return "Url";
    }

    @Override
    protected void registerProperties(MemberBinder binder) {
        // origin is registered with a null setter and the value 1. searchParams is the only other
        // property registered this way, while every property that has a setter is passed 3.
        binder.addAccessorProperty("origin", 1, new Func1() {
            // The typed getValue overload exists so apply can cast once and delegate. A
            // non-HtmlUrl object reaching apply fails with a ClassCastException before any getter
            // runs.
            public PropertyValue getValue(HtmlUrl obj) {
                return UrlBinding.this.getOrigin(obj);
            }

            @Override
            public Object apply(Object obj) {
                return getValue((HtmlUrl) obj);
            }
        }, null);

        // username follows the pattern every writable property below repeats: a Func1 reading
        // through a private getter and an Action2 writing through a private setter.
        binder.addAccessorProperty("username", 3, new Func1() {
            public PropertyValue getValue(HtmlUrl obj) {
                return UrlBinding.this.getUsername(obj);
            }

            @Override
            public Object apply(Object obj) {
                return getValue((HtmlUrl) obj);
            }
        }, new Action2() {
            // The typed setValue overload mirrors getValue. accept performs both casts and then
            // calls it.
            public void setValue(HtmlUrl obj, PropertyValue value) {
                UrlBinding.this.setUsername(obj, value);
            }

            @Override
            public void accept(Object obj, Object value) {
                // The value argument must already be a PropertyValue, because the cast here runs
                // before the setter's String conversion.
                setValue((HtmlUrl) obj, (PropertyValue) value);
            }
        });

        binder.addAccessorProperty("password", 3, new Func1() {
            public PropertyValue getValue(HtmlUrl obj) {
                return UrlBinding.this.getPassword(obj);
            }

            @Override
            public Object apply(Object obj) {
                return getValue((HtmlUrl) obj);
            }
        }, new Action2() {
            public void setValue(HtmlUrl obj, PropertyValue value) {
                UrlBinding.this.setPassword(obj, value);
            }

            @Override
            public void accept(Object obj, Object value) {
                setValue((HtmlUrl) obj, (PropertyValue) value);
            }
        });

        // protocol, like the other text components, accepts any script value on write and turns it
        // into a String in setProtocol.
        binder.addAccessorProperty("protocol", 3, new Func1() {
            public PropertyValue getValue(HtmlUrl obj) {
                return UrlBinding.this.getProtocol(obj);
            }

            @Override
            public Object apply(Object obj) {
                return getValue((HtmlUrl) obj);
            }
        }, new Action2() {
            public void setValue(HtmlUrl obj, PropertyValue value) {
                UrlBinding.this.setProtocol(obj, value);
            }

            @Override
            public void accept(Object obj, Object value) {
                setValue((HtmlUrl) obj, (PropertyValue) value);
            }
        });

        // host and hostname are registered as separate writable entries, each forwarding to its
        // own HtmlUrl setter.
        binder.addAccessorProperty("host", 3, new Func1() {
            public PropertyValue getValue(HtmlUrl obj) {
                return UrlBinding.this.getHost(obj);
            }

            @Override
            public Object apply(Object obj) {
                return getValue((HtmlUrl) obj);
            }
        }, new Action2() {
            public void setValue(HtmlUrl obj, PropertyValue value) {
                UrlBinding.this.setHost(obj, value);
            }

            @Override
            public void accept(Object obj, Object value) {
                setValue((HtmlUrl) obj, (PropertyValue) value);
            }
        });

        binder.addAccessorProperty("hostname", 3, new Func1() {
            public PropertyValue getValue(HtmlUrl obj) {
                return UrlBinding.this.getHostname(obj);
            }

            @Override
            public Object apply(Object obj) {
                return getValue((HtmlUrl) obj);
            }
        }, new Action2() {
            public void setValue(HtmlUrl obj, PropertyValue value) {
                UrlBinding.this.setHostname(obj, value);
            }

            @Override
            public void accept(Object obj, Object value) {
                setValue((HtmlUrl) obj, (PropertyValue) value);
            }
        });

        // port is bound as a String both ways. The setter converts to String, so a numeric script
        // value goes through the same conversion as the text properties, with no range check in
        // this class.
        binder.addAccessorProperty("port", 3, new Func1() {
            public PropertyValue getValue(HtmlUrl obj) {
                return UrlBinding.this.getPort(obj);
            }

            @Override
            public Object apply(Object obj) {
                return getValue((HtmlUrl) obj);
            }
        }, new Action2() {
            public void setValue(HtmlUrl obj, PropertyValue value) {
                UrlBinding.this.setPort(obj, value);
            }

            @Override
            public void accept(Object obj, Object value) {
                setValue((HtmlUrl) obj, (PropertyValue) value);
            }
        });

        binder.addAccessorProperty("pathname", 3, new Func1() {
            public PropertyValue getValue(HtmlUrl obj) {
                return UrlBinding.this.getPathname(obj);
            }

            @Override
            public Object apply(Object obj) {
                return getValue((HtmlUrl) obj);
            }
        }, new Action2() {
            public void setValue(HtmlUrl obj, PropertyValue value) {
                UrlBinding.this.setPathname(obj, value);
            }

            @Override
            public void accept(Object obj, Object value) {
                setValue((HtmlUrl) obj, (PropertyValue) value);
            }
        });

        // search and hash are independent writable entries, and both use the String conversion in
        // their setters.
        binder.addAccessorProperty("search", 3, new Func1() {
            public PropertyValue getValue(HtmlUrl obj) {
                return UrlBinding.this.getSearch(obj);
            }

            @Override
            public Object apply(Object obj) {
                return getValue((HtmlUrl) obj);
            }
        }, new Action2() {
            public void setValue(HtmlUrl obj, PropertyValue value) {
                UrlBinding.this.setSearch(obj, value);
            }

            @Override
            public void accept(Object obj, Object value) {
                setValue((HtmlUrl) obj, (PropertyValue) value);
            }
        });

        binder.addAccessorProperty("hash", 3, new Func1() {
            public PropertyValue getValue(HtmlUrl obj) {
                return UrlBinding.this.getHash(obj);
            }

            @Override
            public Object apply(Object obj) {
                return getValue((HtmlUrl) obj);
            }
        }, new Action2() {
            public void setValue(HtmlUrl obj, PropertyValue value) {
                UrlBinding.this.setHash(obj, value);
            }

            @Override
            public void accept(Object obj, Object value) {
                setValue((HtmlUrl) obj, (PropertyValue) value);
            }
        });

        // searchParams is read-only. Its getter returns a wrapped object rather than a converted
        // primitive.
        binder.addAccessorProperty("searchParams", 1, new Func1() {
            public PropertyValue getValue(HtmlUrl obj) {
                return UrlBinding.this.getSearchParams(obj);
            }

            @Override
            public Object apply(Object obj) {
                return getValue((HtmlUrl) obj);
            }
        }, null);

        // href is writable like the individual components. This class does not keep the components
        // and href in step; any such coupling is left to the HtmlUrl setters.
        binder.addAccessorProperty("href", 3, new Func1() {
            public PropertyValue getValue(HtmlUrl obj) {
                return UrlBinding.this.getHref(obj);
            }

            @Override
            public Object apply(Object obj) {
                return getValue((HtmlUrl) obj);
            }
        }, new Action2() {
            public void setValue(HtmlUrl obj, PropertyValue value) {
                UrlBinding.this.setHref(obj, value);
            }

            @Override
            public void accept(Object obj, Object value) {
                setValue((HtmlUrl) obj, (PropertyValue) value);
            }
        });

        // toJSON is registered with addMethod rather than as an accessor. Script arguments arrive
        // as a PropertyValue array, which the Func2 adapter casts before delegating.
        binder.addMethod("toJSON", new Func2() {
            public PropertyValue toJSON(HtmlUrl obj, PropertyValue[] arguments) {
                return UrlBinding.this.toJSON(obj, arguments);
            }

            @Override
            public Object apply(Object obj, Object arguments) {
                return toJSON((HtmlUrl) obj, (PropertyValue[]) arguments);
            }
        });
    }

    /**
     * Each getter below reads one value from HtmlUrl and converts it for script code with the
     * inherited toValue.
     */
    private PropertyValue getOrigin(HtmlUrl obj) {
        return toValue(obj.getOrigin());
    }

    private PropertyValue getUsername(HtmlUrl obj) {
        return toValue(obj.getUsername());
    }

    private void setUsername(HtmlUrl obj, PropertyValue value) {
        // The raw value is coerced to String before assignment. A null PropertyValue would throw a
        // NullPointerException at getRawValue, and a failed conversion in Convert.changeType
        // surfaces as a failed property write.
        obj.setUsername((String)Convert.changeType(value.getRawValue(), ValueConverter.typeOf(String.class)));
    }

    private PropertyValue getPassword(HtmlUrl obj) {
        return toValue(obj.getPassword());
    }

    private void setPassword(HtmlUrl obj, PropertyValue value) {
        obj.setPassword((String)Convert.changeType(value.getRawValue(), ValueConverter.typeOf(String.class)));
    }

    private PropertyValue getProtocol(HtmlUrl obj) {
        return toValue(obj.getProtocol());
    }

    private void setProtocol(HtmlUrl obj, PropertyValue value) {
        // Same coercion as the other setters. Any validation of the protocol text is up to
        // HtmlUrl.setProtocol.
        obj.setProtocol((String)Convert.changeType(value.getRawValue(), ValueConverter.typeOf(String.class)));
    }

    private PropertyValue getHost(HtmlUrl obj) {
        return toValue(obj.getHost());
    }

    private void setHost(HtmlUrl obj, PropertyValue value) {
        obj.setHost((String)Convert.changeType(value.getRawValue(), ValueConverter.typeOf(String.class)));
    }

    private PropertyValue getHostname(HtmlUrl obj) {
        return toValue(obj.getHostname());
    }

    private void setHostname(HtmlUrl obj, PropertyValue value) {
        obj.setHostname((String)Convert.changeType(value.getRawValue(), ValueConverter.typeOf(String.class)));
    }

    private PropertyValue getPort(HtmlUrl obj) {
        return toValue(obj.getPort());
    }

    private void setPort(HtmlUrl obj, PropertyValue value) {
        // The port text is passed on unparsed. Turning it into a number, if that happens at all,
        // is left to HtmlUrl.setPort.
        obj.setPort((String)Convert.changeType(value.getRawValue(), ValueConverter.typeOf(String.class)));
    }

    private PropertyValue getPathname(HtmlUrl obj) {
        return toValue(obj.getPathname());
    }

    private void setPathname(HtmlUrl obj, PropertyValue value) {
        // pathname uses the same String coercion. An empty converted string is passed through
        // unchanged.
        obj.setPathname((String)Convert.changeType(value.getRawValue(), ValueConverter.typeOf(String.class)));
    }

    private PropertyValue getSearch(HtmlUrl obj) {
        return toValue(obj.getSearch());
    }

    private void setSearch(HtmlUrl obj, PropertyValue value) {
        obj.setSearch((String)Convert.changeType(value.getRawValue(), ValueConverter.typeOf(String.class)));
    }

    private PropertyValue getHash(HtmlUrl obj) {
        return toValue(obj.getHash());
    }

    private void setHash(HtmlUrl obj, PropertyValue value) {
        obj.setHash((String)Convert.changeType(value.getRawValue(), ValueConverter.typeOf(String.class)));
    }

    private PropertyValue getSearchParams(HtmlUrl obj) {
        // Wrap the search params object for script access; null when it is absent
        EventDispatcher searchParams = ValueConverter.as(obj.getSearchParams(), EventDispatcher.class);
        // The wrapper is created against this binding's context, so script code receives an object
        // bound to the same environment as the Url itself. A null result reaches the script as
        // null.
        return searchParams != null ? ElementWrapper.wrap(searchParams, getContext()).toPropertyValue() : null;
    }

    private PropertyValue getHref(HtmlUrl obj) {
        return toValue(obj.getHref());
    }

    private void setHref(HtmlUrl obj, PropertyValue value) {
        // Assigning href goes through the same String coercion as the component setters, so the
        // whole URL text is handed to HtmlUrl.setHref in one call.
        obj.setHref((String)Convert.changeType(value.getRawValue(), ValueConverter.typeOf(String.class)));
    }

    /**
     * The script arguments are accepted to fit the method signature but are ignored. The result
     * depends only on HtmlUrl.toJSON, passed through toValue.
     */
    private PropertyValue toJSON(HtmlUrl obj, PropertyValue[] arguments) {
        return toValue(obj.toJSON());
    }
}
