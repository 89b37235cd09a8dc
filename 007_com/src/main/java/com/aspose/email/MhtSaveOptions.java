package com.aspose.email;

import com.aspose.email.system.collections.specialized.StringDictionary;
import com.aspose.email.system.io.StreamReader;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

/**
 * Represents the format options for saving of messages in .Mht MHTML format.
 */
public class MhtSaveOptions extends SaveOptions {
	static final String defaultFormat = StringDecoder.decode(new byte[]{});

	static final String valueFormat = StringDecoder.decode(new byte[]{});

	static final String cssResourcePath = StringDecoder.decode(new byte[]{});
	private final StringDictionary formatTemplates;
	private boolean saveAttachments;
	private String cssStyles;
	private boolean preserveOriginalDate = true;
	private int mhtFormatOptions = MhtFormatOptions.WriteHeader
			| MhtFormatOptions.WriteOutlineAttachments;
	private boolean preserveOriginalBoundaries;
	private boolean checkBodyContentEncoding;
	private int renderedContactFields = 256;
	private boolean skipInlineImages;

	/**
	 * Represents the format options for saving of messages in .Mht MHTML
	 * format.
	 */
	public MhtSaveOptions() {
		setMailMessageSaveType(MailMessageSaveType.getMHtmlFormat());
		this.saveAttachments = true;
		this.formatTemplates = new StringDictionary();

		Field[] memberList = MhtTemplateName.class.getDeclaredFields();
		List<Field> fields = new ArrayList<Field>();

		for (Field f : memberList) {
			if (Modifier.isStatic(f.getModifiers())
					&& Modifier.isPublic(f.getModifiers())) {
				fields.add(f);
			}
		}

		try {
			for (Field field : fields) {
				if (com.aspose.ms.System.StringHelper.areEqual(field.getName(),
						StringDecoder.decode(new byte[]{}))) {
					formatTemplates.add((String) field.get(null), defaultFormat);
				} else if (com.aspose.ms.System.StringHelper.areEqual(
						field.getName(), StringDecoder.decode(new byte[]{}))) {
					// this template gets no entry
				} else if (com.aspose.ms.System.StringHelper.areEqual(
						field.getName(), StringDecoder.decode(new byte[]{}))) {
					formatTemplates.add(field.getName(),
							StringDecoder.decode(new byte[]{}));
				} else {
					formatTemplates.add((String) field.get(null),
							com.aspose.ms.System.StringHelper.format(
									valueFormat, new Object[]{field.get(null)}));
				}

			}
		} catch (Exception ex) {
			throw new IllegalAccessError(ex.getMessage());
		}

		Field[] contactTemplates = MhtTemplateName.Contact.class
				.getDeclaredFields();
		fields = new ArrayList<Field>();

		for (Field f : contactTemplates) {
			if (Modifier.isStatic(f.getModifiers())
					&& Modifier.isPublic(f.getModifiers())) {
				fields.add(f);
			}
		}

		try {
			for (Field field : fields) {
				if (formatTemplates.containsKey((String) field.get(null)) == false) {
					formatTemplates.add((String) field.get(null),
							com.aspose.ms.System.StringHelper
									.format(valueFormat, new Object[]{field.get(null)}));
				}
			}
		} catch (Exception ex) {
			throw new IllegalAccessError(ex.getMessage());
		}

		Field[] taskTemplates = MhtTemplateName.Task.class.getDeclaredFields();
		fields = new ArrayList<Field>();

		for (Field f : taskTemplates) {
			if (Modifier.isStatic(f.getModifiers())
					&& Modifier.isPublic(f.getModifiers())) {
				fields.add(f);
			}
		}

		try {
			for (Field field : fields) {
				if (formatTemplates.containsKey((String) field.get(null)) == false) {
					formatTemplates.add((String) field.get(null),
							com.aspose.ms.System.StringHelper
									.format(valueFormat, new Object[]{field.get(null)}));
				}
			}
		} catch (Exception ex) {
			throw new IllegalAccessError(ex.getMessage());
		}

		StreamReader reader = new StreamReader(
				com.aspose.email.internal.resources.ResourceLoader.getInstance().getResourceStream(
						com.aspose.email.internal.hu.ResponseCodeFormatter
								.typeOf(this.getClass()),
						cssResourcePath));

		try {
			cssStyles = reader.readToEnd();
		} finally {
			reader.dispose();
		}
	}

	/**
	 * Gets the contact fields to be rendered.
	 */
	public int getRenderedContactFields() {
		return this.renderedContactFields;
	}

	/**
	 * Sets the contact fields to be rendered.
	 */
	public void setRenderedContactFields(int value) {
		this.renderedContactFields = value;
	}

	public int getMhtFormatOptions() {
		return mhtFormatOptions;
	}

	public void setMhtFormatOptions(int value) {
		mhtFormatOptions = value;
	}

	/**
	 * Get whether original boundaries in a mhtml will be used instead of
	 * generating new ones, default value is disabled (false).
	 */
	public boolean getPreserveOriginalBoundaries() {
		return this.preserveOriginalBoundaries;
	}

	/**
	 * Set whether original boundaries in a mhtml will be used instead of
	 * generating new ones, default value is disabled (false)
	 */
	public void setPreserveOriginalBoundaries(boolean value) {
		this.preserveOriginalBoundaries = value;
	}

	public boolean getCheckBodyContentEncoding() {
		return this.checkBodyContentEncoding;
	}

	public void setCheckBodyContentEncoding(boolean value) {
		this.checkBodyContentEncoding = value;
	}

	public boolean getSaveAttachments() {
		return saveAttachments;
	}

	public void setSaveAttachments(boolean value) {
		saveAttachments = value;
	}

	/**
	 * Gets or sets a value indicating whether the original date of the message
	 * be preserved.
	 */
	public boolean getPreserveOriginalDate() {
		return preserveOriginalDate;
	}

	/**
	 * Gets or sets a value indicating whether the original date of the message
	 * be preserved.
	 */
	public void setPreserveOriginalDate(boolean value) {
		preserveOriginalDate = value;
	}

	/**
	 * Gets or sets the custom CSS styles.
	 */
	public String getCssStyles() {
		return cssStyles;
	}

	/**
	 * Gets or sets the custom CSS styles.
	 */
	public void setCssStyles(String value) {
		cssStyles = value;
	}

	/**
	 * Gets the format templates of internal types.
	 */
	public StringDictionary getFormatTemplates() {
		return formatTemplates;
	}

	public boolean getSkipInlineImages() {
		return skipInlineImages;
	}

	public void setSkipInlineImages(boolean value) {
		skipInlineImages = value;
	}

}
