/*
 * Exception for schema errors whose message is fully built before the superclass constructor runs.
 * It starts with a prefix and the message, then adds position text. buildPositionedMessage adds a
 * line/position section only when lineNumber is above zero, and puts the source URI in it only
 * when that URI is non-null and non-empty. After that it adds a section taken from the schema
 * object's own URI, line and position when one is given. The constructors store line, position,
 * schema object and URI in fields separately from the message, so the getters can report values
 * that the message text does not show.
 */
package com.aspose.email.system.exceptions;

import com.aspose.email.internal.globalization.CultureInfo;
import com.aspose.email.internal.parsing.Node3;
import com.aspose.email.internal.parsing.OccurrenceSpec;
import com.aspose.email.internal.util.StringUtils;

public class XmlSchemaException extends SystemException {
	private int lineNumber;

	private int linePosition;

	private Node3 sourceSchemaObject;

	private String sourceUri;

	public XmlSchemaException() {
		this(DirectoryNotFoundException$ExternalException
				.decrypt(""));
	}

	public XmlSchemaException(String message) {
		this(message, null);
	}

	public XmlSchemaException(String message, Exception inner, int lineNumber,
			int linePosition) {
		this(message, lineNumber, linePosition, null, null, inner);
	}

	public XmlSchemaException(String message, int lineNumber, int linePosition,
			Node3 sourceSchemaObject, String sourceUri, Exception inner) {
		super(buildPositionedMessage(message, sourceUri, lineNumber,
				linePosition, sourceSchemaObject), inner);
		this.lineNumber = lineNumber;

		this.linePosition = linePosition;

		this.sourceSchemaObject = sourceSchemaObject;

		this.sourceUri = sourceUri;
	}

	public XmlSchemaException(String message, Object lineInfo,
			String sourceUri, Node3 sourceSchemaObject, Exception inner) {
		super(buildMessage(message, sourceUri, lineInfo, sourceSchemaObject),
				inner);
		// lineInfo is typed as Object, so anything that is not an OccurrenceSpec counts as absent
		// and leaves line and position at zero.
		OccurrenceSpec occurrenceSpec = (lineInfo instanceof OccurrenceSpec) ? (OccurrenceSpec) lineInfo
				: null;

		// The message was already built from getLineNumber whatever hasLineInfo says, but the
		// fields are filled only when hasLineInfo reports true.
		if (occurrenceSpec != null && occurrenceSpec.hasLineInfo()) {
			lineNumber = occurrenceSpec.getLineNumber();

			linePosition = occurrenceSpec.getLinePosition();

		}
		this.sourceSchemaObject = sourceSchemaObject;
	}

	public XmlSchemaException(String message, Node3 sourceSchemaObject,
			Exception inner) {
		super(buildPositionedMessage(message, null, 0, 0, sourceSchemaObject),
				inner);
		lineNumber = sourceSchemaObject.getLineNumber();

		linePosition = sourceSchemaObject.getLinePosition();

		this.sourceSchemaObject = sourceSchemaObject;

		this.sourceUri = sourceSchemaObject.getSourceUri();
	}

	public XmlSchemaException(String message, Exception inner) {
		// With no position and no schema object, the message is only the prefix followed by the
		// message.
		super(buildPositionedMessage(message, null, 0, 0, null), inner);
	}

	public int getLineNumber() {
		return lineNumber;
	}

	public int getLinePosition() {
		return linePosition;
	}

	public Node3 getSourceSchemaObject() {
		return sourceSchemaObject;
	}

	public String getSourceUri() {
		return sourceUri;
	}

	private static String buildMessage(String message, String sourceUri,
			Object lineInfo, Node3 sourceSchemaObject) {
		OccurrenceSpec occurrenceSpec = (lineInfo instanceof OccurrenceSpec) ? (OccurrenceSpec) lineInfo
				: null;

		if (occurrenceSpec == null) {
			return buildPositionedMessage(message, sourceUri, 0, 0,
					sourceSchemaObject);
		}

		return buildPositionedMessage(message, sourceUri, occurrenceSpec.getLineNumber(),
				occurrenceSpec.getLinePosition(), sourceSchemaObject);

	}

	private static String buildPositionedMessage(String message,
			String sourceUri, int lineNumber, int linePosition,
			Node3 sourceSchemaObject) {
		String result = StringUtils.concat(new String[] { HttpListenerException$IndexOutOfRangeException
				.decrypt(""), message });

		// Example: lineNumber 3, position 7 and a null sourceUri are formatted as an empty string,
		// 3 and 7. A lineNumber of 0 or below adds nothing.
		if (lineNumber > 0) {
			result = StringUtils
					.concat(result, StringUtils.format(
							CultureInfo.getInvariantCulture(),
							HttpListenerException$IndexOutOfRangeException
									.decrypt(""),

							new Object[] { (sourceUri == null || "".equals(sourceUri)) ? ""
									: StringUtils.concat(new String[] { HttpListenerException$IndexOutOfRangeException
											.decrypt(""), sourceUri, HttpListenerException$IndexOutOfRangeException
															.decrypt("") }),

							Integer.valueOf(lineNumber), Integer.valueOf(linePosition) }));

		}
		if (sourceSchemaObject != null) {
			result = StringUtils.concat(result, StringUtils.format(
					CultureInfo.getInvariantCulture(),
					HttpListenerException$IndexOutOfRangeException
							.decrypt(""),

					new Object[] { sourceSchemaObject.getSourceUri(), Integer.valueOf(sourceSchemaObject.getLineNumber()),
					Integer.valueOf(sourceSchemaObject.getLinePosition()) }));

		}
		return result;
	}

	@Override
	public String getMessage() {
		return super.getMessage();
	}
}
