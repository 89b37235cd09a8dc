package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.io.FileHelper;
import com.aspose.email.internal.binaryio.FileSystemPaths;
import com.aspose.email.internal.propertyaccess.TypeConverter;
import com.aspose.email.internal.resources.ResourceLocator;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.collections.specialized.StringDictionary;
import com.aspose.email.system.io.Stream;
import com.aspose.email.system.io.StreamReader;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;

/// <summary>
/// Base class for save options that control how message headers are formatted.
/// </summary>
public abstract class HeadersFormattingOptions extends SaveOptions
{
	static final String templateFileName = ResourceStringDecoder.decode(new byte[]{});
	final StringDictionary formatTemplates;
	private String cssStyles;
	private int renderedContactFields = 256;
	List<String> renderingHeaders;
	private String defaultPageHeaderFormat;
	private String defaultHeaderFormat;
	private String beforeHeadersFormat;
	private String afterHeadersFormat;
	private boolean extractHTMLBodyResourcesAsAttachments = false;
	private ResourceHtmlRenderingHandler resourceHtmlRenderingHandler;
	private TimeoutReachedHandler timeoutReachedHandler;
	private int timeout = 3000;

	private Stream openResourceStream(String directory, String filename)
	{
		if (directory == null || directory.isEmpty())
			return null;

		if (directory.toLowerCase().contains(filename.toLowerCase()) && FileHelper.exists(directory))
			return FileHelper.openRead(directory);

		if (FileHelper.exists(FileSystemPaths.combine(directory, filename)))
			return FileHelper.openRead(FileSystemPaths.combine(directory, filename));

		return null;
	}

	/**
	 * Sets up the default rendering headers and format templates and loads the CSS styles
	 * from the template file, looked up in directories given by system properties
	 * and then in the embedded resources.
	 */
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

		formatTemplates = new StringDictionary();
		populateFormatTemplates();

		Stream us = openResourceStream(System.getProperty(ResourceStringDecoder.decode(new byte[]{})), templateFileName);
		if (us == null)
			us = openResourceStream(System.getProperty(ResourceStringDecoder.decode(new byte[]{})), templateFileName);
		if (us == null)
			us = ResourceLocator.getInstance().getResourceStream(TypeConverter.toType(getClass()), templateFileName);
		StreamReader streamReader = new StreamReader(us);
		try
		{
			cssStyles = streamReader.readToEnd();
		}
		finally
		{
			if (streamReader != null)
				streamReader.dispose();
		}
	}

	private void populateFormatTemplates()
	{
		Class cls = MhtTemplateName.class;
		Field[] fields = cls.getDeclaredFields();
		java.util.List<Field> resultFields = new ArrayList<Field>();
		for (Field field : fields)
		{
			if (Modifier.isStatic(field.getModifiers()) && Modifier.isPublic(field.getModifiers()))
				resultFields.add(field);
		}
		try
		{
			for (Field f : resultFields)
			{
				if (StringHelper.areEqual(f.getName(), ResourceStringDecoder.decode(new byte[]{})))
				{
					formatTemplates.add((String)f.get(null), getDefaultPageHeaderFormat());
				}
				else if (StringHelper.areEqual(f.getName(), ResourceStringDecoder.decode(new byte[]{})))
				{
					//do nothing
					continue;
				}
				else if (StringHelper.areEqual(f.getName(), ResourceStringDecoder.decode(new byte[]{})))
				{
					formatTemplates.add(f.getName(), ResourceStringDecoder.decode(new byte[]{}));
				}
				else
					formatTemplates.add((String)f.get(null), StringHelper.format(getDefaultHeaderFormat(), new Object[]{f.get(null)}));
			}
		}
		catch (Exception e)
		{
			throw new IllegalAccessError(e.getMessage());
		}
		cls = MhtTemplateName.Contact.class;
		fields = cls.getDeclaredFields();
		resultFields = new ArrayList<Field>();
		for (Field field : fields)
		{
			if (Modifier.isStatic(field.getModifiers()) && Modifier.isPublic(field.getModifiers()))
				resultFields.add(field);
		}
		try
		{
			for (Field f : resultFields)
			{
				if (!formatTemplates.containsKey((String)f.get(null)))
					formatTemplates.add((String)f.get(null), StringHelper.format(getDefaultHeaderFormat(), new Object[]{f.get(null)}));
			}
		}
		catch (Exception e)
		{
			throw new IllegalAccessError(e.getMessage());
		}
		cls = MhtTemplateName.Task.class;
		fields = cls.getDeclaredFields();
		resultFields = new ArrayList<Field>();
		for (Field field : fields)
		{
			if (Modifier.isStatic(field.getModifiers()) && Modifier.isPublic(field.getModifiers()))
				resultFields.add(field);
		}
		try
		{
			for (Field f : resultFields)
			{
				if (!formatTemplates.containsKey((String)f.get(null)))
					formatTemplates.add((String)f.get(null), StringHelper.format(getDefaultHeaderFormat(), new Object[]{f.get(null)}));
			}
		}
		catch (Exception e)
		{
			throw new IllegalAccessError(e.getMessage());
		}
	}

	/**
	 * Specifies the contact fields to render. Default value is 256.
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
	 * Represents the style specification for the markup of the body content of a message.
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
	 * Represents header(page header) for the HtmlDocument(Instead of &lt;head&gt; section in htm).
	 * If not set, the global page header format is used.
	 */
	public final String getDefaultPageHeaderFormat()
	{
		return defaultPageHeaderFormat == null ? GlobalFormattingOptions.getPageHeaderFormat() : defaultPageHeaderFormat;
	}

	public final void setDefaultPageHeaderFormat(String value)
	{
		defaultPageHeaderFormat = value;
	}

	/**
	 * @returns Represents format template for a header field.
	 * If not set, the global header format is used.
	 */
	public final String getDefaultHeaderFormat()
	{
		return defaultHeaderFormat == null ? GlobalFormattingOptions.getHeaderFormat() : defaultHeaderFormat;
	}

	public final void setDefaultHeaderFormat(String value)
	{
		defaultHeaderFormat = value;
		formatTemplates.clear();
		populateFormatTemplates();
	}

	/**
	 * Represents textual message that is written to html document before headers block.
	 * If not set, the global format is used.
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
	 * Represents textual message that is written to html document after headers block.
	 * If not set, the global format is used.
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
	 * Represents list of header format templates.<para/>
	 * By default for each header exists corresponding <see cref="DefaultHeaderFormat"/><para/>
	 * template.<para/>
	 * @returns
	 * The list of header format templates.
	 */
	public final StringDictionary getFormatTemplates()
	{
		return formatTemplates;
	}

	/**
	 * Contains headers for rendering in an output document.
	 */
	public final java.util.List<String> getRenderingHeaders()
	{
		return com.aspose.email.system.collections.generic.List.toJava(getRenderingHeaderItems());
	}

	List<String> getRenderingHeaderItems()
	{
		return renderingHeaders;
	}
	/**
	 * Instructs to extract resources from the Html body of the message (if any)
	 * and add them as attachments. Default value is false.
	 */
	public final boolean getExtractHTMLBodyResourcesAsAttachments()
	{
		return extractHTMLBodyResourcesAsAttachments;
	}

	public final void setExtractHTMLBodyResourcesAsAttachments(boolean value)
	{
		extractHTMLBodyResourcesAsAttachments = value;
	}

	/**
	 * Specifies a timeout handler that is called when message saving timeout is reached.
	 */
	public TimeoutReachedHandler getTimeoutReachedHandler()
	{
		return timeoutReachedHandler;
	}

	public void setTimeoutReachedHandler(TimeoutReachedHandler value)
	{
		timeoutReachedHandler = value;
	}

	/**
	 * Timeout value for the saving operation.
	 * Default value is 3000
	 */
	public int getTimeout()
	{
		return timeout;
	}

	public void setTimeout(int value)
	{
		timeout = value;
	}

	public final ResourceHtmlRenderingHandler getResourceHtmlRenderingHandler()
	{
		return resourceHtmlRenderingHandler;
	}

	public final void setResourceHtmlRenderingHandler(ResourceHtmlRenderingHandler value)
	{
		resourceHtmlRenderingHandler = value;
	}
	
	void invokeResourceHtmlRendering(AttachmentBase attachment, ResourceHtmlRenderingEventArgs eventArgs)
	{
		if (resourceHtmlRenderingHandler != null)
			resourceHtmlRenderingHandler.invoke(attachment, eventArgs);
	}

	final void invokeTimeoutReached(MailMessage message)
	{
		if (getTimeoutReachedHandler() != null)
			getTimeoutReachedHandler().invoke(message, null);
	}
}
