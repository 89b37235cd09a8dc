/*
 * Serves as the abstract base for one message header field, holding a fixed name and a parameter
 * collection that is never null, while subclasses supply the value through getValue and setValue.
 * toString joins the name, the parameters, a colon and the value, appends QuoteUtil.TEXT and then
 * folds the result at fixed intervals. When the field is also an enabled Toggleable, special
 * characters are stripped from the value first. addParameter and getParameter both work on the
 * collection that getParameters returns. The class also holds a block of package-visible string
 * constants that are decoded once, when the class loads.
 */
package com.aspose.email;

import com.aspose.email.internal.hg.TypeCaster;
import com.aspose.email.internal.text.StringBuilderWrapper;

/// <summary>
/// The base class for individual fields
/// of the message header.
/// </summary>
abstract class HeaderField2
{
	////<summary>
	/// The name of this header field.
	////</summary>
	private final String name;
	public String getName()
	{
		return name;
	}

	////<summary>
	/// The collection of the parameters supplied with this header
	/// field.
	////</summary>
	private final HeaderCollection parameters;

	/////<summary>
	/// Instantiates an arbitrary header field.
	///
	/// <param name="fieldName">The name of this header field.
	////</param>
	protected HeaderField2(String fieldName)
	{
		// Starts with an empty collection, so a field built from only a name can still take
		// parameters.
		this(fieldName, new HeaderCollection());
	}

	protected HeaderField2(String name, HeaderCollection parameters)
	{
		this.name = name;
		// A null collection is replaced by a new empty one, so parameters is never null after
		// construction and getParameters, getParameter and addParameter can use it without checks.
		HeaderCollection headers = parameters;
		if (headers == null)
		{
			headers = new HeaderCollection();
		}
		this.parameters = headers;
	}

	/**
	 * Shared string constants are decoded a single time during class initialization and read by
	 * name from elsewhere in the package.
	 */
	static final String constant1 = StringDecoder.decode(new byte[]{});
	static final String constant2 = StringDecoder.decode(new byte[]{});
	static final String constant3 = StringDecoder.decode(new byte[]{});
	static final String constant4 = StringDecoder.decode(new byte[]{});
	static final String constant5 = StringDecoder.decode(new byte[]{});
	static final String constant6 = StringDecoder.decode(new byte[]{});
	static final String prefixedFieldName = StringDecoder.decode(new byte[]{});
	static final String constant8 = StringDecoder.decode(new byte[]{});
	static final String constant9 = StringDecoder.decode(new byte[]{});
	static final String constant10 = StringDecoder.decode(new byte[]{});
	static final String constant11 = StringDecoder.decode(new byte[]{});
	static final String constant12 = StringDecoder.decode(new byte[]{});
	static final String constant13 = StringDecoder.decode(new byte[]{});
	static final String constant14 = StringDecoder.decode(new byte[]{});
	static final String constant15 = StringDecoder.decode(new byte[]{});
	static final String constant16 = StringDecoder.decode(new byte[]{});
	static final String constant17 = StringDecoder.decode(new byte[]{});
	static final String constant18 = StringDecoder.decode(new byte[]{});
	static final String constant19 = StringDecoder.decode(new byte[]{});
	static final String constant20 = StringDecoder.decode(new byte[]{});
	static final String constant21 = StringDecoder.decode(new byte[]{});
	static final String constant22 = StringDecoder.decode(new byte[]{});
	static final String constant23 = StringDecoder.decode(new byte[]{});
	static final String constant24 = StringDecoder.decode(new byte[]{});
	static final String constant25 = StringDecoder.decode(new byte[]{});
	static final String timeZoneNameKey = StringDecoder.decode(new byte[]{});
	static final String constant27 = StringDecoder.decode(new byte[]{});
	static final String constant28 = StringDecoder.decode(new byte[]{});
	static final String biasKey = StringDecoder.decode(new byte[]{});
	static final String constant30 = StringDecoder.decode(new byte[]{});
	static final String constant31 = StringDecoder.decode(new byte[]{});
	static final String constant32 = StringDecoder.decode(new byte[]{});
	static final String constant33 = StringDecoder.decode(new byte[]{});
	static final String constant34 = StringDecoder.decode(new byte[]{});
	static final String constant35 = StringDecoder.decode(new byte[]{});
	static final String constant36 = StringDecoder.decode(new byte[]{});
	static final String constant37 = StringDecoder.decode(new byte[]{});
	static final String constant38 = StringDecoder.decode(new byte[]{});
	static final String constant39 = StringDecoder.decode(new byte[]{});
	static final String constant40 = StringDecoder.decode(new byte[]{});
	static final String constant41 = StringDecoder.decode(new byte[]{});
	static final String constant42 = StringDecoder.decode(new byte[]{});
	static final String constant43 = StringDecoder.decode(new byte[]{});
	static final String constant44 = StringDecoder.decode(new byte[]{});
	static final String constant45 = StringDecoder.decode(new byte[]{});
	static final String constant46 = StringDecoder.decode(new byte[]{});
	static final String constant47 = StringDecoder.decode(new byte[]{});
	static final String constant48 = StringDecoder.decode(new byte[]{});
	static final String constant49 = StringDecoder.decode(new byte[]{});
	static final String constant50 = StringDecoder.decode(new byte[]{});
	static final String constant51 = StringDecoder.decode(new byte[]{});
	static final String constant52 = StringDecoder.decode(new byte[]{});
	static final String constant53 = StringDecoder.decode(new byte[]{});
	static final String constant54 = StringDecoder.decode(new byte[]{});
	static final String constant55 = StringDecoder.decode(new byte[]{});
	static final String constant56 = StringDecoder.decode(new byte[]{});
	static final String constant57 = StringDecoder.decode(new byte[]{});
	static final String constant58 = StringDecoder.decode(new byte[]{});
	static final String constant59 = StringDecoder.decode(new byte[]{});
	static final String constant60 = StringDecoder.decode(new byte[]{});
	static final String constant61 = StringDecoder.decode(new byte[]{});
	static final String constant62 = StringDecoder.decode(new byte[]{});
	static final String constant63 = StringDecoder.decode(new byte[]{});
	static final String constant64 = StringDecoder.decode(new byte[]{});
	static final String constant65 = StringDecoder.decode(new byte[]{});
	static final String constant66 = StringDecoder.decode(new byte[]{});

	//Sets the value of this field from its textual form.
	protected abstract void setValue(String value);

	//Returns the textual value of this field.
	protected abstract String getValue();

	@Override
	public String toString()
	{
		StringBuilderWrapper sw = new StringBuilderWrapper();
		sw.append(getName());
		if (getParameters() != null)
		{
			sw.append(getParameters());
		}
		// The colon comes straight after the parameters, so the text reads name, parameters,
		// colon, value.
		sw.append(':');
		// If the cast gives null or the field is not enabled, control takes the plain branch and
		// the value is appended without removing special characters.
		Toggleable toggleable = TypeCaster.tryCast(this, Toggleable.class);
		if (toggleable != null && toggleable.isEnabled())
		{
			sw.append(QuoteUtil.removeSpecialChars(QuoteUtil.toStringOrEmpty((Object)getValue())));
		}
		else
		{
			sw.append(QuoteUtil.toStringOrEmpty((Object)getValue()));
		}

		// QuoteUtil.TEXT is appended before folding, so its characters count toward the length
		// that decides whether breaks are inserted and where they go.
		sw.append(QuoteUtil.TEXT);
		foldLine(sw);

		return sw.toString();
	}

	//Inserts a break sequence every 78 characters once the text is longer than 77.
	private void foldLine(StringBuilderWrapper sb)
	{
		// Text of 77 characters or fewer is returned unfolded; folding starts at 78.
		if (sb.getLength() > 77)
		{
			// Break points fall at 75, 153, 231 and so on: for a 100-character text the first
			// break goes in at index 75, then i becomes 153. The length is read again after every
			// insertion, so inserted text also lengthens the range that is scanned.
			for (int i = 75; i < sb.getLength(); i += 78)
			{
				sb.insert(i, StringDecoder.decode(new byte[]{}));
			}
		}
	}

	////<summary>
	/// Returns the collection of parameters for this field.
	///
	/// <value>The parameters supplied with this field.</value>
	////</summary>
	public final HeaderCollection getParameters()
	{
		// Returns the stored collection itself, so changes made through it show up in later
		// toString and getParameter calls.
		return parameters;
	}

	////<summary>
	/// Returns one of the parameters per the query given.
	///
	/// <param name="paramName">The name of the parameter to return.</param>
	/// <returns>A <see cref="Parameter"/> object
	/// representing the parameter as queried.</returns>
	////</summary>
	public final Parameter getParameter(String paramName)
	{
		// Reads the first entry stored under paramName and converts it to Parameter through
		// TypeCaster.tryCast.
		return TypeCaster.tryCast(getParameters().getFirstItem(paramName), Parameter.class);
	}

	////<summary>
	/// Adds a parameter to this header field.
	///
	/// <param name="parameter">The parameter to add.</param>
	////</summary>
	public final void addParameter(Parameter parameter)
	{
		// The key is the parameter's own name, which is the key getParameter looks up by. A null
		// parameter fails here on getName.
		parameters.appendValue(parameter.getName(), parameter);
	}
}
