/*
 * Collects the key information clauses of a ds:KeyInfo element in document order. loadKeyInfo
 * builds a lookup name from each child element's namespace and local name. For KeyValue it adds
 * the first nested element's local name to that lookup name. The name is then resolved through
 * KeyInfoRegistry, with KeyInfoValue as the fallback, and the clause loads its own element before
 * being appended. Iterating the object yields the clauses in the order they were added.
 */
package com.belvovio.parser.internal.xmlenc;

import com.belvovio.parser.internal.core.port.shared.ms.System.Disposable;
import com.belvovio.parser.internal.core.port.shared.ms.System.StringHelper;
import com.belvovio.parser.internal.core.port.shared.ms.System.Xml.XmlElement2;
import com.belvovio.parser.internal.core.port.shared.ms.System.Xml.XmlNode;
import com.belvovio.parser.internal.core.port.shared.Collections.ObjectEnumerable;
import com.belvovio.parser.internal.core.port.shared.Collections.ObjectIterator;
import com.belvovio.parser.internal.core.port.shared.Collections.ObjectList;
import com.belvovio.parser.internal.core.port.shared.internal.types.TypeHelper;
import com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.belvovio.parser.internal.core.port.shared.exceptions.XmlEncryptionException;

import java.util.Iterator;

/**
 Represents the &lt;ds:KeyInfo&gt; clause in an XML digital signature.
 */
public class KeyInfo implements ObjectEnumerable
{
	/**
	 Initializes a new instance of the &lt;see cref="KeyInfo"/&gt; class.
	 */
	public KeyInfo()
	{
	}

	private String signatureId = null;
	/**
	 * Clauses accumulate here; loadKeyInfo does not clear the list, so loading twice appends a
	 * second set.
	 */
	private ObjectList items = new ObjectList();

	/**
	 Loads a &lt;ds:KeyInfo&gt; element.

	 @param value The &lt;ds:KeyInfo&gt; element.
	 */
	public final void loadKeyInfo(XmlElement2 value)
	{
		XmlElement2 element;
		KeyInfoClause clause;
		String name;

		if (value == null)
		{
			throw new ArgumentNullException("value");
		}

		element = value;
		signatureId = XmlHelper.getAttribute(element, "Id", "http://www.w3.org/2000/09/xmldsig#");

		// The Id attribute must pass XmlHelper's validity check, or the whole element is rejected
		// as malformed.
		if (!XmlHelper.hasValidAttribute(element, "Id"))
		{
			throw new XmlEncryptionException("Malformed element {0}.", "KeyInfo");
		}

		XmlNode current = element.getFirstChild();
		while (current != null)
		{
			element = TypeHelper.cast(current, XmlElement2.class);
			if (element != null)
			{
				name = StringHelper.concatAll(element.getNamespaceURI(), " ", element.getLocalName());

				if ("http://www.w3.org/2000/09/xmldsig# KeyValue".equals(name))
				{
					// A KeyValue element must pass the attribute check with no attribute names
					// passed, or loading stops with an exception.
					if (!XmlHelper.hasValidAttributes(element, (String[]) null))
					{
						throw new XmlEncryptionException("Malformed element {0}.", "KeyInfo/KeyValue");
					}

					// The clause name is extended with the first child element's name
					Iterator iterator = element.getChildNodes().getIterator();
					try
					{
						while (iterator.hasNext())
						{
							XmlElement2 subElement = TypeHelper.cast((XmlNode) iterator.next(), XmlElement2.class);
							if (subElement == null)
							{
								continue;
							}

							name = StringHelper.concat(name, StringHelper.concatAll("/", subElement.getLocalName()));
							break;
						}
					}
					finally
					{
						if (TypeHelper.canCastTo(iterator, Disposable.class))
						{
							((Disposable) iterator).dispose();
						}
					}
				}

				clause = KeyInfoRegistry.getByName(KeyInfoClause.class, name);

				if (clause == null)
				{
					// Unregistered names still produce a clause, so unknown children are kept
					// rather than dropped.
					clause = new KeyInfoValue();
				}

				clause.loadXml(element);
				addClause(clause);
			}
			// Non-element children such as whitespace text are passed over without producing a
			// clause.
			current = current.getNextSibling();
		}
	}

	/**
	 Add a key info clause to the enumerator list.

	 @param clause The key info clause.
	 */
	public final void addClause(KeyInfoClause clause)
	{
		items.addItem(clause);
	}

	@Override
	public final ObjectIterator getIterator()
	{

		return items.getIterator();
	}

	@Override
	public java.util.Iterator iterator()
	{
		return getIterator();
	}
}
