package com.aspose.email;

/**
 * Renders a hyperlink of an HTML body as text when the body is turned into plain text
 * (MailMessage.getHtmlBodyText): gets the link's HTML and returns the text to put in its place.
 */
public interface HyperlinkRenderingCallback
{
	String invoke(String source);
}
