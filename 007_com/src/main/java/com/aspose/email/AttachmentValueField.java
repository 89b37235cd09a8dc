/*
 * Header field whose value is either a Uri or a byte array, and which can be turned into an
 * Attachment. setValue picks the form by whether an encoding parameter is present. getValue writes
 * back whichever form is set, with the Uri taking precedence. toAttachment builds the Attachment
 * from the same form, using name and id parameters.
 */
package com.aspose.email;

import com.aspose.email.internal.common.ArrayHelper;
import com.aspose.email.internal.b.ByteEncoder;
import com.aspose.email.internal.core.Uri;
import com.aspose.email.system.Array;
import com.aspose.email.system.exceptions.IOException;
import com.aspose.email.system.io.MemoryStream;

class AttachmentValueField extends HeaderField {
	private static final String ATTACHMENT_FIELD = StringDecoder.decode(new byte[]{});
	private Uri textValue;

	public byte[] getBinaryValue() {
		return binaryValue;
	}

	private byte[] binaryValue;

	public Uri getTextValue() {
		return textValue;
	}

	public AttachmentValueField() {
		super(ATTACHMENT_FIELD);
	}

	public AttachmentValueField(NamedValueList parameters, String value) {
		super(ATTACHMENT_FIELD, parameters);
		setValue(value);
	}

	/**
	 * Marks the field as binary by adding the ESCAPE and BINARY_VALUE parameters; the overload
	 * that takes a parameter list adds nothing and uses the list as given.
	 */
	public AttachmentValueField(byte[] binaryValue) {
		super(ATTACHMENT_FIELD);

		getParameters().add(NamedValue.ESCAPE);
		getParameters().add(ParameterValues.BINARY_VALUE);

		this.binaryValue = binaryValue;
	}

	public AttachmentValueField(NamedValueList parameters, byte[] binaryValue) {
		super(ATTACHMENT_FIELD, parameters);

		this.binaryValue = binaryValue;
	}

	public AttachmentValueField(Uri textValue) {
		super(ATTACHMENT_FIELD);
		this.textValue = textValue;
	}

	@Override
	protected void setValue(String value) {
		// Decode and parse failures are swallowed, leaving the matching field unchanged (null on a
		// fresh instance).
		if ((findParameter(NamedValue2.ENCODING)) != null) {
			try {
				this.binaryValue = ByteEncoder.decode(value);
			} catch (IOException e) {
			}
		} else {
			try {
				textValue = new Uri(value, 0);
			} catch (Exception e) {
			}
		}
	}

	@Override
	protected String getValue() {
		// Returns null when neither value is set or when encoding fails.
		String propValue = null;
		if (getTextValue() != null)
			propValue = this.textValue.toString();
		else if (getBinaryValue() != null) {
			try {
				propValue = ByteEncoder.encode(this.binaryValue);
			} catch (IOException e) {
			}
		}

		return propValue;
	}

	final Attachment toAttachment() {
		NamedValue2 nameParam = findParameter(StringDecoder.decode(new byte[]{}));

		// The second name parameter is consulted only for binary content; a Uri attachment without
		// the first name parameter falls straight to the decoded default.
		if (nameParam == null)
			if (this.getTextValue() == null)
				nameParam = findParameter(StringDecoder.decode(new byte[]{}));

		String name = nameParam != null ? nameParam.getValue() : StringDecoder.decode(new byte[]{});

		NamedValue2 idParam = findParameter(StringDecoder.decode(new byte[]{}));
		String cid = idParam == null ? null : idParam.getValue();

		Attachment attachment;
		if (getTextValue() != null) {
			attachment = new Attachment(this.getTextValue(), name, cid);
		} else {
			byte[] bytes;
			if (this.getBinaryValue() != null) {
				bytes = new byte[this.getBinaryValue().length];
				ArrayHelper.copy(Array.boxing(this.getBinaryValue()), 0, Array.boxing(bytes), 0, bytes.length);
			} else {
				bytes = new byte[0];
			}

			attachment = new Attachment(new MemoryStream(bytes), name, cid);
		}

		return attachment;
	}
}
