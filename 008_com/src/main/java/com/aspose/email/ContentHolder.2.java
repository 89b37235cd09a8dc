/*
 * Holds one ContentNode reference that setContent stores and getContent returns unchanged; it is
 * null until setContent is first called.
 */
package com.aspose.email;

import com.aspose.email.internal.content.ContentNode;

class ContentHolder
{	
	private ContentNode content;
		
	public void setContent(ContentNode value)
	{
		content = value;
	}
	
	public ContentNode getContent()
	{
		return content;
	}
}
