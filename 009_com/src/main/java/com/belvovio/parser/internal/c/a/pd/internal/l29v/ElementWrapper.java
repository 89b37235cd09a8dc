/*
 * Keeps one wrapper per element in the element's context slot and pairs the element with a
 * NamedValue whose name comes from the document's ResourceLoader name provider. getOrCreate
 * attaches a wrapper on the first request and returns the stored one after that. getPropertyValue
 * looks up the element's property by that name through the DomServiceType service and caches the
 * result.
 */
package com.belvovio.parser.internal.c.a.pd.internal.l29v;

import com.belvovio.parser.internal.html.HtmlDocument;
import com.belvovio.parser.internal.html.dom.EventDispatcher;
import com.belvovio.parser.internal.html.services.DomServiceType;
import com.belvovio.parser.internal.html.services.ResourceLoader;
import com.belvovio.parser.internal.c.a.pd.internal.l39t.PropertyValue;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.ElementNameUtil;

public class ElementWrapper {

    private HtmlDocument document;
    private PropertyValue propertyValue;
    private NamedValue namedValue;
    private EventDispatcher element;

    /**
     * Gets the name by asking the ResourceLoader service's name provider for this element, so the
     * document must provide that service.
     */
    public ElementWrapper(EventDispatcher element, HtmlDocument document) {
        this(element, document,
                new NamedValue(
                        ElementNameUtil.getNodeOwner(element),
                        document.<ResourceLoader>getService(ResourceLoader.class)
                                .getNameProvider()
                                .getName(element)));
    }

    public ElementWrapper(EventDispatcher element, HtmlDocument document, NamedValue namedValue) {
        this.document = document;
        this.setElement(element);
        this.setNamedValue(namedValue);
    }

    /**
     * Creates a new wrapper and stores it as the element's context, replacing any wrapper already
     * there.
     */
    public static void attach(EventDispatcher ownerElement, HtmlDocument document) {
        ElementWrapper rc = new ElementWrapper(ownerElement, document);
        ownerElement.setContext(rc);
    }

    public static ElementWrapper of(EventDispatcher element) {
        return element.getContext();
    }

    /**
     * A null element yields null. Otherwise a wrapper is created only when the context is empty,
     * so repeated calls return the same instance.
     */
    public static ElementWrapper getOrCreate(EventDispatcher element, HtmlDocument document) {
        if (element == null) {
            return null;
        } else if (element.getContext() == null) {
            ElementWrapper.attach(element, document);
        }
        return ElementWrapper.of(element);
    }

    public NamedValue getNamedValue() {
        return namedValue;
    }

    private void setNamedValue(NamedValue value) {
        namedValue = value;
    }

    public EventDispatcher getElement() {
        return element;
    }

    private void setElement(EventDispatcher value) {
        element = value;
    }

    public PropertyValue getPropertyValue() {
        // Only a non-null lookup result is cached. When the service finds nothing, the lookup is
        // repeated on every call and null is returned each time.
        if (this.propertyValue == null) {
            PropertyValue value = this.document.<DomServiceType>getService(DomServiceType.class).
                    find(getElement(), getNamedValue().getName());
            if (value == null) {
                return null;
            }

            this.propertyValue = value;
        }

        return this.propertyValue;
    }

}
