package com.aspose.email;

/**
 * The tag callback of an HTML content writer: called with the context of a tag and the writer the tag goes to.
 */
abstract class EventHandler2
{
	abstract void invoke(ListenerContext context, HtmlWriter writer);
}
