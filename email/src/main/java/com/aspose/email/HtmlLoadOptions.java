package com.aspose.email;

/**
 * Options for loading an HTML file as a message (MailMessage.load): the folder its resources (images, ...) are
 * taken from, and whether a plain-text view is added beside the HTML body.
 */
public class HtmlLoadOptions extends LoadOptions
{
	private String pathToResources;
	private boolean addPlainTextView;

	public HtmlLoadOptions()
	{
		this.messageFormat = MessageFormat.getHtml();
	}

	/**
	 * The folder the resources the HTML names are loaded from (embedded as linked resources).
	 */
	public final String getPathToResources()
	{
		return pathToResources;
	}

	public final void setPathToResources(String value)
	{
		pathToResources = value;
	}

	/**
	 * Whether a plain-text alternate view is made from the HTML body.
	 */
	public final boolean shouldAddPlainTextView()
	{
		return addPlainTextView;
	}

	public final void setShouldAddPlainTextView(boolean value)
	{
		addPlainTextView = value;
	}
}
