package com.aspose.email;

import com.aspose.email.internal.convert.ArrayCopier;
import com.aspose.email.internal.b.StringWrapper;
import com.aspose.email.system.Array;
import com.aspose.email.system.exceptions.InvalidOperationException;

/**
 * 
 * Represent reminder attachment. Contains binary data or uri to it.
 * 
 */
public class ReminderAttachment {
	private byte[] binaryData;

	private StringWrapper uri;

	private ReminderAttachment() {

	}

	ReminderAttachment(BinaryHeaderValue value) {
		if (value.getTextValue() != null) {
			this.uri = value.getTextValue();
		} else {
			byte[] attach = value.getBinaryValue();

			if (attach != null) {
				binaryData = new byte[attach.length];
				ArrayCopier.copy(Array.boxing(attach), 0, Array.boxing(binaryData), 0, attach.length);
			}
		}
	}

	/**
	 * Initializing and returns new instance of {@link ReminderAttachment }class.
	 * 
	 * @param binaryData
	 *            The reminder attachment binary data.
	 */
	public ReminderAttachment(byte[] binaryData) {

		setBinaryData(binaryData);
	}

	/**
	 * Initializing and returns new instance of {@link ReminderAttachment }class.
	 * 
	 * @param uri
	 *            Reminder attachment uri.
	 */
	public ReminderAttachment(java.net.URI uri) {
		this(StringWrapper.fromUri(uri));
	}

	ReminderAttachment(StringWrapper uri) {
		setInternalUri(uri);
	}

	/**
	 * Data of reminder attachment.
	 */
	public final byte[] getBinaryData() {
		return binaryData;
	}

	public final void setBinaryData(byte[] value) {
		if (value == null)
			throw new AsposeArgumentNullException(zblm.a(new byte[]{}));

		binaryData = value;

		uri = null;
	}

	/**
	 * Uri of reminder attachment.
	 */
	public final java.net.URI getUri() {
		return TimeZoneRuleParser.toUri(getInternalUri());
	}

	StringWrapper getInternalUri() {
		return uri;
	}

	public final void setUri(java.net.URI value) {
		setInternalUri(StringWrapper.fromUri(value));
	}

	void setInternalUri(StringWrapper value) {
		if (value == null) {
			throw new AsposeArgumentNullException(zblm.a(new byte[]{}));
		}

		this.uri = value;

		binaryData = null;
	}

	final BinaryHeaderValue toAttachmentData() {
		if (binaryData != null && binaryData.length > 0) {
			byte[] resData = new byte[binaryData.length];
			ArrayCopier.copy(Array.boxing(binaryData), 0, Array.boxing(resData), 0, binaryData.length);
			return new BinaryHeaderValue(resData);
		}
		if (uri != null)
			return new BinaryHeaderValue(uri);
		throw new InvalidOperationException(zblm.a(new byte[]{}));
	}

}
