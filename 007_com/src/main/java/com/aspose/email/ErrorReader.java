/*
 * Parses error objects from a JSON stream by calling readObject with a matcher, which is invoked
 * per field name and fills one-element arrays that act as out-parameters. readErrorFields collects
 * code, message and description, and readErrorDetails builds ErrorDetails from them. readErrors
 * formats one error entry onto a caller's text target, and readErrorMessage joins a description
 * with nested text. readGoogleError goes through GoogleErrorMatcher, which calls back into
 * readErrorMessage to build a GoogleClientException.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.collections.KeywordLookup;
import com.aspose.email.internal.text.ItemTarget;
import com.aspose.email.system.io.StreamReader;

class ErrorReader extends com.aspose.email.JsonReader
{
	/**
	 * Lookup built from seven decoded keyword strings.
	 */
	static final KeywordLookup fieldNames =
		new KeywordLookup(
			ByteStrings.decode(new byte[] {}),
			ByteStrings.decode(new byte[] {}),
			ByteStrings.decode(new byte[] {}),
			ByteStrings.decode(new byte[] {}),
			ByteStrings.decode(new byte[] {}),
			ByteStrings.decode(new byte[] {}),
			ByteStrings.decode(new byte[] {}));

	/**
	 * Only code and message reach ErrorDetails. The description is read into a throwaway array and
	 * dropped.
	 */
	public final void readErrorDetails(StreamReader reader, ErrorDetails[] errorDetails)
	{
		String[] code = new String[] {null};
		String[] message = new String[] {null};
		readErrorFields(reader, code, message, new String[] {null});
		errorDetails[0] = new ErrorDetails(code[0], message[0]);
	}

	public final void readErrorFields(StreamReader reader, String[] code, String[] message, String[] description)
	{
		// The matcher fills these local holders, which are copied to the caller's arrays only
		// after readObject returns. If readObject throws, the caller's arrays are left as they
		// were.
		String[] varCode = new String[] {null};
		String[] varMessage = new String[] {null};
		String[] varDescription = new String[] {null};

		// Scan each field/value pair in the object
		this.readObject(reader, new ErrorFieldsMatcher(this, reader, varCode, varMessage, varDescription));

		code[0] = varCode[0];
		message[0] = varMessage[0];
		description[0] = varDescription[0];
	}

	public final void readErrors(StreamReader reader, ItemTarget target)
	{
		String[] domain = new String[] {null};
		String[] errorType = new String[] {null};
		String[] location = new String[] {null};
		String[] locationType = new String[] {null};
		String[] message = new String[] {null};

		// Scan each field/value pair in the object
		this.readObject(reader, new ErrorEntryMatcher(this, reader, domain, errorType, location, locationType, message));

		// Adds a line break when target already holds text, so repeated calls can gather several
		// entries into one target.
		if (target.getLength() > 0)
			target.appendLine();

		// Each field is appended with its own format string in a fixed order: location, error
		// type, domain, location type, then message. Null or empty fields are skipped.
		if (!StringHelper.isNullOrEmpty(location[0]))
			target.appendFormat(ByteStrings.decode(new byte[] {}), new Object[] { location[0] });

		if (!StringHelper.isNullOrEmpty(errorType[0]))
			target.appendFormat(ByteStrings.decode(new byte[] {}), new Object[] { errorType[0] });

		if (!StringHelper.isNullOrEmpty(domain[0]))
			target.appendFormat(ByteStrings.decode(new byte[] {}), new Object[] { domain[0] });

		if (!StringHelper.isNullOrEmpty(locationType[0]))
			target.appendFormat(ByteStrings.decode(new byte[] {}), new Object[] { locationType[0] });

		if (!StringHelper.isNullOrEmpty(message[0]))
			target.appendFormat(ByteStrings.decode(new byte[] {}), new Object[] { message[0] });
	}

	public final void readErrorMessage(StreamReader reader, String[] message, int[] code)
	{
		// Create our target string
		String[] desc = new String[] {null};
		// The code stays 0 when no matching field sets it.
		int[] value = new int[] {0};
		ItemTarget[] target = new ItemTarget[] {new ItemTarget()};

		// Scan each field/value pair in the object
		this.readObject(reader, new ErrorMessageMatcher(this, reader, target, value, desc));

		// If the matcher wrote nested text into target, the formatted description is inserted in
		// front of it. Otherwise the description alone becomes the message.
		if (target[0].getLength() > 0)
			target[0].insert(0, StringHelper.format(ByteStrings.decode(new byte[] {}), new Object[] { desc[0] }));
		else
			target[0].append(desc[0]);

		message[0] = target[0].toString();
		code[0] = value[0];
	}

	/**
	 * The result stays null when no field of the object matches.
	 */
	public final void readGoogleError(StreamReader reader, GoogleClientException[] error)
	{
		GoogleClientException[] value = new GoogleClientException[] {null};
		this.readObject(reader, new GoogleErrorMatcher(this, reader, value));
		error[0] = value[0];
	}
}
