/*
 * Base type for one header line: a name, a parameter list that is never null, and a value whose
 * storage subclasses supply through getValue and setValue. toString writes the line as name,
 * parameters, colon and value. It escapes the value only for Toggleable headers that are enabled,
 * then appends TextEscaper.DEFAULT_TEXT and folds any text longer than 77 characters. The static
 * strings serve as header names and property keys in other classes, such as ENCODED_HEADER_NAME in
 * HeaderList and TIME_ZONE_ID_KEY and OFFSET_KEY in TimeZoneInfo2.
 */
package com.aspose.email;

import com.aspose.email.internal.util.TypeCaster;

abstract class NamedHeader
{
	/**
	 * Changing one of these strings changes every lookup or comparison that reads it in other
	 * classes; for example, HeaderList.findEncodedLimit builds its prefix from
	 * ENCODED_HEADER_NAME.
	 */
	final static String valueKind = StringDecoder.decode(new byte[] {});
	final static String NAME_F = StringDecoder.decode(new byte[] {});
	final static String NAME_G = StringDecoder.decode(new byte[] {});
	final static String NAME_H = StringDecoder.decode(new byte[] {});
	final static String NAME_I = StringDecoder.decode(new byte[] {});
	final static String NAME_J = StringDecoder.decode(new byte[] {});
	final static String NAME_K = StringDecoder.decode(new byte[] {});
	final static String ENCODED_HEADER_NAME = StringDecoder.decode(new byte[] {});
	final static String NAME_M = StringDecoder.decode(new byte[] {});
	final static String NAME_N = StringDecoder.decode(new byte[] {});
	final static String NAME_O = StringDecoder.decode(new byte[] {});
	final static String NAME_P = StringDecoder.decode(new byte[] {});
	final static String NAME_Q = StringDecoder.decode(new byte[] {});
	final static String NAME_R = StringDecoder.decode(new byte[] {});
	final static String NAME_S = StringDecoder.decode(new byte[] {});
	final static String NAME_T = StringDecoder.decode(new byte[] {});
	final static String NAME_U = StringDecoder.decode(new byte[] {});
	final static String NAME_V = StringDecoder.decode(new byte[] {});
	final static String NAME_W = StringDecoder.decode(new byte[] {});
	final static String NAME_X = StringDecoder.decode(new byte[] {});
	final static String NAME_Y = StringDecoder.decode(new byte[] {});
	final static String NAME_Z = StringDecoder.decode(new byte[] {});
	final static String KEY_A = StringDecoder.decode(new byte[] {});
	final static String KEY_B = StringDecoder.decode(new byte[] {});
	final static String KEY_C = StringDecoder.decode(new byte[] {});
	final static String KEY_D = StringDecoder.decode(new byte[] {});
	final static String TIME_ZONE_ID_KEY = StringDecoder.decode(new byte[] {});
	final static String KEY_F = StringDecoder.decode(new byte[] {});
	final static String KEY_G = StringDecoder.decode(new byte[] {});
	final static String OFFSET_KEY = StringDecoder.decode(new byte[] {});
	final static String KEY_I = StringDecoder.decode(new byte[] {});
	final static String KEY_J = StringDecoder.decode(new byte[] {});
	final static String KEY_K = StringDecoder.decode(new byte[] {});
	final static String KEY_L = StringDecoder.decode(new byte[] {});
	final static String KEY_M = StringDecoder.decode(new byte[] {});
	final static String KEY_N = StringDecoder.decode(new byte[] {});
	final static String KEY_O = StringDecoder.decode(new byte[] {});
	final static String KEY_P = StringDecoder.decode(new byte[] {});
	final static String KEY_Q = StringDecoder.decode(new byte[] {});
	final static String KEY_R = StringDecoder.decode(new byte[] {});
	final static String KEY_S = StringDecoder.decode(new byte[] {});
	final static String KEY_T = StringDecoder.decode(new byte[] {});
	final static String KEY_U = StringDecoder.decode(new byte[] {});
	final static String KEY_V = StringDecoder.decode(new byte[] {});
	final static String KEY_W = StringDecoder.decode(new byte[] {});
	final static String KEY_X = StringDecoder.decode(new byte[] {});
	final static String KEY_Y = StringDecoder.decode(new byte[] {});
	final static String KEY_Z = StringDecoder.decode(new byte[] {});
	final static String NAME_AA = StringDecoder.decode(new byte[] {});
	final static String NAME_AB = StringDecoder.decode(new byte[] {});
	final static String NAME_AC = StringDecoder.decode(new byte[] {});
	final static String NAME_AD = StringDecoder.decode(new byte[] {});
	final static String NAME_AE = StringDecoder.decode(new byte[] {});
	final static String NAME_AF = StringDecoder.decode(new byte[] {});
	final static String NAME_AG = StringDecoder.decode(new byte[] {});
	final static String NAME_AH = StringDecoder.decode(new byte[] {});
	final static String NAME_AI = StringDecoder.decode(new byte[] {});
	final static String NAME_AJ = StringDecoder.decode(new byte[] {});
	final static String NAME_AK = StringDecoder.decode(new byte[] {});
	final static String NAME_AL = StringDecoder.decode(new byte[] {});
	final static String NAME_AM = StringDecoder.decode(new byte[] {});
	final static String NAME_AN = StringDecoder.decode(new byte[] {});
	final static String NAME_AO = StringDecoder.decode(new byte[] {});
	final static String NAME_AP = StringDecoder.decode(new byte[] {});


	private final String name;

	public String getName()
	{
		return name;
	}

	/**
	 * The list is stored by reference, so a caller that passed it in sees any parameters that
	 * addParameter adds later.
	 */
	private final VPropertyList parameters;

	protected NamedHeader(String name)
	{
		this(name, new VPropertyList());
	}

	protected NamedHeader(String name, VPropertyList parameters)
	{
		this.name = name;

		// Replacing null with an empty list lets getParameter and addParameter call the list
		// without checks.
		if (parameters == null)
		{
			parameters = new VPropertyList(); // Must never be a null
		}

		this.parameters = parameters;
	}

	@Override
	public String toString()
	{
		// Format of the header is:
		//
		// <name>[<parameters>]:<value>
		com.aspose.email.internal.text.MessageBuilder builder = new com.aspose.email.internal.text.MessageBuilder();

		builder.append(getName());

		if (getParameters() != null)
		{
			// Parameters are appended directly after the name, with no separator added here.
			builder.append(getParameters());
		}

		builder.append(':');

		Toggleable t = TypeCaster.safeCast(this, Toggleable.class);
		// A disabled Toggleable header, or any header that is not Toggleable, is written exactly
		// as toSafeString returns its value. During parsing, HeaderList.applyHeaderOption is what
		// disables escaping.
		if (t != null && t.isEnabled())
		{
			builder.append(StringUtils.escapeValue(StringUtils.toSafeString(getValue())));
		}
		else
		{
			builder.append(StringUtils.toSafeString(getValue()));
		}

		// The terminator is appended before folding, so it counts toward the 77-character limit.
		builder.append(TextEscaper.DEFAULT_TEXT);

		foldLongLine(builder);

		return builder.toString();
	}

	// Inserts a fold sequence at fixed intervals once the text is longer than 77 characters.
	private void foldLongLine(com.aspose.email.internal.text.MessageBuilder builder)
	{
		if (builder.length() > 77)
		{
			// The length is re-read on each pass, so inserted text counts toward the loop bound
			// and shifts later positions. Inserts land at 75, 153, 231 and so on in the growing
			// builder; e.g. an 80-character text gets one insert at 75, and a 77-character text
			// gets none.
			for (int i = 75; i < builder.length(); i += 78)
			{
				builder.insert(i, StringDecoder.decode(new byte[] {}));
			}
		}
	}

	public final VPropertyList getParameters()
	{
		return parameters;
	}

	public final VProperty getParameter(String name)
	{
		// Whatever findByName returns for a missing name is passed through unchanged.
		return getParameters().findByName(name);
	}

	public final void addParameter(VProperty parameter)
	{
		parameters.add(parameter);
	}

	/**
	 * Subclasses define how the value is stored; toString reads it back through getValue and
	 * StringUtils.toSafeString.
	 */
	protected abstract void setValue(String value);

	protected abstract String getValue();
}
