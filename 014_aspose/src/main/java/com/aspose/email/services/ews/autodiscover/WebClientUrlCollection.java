/*
 * Parses a WebClientUrls XML element into an ordered list by reading the caller's reader node by
 * node. It passes each WebClientUrl start tag to WebClientUrl.loadFromXml on the same reader and
 * stops at the WebClientUrls end tag in the Autodiscover namespace.
 */
package com.aspose.email.services.ews.autodiscover;

import com.aspose.email.services.ews.core.EwsXmlReader;
import com.aspose.email.services.ews.core.enumeration.misc.XmlNamespace;

public final class WebClientUrlCollection {

	  private java.util.ArrayList<WebClientUrl> urls = new java.util.ArrayList<WebClientUrl>();

	    /**
	     * Initializes a new instance of the {@link WebClientUrlCollection} class.
	     */
	    public WebClientUrlCollection()
	    {
	    }

	    /**
	     * Loads from XML.
	     * 
	     * @param reader
	     *            The reader.
	     * @return WebClientUrlCollection.
	     * @throws Exception
	     *             the exception
	     */
	    public static WebClientUrlCollection loadFromXml(EwsXmlReader reader) throws Exception
	    {
	        final String webClientUrlElement = "WebClientUrl";

	        WebClientUrlCollection WebClientUrlCollection = new WebClientUrlCollection();

	        do
	        {
	            // Reading happens before the end-tag test, so the starting node itself is skipped.
	            reader.read();

	            if ((reader.getNodeType().getNodeType() == javax.xml.stream.XMLStreamConstants.START_ELEMENT)
	                && reader.getLocalName().equals(webClientUrlElement))
	            {
	            	// The parsed entry is appended as returned, keeping document order.
	            	WebClientUrlCollection.getUrls().add(WebClientUrl.loadFromXml(reader));
	            }
	        }
	        while (!reader.isEndElement(XmlNamespace.Autodiscover, "WebClientUrls"));

	        return WebClientUrlCollection;
	    }

	    /**
	     * Gets the urls.
	     */
	    public java.util.ArrayList<WebClientUrl> getUrls()
	    {
	        // Returns the live list rather than a copy.
	        return this.urls;
	    }
}
