package com.aspose.email;

import com.aspose.email.internal.xml.XmlNode;
import com.aspose.email.system.DateTime;

class GoogleContactGroupReader extends TextExtractor
{

	public final void readGroups(XmlNode xmlNode, GoogleContactGroup[] outGroup)
	{
		// Create contact group object
		outGroup[0] = new GoogleContactGroup();
		
		// get group id
		outGroup[0].setGroupId(extractText(xmlNode,""));

		// get group updated date
		outGroup[0].setUpdatedDateTime(DateTime.parse(extractText(xmlNode,EmailStrings.updatedElement)).Clone());

		// get group title
		outGroup[0].setTitle(extractText(xmlNode,EmailStrings.titleElement));

		// get group content
		outGroup[0].setContent(extractText(xmlNode,EmailStrings.contentElement));
	}

}
