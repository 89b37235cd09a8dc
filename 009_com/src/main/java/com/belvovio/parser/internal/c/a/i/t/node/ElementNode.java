/*
 * Holds one parsed element: its name, optional content, attributes, text, ordered child elements
 * and ordered name–value properties. Lookups by name scan the child or property list in insertion
 * order, and each scan disposes its iterator in a finally block. dispose clears both lists and
 * drops every reference it holds.
 */
package com.belvovio.parser.internal.c.a.i.t.node;

import com.belvovio.parser.internal.c.a.i.t.element.BaseNode;
import com.belvovio.parser.internal.c.a.i.t.graphics3.ElementSerializer;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.runtime.Disposable;
import com.belvovio.parser.internal.core.common.impl.runtime.collections.Generic.IEnumerable;
import com.belvovio.parser.internal.core.common.impl.runtime.collections.Generic.ItemList;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;

import java.util.Iterator;

public class ElementNode implements Disposable {
	/**
	 * Delegates to the two-argument constructor, then sets content. Nodes built with the other
	 * constructor have null content, so hasContent returns false for them.
	 */
	public ElementNode(String name, ElementSerializer content, AttributeCollection attributes) {
		this(name, attributes);
		this.content = content;
	}

	public ElementNode(String name, AttributeCollection attributes) {
		this.name = name;
		this.attributes = attributes;
	}

	public String getName() {
		return name;
	}

	private final String name;

	public ElementSerializer getContent() {
		return content;
	}

	public boolean hasContent() {
		return content != null;
	}

	private ElementSerializer content;

	public AttributeCollection getAttributes() {
		return attributes;
	}

	public String getAttribute(String name) {
		return attributes.getValue(name);
	}

	public boolean hasAttributes() {
		// The constructors accept a null collection, so this is true only when a collection exists
		// and holds at least one entry.
		return (attributes != null && attributes.getCount() != 0);
	}

	private AttributeCollection attributes;

	public void addChild(ElementNode item) {
		children.addItem(item);
	}

	public boolean hasChildren() {
		return children != null && !children.isEmpty();
	}

	/**
	 * An index at or past the count returns null instead of throwing. For example, with two
	 * children getChild(2) returns null.
	 */
	public ElementNode getChild(int index) {
		if (index >= children.size())
			return null;

		return children.get_Item(index);
	}

	/**
	 * Returns the first child, in insertion order, whose name matches, or null when none does.
	 */
	public ElementNode findChild(String name) {
		Iterator<ElementNode> enumerator = null;
		try {
			enumerator = children.getIterator();
			while (enumerator.hasNext()) {
				ElementNode child = enumerator.next();
				if (StringHelper.equalsSafe(child.getName(), name))
					return child;
			}
		} finally {
			// Runs even when the loop returns early with a match, so the iterator is always
			// released.
			if (enumerator != null && TypeHelper.IsInstance(enumerator, Disposable.class))
				((Disposable) enumerator).dispose();
		}

		return null;
	}

	public IEnumerable<ElementNode> getChildren() {
		return children;
	}

	/**
	 * Collects every matching child into a new list, so a name with no match gives an empty list,
	 * not null.
	 */
	public IEnumerable<ElementNode> findChildren(String name) {
		ItemList<ElementNode> result = new ItemList<ElementNode>();
		Iterator<ElementNode> enumerator = null;
		try {
			enumerator = children.getIterator();
			while (enumerator.hasNext()) {
				ElementNode child = enumerator.next();
				if (StringHelper.equalsSafe(child.getName(), name))
					result.add(child);
			}
		} finally {
			if (enumerator != null && TypeHelper.IsInstance(enumerator, Disposable.class))
				((Disposable) enumerator).dispose();
		}

		return result;
	}

	private ItemList<ElementNode> children = new ItemList<ElementNode>();

	public String getText() {
		return this.text;
	}

	public void setText(String value) {
		this.text = value;
	}

	private String text;

	public void addProperty(String name, BaseNode value) {
		properties.addItem(new Property(name, value));
	}

	/**
	 * With duplicate names, the earliest added property wins. Null is returned when no name
	 * matches.
	 */
	public BaseNode getPropertyValue(String name) {
		Iterator<Property> enumerator = null;
		try {
			enumerator = properties.getIterator();
			while (enumerator.hasNext()) {
				Property property = enumerator.next();
				if (StringHelper.equalsSafe(name, property.getName()))
					return property.getValue();
			}
		} finally {
			if (enumerator != null && TypeHelper.IsInstance(enumerator, Disposable.class))
				((Disposable) enumerator).dispose();
		}

		return null;
	}

	public boolean hasProperties() {
		return !properties.isEmpty();
	}

	/**
	 * Copies the values into a new list in insertion order and leaves out the names.
	 */
	public IEnumerable<BaseNode> getPropertyValues() {
		ItemList<BaseNode> result = new ItemList<BaseNode>();
		Iterator<Property> enumerator = null;
		try {
			enumerator = properties.getIterator();
			while (enumerator.hasNext()) {
				Property property = enumerator.next();
				result.add(property.getValue());
			}
		} finally {
			if (enumerator != null && TypeHelper.IsInstance(enumerator, Disposable.class))
				((Disposable) enumerator).dispose();
		}

		return result;
	}

	public BaseNode getFirstPropertyValue() {
		if (properties.isEmpty())
			return null;

		return properties.get_Item(0).getValue();
	}

	/**
	 * Kept as a list of pairs rather than a map, so several properties may share a name.
	 */
	private ItemList<Property> properties = new ItemList<Property>();

	@Override
	public void dispose() {
		if (children != null) {
			children.clear();
			children = null;
		}

		if (properties != null) {
			properties.clear();
			properties = null;
		}

		content = null;
		attributes = null;
	}

	/**
	 * An immutable pairing of a property name with its node value.
	 */
	public static class Property
	{
		public Property(String name, BaseNode value) {
			this.name = name;
			this.value = value;
		}

		public String getName() {
			return name;
		}

		private final String name;

		public BaseNode getValue() {
			return value;
		}

		private final BaseNode value;
	}
}
