/*
 * Keeps an element's attributes in insertion order and handles all attribute lookup, add, replace
 * and remove for elements. The static helpers reach any element's list through
 * element.getAttributes(). Each change first calls the browser context's attributeChanging hook
 * and the document-wide attributeChanged mutation event, then updates the list and the owner
 * element. It then notifies this collection's subscribers and pushes the new value to any entry in
 * element.listeners registered under the attribute's name. The instance DOM-style methods pass
 * this.owner to those helpers.
 */
package com.belvovio.parser.internal.html.collections;

import com.belvovio.parser.internal.shaded.engine.pd.internal.ms.System.Collections.Generic.Enumerable;
import com.belvovio.parser.internal.shaded.engine.pd.internal.ms.System.Collections.Generic.Enumerator;
import com.belvovio.parser.internal.shaded.engine.pd.internal.ms.System.Collections.Generic.Future2;
import com.belvovio.parser.internal.shaded.engine.pd.internal.ms.System.Disposable;
import com.belvovio.parser.internal.shaded.engine.pd.internal.ms.System.ElementNameUtil;
import com.belvovio.parser.internal.shaded.engine.pd.internal.ms.System.StringUtils;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.exceptions.DomExceptions;
import com.belvovio.parser.internal.shaded.engine.pd.internal.enumeration.FieldEnumerator;
import com.belvovio.parser.internal.shaded.engine.pd.internal.conversion.ValueConverter;
import com.belvovio.parser.internal.c.a.pd.internal.reactive.Observable;
import com.belvovio.parser.internal.shaded.engine.pd.internal.reactive.Observer;
import com.belvovio.parser.internal.c.a.pd.internal.reactive.SubscriptionList;
import com.belvovio.parser.internal.shaded.engine.pd.internal.html.HtmlDocument;
import com.belvovio.parser.internal.html.HtmlDocument2;
import com.belvovio.parser.internal.html.dom.Attr;
import com.belvovio.parser.internal.html.dom.EventDispatcher;
import com.belvovio.parser.internal.html.dom.HtmlElement;
import com.belvovio.parser.internal.html.dom.HtmlTags;
import com.belvovio.parser.internal.html.dom.QualifiedName;

import java.util.Iterator;

public class AttributeCollection extends EventDispatcher implements IndexedAccess, Observable<Attr>, Enumerable<Attr>, Disposable {
	/**
	 * Element whose attributes this collection serves; every instance lookup, set and remove
	 * method hands it to the static helpers.
	 */
	private final HtmlElement owner;

	/**
	 * Subscribers that notifyChange tells about each attribute added, replaced or removed by the
	 * static helpers; dispose releases them.
	 */
	private SubscriptionList<Attr> listeners = new SubscriptionList<Attr>();

	/**
	 * Attributes in insertion order, with a replaced attribute keeping its slot; the static
	 * helpers read and change it through element.getAttributes() rather than this.owner.
	 */
	private Future2<Attr> attributes;

	public AttributeCollection(HtmlElement owner) {
		this.owner = owner;
		this.attributes = new Future2<Attr>();
	}

	/**
	 * Compares by reference, not by name, so an attribute with an equal name that is a different
	 * object gives false. The finally block disposes the enumerator on the early return as well as
	 * on the fall-through.
	 */
	public static boolean containsAttribute(HtmlElement element, Attr attr) {
		Iterator<Attr> enumerator = element.getAttributes().attributes.getEnumerator();
		try {
			while (enumerator.hasNext()) {
				Attr currentAttr = enumerator.next();
				if (currentAttr == attr) {
					return true;
				}
			}
			return false;
		} finally {
			if (ValueConverter.isInstanceOf(enumerator, Disposable.class)) {
				((Disposable) enumerator).dispose();
			}
		}
	}

	/**
	 * Returns the first attribute whose qualified name equals name, or null. For example, "CLASS"
	 * on an HTML-namespace element of an HtmlDocument2 becomes "class" before comparing; on any
	 * other element the name must match exactly.
	 */
	public static Attr getAttributeByName(String name, HtmlElement element) {
		// attribute names of HTML elements in an HTML document are matched in lower case
		if (StringUtils.areEqual(element.getNamespaceURI(), HtmlTags.Namespaces.HTML)
				&& ValueConverter.isInstanceOf(element.document, HtmlDocument2.class)) {
			name = StringUtils.toLowerCase(name);
		}

		Iterator<Attr> enumerator = element.getAttributes().attributes.getEnumerator();
		try {
			while (enumerator.hasNext()) {
				Attr attribute = enumerator.next();
				if (StringUtils.areEqual(name, attribute.getName())) {
					return attribute;
				}
			}
			return null;
		} finally {
			if (ValueConverter.isInstanceOf(enumerator, Disposable.class)) {
				((Disposable) enumerator).dispose();
			}
		}
	}

	/**
	 * An empty namespace is turned into null first, so "" and null both match attributes without a
	 * namespace. The prefix plays no part: only namespace and local name are compared, and the
	 * first match wins.
	 */
	public static Attr getAttributeByNameNs(String namespaceURI, String localName, HtmlElement element) {
		if (StringUtils.isNullOrEmpty(namespaceURI)) {
			namespaceURI = null;
		}

		Iterator<Attr> enumerator = element.getAttributes().attributes.getEnumerator();
		try {
			while (enumerator.hasNext()) {
				Attr attribute = (Attr) enumerator.next();
				if (StringUtils.areEqual(namespaceURI, attribute.getNamespaceURI())
						&& StringUtils.areEqual(localName, attribute.getLocalName())) {
					return attribute;
				}
			}
			return null;
		} finally {
			if (ValueConverter.isInstanceOf(enumerator, Disposable.class)) {
				((Disposable) enumerator).dispose();
			}
		}
	}

	/**
	 * Throws the in-use error when the attribute belongs to a different element, and otherwise
	 * looks it up by namespace and local name. If isSame reports the found and new attributes as
	 * the same, nothing changes and newAttribute is returned. A found attribute is swapped in
	 * place, keeping its index; with none, the new one is appended. Returns the displaced
	 * attribute, or null when appended.
	 */
	public static Attr setAttributeNode(Attr newAttribute, HtmlElement element) {
		if (newAttribute.getOwnerElement() != null && newAttribute.getOwnerElement() != element) {
			throw DomExceptions.createInUseAttributeError();
		}

		Attr oldAttribute = getAttributeByNameNs(newAttribute.getNamespaceURI(), newAttribute.getLocalName(), element);

		if (ElementNameUtil.isSame(newAttribute, oldAttribute)) {
			return newAttribute;
		}

		if (oldAttribute != null) {
			replaceAttribute(oldAttribute, newAttribute, element);
		} else {
			addAttribute(newAttribute, element);
		}

		return oldAttribute;
	}

	/**
	 * Returns null and changes nothing when no attribute matches; removeNamedItem turns that null
	 * into a not-found error.
	 */
	public static Attr removeAttributeByName(String name, HtmlElement element) {
		Attr attribute = getAttributeByName(name, element);
		if (attribute != null)
			removeAttribute(attribute, element);
		return attribute;
	}

	public static Attr removeAttributeByNameNs(String namespaceURI, String localName, HtmlElement element) {
		Attr attr = getAttributeByNameNs(namespaceURI, localName, element);
		if (attr != null) {
			removeAttribute(attr, element);
		}
		return attr;
	}

	/**
	 * Empty prefix and namespace are stored as null. The lookup uses namespace and name only, so
	 * an existing attribute is updated through applyAttribute whatever its prefix. Otherwise a new
	 * Attr gets its value before addAttribute, which reads attribute.getValue() for its mutation
	 * event.
	 */
	public static void setAttributeNs(HtmlElement element, String name, String value, String prefix,
			String namespaceURI) {
		if (StringUtils.isNullOrEmpty(prefix))
			prefix = null;
		if (StringUtils.isNullOrEmpty(namespaceURI))
			namespaceURI = null;

		Attr attribute = getAttributeByNameNs(namespaceURI, name, element);

		if (attribute == null) {
			Attr newAttribute = new Attr(
					QualifiedName.createWithNamespace(name, prefix, namespaceURI, element.document),
					element.getOwnerDocument());
			Attr.setAttributeValue(element, newAttribute, value);
			addAttribute(newAttribute, element);
		} else
			Attr.applyAttribute(attribute, element, value);
	}

	/**
	 * Precondition: oldAttribute is in element's list, since its index is looked up and
	 * overwritten. Both change hooks fire before the list changes, carrying the old value and, for
	 * the mutation event, the new one too. Then ownership moves from old to new, subscribers are
	 * notified, and a listener under the new attribute's name receives the new value.
	 */
	public static void replaceAttribute(Attr oldAttribute, Attr newAttribute, HtmlElement element) {
		((HtmlDocument) element.getOwnerDocument().getBrowserContext()).attributeChanging(element,
				oldAttribute.getLocalName(), oldAttribute.getNamespaceURI(), oldAttribute.getValue());
		HtmlDocument.getMutationEvents().attributeChanged(element, oldAttribute.getLocalName(),
				oldAttribute.getValue(), newAttribute.getValue(), oldAttribute.getNamespaceURI());
		Future2 attributes = element.getAttributes().attributes;
		attributes.set_Item(attributes.indexOf(oldAttribute), newAttribute);
		oldAttribute.setOwnerElement(null);
		newAttribute.setOwnerElement(element);
		element.getAttributes().notifyChange(newAttribute);

		if (element.listeners.containsKey(newAttribute.getName())) {
			element.listeners.get(newAttribute.getName()).setValue(newAttribute.getValue());
		}
	}

	/**
	 * The changing hook runs before the attribute is appended and owned, with null as the old
	 * value. The mutation event and the subscriber notice run afterwards, so they see the
	 * attribute already in the list.
	 */
	public static void addAttribute(Attr attribute, HtmlElement element) {
		((HtmlDocument) element.getOwnerDocument().getBrowserContext()).attributeChanging(element,
				attribute.getLocalName(), attribute.getNamespaceURI(), null);
		element.getAttributes().attributes.addItem(attribute);
		attribute.setOwnerElement(element);
		HtmlDocument.getMutationEvents().attributeChanged(element, attribute.getLocalName(), null,
				attribute.getValue(), attribute.getNamespaceURI());
		element.getAttributes().notifyChange(attribute);

		if (element.listeners.containsKey(attribute.getName())) {
			element.listeners.get(attribute.getName()).setValue(attribute.getValue());
		}
	}

	/**
	 * Both change hooks fire while the attribute is still listed and owned. Afterwards it is
	 * detached, subscribers get the removed attribute, and a listener under its name is set to
	 * null.
	 */
	public static void removeAttribute(Attr attribute, HtmlElement element) {
		((HtmlDocument) element.getOwnerDocument().getBrowserContext()).attributeChanging(element,
				attribute.getLocalName(), attribute.getNamespaceURI(), attribute.getValue());
		HtmlDocument.getMutationEvents().attributeChanged(element, attribute.getLocalName(),
				attribute.getValue(), null, attribute.getNamespaceURI());
		element.getAttributes().attributes.removeItem(attribute);
		attribute.setOwnerElement(null);
		element.getAttributes().notifyChange(attribute);

		if (element.listeners.containsKey(attribute.getName())) {
			element.listeners.get(attribute.getName()).setValue((String) null);
		}
	}

	public int getLength() {
		return this.attributes.size();
	}

	/**
	 * Out-of-range indexes give null instead of an error: with two attributes, itemAt(2) and
	 * itemAt(-1) both return null.
	 */
	public Attr itemAt(int index) {
		return (index >= 0 && index < this.attributes.size()) ? this.attributes.get_Item(index) : null;
	}

	/**
	 * Name matching follows getAttributeByName, including its lower-casing rule for HTML elements.
	 */
	public Attr getNamedItem(String name) {
		return getAttributeByName(name, this.owner);
	}

	public Attr getNamedItemNs(String namespaceURI, String localName) {
		return getAttributeByNameNs(namespaceURI, localName, this.owner);
	}

	public Attr setNamedItem(Attr attr) {
		return setAttributeNode(attr, this.owner);
	}

	/**
	 * Same path as setNamedItem: both match by namespace and local name through setAttributeNode.
	 */
	public Attr setNamedItemNs(Attr attr) {
		return setAttributeNode(attr, this.owner);
	}

	/**
	 * Unlike removeAttributeByName, a missing attribute throws a not-found error instead of
	 * returning null.
	 */
	public Attr removeNamedItem(String name) {
		Attr attr = removeAttributeByName(name, this.owner);
		if (attr == null) {
			throw DomExceptions.createNotFoundError();
		}
		return attr;
	}

	public Attr removeNamedItemNs(String namespace, String localName) {
		Attr attr = removeAttributeByNameNs(namespace, localName, this.owner);
		if (attr == null) {
			throw DomExceptions.createNotFoundError();
		}
		return attr;
	}

	@Override
	public Enumerator<Attr> enumerate() {
		return this.attributes.getEnumerator();
	}

	@Override
	public Disposable subscribe(Observer<Attr> observer) {
		return this.listeners.subscribe(observer);
	}

	/**
	 * Called by the static add, replace and remove helpers after the list and owner are updated;
	 * each subscriber receives the changed attribute.
	 */
	public void notifyChange(Attr attr) {
		this.listeners.onNext(attr);
	}

	/**
	 * Releases only the subscribers; the attribute list and owner stay as they are.
	 */
	@Override
	public void dispose() {
		if (this.listeners != null) {
			this.listeners.dispose();
		}
	}
	
	/**
	 * getEnumerable, iterator and get_Item forward to enumerate and itemAt, so index and iteration
	 * rules are the same through every interface.
	 */
	@Override
	public FieldEnumerator getEnumerable() {
		return enumerate();
	}

	@Override
	public Iterator iterator() {
		return enumerate();
	}
	
	@Override
	public Object get_Item(int index) {
		return itemAt(index);
	}
}
