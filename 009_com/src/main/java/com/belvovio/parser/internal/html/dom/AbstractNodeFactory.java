/*
 * Base factory that builds DOM nodes and event handlers for one BrowsingContext, which is fixed at
 * construction. Elements and attributes are bound to the HtmlDocument passed in each call, while
 * document types take their context from the stored BrowsingContext. Event handler creation
 * ignores its target and property value and always yields a callback that does nothing, so a
 * subclass that needs handlers that act has to override it.
 */
package com.belvovio.parser.internal.html.dom;

import com.belvovio.parser.internal.core.adapter.pd.internal.properties.PropertyValue;
import com.belvovio.parser.internal.html.dom.BrowsingContext;
import com.belvovio.parser.internal.html.dom.events.Event;
import com.belvovio.parser.internal.html.dom.events.EventCallback;
import com.belvovio.parser.internal.html.services.EventHandlerFactory;

public abstract class AbstractNodeFactory extends EventDispatcher implements NodeFactory, EventHandlerFactory
{
    private final BrowsingContext document;
    
    public AbstractNodeFactory(final BrowsingContext document) {
        this.document = document;
    }
    
    protected BrowsingContext getHtmlDocument() {
        return this.document;
    }
    
    @Override
    public DocumentType createElement(final String s, final String s2, final String s3) {
        // The three strings pass through unchanged, with null as the fourth constructor argument
        // and the context taken from the stored BrowsingContext.
        return new DocumentType(s, s2, s3, null, this.document.getBrowsingContext());
    }
    
    @Override
    public HtmlElement createHtmlElement(final QualifiedName qualifiedName, final HtmlDocument htmlDocument) {
        return new HtmlElement(qualifiedName, htmlDocument);
    }
    
    @Override
    public Attr createAttributeNode(final QualifiedName qualifiedName, final HtmlDocument htmlDocument) {
        return new Attr(qualifiedName, htmlDocument);
    }
    
    @Override
    public EventCallback createEventHandler(final EventTargetNode eventTargetNode, final PropertyValue propertyValue) {
        return new NoOpEventCallback();
    }
    
    private static class NoOpEventCallback implements EventCallback
    {
        @Override
        public void invoke(final Event event) {
        }
    }
}
