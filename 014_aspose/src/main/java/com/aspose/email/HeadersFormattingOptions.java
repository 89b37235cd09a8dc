/*
 * Holds the header-rendering options used when a message is saved: the ordered header list, a
 * dictionary of format templates keyed by header name, CSS text, before/after-header formats, a
 * timeout and two event handlers. The constructor fills the header list, builds the templates by
 * reflection over the public static fields of MhtTemplateName and its nested Contact and Task
 * classes, then reads the CSS text from a file or an embedded resource. Format getters fall back
 * to GlobalFormattingOptions while their own field is null. Changing the default header format
 * rebuilds the whole template dictionary.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.ky.TypeHelper;
import com.aspose.email.internal.io.FileOpener;
import com.aspose.email.internal.io.PathUtils;
import com.aspose.email.internal.t.ResourceLoader;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.collections.specialized.StringDictionary;
import com.aspose.email.system.io.Stream;
import com.aspose.email.system.io.StreamReader;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;

/** 
 Contains options for formatting <b>MailMessage</b> properties while saving in any format.   
*/
public abstract class HeadersFormattingOptions extends SaveOptions
{
	static final String resourceFileName = StringDecoder.decodeString(new byte[]{});

	/**
	 * Returns null for a null or empty path. If the path already names the file (case-insensitive
	 * match) and that file exists, it is opened as given; otherwise the file name is joined onto
	 * the path as a directory.
	 */
	private Stream loadStream(String path, String fileName)
	{
		if (path == null || path.isEmpty())
		{
			return null;
		}

		if (path.toLowerCase().contains(fileName.toLowerCase()) && FileOpener.exists(path))
		{
			return FileOpener.openRead(path);
		}

		if (FileOpener.exists(PathUtils.combine(path, fileName)))
		{
			return FileOpener.openRead(PathUtils.combine(path, fileName));
		}

		return null;
	}

	public HeadersFormattingOptions()
	{
		StreamReader sr = null;

		m_renderingHeaders = new List<String>();
		m_renderingHeaders.addItem(MhtTemplateName.FROM);
		m_renderingHeaders.addItem(MhtTemplateName.SENT);
		m_renderingHeaders.addItem("");
		m_renderingHeaders.addItem("");
		m_renderingHeaders.addItem(MhtTemplateName.BCC);
		m_renderingHeaders.addItem(MhtTemplateName.SUBJECT);
		m_renderingHeaders.addItem(MhtTemplateName.ATTACHMENTS);
		m_renderingHeaders.addItem(MhtTemplateName.IMPORTANCE);
		m_renderingHeaders.addItem(MhtTemplateName.CATEGORIES);

		m_formatTemplates = new StringDictionary();

		// Runs before any format field is set, so the templates use the global header and page
		// header formats at this point.
		populateFormatTemplates();

		// The CSS source is looked up in this order: a directory from one system property, then a
		// directory from another, then a resource packaged with the runtime class.
		Stream stream = loadStream(
				System.getProperty(StringDecoder.decodeString(new byte[]{})),
				HeadersFormattingOptions.resourceFileName
		);

		if (stream == null)
		{
			stream = loadStream(
					System.getProperty(StringDecoder.decodeString(new byte[]{})),
					HeadersFormattingOptions.resourceFileName
			);
		}

		if (stream == null)
		{
			stream = ResourceLoader.getInstance().getResourceStream(
					TypeHelper.getType(this.getClass()),
					HeadersFormattingOptions.resourceFileName
			);
		}

		// The reader is disposed in the finally block even if reading fails; the whole stream
		// content becomes the CSS text.
		try
		{
			sr = new StreamReader(stream);
			m_cssStyles = sr.readToEnd();
		}
		finally
		{
			if (sr != null)
			{
				sr.dispose();
			}
		}
	}

	/**
	 * Only public static fields are used, and each field's value, cast to String, becomes the key.
	 * Two field names get special treatment and one is skipped; every other field gets the default
	 * header format with the field value substituted as argument 0.
	 */
	private void populateFormatTemplates()
	{
		Field fields[] = MhtTemplateName.class.getDeclaredFields();

		java.util.List<Field> flds = new ArrayList<Field>();

		for (Field f : fields)
		{
			if (Modifier.isStatic(f.getModifiers()) && Modifier.isPublic(f.getModifiers()))
			{
				flds.add(f);
			}
		}
		try
		{
			for (Field fStrField : flds)
			{
				if (StringHelper.areEqual(
						fStrField.getName(),
						StringDecoder.decodeString(new byte[]{})))
				{
					// This entry takes the page header format unchanged, with no value
					// substituted.
					m_formatTemplates.add((String) fStrField.get(null), getDefaultPageHeaderFormat());
				}
				else if (StringHelper.areEqual(
						fStrField.getName(),
						StringDecoder.decodeString(new byte[]{})))
				{
					continue;
				}
				else if (StringHelper.areEqual(
						fStrField.getName(),
						StringDecoder.decodeString(new byte[]{}))
				)
				{
					// Unlike the other entries, this one is keyed by the field's name rather than
					// its value.
					m_formatTemplates.add(
							fStrField.getName(),
							StringDecoder.decodeString(new byte[]{})
					);
				}
				else
				{
					m_formatTemplates.add(
							(String) fStrField.get(null),
							StringHelper.format(getDefaultHeaderFormat(), new Object[]{fStrField.get(null)})
					);
				}
			}
		}
		catch (Exception e1)
		{
			// Any reflection or cast failure, such as a public static field that is not a String,
			// surfaces as an IllegalAccessError carrying the original message.
			throw new IllegalAccessError(e1.getMessage());
		}

		fields = MhtTemplateName.Contact.class.getDeclaredFields();

		flds = new ArrayList<Field>();

		for (Field f : fields)
		{
			if (Modifier.isStatic(f.getModifiers()) && Modifier.isPublic(f.getModifiers()))
			{
				flds.add(f);
			}
		}

		try
		{
			for (Field fStrField : flds)
			{
				// Keys already present are skipped, so entries built from the top-level fields
				// keep their templates when a Contact field has the same value.
				if (!m_formatTemplates.containsKey((String) fStrField.get(null)))
				{
					m_formatTemplates.add(
							(String) fStrField.get(null),
							StringHelper.format(getDefaultHeaderFormat(), new Object[]{fStrField.get(null)})
					);
				}
			}
		}
		catch (Exception e1)
		{
			throw new IllegalAccessError(e1.getMessage());
		}

		fields = MhtTemplateName.Task.class.getDeclaredFields();

		flds = new ArrayList<Field>();

		for (Field f : fields)
		{
			if (Modifier.isStatic(f.getModifiers()) && Modifier.isPublic(f.getModifiers()))
			{
				flds.add(f);
			}
		}

		try
		{
			for (Field fStrField : flds)
			{
				// The same rule applies to Task fields: entries added earlier from the top-level
				// or Contact fields win.
				if (!m_formatTemplates.containsKey((String) fStrField.get(null)))
				{
					m_formatTemplates.add(
							(String) fStrField.get(null),
							StringHelper.format(getDefaultHeaderFormat(), new Object[]{fStrField.get(null)})
					);
				}
			}
		}
		catch (Exception e1)
		{
			throw new IllegalAccessError(e1.getMessage());
		}
	}

	private int m_renderedContactFields = 256;

	/** 
	 Specifies which contact item fields are included in MHT document
	*/
	public final int getRenderedContactFields()
	{
		return m_renderedContactFields;
	}

	public final void setRenderedContactFields(int value)
	{
		m_renderedContactFields = value;
	}

	private String m_cssStyles;

	/** 
	 CSS styles to be included in Headers
	*/
	public final String getCssStyles()
	{
		return m_cssStyles;
	}

	public final void setCssStyles(String value)
	{
		m_cssStyles = value;
	}

	private String m_defaultPageHeaderFormat;

	/** 
	 Generic page header format. Used for page headers such as first page and next page. 
	 Set null value to use global options.
	*/
	public final String getDefaultPageHeaderFormat()
	{
		// The global value is read on each call while the field is null, so later changes to the
		// global options still take effect.
		return m_defaultPageHeaderFormat == null ? GlobalFormattingOptions.getPageHeaderFormat()
				: m_defaultPageHeaderFormat;
	}

	/**
	 * Unlike the header format setter, this does not rebuild the templates, so the page header
	 * template keeps the value captured at the last rebuild.
	 */
	public final void setDefaultPageHeaderFormat(String value)
	{
		m_defaultPageHeaderFormat = value;
	}

	private String m_defaultHeaderFormat;

	/** 
	 Generic header format. Set null value to use global options.
	*/
	public final String getDefaultHeaderFormat()
	{
		return m_defaultHeaderFormat == null ? GlobalFormattingOptions.getHeaderFormat() : m_defaultHeaderFormat;
	}

	public final void setDefaultHeaderFormat(String value)
	{
		m_defaultHeaderFormat = value;
		// Clearing and refilling discards any entries a caller added or changed through
		// getFormatTemplates.
		m_formatTemplates.clear();
		populateFormatTemplates();
	}

	private String m_beforeHeadersFormat;

	/** 
	 Format string included before headers block
	*/
	public final String getBeforeHeadersFormat()
	{
		return m_beforeHeadersFormat == null ? GlobalFormattingOptions.getBeforeHeadersFormat()
				: m_beforeHeadersFormat;
	}

	public final void setBeforeHeadersFormat(String value)
	{
		m_beforeHeadersFormat = value;
	}

	private String m_afterHeadersFormat;

	/** 
	 Format string included after headers block
	*/
	public final String getAfterHeadersFormat()
	{
		return m_afterHeadersFormat == null ? GlobalFormattingOptions.getAfterHeadersFormat() : m_afterHeadersFormat;
	}

	public final void setAfterHeadersFormat(String value)
	{
		m_afterHeadersFormat = value;
	}

	/**
	 * The dictionary itself is returned, so changes made by callers apply directly to rendering.
	 */
	final StringDictionary m_formatTemplates;

	/** 
	 Collection of formats for headers
	*/
	public final StringDictionary getFormatTemplates()
	{
		return m_formatTemplates;
	}

	List<String> m_renderingHeaders;

	public final java.util.List<String> getRenderingHeaders()
	{
		return List.toJava(getRenderingHeaderList());
	}

	/**
	 * Gives package code the internal list rather than the Java list built by getRenderingHeaders.
	 */
	List<String> getRenderingHeaderList()
	{
		return m_renderingHeaders;
	}

	private boolean m_extractHtmlBodyResourcesAsAttachments = false;

	public final boolean getExtractHTMLBodyResourcesAsAttachments()
	{
		return m_extractHtmlBodyResourcesAsAttachments;
	}

	public final void setExtractHTMLBodyResourcesAsAttachments(boolean value)
	{
		m_extractHtmlBodyResourcesAsAttachments = value;
	}

	private TimeoutReachedHandler m_timeoutReached;

	/** 
	 Event handler to be invoked if timeout is reached
	*/
	public final TimeoutReachedHandler getTimeoutReachedHandler()
	{
		return m_timeoutReached;
	}

	public final void setTimeoutReachedHandler(TimeoutReachedHandler value)
	{
		m_timeoutReached = value;
	}

	/**
	 * The default is 3000 milliseconds; the setter stores any value without checking it.
	 */
	private int m_timeout = 3000;
/** 
 Time in milliseconds to rendering file. 
*/
	public final int getTimeout()
	{
		return m_timeout;
	}

	public final void setTimeout(int value)
	{
		m_timeout = value;
	}

	private ResourceHtmlRenderingHandler m_resourceHtmlRendering;

	/** 
	 Event handler to invoked when a resource is being rendered.
	*/
	public final ResourceHtmlRenderingHandler getResourceHtmlRenderingHandler()
	{
		return m_resourceHtmlRendering;
	}

	public final void setResourceHtmlRenderingHandler(ResourceHtmlRenderingHandler value)
	{
		m_resourceHtmlRendering = value;
	}

	/** 
	 Called when resource is being rendered.
	*/
	void onResourceHtmlRendering(AttachmentBase sender, ResourceHtmlRenderingEventArgs e)
	{
		// With no handler set, the call does nothing.
		if (m_resourceHtmlRendering != null)
		{
			m_resourceHtmlRendering.invoke(sender, e);
		}
	}

	/** 
	 Called when timeout reached in saving message.
	 
	 @param msg Object instance that is not rendered completely.
	*/
	final void onTimeoutReached(MailMessage msg)
	{
		if (m_timeoutReached != null)
		{
			// The handler receives the message as the sender and null event arguments.
			m_timeoutReached.invoke(msg, null);
		}
	}
}
