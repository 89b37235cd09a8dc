/*
 * Reads an xmlenc CipherReference element into this object: the element's local name becomes the
 * reference type, its URI attribute is required, and an optional enc:Transforms child is passed to
 * the inherited transform chain. The cipher value is kept separately and is only handed out while
 * the object reports itself cached.
 */
package com.belvovio.parser.internal.xmlenc;

import com.belvovio.parser.internal.core.port.shared.ms.System.Xml.XmlElement2;
import com.belvovio.parser.internal.core.port.shared.ms.System.Xml.XmlNamespaceManager;
import com.belvovio.parser.internal.core.port.shared.ms.System.Xml.XmlNode;
import com.belvovio.parser.internal.core.port.shared.internal.types.TypeHelper;
import com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.belvovio.parser.internal.core.port.shared.exceptions.XmlEncryptionException;

public final class CipherReference extends CipherReference2
{
	/** 
	 Initializes a new instance of the CipherReference class.
	*/
	public CipherReference()
	{
		setReferenceType("CipherReference");

	}

	private byte[] cipherValue;
	public final byte[] getCipherValue()
	{
		// A value stored through setCipherValue is hidden and null is returned whenever isCached()
		// is false.
		if (!isCached())
		{
			return null;
		}

		return this.cipherValue;
	}

	public final void setCipherValue(byte[] value)
	{
		this.cipherValue = value;
	}


	/** 
	 Loads the XML representation of the object.
	 
	 @param value The XML element that contains the XML representation of the object.
	*/
	@Override
	public void loadXml(XmlElement2 value)
	{
		XmlNode xn;
		String uritmp;

		if (value == null)
		{
			throw new ArgumentNullException("value");
		}
		// This overrides the "CipherReference" type set by the constructor with the element's
		// actual local name.
		setReferenceType(value.getLocalName());
		uritmp = XmlHelper.getAttribute(value, "URI", "http://www.w3.org/2001/04/xmlenc#");
		if (uritmp == null)
		{
			// An element without the URI attribute is rejected before any other state is changed.
			throw new XmlEncryptionException("A Uri attribute is required for a CipherReference element.");
		}
		setUri(uritmp);

		XmlNamespaceManager nsm = new XmlNamespaceManager(value.getOwnerDocument().getNameTable());
		nsm.addNamespace("enc", "http://www.w3.org/2001/04/xmlenc#");
		// Only a direct Transforms child in the xmlenc namespace is looked up; a missing one
		// leaves the transforms untouched.
		xn = value.selectSingleNode("enc:Transforms", nsm);

		if (xn != null)
		{
			this.getTransforms().loadXml(TypeHelper.cast(xn, XmlElement2.class));
		}

		// The element is cached only after every check above has passed, so a failed load keeps
		// the previous cached XML.
		cachedXml = value;
	}
}
