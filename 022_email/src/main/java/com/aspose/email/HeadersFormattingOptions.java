/*
 * Holds the settings for rendering message headers: which headers to render, a dictionary of
 * header formats per template name, the CSS text, and hooks for resource rendering and render
 * timeouts. The constructor fills the header list and builds the format templates by reflecting
 * over the public static fields of MhtTemplateName and its Contact and Task classes. It then reads
 * the CSS from a file found through one of two system properties, or from an embedded resource
 * when neither finds one. Format getters fall back to GlobalFormattingOptions while their own
 * value is null, and changing the default header format rebuilds every template.
 */
package com.aspose.email;

import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.internal.io.PathUtil;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.collections.specialized.StringDictionary;
import com.aspose.email.system.io.Stream;
import com.aspose.email.system.io.StreamReader;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;

public abstract class HeadersFormattingOptions extends SaveOptions
{
	/**
	 Name of the style sheet resource loaded into the CSS styles.
	*/
	final static String resourcePath = StringDecoder.decode(new byte[]{});
	/**
	 * Keyed by template name. getFormatTemplates returns this same object, so callers may edit it,
	 * but setDefaultHeaderFormat clears and regenerates it, which drops such edits.
	 */
	final StringDictionary formatTemplates;
	private String cssStyles;
	private int renderedContactFields = 256;
	List<String> renderingHeaders;
	private String defaultPageHeaderFormat;
	private String defaultHeaderFormat;
	private String beforeHeadersFormat;
	private String afterHeadersFormat;
	private boolean extractHtmlBodyResourcesAsAttachments = false;
	private ResourceHtmlRenderingHandler resourceHtmlRenderingHandler;
	private TimeoutReachedHandler timeoutReachedHandler;
	private int timeout = 3000;

	/**
	 * First tries inline as a full path, used when it contains file case-insensitively and exists,
	 * then as a directory joined with file. Returns null when inline is null or empty or neither
	 * path exists. For example, inline /opt/css/Site.CSS with file site.css opens that path
	 * directly, while inline /opt/css opens /opt/css/site.css if present.
	 */
	private Stream loadStream(String inline, String file)
	{
		if (inline != null && !inline.isEmpty())
		{
			if ((inline.toLowerCase().contains(file.toLowerCase())) && (com.aspose.email.internal.io.FileStreamFactory.exists(inline)))
			{
				return com.aspose.email.internal.io.FileStreamFactory.open(inline);
			}

			if (com.aspose.email.internal.io.FileStreamFactory.exists(PathUtil.combine(inline, file)))
			{
				return com.aspose.email.internal.io.FileStreamFactory.open(PathUtil.combine(inline, file));
			}
		}

		return null;
	}

	public HeadersFormattingOptions()
	{
		renderingHeaders = new List<String>();
		renderingHeaders.addItem(MhtTemplateName.FROM);
		renderingHeaders.addItem(MhtTemplateName.SENT);
		renderingHeaders.addItem("");
		renderingHeaders.addItem("");
		renderingHeaders.addItem(MhtTemplateName.BCC);
		renderingHeaders.addItem(MhtTemplateName.SUBJECT);
		renderingHeaders.addItem(MhtTemplateName.ATTACHMENTS);
		renderingHeaders.addItem(MhtTemplateName.IMPORTANCE);
		renderingHeaders.addItem(MhtTemplateName.CATEGORIES);

		// Must exist before populateFormatTemplates, which adds to it directly. At this point the
		// format fields are still null, so the templates use the GlobalFormattingOptions defaults.
		formatTemplates = new StringDictionary();

		populateFormatTemplates();

		// Each system property is tried in turn. The embedded resource is the last resort and is
		// looked up for the runtime class, which may be a subclass.
		Stream stream = loadStream(System.getProperty(StringDecoder.decode(new byte[]{})), resourcePath);

		if (stream == null)
		{
			stream = loadStream(System.getProperty(StringDecoder.decode(new byte[]{})), resourcePath);
		}

		if (stream == null)
		{
			stream = com.aspose.email.internal.resources.ResourceLoader.getInstance().getResourceStream(com.aspose.email.internal.types.TypeCaster.toType(this.getClass()), resourcePath);
		}

		// dispose runs in the finally block, so the reader is released whether or not readToEnd
		// throws.
		StreamReader reader = new StreamReader(stream);
		try
		{
			cssStyles = reader.readToEnd();
		}
		finally
		{
			if (reader != null)
			{
				reader.dispose();
			}
		}
	}

	/**
	 * Adds one template per public static field of MhtTemplateName, then of Contact and Task. The
	 * later two groups skip keys already present, so a name shared with an earlier group keeps its
	 * first template. Field order within a group follows getDeclaredFields, which Java does not
	 * specify.
	 */
	private void populateFormatTemplates()
	{
		Field[] headerTemplatesRef = MhtTemplateName.class.getDeclaredFields();

		java.util.List<Field> headerTemplatesFiltered = new ArrayList<Field>();

		for (Field field : headerTemplatesRef)
		{
			if (Modifier.isStatic(field.getModifiers()) && Modifier.isPublic(field.getModifiers()))
			{
				headerTemplatesFiltered.add(field);
			}
		}

		java.util.List<Field> headerTemplates = headerTemplatesFiltered;

		try
		{
			for (Field headerTemplate : headerTemplates)
			{
				// Three field names are handled specially. One gets the page header format as its
				// whole template, one is left out, and one is keyed by the field name rather than
				// its value and given a fixed decoded template.
				if (StringUtil.isEqual(headerTemplate.getName(), StringDecoder.decode(new byte[]{})))
				{
					formatTemplates.add((String) headerTemplate.get(null), getDefaultPageHeaderFormat());
				}
				else if (StringUtil.isEqual(headerTemplate.getName(), StringDecoder.decode(new byte[]{})))
				{
					continue;
				}
				else if (StringUtil.isEqual(headerTemplate.getName(), StringDecoder.decode(new byte[]{})))
				{
					formatTemplates.add(headerTemplate.getName(), StringDecoder.decode(new byte[]{}));
				}
				else
				{
					// Every other field gets the default header format applied with the field's
					// value as the single argument, so these templates share one layout and differ
					// only in that value.
					formatTemplates.add((String) headerTemplate.get(null), StringUtil.format(getDefaultHeaderFormat(), new Object[]{ headerTemplate.get(null) }));
				}
			}
		}
		catch (Exception e)
		{
			// Reflection failures surface as IllegalAccessError, which is an Error rather than an
			// Exception and carries only the original message.
			throw new IllegalAccessError(e.getMessage());
		}

		Field[] contactHeaderTemplatesRef = MhtTemplateName.Contact.class.getDeclaredFields();

		java.util.List<Field> contactHeaderTemplatesFiltered = new ArrayList<Field>();

		for (Field field : contactHeaderTemplatesRef)
		{
			if (Modifier.isStatic(field.getModifiers()) && Modifier.isPublic(field.getModifiers()))
			{
				contactHeaderTemplatesFiltered.add(field);
			}
		}

		java.util.List<Field> contactHeaderTemplates = contactHeaderTemplatesFiltered;

		try
		{
			for (Field headerTemplate : contactHeaderTemplates)
			{
				// Skips keys already added from MhtTemplateName fields; the Task loop below
				// applies the same check.
				if (!formatTemplates.containsKey((String) headerTemplate.get(null)))
				{
					formatTemplates.add((String) headerTemplate.get(null), StringUtil.format(getDefaultHeaderFormat(), new Object[]{ headerTemplate.get(null) }));
				}
			}
		}
		catch (Exception e)
		{
			throw new IllegalAccessError(e.getMessage());
		}

		Field[] taskHeaderTemplatesRef = MhtTemplateName.Task.class.getDeclaredFields();

		java.util.List<Field> taskHeaderTemplatesFiltered = new ArrayList<Field>();

		for (Field field : taskHeaderTemplatesRef)
		{
			if (Modifier.isStatic(field.getModifiers()) && Modifier.isPublic(field.getModifiers()))
			{
				taskHeaderTemplatesFiltered.add(field);
			}
		}

		java.util.List<Field> taskHeaderTemplates = taskHeaderTemplatesFiltered;

		try
		{
			for (Field headerTemplate : taskHeaderTemplates)
			{
				if (!formatTemplates.containsKey((String) headerTemplate.get(null)))
				{
					formatTemplates.add((String) headerTemplate.get(null), StringUtil.format(getDefaultHeaderFormat(), new Object[]{ headerTemplate.get(null) }));
				}
			}
		}
		catch (Exception e)
		{
			throw new IllegalAccessError(e.getMessage());
		}
	}

	/**

	Defines the contact fields which will be rendered.

	*/

	public final int getRenderedContactFields()
	{
		return renderedContactFields;
	}
	public final void setRenderedContactFields(int value)
	{
		renderedContactFields = value;
	}

	/**
	 Get the Cascading Style Sheets (CSS) for the current document.
	*/
	public final String getCssStyles()
	{
		return cssStyles;
	}
	public final void setCssStyles(String value)
	{
		cssStyles = value;
	}

	/**
	 Indicates default format of mht page header.
	*/

	public final String getDefaultPageHeaderFormat()
	{
		// A null field means no override, so setting null restores the global value, and any
		// non-null string is used as is. The three format getters below follow the same rule.
		return defaultPageHeaderFormat == null ? GlobalFormattingOptions.getPageHeaderFormat() : defaultPageHeaderFormat;
	}
	/**
	 * Unlike setDefaultHeaderFormat, this does not rebuild formatTemplates, so the page header
	 * template keeps the format read at the last rebuild.
	 */
	public final void setDefaultPageHeaderFormat(String value)
	{
		defaultPageHeaderFormat = value;
	}

	/**
	 Indicates default format of mht header.
	*/

	public final String getDefaultHeaderFormat()
	{
		return defaultHeaderFormat == null ? GlobalFormattingOptions.getHeaderFormat() : defaultHeaderFormat;
	}
	public final void setDefaultHeaderFormat(String value)
	{
		// The rebuild reads the new value through getDefaultHeaderFormat, so the field must be
		// assigned before populateFormatTemplates runs.
		defaultHeaderFormat = value;

		formatTemplates.clear();
		populateFormatTemplates();
	}

	/**
	 Indicate the format used to display the headers before.
	*/

	public final String getBeforeHeadersFormat()
	{
		return beforeHeadersFormat == null ? GlobalFormattingOptions.getBeforeHeadersFormat() : beforeHeadersFormat;
	}
	public final void setBeforeHeadersFormat(String value)
	{
		beforeHeadersFormat = value;
	}

	/**
	 Gets the format string for mht after headers.
	*/

	public final String getAfterHeadersFormat()
	{
		return afterHeadersFormat == null ? GlobalFormattingOptions.getAfterHeadersFormat() : afterHeadersFormat;
	}
	public final void setAfterHeadersFormat(String value)
	{
		afterHeadersFormat = value;
	}

	/**
	 Format templates

	*/

	public final StringDictionary getFormatTemplates()
	{
		return formatTemplates;
	}

	/**
	 Gets headers that must be rendered.

	 @return The list of header names to render.
	*/

	public final java.util.List<String> getRenderingHeaders()
	{
		return List.toJava(getRenderingHeaderList());
	}

	 List<String> getRenderingHeaderList()
	{
		return renderingHeaders;
	}

	/**
	 If this flag is set, then this means that HTML body resource will be extracted in message as attachments.
	
	*/
	public final boolean getExtractHTMLBodyResourcesAsAttachments()
	{
		return extractHtmlBodyResourcesAsAttachments;
	}
	public final void setExtractHTMLBodyResourcesAsAttachments(boolean value)
	{
		extractHtmlBodyResourcesAsAttachments = value;
	}

	/**
	 Gets or sets a callback event object, which is called when rendering of the message has failed by timeout.
	 
	*/
	public final TimeoutReachedHandler getTimeoutReachedHandler()
	{
		return this.timeoutReachedHandler;
	}
	public final void setTimeoutReachedHandler(TimeoutReachedHandler value)
	{
		this.timeoutReachedHandler = value;
	}

	/**
	 Gets or sets the timeout, after which the rendering of message is considered failed. Default value is 3000.
	 
	*/
	public final int getTimeout()
	{
		return timeout;
	}
	public final void setTimeout(int value)
	{
		timeout = value;
	}

	public final ResourceHtmlRenderingHandler getResourceHtmlRenderingHandler()
	{
		return this.resourceHtmlRenderingHandler;
	}
	public final void setResourceHtmlRenderingHandler(ResourceHtmlRenderingHandler value)
	{
		this.resourceHtmlRenderingHandler = value;
	}
	/**
	 * Does nothing when no handler is set; otherwise passes the attachment and event arguments
	 * straight to the handler.
	 */
	void raiseResourceHtmlRendering(AttachmentBase attachment, ResourceHtmlRenderingEventArgs e)
	{
		if (this.resourceHtmlRenderingHandler != null)
		{
			this.resourceHtmlRenderingHandler.invoke(attachment, e);
		}
	}

	/**
	 * Invokes the handler with the message and null event arguments, and does nothing when no
	 * handler is set.
	 */
	final void raiseTimeoutReached(MailMessage message)
	{
		if (this.timeoutReachedHandler != null)
		{
			this.timeoutReachedHandler.invoke(message, null);
		}
	}
}
