/*
 * Exception for XML errors that can carry a line number, line position and source URI next to the
 * base message. The constructors that take a position first chain into the message-and-inner
 * constructor, which stores the message as the single entry of details. They then copy the
 * position fields. getMessage returns the plain base message while lineNumber is zero. Otherwise
 * it formats the base message, line, position and URI through an invariant-culture format string.
 */
package com.aspose.email.system.exceptions;

import com.aspose.email.internal.globalization.CultureInfo;
import com.aspose.email.internal.parsing.OccurrenceSpec;
import com.aspose.email.internal.util.StringUtils;

public class XmlException extends SystemException {
	private int lineNumber;
	private int linePosition;
	private String sourceUri;
	private String description;
	private String[] details;

	public XmlException() {
		description = DecoderFallbackException$InvalidEnumArgumentException
				.decrypt("");
		details = new String[1];
	}

	public XmlException(String message, Exception inner) {
		super(message, inner);
		description = DecoderFallbackException$InvalidEnumArgumentException
				.decrypt("");
		details = new String[1];
		details[0] = message;
	}

	public XmlException(String message) {
		super(message);
		description = DirectoryNotFoundException$ExternalException
				.decrypt("");

		details = new String[1];

		details[0] = message;
	}

	public XmlException(OccurrenceSpec lineInfo, String sourceUri, String message) {
		this(lineInfo, null, sourceUri, message);
	}

	public XmlException(OccurrenceSpec lineInfo, Exception innerException,
			String sourceUri, String message) {
		this(message, innerException);
		// A null lineInfo leaves lineNumber at zero, so getMessage falls back to the unformatted
		// base message.
		if (lineInfo != null) {

			lineNumber = lineInfo.getLineNumber();

			linePosition = lineInfo.getLinePosition();

		}
		this.sourceUri = sourceUri;
	}

	public XmlException(String message, Exception e, int lineNumber,
			int linePosition) {
		this(message, e);
		this.lineNumber = lineNumber;
		this.linePosition = linePosition;
	}

	public int getLineNumber() {
		return lineNumber;
	}

	public int getLinePosition() {
		return linePosition;
	}

	public String getSourceUri() {
		return sourceUri;
	}

	@Override
	public String getMessage() {
		// Zero means no position was recorded; for example, XmlException(msg, null, 0, 5) still
		// returns just msg even though linePosition is 5.
		if (lineNumber == 0) {
			return super.getMessage();
		}
		return StringUtils.format(CultureInfo.getInvariantCulture(),
				SecurityException$TimeoutException.decrypt(""), new Object[] { super.getMessage(), Integer.valueOf(lineNumber),
				Integer.valueOf(linePosition), sourceUri });
	}
	
}
