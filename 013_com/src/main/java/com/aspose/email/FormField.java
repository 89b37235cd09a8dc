package com.aspose.email;

import com.aspose.email.internal.text.TextBuffer;
import com.aspose.ms.System.StringHelper;

/**
 * Represents a field of a form to be displayed in a message.
 */
public class FormField {
	/**
	 * Gets and sets value of 'label' attribute.
	 */
	private String label;

	/**
	 * Gets and sets value 'input type' attribute.
	 */
	private String inputType;

	/**
	 * Gets and sets value 'name' attribute.
	 */
	private String name;

	/**
	 * Gets and sets value 'id' attribute.
	 */
	private String id;

	/**
	 * Gets and sets value 'placeholder' attribute.
	 */
	private String placeholder;

	/**
	 * Gets and sets value 'value' attribute.
	 */
	private String value;

	/**
	 * Gets and sets value 'required' attribute.
	 */
	private boolean required;

	public FormField() {
	}

	public FormField(String label) {
		setLabel(label);
	}

	public FormField(String label, String inputType) {
		setLabel(label);
		setInputType(inputType);
	}

	public final String getLabel() {
		return label;
	}

	public final void setLabel(String value) {
		label = value;
	}

	public final String getInputType() {
		return inputType;
	}

	public final void setInputType(String value) {
		inputType = value;
	}

	public final String getName() {
		return name;
	}

	public final void setName(String value) {
		name = value;
	}

	public final String getId() {
		return id;
	}

	public final void setId(String value) {
		id = value;
	}

	public final String getPlaceholder() {
		return placeholder;
	}

	public final void setPlaceholder(String value) {
		placeholder = value;
	}

	public final String getValue() {
		return value;
	}

	public final void setValue(String value) {
		this.value = value;
	}

	public final boolean isRequired() {
		return required;
	}

	public final void setRequired(boolean value) {
		required = value;
	}

	/**
	 * Converts field to AMP HTML format.
	 */
	public String toAmpHtml() {
		TextBuffer sbResult = new TextBuffer();
		if (!StringHelper.isNullOrEmpty(this.getLabel())) {
			sbResult.append(ResourceStringDecoder.decode(new byte[]{}));
			sbResult.append(StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[]{HttpUtility.escapeHtml(this.getLabel())}));
			appendInputAttributes(sbResult);
			sbResult.append(ResourceStringDecoder.decode(new byte[]{}));
		} else {
			appendInputAttributes(sbResult);
		}
		return sbResult.toString();
	}

	/**
	 * Converts field to HTML format.
	 */
	public String toHtml() {
		return toAmpHtml();
	}

	/**
	 * Appends input attributes to the specified string builder.
	 */
	private void appendInputAttributes(TextBuffer sb) {
		if (!StringHelper.isNullOrEmpty(this.getInputType())) {
			sb.appendFormat(ResourceStringDecoder.decode(new byte[]{}), new Object[]{HttpUtility.escapeHtml(this.getInputType())});
			if (!StringHelper.isNullOrEmpty(this.getName()))
				sb.appendFormat(ResourceStringDecoder.decode(new byte[]{}), new Object[]{HttpUtility.escapeHtml(this.getName())});
			if (!StringHelper.isNullOrEmpty(this.getId()))
				sb.appendFormat(ResourceStringDecoder.decode(new byte[]{}), new Object[]{HttpUtility.escapeHtml(this.getId())});
			if (!StringHelper.isNullOrEmpty(this.getPlaceholder()))
				sb.appendFormat(ResourceStringDecoder.decode(new byte[]{}), new Object[]{HttpUtility.escapeHtml(this.getPlaceholder())});
			if (!StringHelper.isNullOrEmpty(this.getValue()))
				sb.appendFormat(ResourceStringDecoder.decode(new byte[]{}), new Object[]{HttpUtility.escapeHtml(this.getValue())});
			if (this.isRequired())
				sb.appendText(ResourceStringDecoder.decode(new byte[]{}));
			sb.append(">");
		}
	}
}
