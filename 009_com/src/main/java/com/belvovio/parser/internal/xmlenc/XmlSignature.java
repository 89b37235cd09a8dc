/*
 * Parses a ds:Signature element into its parts: a SignedInfo, the decoded signature bytes, a
 * KeyInfo, ObjectEntry items, and a collection of nodes that carry an Id attribute. loadSignature
 * requires exactly one SignedInfo and one SignatureValue and allows at most one KeyInfo and any
 * number of Object elements. It counts the child elements it consumes and rejects the Signature if
 * it has any other element children. The owner reaches SignedInfo only through setSignedInfo, so
 * setOwner must be called before loadSignature for the loaded SignedInfo to receive it.
 */
package com.belvovio.parser.internal.xmlenc;

import com.belvovio.parser.internal.core.port.shared.ms.System.Convert;
import com.belvovio.parser.internal.core.port.shared.ms.System.Disposable;
import com.belvovio.parser.internal.core.port.shared.ms.System.StringHelper;
import com.belvovio.parser.internal.core.port.shared.ms.System.Xml.XmlDocument;
import com.belvovio.parser.internal.core.port.shared.ms.System.Xml.XmlElement2;
import com.belvovio.parser.internal.core.port.shared.ms.System.Xml.XmlNamespaceManager;
import com.belvovio.parser.internal.core.port.shared.ms.System.Xml.XmlNode;
import com.belvovio.parser.internal.core.port.shared.ms.System.Xml.XmlNodeList;
import com.belvovio.parser.internal.core.port.shared.Collections.ObjectCollection;
import com.belvovio.parser.internal.core.port.shared.Collections.ObjectList;
import com.belvovio.parser.internal.core.port.shared.internal.types.TypeHelper;
import com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.belvovio.parser.internal.core.port.shared.exceptions.XmlEncryptionException;

import java.util.Iterator;

/**
 * Represents a &lt;ds:Signature&gt; element of an XML digital signature.
 */
public class XmlSignature
{
	/**
	 * Initializes a new instance of the XmlSignature class.
	 */
	public XmlSignature()
	{
		this.objects = new ObjectList();
		this.references = new NodeCollection();
	}

	/** 
	 The signature ID.
	*/
	private String signatureId;

	/** 
	 Gets the SignedInfo object.
	 
	 @return The SignedInfo object.
	*/
	private SignedInfo signedInfo;
	public final SignedInfo getSignedInfo()
	{
		return signedInfo;
	}
	public final void setSignedInfo(SignedInfo value)
	{
		signedInfo = value;

		// The owner is copied only when it is already set; a later setOwner does not update an
		// existing SignedInfo.
		if (getOwner() != null && signedInfo != null)
		{
			signedInfo.setOwner(getOwner());
		}
	}

	/** 
	 Gets the signature value.
	*/
	private byte[] signatureValue;
	public final byte[] getSignatureValue()
	{
				return signatureValue;
	}


	/** 
	 The ID of the signature value.
	*/
	private String signatureValueId;

	/** 
	 Gets the KeyInfo object.
	 
	 @return The KeyInfo object.
	*/
	private KeyInfo keyInfo;
	public final KeyInfo getKeyInfo()
	{
		// Created on demand, so callers get an empty KeyInfo instead of null before any load.
		if (keyInfo == null)
		{
			keyInfo = new KeyInfo();
		}

		return keyInfo;
	}

	/** 
	 The ObjectEntry collection.
	*/
	private ObjectCollection objects;

	/** 
	 Gets the reference collection.
	 
	 @return The reference collection.
	*/
	private NodeCollection references;
	public final NodeCollection getReferences()
	{
		return references;
	}

	private SignatureOwner owner = null;
	public final SignatureOwner getOwner()
	{
		return this.owner;
	}
	public final void setOwner(SignatureOwner value)
	{
		this.owner = value;
	}


	/** 
	 Loads the XML structure corresponding to this object.
	 
	 @param value The Signature XML structure.
	*/
	public final void loadSignature(XmlElement2 value)
	{
		XmlElement2 child;
		XmlNodeList nodes;
		XmlNamespaceManager nsm;
		// This counts every direct child element the method consumed and is compared with the real
		// child count at the end.
		int kidLoaded = 0;

		if (value == null)
		{
			throw new ArgumentNullException("value");
		}

		// Parse the Signature node
		if (!StringHelper.equals(value.getLocalName(), "Signature"))
		{
			throw new XmlEncryptionException("Malformed element {0}.", "Signature");
		}

		signatureId = XmlHelper.getAttribute(value, "Id", "http://www.w3.org/2000/09/xmldsig#");

		if (!XmlHelper.hasValidAttribute(value, "Id"))
		{
			throw new XmlEncryptionException("Malformed element {0}.", "Signature");
		}

		// Parse SignedInfo
		XmlDocument document = value.getOwnerDocument();
		nsm = new XmlNamespaceManager(document.getNameTable());
		nsm.addNamespace("ds", "http://www.w3.org/2000/09/xmldsig#");

		nodes = value.selectNodes("ds:SignedInfo", nsm);
		// Both a missing SignedInfo and a duplicate one are treated as malformed.
		if (nodes == null || nodes.getCount() == 0 || nodes.getCount() > 1)
		{
			throw new XmlEncryptionException("Malformed element {0}.", "SignedInfo");
		}

		child = TypeHelper.cast(nodes.getItem(0), XmlElement2.class);
		kidLoaded += nodes.getCount();

		// SignedInfo is installed before loadXml so that the current owner is attached while it
		// loads.
		setSignedInfo(new SignedInfo());
		getSignedInfo().loadXml(child);

		// SignatureValue
		nodes = value.selectNodes("ds:SignatureValue", nsm);
		if (nodes == null || nodes.getCount() == 0 || nodes.getCount() > 1)
		{
			throw new XmlEncryptionException("Malformed element {0}.", "SignatureValue");
		}

		child = TypeHelper.cast(nodes.getItem(0), XmlElement2.class);
		kidLoaded += nodes.getCount();

		// Whitespace is removed before Base64 decoding, so a value wrapped across lines or
		// indented still decodes.
		signatureValue = Convert.toBase64Bytes(XmlHelper.removeWhitespace(child.getTextContent()));
		signatureValueId = XmlHelper.getAttribute(child, "Id", "http://www.w3.org/2000/09/xmldsig#");

		if (!XmlHelper.hasValidAttribute(child, "Id"))
		{
			throw new XmlEncryptionException("Malformed element {0}.", "SignatureValue");
		}

		// KeyInfo
		nodes = value.selectNodes("ds:KeyInfo", nsm);
		// The KeyInfo is replaced on each load, so a Signature without KeyInfo leaves an empty
		// KeyInfo rather than an earlier one.
		this.keyInfo = new KeyInfo();

		if (nodes != null)
		{
			// 2nd KeyInfo - not allowed
			if (nodes.getCount() > 1)
			{
				throw new XmlEncryptionException("Malformed element {0}.", "KeyInfo");
			}

			Iterator iterator = nodes.getIterator();
			try
			{
				while (iterator.hasNext())
				{
					child = TypeHelper.cast((XmlNode) iterator.next(), XmlElement2.class);
					if (child != null)
					{
						keyInfo.loadKeyInfo(child);
					}
				}
			}
			finally
			{
				if (TypeHelper.canCastTo(iterator, Disposable.class))
				{
					((Disposable) iterator).dispose();
				}
			}

			kidLoaded += nodes.getCount();
		}

		nodes = value.selectNodes("ds:Object", nsm);
		// Objects from a previous load are dropped before the new ones are added.
		objects.clear();

		if (nodes != null)
		{
			Iterator iterator = nodes.getIterator();
			try
			{
				while (iterator.hasNext())
				{
					child = TypeHelper.cast((XmlNode) iterator.next(), XmlElement2.class);
					if (child != null)
					{
						ObjectEntry entry = new ObjectEntry();
						entry.loadXml(child);
						objects.addItem(entry);
					}
				}
			}
			finally
			{
				if (TypeHelper.canCastTo(iterator, Disposable.class))
				{
					((Disposable) iterator).dispose();
				}
			}

			kidLoaded += nodes.getCount();
		}

		// Collect all elements that carry an Id attribute
		nodes = value.selectNodes("//*[@Id]", nsm);
		// References from a previous load are discarded.
		this.references = new NodeCollection();

		if (nodes != null)
		{
			Iterator iterator = nodes.getIterator();
			try
			{
				while (iterator.hasNext())
				{
					XmlNode xn = (XmlNode) iterator.next();
					// Because "//" is anchored at the document root, every element with an Id
					// attribute in the owning document is added, not only those inside this
					// Signature.
					getReferences().addItem(xn);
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

		// The Signature node may only contain the SignedInfo, SignatureValue,
		// KeyInfo and Object elements loaded above.
		nodes = value.selectNodesByPath("*");
		// For example, a Signature with SignedInfo, SignatureValue, one KeyInfo and two Object
		// elements gives a count of 5. Adding any other child element makes the element count 6,
		// and the Signature is rejected.
		if (nodes.getCount() != kidLoaded)
		{
			throw new XmlEncryptionException("Malformed element {0}.", "Signature");
		}
	}
}
