/*
 * Collects values from a license XML document as a SAX parser reports its events, and rebuilds the
 * Data element as a string. startElement picks the current field from the tag name and, for fields
 * whose text is kept, starts a fresh text buffer; characters appends text to that buffer;
 * endElement copies the buffer into the matching field or list and resets the field to NONE.
 * Between the Data start and end tags each tag and its text is also appended to xml. The getters
 * are meaningful only after parsing has finished.
 */
package com.aspose.slides.binary;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

class LicenseHandler extends DefaultHandler
{
	/**
	 * Holds the rebuilt Data element; tags are written from qName alone, so attributes are not
	 * kept.
	 */
	private StringBuffer xml = new StringBuffer(BUFFER_CAPACITY);
	private boolean inData;
	/**
	 * Set once Data closes so that later elements and text are no longer added to xml.
	 */
	private boolean dataEnded;
	private int currentField;
	private StringBuffer currentText = new StringBuffer(BUFFER_CAPACITY);
	/**
	 * These fields stay empty strings if their element never appears.
	 */
	private String subscriptionExpiry = "";
	private String licenseExpiry = "";
	private String signature = "";
	private String editionType = "";
	private String serialNumber = "";
	private List products = new ArrayList(3);
	private List serialNumbers = new ArrayList(30);

	private static final int NONE = 0;
	private static final int PRODUCT = 1;
	private static final int SUBSCRIPTION_EXPIRY = 2;
	private static final int SIGNATURE = 3;
	private static final int EDITION_TYPE = 4;
	private static final int SERIAL_NUMBER = 5;
	private static final int LICENSE_EXPIRY = 6;
	private static final int SN_TAG = 7;
	private static final int LICENSED_TO = 8;
	private static final int DEVELOPERS_NOTE = 9;
	private static final int OEM_NOTE = 10;
	private static final int LICENSE_VERSION = 11;

	private static final int BUFFER_CAPACITY = 2048;

	@Override
	public void characters(char[] ch, int start, int length)
	{
		if (inData && !dataEnded)
		{
			StringBuffer sb = new StringBuffer();
			sb.append(ch, start, length);
			// Text inside a tracked field is kept as is, while other text, such as whitespace
			// between tags, is trimmed.
			if (currentField > 0)
				xml.append(sb.toString());
			else
				xml.append(sb.toString().trim());
		}

		if (currentField > NONE)
		{
			// LicensedTo, DevelopersNote, OemNote and LicenseVersion do not replace the buffer at
			// their start, so their text is appended to the previous buffer and is never stored on
			// its own.
			currentText.append(ch, start, length);
		}
	}

	@Override
	public void startElement(String uri, String localName, String qName, Attributes atts)
			throws SAXException
	{
		if ("Data".equals(qName))
		{
			// The Data check runs before the append below, so the Data start tag itself is written
			// to xml.
			inData = true;
		}
		else if ("Product".equals(qName))
		{
			currentField = PRODUCT;
			currentText = new StringBuffer();
		}
		else if ("SubscriptionExpiry".equals(qName))
		{
			currentField = SUBSCRIPTION_EXPIRY;
			currentText = new StringBuffer();
		}
		else if ("LicenseExpiry".equals(qName))
		{
			currentField = LICENSE_EXPIRY;
			currentText = new StringBuffer();
		}
		else if ("Signature".equals(qName))
		{
			currentField = SIGNATURE;
			currentText = new StringBuffer();
		}
		else if ("EditionType".equals(qName))
		{
			currentField = EDITION_TYPE;
			currentText = new StringBuffer();
		}
		else if ("SerialNumber".equals(qName))
		{
			currentField = SERIAL_NUMBER;
			currentText = new StringBuffer();
		}
		else if ("SN".equals(qName))
		{
			currentField = SN_TAG;
			currentText = new StringBuffer();
		}
		else if ("LicensedTo".equals(qName))
		{
			currentField = LICENSED_TO;
		}
		else if ("DevelopersNote".equals(qName))
		{
			currentField = DEVELOPERS_NOTE;
		}
		else if ("OemNote".equals(qName))
		{
			currentField = OEM_NOTE;
		}
		else if ("LicenseVersion".equals(qName))
		{
			currentField = LICENSE_VERSION;
		}

		if (inData && !dataEnded)
		{
			xml.append("<").append(qName).append(">");
		}
	}

	@Override
	public void endElement(String uri, String localName, String qName) throws SAXException
	{
		if ("Data".equals(qName))
		{
			// The closing tag is added here because dataEnded is set next and blocks the generic
			// append below.
			xml.append("</Data>");
			dataEnded = true;
		}
		else if ("Product".equals(qName))
		{
			currentField = NONE;
			// Product and SN may repeat, so each occurrence is added to a list instead of
			// overwriting a field.
			products.add(currentText.toString());
		}
		else if ("SubscriptionExpiry".equals(qName))
		{
			currentField = NONE;
			subscriptionExpiry = currentText.toString();
		}
		else if ("LicenseExpiry".equals(qName))
		{
			currentField = NONE;
			licenseExpiry = currentText.toString();
		}
		else if ("Signature".equals(qName))
		{
			currentField = NONE;
			signature = currentText.toString();
		}
		else if ("EditionType".equals(qName))
		{
			currentField = NONE;
			editionType = currentText.toString();
		}
		else if ("SerialNumber".equals(qName))
		{
			currentField = NONE;
			serialNumber = currentText.toString();
		}
		else if ("SN".equals(qName))
		{
			currentField = NONE;
			serialNumbers.add(currentText.toString());
		}
		else if ("LicensedTo".equals(qName))
		{
			currentField = NONE;
		}
		else if ("DevelopersNote".equals(qName))
		{
			currentField = NONE;
		}
		else if ("OemNote".equals(qName))
		{
			currentField = NONE;
		}
		else if ("LicenseVersion".equals(qName))
		{
			currentField = NONE;
		}

		if (inData && !dataEnded)
		{
			xml.append("</").append(qName).append(">");
		}
	}

	public String getSubscriptionExpiry()
	{
		return subscriptionExpiry;
	}

	public String getLicenseExpiry()
	{
		return licenseExpiry;
	}

	public String getSignature()
	{
		return signature;
	}

	public List getProducts()
	{
		// Returns the live list, so changes made by the caller are seen by this handler.
		return products;
	}

	public List getSerialNumbers()
	{
		return serialNumbers;
	}

	public String getXml()
	{
		// SAX delivers text with entities already decoded, so ampersands are escaped again; no
		// other character is escaped.
		return xml.toString().replaceAll("&", "&amp;");
	}

	public String getEditionType()
	{
		return editionType;
	}

	public String getSerialNumber()
	{
		return serialNumber;
	}
}
