/*
 * Binds a wrapper to one named attribute of an HTML element: the getters and setters read and
 * write that attribute. The constructor subscribes to the element's attribute collection, so a
 * change to an attribute with the matching local name calls the onNameMatched hook. The
 * subscription lasts until dispose or releaseSubscription(true) drops it.
 */
package com.belvovio.parser.internal.c.a.pd.internal.l29v;

import com.belvovio.parser.internal.html.dom.Attr;
import com.belvovio.parser.internal.html.dom.HtmlElement;
import com.belvovio.parser.internal.c.a.pd.internal.reactive.ActionObserver;
import com.belvovio.parser.internal.c.a.pd.internal.reactive.Subscription;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Callback;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.DisposeHelper;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Disposable;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.StringUtils;

public class AttributeBinding<TElement extends HtmlElement, T> implements Disposable {

    private TElement element;
    private String attributeName;
    private String key;
    private Disposable subscription;

    protected AttributeBinding(TElement element, String attributeName, String key) {
        this.element = element;
        this.attributeName = attributeName;
        this.key = key;

        // Each notification arrives through onNext and is cast to Attr, then filtered by local
        // name, so changes to other attributes never reach the hook.
        Subscription observer = ActionObserver.create(new Callback() {
            public void onAttributeChanged(Attr eventArgs) {
                if (!StringUtils.equals(eventArgs.getLocalName(), attributeName)) {
                    return;
                }

                AttributeBinding.this.onNameMatched();
            }

            @Override
            public void onNext(Object eventArgs) {
                onAttributeChanged((Attr) eventArgs);
            }

        });

        this.subscription = element.getAttributes().subscribe(observer);
    }

    public String getAttributeName() {
        return this.attributeName;
    }

    public String getAttributeValue() {
        return this.element.getAttribute(this.getAttributeName());
    }

    public void setAttributeValue(String value) {
        this.element.setAttribute(this.getAttributeName(), value);
    }

    public void setValue(T value) {
        // Stores the value's toString form, so a null value throws NullPointerException before the
        // attribute is touched.
        this.setAttributeValue(value.toString());
    }

    public TElement getElement() {
        return this.element;
    }

    protected String getKey() {
        return this.key;
    }

    /**
     * Does nothing here; subclasses override it to react when the bound attribute changes.
     */
    protected void onNameMatched() {
    }

    @Override
    public void dispose() {
        // The subscription is disposed and cleared before DisposeHelper.dispose runs on this
        // object.
        this.releaseSubscription(true);
        DisposeHelper.dispose(this);
    }

    protected void releaseSubscription(boolean dispose) {
        // Passing false leaves the subscription in place. After a release the field is null, so
        // later calls do nothing.
        if (dispose && this.subscription != null) {
            this.subscription.dispose();
            this.subscription = null;
        }
    }

}
