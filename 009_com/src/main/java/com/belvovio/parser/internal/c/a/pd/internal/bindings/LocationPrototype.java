/*
 * Exposes a Location object to script under the class name Location, with Url as its parent name,
 * and adds three methods that return nothing: assign, reload and replace. Each anonymous Action2
 * casts the untyped receiver to Location and the argument object to PropertyValue[]. It then
 * forwards to a private helper, which calls the matching Location method.
 */
package com.belvovio.parser.internal.c.a.pd.internal.bindings;

import com.belvovio.parser.internal.pdf.annotations.pd.internal.binding.MemberBinder;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.delegates.Action2;
import com.belvovio.parser.internal.html.HtmlDocument;
import com.belvovio.parser.internal.c.a.pd.internal.html.window.Location;
import com.belvovio.parser.internal.c.a.pd.internal.values.PropertyValue;

/**
 * Represents the binding for Location.
 */
public class LocationPrototype extends ElementBinding<Location> {
    /**
     * Creates an instance of the class LocationPrototype.
     *
     * @param document The document associated with the prototype.
     */
    public LocationPrototype(HtmlDocument document) {
        super(document);
    }

    @Override
    public String getJsClassName() {
        return "Location";
    }

    @Override
    public String getParentName() {
        return "Url";
    }

    /**
     * Registers bindable properties.
     *
     * @param binder The member binder.
     */
    @Override
    protected void registerProperties(MemberBinder binder) {
        // addVoidMethod is used here because none of these three delegates returns a value to
        // script.
        binder.addVoidMethod("assign", new Action2() {
            public void accept(Location obj, PropertyValue[] args) {
                assignImpl(obj, args);
            }

            @Override
            public void accept(Object obj, Object args) {
                accept((Location) obj, (PropertyValue[]) args);
            }
        });

        binder.addVoidMethod("reload", new Action2() {
            public void accept(Location obj, PropertyValue[] args) {
                reloadImpl(obj, args);
            }

            @Override
            public void accept(Object obj, Object args) {
                accept((Location) obj, (PropertyValue[]) args);
            }
        });

        binder.addVoidMethod("replace", new Action2() {
            public void accept(Location obj, PropertyValue[] args) {
                replaceImpl(obj, args);
            }

            @Override
            public void accept(Object obj, Object args) {
                accept((Location) obj, (PropertyValue[]) args);
            }
        });
    }

    /**
     * Only args[0] is read, and its value must already be a String; nothing here converts other
     * types. With no arguments this throws ArrayIndexOutOfBoundsException, and a non-string value
     * throws ClassCastException.
     */
    private void assignImpl(Location obj, PropertyValue[] args) {
        obj.assign((String) args[0].getValue());
    }

    /**
     * Every argument passed from script is ignored.
     */
    private void reloadImpl(Location obj, PropertyValue[] args) {
        obj.reload();
    }

    /**
     * Takes its argument the same way as assign: args[0] must exist and hold a String value.
     */
    private void replaceImpl(Location obj, PropertyValue[] args) {
        obj.replace((String) args[0].getValue());
    }
}
