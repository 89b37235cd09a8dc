/*
 * Binds a UrlSearchParams object to script as the UrlSearchParams interface with seven members.
 * append, delete, set and sort are void methods, while get, getAll and has return values.
 * defineMembers registers each one through an anonymous Action2 or Func2 whose untyped accept or
 * apply casts the receiver and the PropertyValue argument array. It then forwards to the private
 * method of the same name. Those methods read string arguments by position from args and delegate
 * to the wrapped object, doing nothing to the arguments beyond a cast.
 */
package com.belvovio.parser.internal.c.a.pd.internal.bindings;

import com.belvovio.parser.internal.pdf.annotations.pd.internal.binding.MemberBinder;
import com.belvovio.parser.internal.c.a.pd.internal.conversion.ValueConverter;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.delegates.Action2;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.delegates.Func2;
import com.belvovio.parser.internal.html.HtmlDocument;
import com.belvovio.parser.internal.html.UrlSearchParams;
import com.belvovio.parser.internal.c.a.pd.internal.values.PropertyValue;

public class UrlSearchParamsBinding extends ElementBinding<UrlSearchParams> {

    public UrlSearchParamsBinding(HtmlDocument document) {
        super(document);
    }

    @Override
    public String getInterfaceName() {
        return "UrlSearchParams";
    }
    @Override
    protected void defineMembers(MemberBinder binder) {
        // Void members use Action2, so the script gets no return value from them; members with a
        // result use Func2 and return a PropertyValue.
        binder.addVoidMethod("append", new Action2() {
            public void call(UrlSearchParams feed, PropertyValue[] args) {
                UrlSearchParamsBinding.this.append(feed, args);
            }

            @Override
            public void accept(Object o, Object o1) {
                call((UrlSearchParams) o, (PropertyValue[]) o1);
            }
        });
        binder.addVoidMethod("delete", new Action2() {
            public void call(UrlSearchParams feed, PropertyValue[] args) {
                UrlSearchParamsBinding.this.delete(feed, args);
            }

            @Override
            public void accept(Object o, Object o1) {
                call((UrlSearchParams) o, (PropertyValue[]) o1);
            }
        });
        binder.addMethod("get", new Func2() {
            public PropertyValue call(UrlSearchParams element, PropertyValue[] args) {
                return UrlSearchParamsBinding.this.get(element, args);
            }

            @Override
            public Object apply(Object o, Object o1) {
                return call((UrlSearchParams) o, (PropertyValue[]) o1);
            }
        });
        binder.addMethod("getAll", new Func2() {
            public PropertyValue call(UrlSearchParams element, PropertyValue[] args) {
                return UrlSearchParamsBinding.this.getAll(element, args);
            }

            @Override
            public Object apply(Object o, Object o1) {
                return call((UrlSearchParams) o, (PropertyValue[]) o1);
            }
        });
        binder.addMethod("has", new Func2() {
            public PropertyValue call(UrlSearchParams element, PropertyValue[] args) {
                return UrlSearchParamsBinding.this.has(element, args);
            }

            @Override
            public Object apply(Object o, Object o1) {
                return call((UrlSearchParams) o, (PropertyValue[]) o1);
            }
        });
        binder.addVoidMethod("set", new Action2() {
            public void call(UrlSearchParams element, PropertyValue[] args) {
                UrlSearchParamsBinding.this.set(element, args);
            }

            @Override
            public void accept(Object o, Object o1) {
                call((UrlSearchParams) o, (PropertyValue[]) o1);
            }
        });
        binder.addVoidMethod("sort", new Action2() {
            public void call(UrlSearchParams element, PropertyValue[] args) {
                UrlSearchParamsBinding.this.sort(element, args);
            }

            @Override
            public void accept(Object o, Object o1) {
                call((UrlSearchParams) o, (PropertyValue[]) o1);
            }
        });
    }

    private void append(UrlSearchParams feed, PropertyValue[] args) {
        // Both args[0] and args[1] must hold String values, since any other value type makes the
        // cast throw ClassCastException; fewer than two arguments fails on the array index.
        feed.append((String) args[0].getValue(), (String) args[1].getValue());
    }

    private void delete(UrlSearchParams feed, PropertyValue[] args) {
        // Only args[0] is read as the name, so extra arguments are ignored.
        feed.delete((String) args[0].getValue());
    }

    private PropertyValue get(UrlSearchParams feed, PropertyValue[] args) {
        // The lookup result is wrapped as is by toPropertyValue, so whatever get returns for an
        // absent name is what the script receives.
        return toPropertyValue(feed.get((String) args[0].getValue()));
    }

    private PropertyValue getAll(UrlSearchParams feed, PropertyValue[] args) {
        // getAll's result goes to toPropertyValue without any further conversion.
        return toPropertyValue(feed.getAll((String) args[0].getValue()));
    }

    private PropertyValue has(UrlSearchParams feed, PropertyValue[] args) {
        // has yields a primitive boolean, which is boxed before it is wrapped.
        return toPropertyValue(ValueConverter.box(feed.has((String) args[0].getValue())));
    }

    private void set(UrlSearchParams feed, PropertyValue[] args) {
        // Like append, this needs String values in both args[0] and args[1].
        feed.set((String) args[0].getValue(), (String) args[1].getValue());
    }

    private void sort(UrlSearchParams feed, PropertyValue[] args) {
        // sort takes no input, so args is never read and may be empty.
        feed.sort();
    }

}
