/*
 * Declares a factory, which does not extend Service, that builds HtmlElement and Attr nodes from a
 * QualifiedName for a given Document, and turns a PropertyValue into an EventCallback tied to an
 * EventTargetNode.
 */
package com.belvovio.parser.internal.html.services;

import com.belvovio.parser.internal.html.dom.Attr;
import com.belvovio.parser.internal.thirdparty.libs.pd.internal.html.dom.Document;
import com.belvovio.parser.internal.html.dom.EventTargetNode;
import com.belvovio.parser.internal.html.dom.HtmlElement;
import com.belvovio.parser.internal.html.dom.QualifiedName;
import com.belvovio.parser.internal.html.dom.events.EventCallback;
import com.belvovio.parser.internal.thirdparty.libs.pd.internal.scripting.PropertyValue;

public interface EventHandlerFactory {

    HtmlElement createElement(QualifiedName localName, Document hdoc);

    Attr createAttribute(QualifiedName attribute, Document hdoc);

    EventCallback createHandler(EventTargetNode eventTargetNode, PropertyValue handler);
}
