/*
 * Holds the options for saving a mail message as MHTML and builds their defaults. The constructor
 * fills a dictionary of format templates by reflecting over the public static fields of
 * MhtTemplateName and its Contact and Task classes. It then loads a CSS stylesheet from a bundled
 * resource. Callers then adjust the plain option fields and the live template dictionary before
 * saving.
 */
package com.aspose.email;

import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.internal.lang.Operators;
import com.aspose.email.internal.resources.ResourceManager;
import com.aspose.email.system.collections.specialized.StringDictionary;
import com.aspose.email.system.io.StreamReader;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

/**
* Provides the option for the MHTML {@link MailMessage} format.
*/
public class MhtSaveOptions extends SaveOptions
{
	final static String defaultFieldValue = zbfa.a(new byte[]{});
	/**
	 * Format string applied to each field's value, as its single argument, to build that field's
	 * template.
	 */
	final static String fieldValueFormat = zbfa.a(new byte[]{});
	final static String cssResourceName = zbfa.a(new byte[]{});
	public MhtSaveOptions()
	{
		setMailMessageSaveType(MailMessageSaveType.getMHtmlFormat());
		// Set here because the field has no initializer, which makes saving attachments the
		// default.
		this.saveAttachments = true;
		formatTemplates = new StringDictionary();
		
		// Only public static fields are used, so other members of the template class never become
		// templates.
		Field[] mhtTemplatesFields = MhtTemplateName.class.getDeclaredFields();
		List publicMhtTemplatesFields = new ArrayList();
		for (Field field : mhtTemplatesFields)
		{
			if (Modifier.isStatic(field.getModifiers()) && Modifier.isPublic(field.getModifiers()))
			{
				publicMhtTemplatesFields.add(field);
			}
		}
		
		try
		{
			for (Field field : (List<Field>) publicMhtTemplatesFields)
			{
				// Three fields, matched by name, are handled specially: one maps to the default
				// value, one is skipped, and one is keyed by the field's name instead of its
				// value. Every other field is keyed by its value with a generated template.
				if (StringUtils.equals(field.getName(), zbfa.a(new byte[]{})))
				{
					// Reading a field that is not a String fails the cast; that and any reflection
					// error are rethrown as IllegalAccessError.
					formatTemplates.add((String)field.get(null), defaultFieldValue);
				}
				else if (StringUtils.equals(field.getName(), zbfa.a(new byte[]{})))
				{
					// this field gets no template
				}
				else if (StringUtils.equals(field.getName(), zbfa.a(new byte[]{})))
				{
					formatTemplates.add(field.getName(), zbfa.a(new byte[]{}));
				}
				else
				{
					formatTemplates.add((String)field.get(null), StringUtils.format(fieldValueFormat, new Object[]{field.get(null)}));
				}
			}
		}
		catch (Exception ex)
		{
			throw new IllegalAccessError(ex.getMessage());
		}
		
		// Contact and Task fields are added only when their key is still missing, so on a
		// duplicate key the entry from the main class wins.
		Field[] contactTemplatesFields = MhtTemplateName.Contact.class.getDeclaredFields();
		List publicContactTemplatesFields = new ArrayList();
		for (Field field : contactTemplatesFields)
		{
			if (Modifier.isStatic(field.getModifiers()) && Modifier.isPublic(field.getModifiers()))
			{
				publicContactTemplatesFields.add(field);
			}
		}
		
		try
		{
			for (Field field : (List<Field>) publicContactTemplatesFields)
			{
				if (!formatTemplates.containsKey((String)field.get(null)))
				{
					formatTemplates.add((String)field.get(null), StringUtils.format(fieldValueFormat, new Object[]{field.get(null)}));
				}
			}
		}
		catch (Exception ex)
		{
			throw new IllegalAccessError(ex.getMessage());
		}
		
		Field[] taskTemplatesFields = MhtTemplateName.Task.class.getDeclaredFields();
		List publicTaskTemplatesFields = new ArrayList();
		for (Field field : taskTemplatesFields)
		{
			if (Modifier.isStatic(field.getModifiers()) && Modifier.isPublic(field.getModifiers()))
			{
				publicTaskTemplatesFields.add(field);
			}
		}
		
		try
		{
			for (Field field : (List<Field>) publicTaskTemplatesFields)
			{
				if (!formatTemplates.containsKey((String)field.get(null)))
				{
					formatTemplates.add((String)field.get(null), StringUtils.format(fieldValueFormat, new Object[]{field.get(null)}));
				}
			}
		}
		catch (Exception ex)
		{
			throw new IllegalAccessError(ex.getMessage());
		}
		
		// The stylesheet is read whole into cssStyles, and the reader is disposed in finally even
		// when reading throws.
		StreamReader reader = new StreamReader(ResourceManager.getInstance().getResourceStream(Operators
				.cast(getClass()), cssResourceName));
		try
		{
			cssStyles = reader.readToEnd();
		}
		finally
		{
			reader.dispose();
		}
	}
	
	/**
	 * Starts at 256 until a caller changes it.
	 */
	private int renderedContactFields = 256;
	/**
	* Returns or sets the contact field which should be displayed while exporting a contact to MHT.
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
	 * Starts as WriteHeader | WriteOutlineAttachments, which is 1 | 2 = 3.
	 */
	private int mhtFormatOptions = (MhtFormatOptions.WriteHeader
			| MhtFormatOptions.WriteOutlineAttachments);
	/**
	* Returns or sets {@link MhtFormatOptions} value.
	*/
	public final int getMhtFormatOptions()
	{
		return mhtFormatOptions;
	}
	
	public final void setMhtFormatOptions(int value)
	{
		mhtFormatOptions = value;
	}
	
	private boolean preserveOriginalBoundaries;
	/**
	* Option to preserve original boundaries while converting from MHT.
	*/
	public final boolean getPreserveOriginalBoundaries()
	{
		return preserveOriginalBoundaries;
	}
	
	public final void setPreserveOriginalBoundaries(boolean value)
	{
		preserveOriginalBoundaries = value;
	}
	
	private boolean checkBodyContentEncoding;
	/**
	* Option to verify body content encoding if content type=text.
	*/
	public final boolean getCheckBodyContentEncoding()
	{
		return checkBodyContentEncoding;
	}
	
	public final void setCheckBodyContentEncoding(boolean value)
	{
		checkBodyContentEncoding = value;
	}
	
	/**
	* Option to save attachments in message to MHT.
	*/
	private boolean saveAttachments;
	public final boolean getSaveAttachments()
	{
		return saveAttachments;
	}
	
	public final void setSaveAttachments(boolean value)
	{
		saveAttachments = value;
	}
	
	/**
	 * Starts true, unlike the other boolean options here, which start false.
	 */
	private boolean preserveOriginalDate = true;
	/**
	* Option to preserve original date.
	*/
	public final boolean getPreserveOriginalDate()
	{
		return preserveOriginalDate;
	}
	
	public final void setPreserveOriginalDate(boolean value)
	{
		preserveOriginalDate = value;
	}
	
	private String cssStyles;
	/**
	* Css style.
	*/
	public final String getCssStyles()
	{
		// Holds the stylesheet loaded in the constructor until setCssStyles replaces it.
		return cssStyles;
	}
	
	public final void setCssStyles(String value)
	{
		cssStyles = value;
	}
	
	private final StringDictionary formatTemplates;
	/**
	 * Returns the live dictionary, so changes made by callers affect this options object directly.
	 */
	public final StringDictionary getFormatTemplates()
	{
		return formatTemplates;
	}
	
	private boolean skipInlineImages;
	/**
	* Option to skip/ignore inline images.
	*/
	public final boolean getSkipInlineImages()
	{
		return skipInlineImages;
	}
	
	public final void setSkipInlineImages(boolean value)
	{
		skipInlineImages = value;
	}
}
