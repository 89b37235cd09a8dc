package com.aspose.p7cce53cf.pf4dd765c.dom;

import com.aspose.html.core.dom.data.ElementData;
import com.aspose.html.core.dom.xpath.ElementNodeSource;
import com.aspose.defaultstyles.markup.dom.traversal.MutableNavigator;
import com.aspose.defaultstyles.markup.dom.traversal.Navigator;
import com.aspose.defaultstyles.markup.dom.traversal.impl.NodeNavigator;
import com.aspose.defaultstyles.markup.dom.traversal.impl.ValueSelector;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;

import java.util.Iterator;

/** 
 Represents DOM Element node.
*/
public class ElementImpl extends Node2 implements ElementNodeSource
{
	/** 
     Constructor. Creates a new Element node within 
     the owning document.
     @param qualifiedName The qualified name associated with this node.
     @param ownerDocument The owning <see cref="T:com.aspose.html.core.dom.DocumentImpl"/> this node is associated with.
    */
	protected ElementImpl(QualifiedName2 qualifiedName, DocumentImpl ownerDocument)
	{
		super(ownerDocument);
		this.qualifiedName = qualifiedName;
		// Each element gets its own attribute collection tied to it. The field is private with no
		// setter, so the collection is never replaced.
		this.attributes = new AttributeCollection(this);
	}

	/** 
     Returns the namespace URI of this element.
    */
	@Override
	public String getNamespaceUri()
	{
		return qualifiedName.getNamespaceUri();
	}

	/** 
     Gets a local name of the element.
    */
	@Override
	public String getLocalName()
	{
		return qualifiedName.getLocalName();
	}

	/** 
     Gets a namespace prefix of the element.
    */
	@Override
	public String getPrefix()
	{
		return qualifiedName.getPrefix();
	}
	/** 
     Sets the value of the element's name
    */
	@Override
	public void setTagName(String value)
	{
		// The new name goes through the owner's name table before it is stored. The existing
		// qualified name is changed in place, not replaced.
		qualifiedName.setName(getOwnerDocument().getNameTable().addName(value));
	}

	/** 
     The <code>tagName</code> attribute of an <code>Element</code>
     holds the tag name of the element in upper case.
    */
	public String getTagName()
	{
		return StringHelper.toUpper(qualifiedName.getName());
	}

	/** 
     <p>Retrieves an attribute value by name.</p>
     <p>Returns the Attr value as a string, or <code>null</code> if
     there is no such attribute.</p>
    */
	public String getAttribute(String name)
	{
		SelectorNode attr = getAttributeNode(name);
		if (attr != null)
			return attr.getValue();

		return null;
	}

	/** 
     <p>Adds a new attribute. If an attribute with that name is already present 
     in the element, its value is changed to be that of the value parameter. 
     </p>
     <p>To set an attribute with a qualified name and namespace URI, use the
     <code>setAttributeNs</code> method.</p>
    */
	public void setAttribute(String name, String value)
	{
		// An existing attribute has its value updated in place, so the node keeps its identity. A
		// new attribute is created through the owner document, so the factory's default-attribute
		// flag applies, and its value is set before it is added.
		SelectorNode attr = getAttributeNode(name);
		if (attr != null)
			attr.setValue(value);
		else
		{
			attr = getOwnerDocument().createAttribute(name);
			attr.setValue(value);
			setAttributeNode(attr);
		}
	}

	/** 
     <p>Removes an attribute by name.</p>
     <p>To remove an attribute by local name and namespace URI, use the
     <code>removeAttributeNs</code> method.</p>
    */
	public void removeAttribute(String name)
	{
		attributes.removeNamedItem(name);
	}

	/** 
     <p>Retrieves an Attr node by name.</p>
     <p>To retrieve an attribute node by qualified name and namespace URI, use 
     the <code>getAttributeNodeNs</code> method.</p>
     @param name The name (<code>lname</code>) of the attribute to retrieve.
     @return The <code>Attr</code> node with the specified name 
      (<code>lname</code>) or <code>null</code> if there is no such attribute.
    */
	public SelectorNode getAttributeNode(String name)
	{
		return attributes.getNamedItem(name);
	}

	/** 
     <p>Adds a new attribute node.</p>
     <p>To add a new attribute node with qualified name and namespace URI, use 
     the <code>setAttributeNs</code> method.</p>
     @param newAttr The <code>Attr</code> node to add to the attribute list.
     @return The value returned by the attribute collection.
    */
	public SelectorNode setAttributeNode(SelectorNode newAttr)
	{
		return attributes.setNamedItem(newAttr);
	}

	/** 
     <p>Removes the specified attribute node.</p>
     <p>To remove an attribute by local name and namespace URI, use the 
     <code>removeAttributeNs</code> method.</p> 
     @param oldAttr The <code>Attr</code> node to remove from the attribute 
      list.
     @return The value returned by the attribute collection.
    */
	public SelectorNode removeAttributeNode(SelectorNode oldAttr)
	{
		return attributes.removeNamedItem(oldAttr);
	}

	/** 
     <p>Retrieves an attribute value by local name and namespace URI.</p>
     @param namespaceUri The namespace URI of the attribute to retrieve.
     @param localName The local name of the attribute to retrieve.
     @return The <code>Attr</code> value as a string, or <code>null</code> if 
      there is no such attribute.
    */
	public String getAttributeNs(String namespaceUri, String localName)
	{
		SelectorNode attr = attributes.getNamedItemNs(namespaceUri, localName);
		if (attr != null)
			return attr.getValue();

		return null;
	}

	/** 
     <p>Adds a new attribute. If an attribute with the same local name and namespace URI 
     is already present on the element, its value is changed to be the value parameter.</p>
     @param namespaceUri The namespace URI of the attribute to create or alter.
     @param localName The local name of the attribute to create or alter.
     @param value The value.
    */
	public void setAttributeNs(String namespaceUri, String localName, String value)
	{
		// Same rule as setAttribute, but matched by namespace URI and local name.
		SelectorNode attr = attributes.getNamedItemNs(namespaceUri, localName);
		if (attr != null)
			attr.setValue(value);
		else
		{
			attr = getOwnerDocument().createAttributeNs(namespaceUri, localName);
			attr.setValue(value);
			setAttributeNode(attr);
		}
	}

	/** 
     <p>Returns <code>true</code> when an attribute with a given name is 
     found on this element, <code>false</code> otherwise.</p>
     @param name The name of the attribute to look for.
     @return <code>true</code> if an attribute with the given name is 
      found on this element, <code>false</code> otherwise.
    */
	public boolean hasAttribute(String name)
	{
		// This lookup uses findNamedItem, while getAttributeNode uses getNamedItem.
		return (getAttributes().findNamedItem(name) != null);
	}

	/** 
     <p>Returns <code>true</code> when an attribute with a given local name and 
     namespace URI is specified on this element, 
     <code>false</code> otherwise.</p>
     @param namespaceUri The namespace URI of the attribute to look for.
     @param localName The local name of the attribute to look for.
     @return <code>true</code> if an attribute with the given local name and 
      namespace URI is specified on this element, 
      <code>false</code> otherwise.
    */
	public boolean hasAttributeNs(String namespaceUri, String localName)
	{
		return (attributes.getNamedItemNs(namespaceUri, localName) != null);
	}

	/** 
     Gets a new <see cref="T:com.aspose.html.core.dom.NamedNodeMap"/> for the attributes of this node.
    */
	public NamedNodeMap getNamedNodeMap()
	{
		// Returns a new map on each call; no map is cached.
		return new NamedNodeMap(this);
	}

	/** 
     Sets attribute visibility.
    */
	public void setAttributeFlag(String name, boolean hidden)
	{
		// Does nothing when no attribute of that name exists; no attribute is created.
		SelectorNode attr = getAttributeNode(name);
		if (attr != null)
		{
			attr.setHidden(hidden);
		}
	}

	/** 
     Sets attribute visibility.
    */
	public void setAttributeNsFlag(String namespa, String local, boolean hidden)
	{
		// Does nothing when no attribute matches the namespace and local name.
		SelectorNode attr = getAttributeNodeNs(namespa, local);
		if (attr != null)
		{
			attr.setHidden(hidden);
		}
	}

	/** 
     Sets attribute visibility.
    */
	public void setAttributeNodeFlag(SelectorNode oldAttr, boolean hidden)
	{
		// The attribute changed is the one on this element found by the given node's source name;
		// oldAttr itself is only read. oldAttr must not be null.
		SelectorNode attr = getAttributeNode(oldAttr.getSourceName());
		if (attr != null)
		{
			attr.setHidden(hidden);
		}
	}

	/** 
     <p>Retrieves an <code>Attr</code> node by local name and namespace URI.</p>
     @param namespaceUri The namespace URI of the attribute to retrieve.
     @param localName The local name of the attribute to retrieve.
     @return The <code>Attr</code> node with the specified attribute local name 
      and namespace URI or <code>null</code> if there is no such attribute.
    */
	public SelectorNode getAttributeNodeNs(String namespaceUri, String localName)
	{
		return attributes.getNamedItemNs(namespaceUri, localName);
	}

	/** 
     <p>Removes an attribute by local name and namespace URI.</p>
     @param namespaceUri The namespace URI of the attribute to remove.
     @param localName The local name of the attribute to remove.
    */
	public void removeAttributeNs(String namespaceUri, String localName)
	{
		attributes.removeNamedItemNs(namespaceUri, localName);
	}

	/** 
     Replaces an attribute node with the given one.
    */
	public SelectorNode replaceAttributeNode(SelectorNode newAttr)
	{
		return attributes.replaceNamedItem(newAttr);
	}

	/** 
     Finds the first child element which name matches that given.
    */
	public ElementImpl findChildElement(String localName)
	{
		// Returns early, so no navigator is built when there is no first child.
		if (getFirstChildNode() == null)
		{
			return null;
		}

		// Searches from the first child with axis 1 and returns only the first node the navigator
		// yields.
		NodeNavigator navigator = new NodeNavigator(getFirstChildNode(), 1, new ValueSelector(localName), false);
		return ValueConverter.cast(navigator.nextNode(), ElementImpl.class);
	}

	/** 
     <p>Returns a <code>NodeList</code> of all descendant <code>Element</code>s with a given
     <code>tagName</code>, in document order.</p>
     @param tagName The name of the tag to match on.
     @return A new <code>NodeList</code> object containing all the matched 
      <code>Element</code>s.
    */
	public NodeList3 getElementsByTagName(String tagName)
	{
		return new NodeList2(this, tagName);
	}

	/** 
     <p>Returns a <code>NodeList</code> of all descendant <code>Element</code>s with a given
     <code>namespaceUri</code> and local name, in document order.</p>
     @param namespaceUri The namespace URI of the elements to match on.
     @param localName The local name of the elements to match on.
     @return A new <code>NodeList</code> object containing all the matched 
      <code>Element</code>s.
    */
	public NodeList3 getElementsByTagNameNs(String namespaceUri, String localName)
	{
		return new NodeList2(this, namespaceUri, localName);
	}

	private ElementData idAttr;

	public ElementData getIdAttr()
	{
		return idAttr;
	}

	public void setIdAttr(ElementData value)
	{
		idAttr = value;
	}

	/** 
     Gets the unique name of this node. Equal to the tag name.
    */
	@Override
	public String getNodeName()
	{
		return getTagName();
	}

	/** 
     Gets a value indicating type of the current node.
    */
	@Override
	public byte getNodeType()
	{
		return 1;
	}

	/** 
     Returns a duplicate of this node.
    */
	@Override
	public Node2 cloneNode(boolean deep)
	{
		ElementImpl copy = getOwnerDocument().createElementNs(getPrefix(), getNamespaceUri(), getLocalName());

		// Attributes are always copied, each cloned with deep set to true, regardless of the deep
		// argument.
		if (hasAttributes())
		{
			Iterator iterator = attributes.iterator();
			while (iterator.hasNext())
			{
				SelectorNode attr = (SelectorNode)iterator.next();
				SelectorNode duplicate = (SelectorNode)attr.cloneNode(true);
				copy.getAttributes().add(duplicate);
			}
		}

		// Children are cloned only when deep is true. Each is cloned recursively with the same
		// flag and appended in the original order.
		if (deep)
		{
			for (Node2 node = getFirstChildNode(); node != null; node = node.getNextSiblingNode())
			{
				copy.appendChild(node.cloneNode(deep));
			}
		}

		return copy;
	}

	/** 
     Selects the first child element.
    */
	@Override
	public ElementImpl selectFirstChild()
	{
		// The navigator is disposed in the finally block whether or not the cast succeeds.
		MutableNavigator navigator = getOwnerDocument().selectSingleNode(this, 1, null, false);

		try
		{
			return ValueConverter.cast(navigator.firstChild(), ElementImpl.class);
		}
		finally
		{
			if (navigator != null)
			{
				navigator.dispose();
			}
		}
	}

	/** 
     Selects the last child element.
    */
	@Override
	public ElementImpl selectLastChild()
	{
		// Disposed the same way as in selectFirstChild.
		MutableNavigator navigator = getOwnerDocument().selectSingleNode(this, 1, null, false);

		try
		{
			return ValueConverter.cast(navigator.lastChild(), ElementImpl.class);
		}
		finally
		{
			if (navigator != null)
			{
				navigator.dispose();
			}
		}
	}

	/** 
     Gets the element found by navigating back from the node returned by <code>parentNode()</code>,
     or <code>null</code>.
    */
	@Override
	public ElementImpl getParentNode()
	{
		// With no parent node this returns null without building a navigator.
		Node2 parent = parentNode();
		if (parent == null)
		{
			return null;
		}

		Navigator navigator = getOwnerDocument().selectNodes(parent, 1, null, false);

		try
		{
			return ValueConverter.cast(navigator.previousNode(), ElementImpl.class);
		}
		finally
		{
			if (navigator != null)
			{
				navigator.dispose();
			}
		}
	}

	/** 
     Gets the next element following this node. 
      If there is no such element, returns <see langword="null"/>.
    */
	@Override
	public ElementImpl getNextSibling()
	{
		// With no next sibling node this returns null without building a navigator.
		if (getNextSiblingNode() == null)
		{
			return null;
		}

		Navigator navigator = getOwnerDocument().selectNodes(getNextSiblingNode(), 1, null, false);

		try
		{
			return ValueConverter.cast(navigator.nextNode(), ElementImpl.class);
		}
		finally
		{
			if (navigator != null)
			{
				navigator.dispose();
			}
		}
	}

	/** 
     Gets the number of nodes in a node list built for this element.
    */
	@Override
	public long getLength()
	{
		// Builds a new list and counts it on every call, so the cost grows with the number of
		// matching nodes.
		return (new NodeList2(this)).count();
	}

	/**
	 * Head of this element's own child list. setFirstChild replaces only the head.
	 */
	private Node2 firstChild;

	/** 
     <p>Return the first child of the <code>node</code> node, 
     or <code>null</code> if there is no such node.</p>
     <p>Internal use only.</p>
    */
	@Override
	public Node2 getFirstChild()
	{
		return firstChild;
	}

	@Override
	public void setFirstChild(Node2 value)
	{
		firstChild = value;
	}

	/** 
     Gets the collection of all attributes of this element.
    */
	@Override
	public AttributeCollection getAttributes()
	{
		return attributes;
	}

	/**
	 * Bound to this element; setTagName changes it in place.
	 */
	protected QualifiedName2 qualifiedName;
	private AttributeCollection attributes;
}
