/*
 * Builds a document type node and marks quirks mode when its name is HTML in any letter case and
 * its upper-cased public identifier is found at index 0 of quirksPublicIds. The flag is set only
 * in the constructor and read through getQuirksMode.
 */
package com.aspose.defaultstyles.core;

import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;
import com.aspose.slides.p6a2feef8.convert.StringHelper;

public class HtmlDoctype extends com.aspose.markup.dom.core.DocumentType
{
	private static final String DOCTYPE_NAME = "HTML";
	private static final String HTML401_PUBLIC_ID = "-//W3C//DTD HTML 4.01//EN";

	private static final DrawingElementNames quirksPublicIds = new DrawingElementNames(HTML401_PUBLIC_ID);

	public HtmlDoctype(String name, String publicId, String systemId,
		String internalSubset, com.aspose.markup.dom.core.Document document)
	{
		super(name, publicId, systemId, internalSubset, document);
		// A null or empty name or public identifier skips the lookup, so quirksMode keeps its
		// default false.
		if (!StringHelper.isNullOrEmpty(name) && StringHelper.equals(StringHelper.toUpperCase(name), DOCTYPE_NAME) && !StringHelper.isNullOrEmpty(publicId))
		{
			// Only index 0 sets the flag, and the list holds one entry, so any other result leaves
			// quirksMode false.
			switch (quirksPublicIds.indexOf(StringHelper.toUpperCase(publicId)))
			{
				case 0:
					quirksMode = true;
					break;
				default:
					break;
			}
		}
	}
	
	private boolean quirksMode;
	
	public boolean getQuirksMode()
	{
		return quirksMode;
	}
}
