/*
 * Holds a named property and its parameter list, and renders it as one text line: the name, the
 * parameters, a colon, the value from the subclass's getValue and an end marker, with long output
 * then folded. Subclasses supply getValue and setValue. ElementList indexes instances by getName
 * and prints a list by joining each instance's toString. It can also disable a Switchable
 * instance, which makes toString write that value without escaping. Each instance's parameter list
 * is never null, so findParameter and addParameter use it directly.
 */
package com.aspose.email;

import com.aspose.email.internal.text.HtmlStringBuilder;
import com.aspose.email.internal.hu.TypeCast;

/** 
 <p>Base class for named properties with parameters. Contains the functionality for converting the property to string.</p>
*/
abstract class OptionBase
{		
	/** 
	 <p>Gets OptionBase name.</p>
	*/
	public String getName()
	{
		// The name is final and set only by the constructor. ElementList.add stores each instance
		// in its name index under this value, so the key cannot drift after the instance is added.
		return this.name;
	}

	/**
	 * Package-visible name constants. Each is decoded once when OptionBase is initialized and then
	 * reused by every reference.
	 */
	static final String LOWER_f = EncodedStrings.decode(new byte[]{});
	static final String LOWER_g = EncodedStrings.decode(new byte[]{});
	static final String LOWER_h = EncodedStrings.decode(new byte[]{});
	static final String LOWER_i = EncodedStrings.decode(new byte[]{});
	static final String LOWER_j = EncodedStrings.decode(new byte[]{});
	static final String LOWER_k = EncodedStrings.decode(new byte[]{});
	static final String LOWER_l = EncodedStrings.decode(new byte[]{});
	static final String LOWER_m = EncodedStrings.decode(new byte[]{});
	static final String LOWER_n = EncodedStrings.decode(new byte[]{});
	static final String LOWER_o = EncodedStrings.decode(new byte[]{});
	static final String LOWER_p = EncodedStrings.decode(new byte[]{});
	static final String LOWER_q = EncodedStrings.decode(new byte[]{});
	static final String LOWER_r = EncodedStrings.decode(new byte[]{});
	static final String LOWER_s = EncodedStrings.decode(new byte[]{});
	static final String LOWER_t = EncodedStrings.decode(new byte[]{});
	static final String LOWER_u = EncodedStrings.decode(new byte[]{});
	static final String LOWER_v = EncodedStrings.decode(new byte[]{});
	static final String LOWER_w = EncodedStrings.decode(new byte[]{});
	static final String LOWER_x = EncodedStrings.decode(new byte[]{});
	static final String LOWER_y = EncodedStrings.decode(new byte[]{});
	static final String LOWER_z = EncodedStrings.decode(new byte[]{});
	static final String UPPER_A = EncodedStrings.decode(new byte[]{});
	static final String UPPER_B = EncodedStrings.decode(new byte[]{});
	static final String UPPER_C = EncodedStrings.decode(new byte[]{});
	static final String UPPER_D = EncodedStrings.decode(new byte[]{});
	static final String TIME_ZONE_ID_PROPERTY = EncodedStrings.decode(new byte[]{});
	static final String UPPER_F = EncodedStrings.decode(new byte[]{});
	static final String UPPER_G = EncodedStrings.decode(new byte[]{});
	/**
	 * TimeZoneInfo2.getOffset uses this key to fetch the offset property from a time zone
	 * sub-component, then casts the result to TzOffsetToProperty.
	 */
	static final String OFFSET_PROPERTY = EncodedStrings.decode(new byte[]{});
	static final String UPPER_I = EncodedStrings.decode(new byte[]{});
	static final String UPPER_J = EncodedStrings.decode(new byte[]{});
	static final String UPPER_K = EncodedStrings.decode(new byte[]{});
	static final String UPPER_L = EncodedStrings.decode(new byte[]{});
	static final String UPPER_M = EncodedStrings.decode(new byte[]{});
	static final String UPPER_N = EncodedStrings.decode(new byte[]{});
	static final String UPPER_O = EncodedStrings.decode(new byte[]{});
	static final String UPPER_P = EncodedStrings.decode(new byte[]{});
	static final String UPPER_Q = EncodedStrings.decode(new byte[]{});
	static final String UPPER_R = EncodedStrings.decode(new byte[]{});
	static final String UPPER_S = EncodedStrings.decode(new byte[]{});
	static final String UPPER_T = EncodedStrings.decode(new byte[]{});
	static final String UPPER_U = EncodedStrings.decode(new byte[]{});
	static final String UPPER_V = EncodedStrings.decode(new byte[]{});
	static final String UPPER_W = EncodedStrings.decode(new byte[]{});
	static final String UPPER_X = EncodedStrings.decode(new byte[]{});
	static final String UPPER_Y = EncodedStrings.decode(new byte[]{});
	static final String UPPER_Z = EncodedStrings.decode(new byte[]{});
	static final String LOWER_AA = EncodedStrings.decode(new byte[]{});
	static final String LOWER_AB = EncodedStrings.decode(new byte[]{});
	static final String LOWER_AC = EncodedStrings.decode(new byte[]{});
	static final String LOWER_AD = EncodedStrings.decode(new byte[]{});
	static final String LOWER_AE = EncodedStrings.decode(new byte[]{});
	static final String LOWER_AF = EncodedStrings.decode(new byte[]{});
	static final String LOWER_AG = EncodedStrings.decode(new byte[]{});
	static final String LOWER_AH = EncodedStrings.decode(new byte[]{});
	static final String LOWER_AI = EncodedStrings.decode(new byte[]{});
	static final String LOWER_AJ = EncodedStrings.decode(new byte[]{});
	static final String LOWER_AK = EncodedStrings.decode(new byte[]{});
	static final String LOWER_AL = EncodedStrings.decode(new byte[]{});
	static final String LOWER_AM = EncodedStrings.decode(new byte[]{});
	static final String LOWER_AN = EncodedStrings.decode(new byte[]{});
	static final String LOWER_AO = EncodedStrings.decode(new byte[]{});
	static final String ADDRESS = EncodedStrings.decode(new byte[]{});
	static final String ALTERNATE_PARSED_VALUE = EncodedStrings.decode(new byte[]{});
	static final String ATTACHMENT = EncodedStrings.decode(new byte[]{});
	static final String ATTACHMENT_HEADER = EncodedStrings.decode(new byte[]{});
	static final String BODY = EncodedStrings.decode(new byte[]{});
	static final String CAPTION = EncodedStrings.decode(new byte[]{});
	static final String CATEGORY = EncodedStrings.decode(new byte[]{});
	static final String COMMA_LIST = EncodedStrings.decode(new byte[]{});
	static final String COMMA_SEPARATED = EncodedStrings.decode(new byte[]{});
	static final String CONFIG_STRING = EncodedStrings.decode(new byte[]{});
	static final String CONFIG_VALUE = EncodedStrings.decode(new byte[]{});
	static final String CONTENT_TYPE = EncodedStrings.decode(new byte[]{});
	static final String DATE = EncodedStrings.decode(new byte[]{});
	static final String DATE_OR_DURATION_TYPE = EncodedStrings.decode(new byte[]{});
	static final String DATE_PROPERTY = EncodedStrings.decode(new byte[]{});
	static final String DATE_TEXT = EncodedStrings.decode(new byte[]{});
	static final String DATE_VALUE = EncodedStrings.decode(new byte[]{});
	static final String DECODED_TEXT = EncodedStrings.decode(new byte[]{});
	static final String DISPOSITION = EncodedStrings.decode(new byte[]{});
	static final String FILTER = EncodedStrings.decode(new byte[]{});
	static final String FLAG = EncodedStrings.decode(new byte[]{});
	static final String FLAG_OPTION = EncodedStrings.decode(new byte[]{});
	static final String FLAG_PROPERTY = EncodedStrings.decode(new byte[]{});
	static final String FLAG_VALUE = EncodedStrings.decode(new byte[]{});
	static final String GROUPED_VALUE = EncodedStrings.decode(new byte[]{});
	static final String HEADER_ATTRIBUTE = EncodedStrings.decode(new byte[]{});
	static final String HEADER_ELEMENT = EncodedStrings.decode(new byte[]{});
	static final String HEADER_ENTRY = EncodedStrings.decode(new byte[]{});
	static final String HEADER_FIELD = EncodedStrings.decode(new byte[]{});
	static final String HEADER_ITEM = EncodedStrings.decode(new byte[]{});
	static final String HEADER_OPTION = EncodedStrings.decode(new byte[]{});
	static final String HEADER_PARAMETER = EncodedStrings.decode(new byte[]{});
	static final String HEADER_PROPERTY = EncodedStrings.decode(new byte[]{});
	static final String HEADER_SETTING = EncodedStrings.decode(new byte[]{});
	static final String HEADER_TEXT_FIELD = EncodedStrings.decode(new byte[]{});
	static final String HEADER_TEXT_ITEM = EncodedStrings.decode(new byte[]{});
	static final String HEADER_TOKEN = EncodedStrings.decode(new byte[]{});
	static final String HEADER_VALUE_ITEM = EncodedStrings.decode(new byte[]{});
	static final String ID_ELEMENT = EncodedStrings.decode(new byte[]{});
	static final String IMAP_NAMED_OPTION = EncodedStrings.decode(new byte[]{});
	static final String IMAP_NAMED_OPTION_ID = EncodedStrings.decode(new byte[]{});
	static final String IMAP_TOKEN_KIND = EncodedStrings.decode(new byte[]{});
	static final String IMAP_TOKEN_KIND_ID = EncodedStrings.decode(new byte[]{});
	static final String INTEGER_KIND = EncodedStrings.decode(new byte[]{});
	static final String INTEGER_OPTION = EncodedStrings.decode(new byte[]{});
	static final String INTEGER_PROPERTY = EncodedStrings.decode(new byte[]{});
	static final String INTEGER_VALUE = EncodedStrings.decode(new byte[]{});
	static final String INTERVAL_RANGE = EncodedStrings.decode(new byte[]{});
	static final String LIST_OPTION = EncodedStrings.decode(new byte[]{});
	static final String LOCATION = EncodedStrings.decode(new byte[]{});
	static final String MARKUP = EncodedStrings.decode(new byte[]{});
	static final String MULTILINE_ALT_NAME = EncodedStrings.decode(new byte[]{});
	static final String MULTILINE_EXTRA_NAME = EncodedStrings.decode(new byte[]{});
	static final String MULTILINE_NAME = EncodedStrings.decode(new byte[]{});
	static final String OPTION_ID = EncodedStrings.decode(new byte[]{});
	static final String OPTION_NAME = EncodedStrings.decode(new byte[]{});
	static final String OWNER = EncodedStrings.decode(new byte[]{});
	static final String PARSED_VALUE = EncodedStrings.decode(new byte[]{});
	static final String PLAIN_HEADER_VALUE = EncodedStrings.decode(new byte[]{});
	static final String PRIMARY_NAME = EncodedStrings.decode(new byte[]{});
	static final String PRIORITY = EncodedStrings.decode(new byte[]{});
	static final String RAW_HEADER_VALUE = EncodedStrings.decode(new byte[]{});
	static final String RECIPIENT = EncodedStrings.decode(new byte[]{});
	static final String RECURRENCE_RULE = EncodedStrings.decode(new byte[]{});
	static final String REFERENCE = EncodedStrings.decode(new byte[]{});
	static final String SENDER = EncodedStrings.decode(new byte[]{});
	static final String SIMPLE_HEADER_VALUE = EncodedStrings.decode(new byte[]{});
	static final String SIZE = EncodedStrings.decode(new byte[]{});
	static final String STANDALONE_VALUE = EncodedStrings.decode(new byte[]{});
	static final String STORE = EncodedStrings.decode(new byte[]{});
	static final String STRING_ATTRIBUTE = EncodedStrings.decode(new byte[]{});
	static final String STRING_OPTION = EncodedStrings.decode(new byte[]{});
	static final String STRING_TOKEN = EncodedStrings.decode(new byte[]{});
	static final String STRING_VALUE = EncodedStrings.decode(new byte[]{});
	static final String STRING_VALUE2 = EncodedStrings.decode(new byte[]{});
	static final String SUMMARY = EncodedStrings.decode(new byte[]{});
	static final String SWITCHABLE_OPTION = EncodedStrings.decode(new byte[]{});
	static final String SWITCHABLE_PARAMETER = EncodedStrings.decode(new byte[]{});
	static final String TEXT_DATE = EncodedStrings.decode(new byte[]{});
	static final String TEXT_ELEMENT = EncodedStrings.decode(new byte[]{});
	static final String TEXT_ELEMENT_NAME = EncodedStrings.decode(new byte[]{});
	static final String TEXT_NODE = EncodedStrings.decode(new byte[]{});
	static final String TEXT_OPTION = EncodedStrings.decode(new byte[]{});
	static final String TEXT_PROPERTY = EncodedStrings.decode(new byte[]{});
	static final String TEXT_PROPERTY_ITEM = EncodedStrings.decode(new byte[]{});
	static final String TEXT_VALUE = EncodedStrings.decode(new byte[]{});
	static final String TEXT_VALUE2 = EncodedStrings.decode(new byte[]{});
	static final String TEXT_VALUE4 = EncodedStrings.decode(new byte[]{});
	static final String THREE_PART = EncodedStrings.decode(new byte[]{});
	static final String THREE_PART_OPTION = EncodedStrings.decode(new byte[]{});
	static final String TITLE = EncodedStrings.decode(new byte[]{});
	static final String TOGGLED_TEXT = EncodedStrings.decode(new byte[]{});
	static final String TYPED_ITEM = EncodedStrings.decode(new byte[]{});
	static final String TYPED_ITEM_NAME = EncodedStrings.decode(new byte[]{});
	static final String URI_KIND = EncodedStrings.decode(new byte[]{});
	static final String URI_OPTION = EncodedStrings.decode(new byte[]{});
	static final String ZONE_ID = EncodedStrings.decode(new byte[]{});
	static final String ZONE_NAME = EncodedStrings.decode(new byte[]{});
	static final String optionName = EncodedStrings.decode(new byte[]{});
	static final String keyNameG = EncodedStrings.decode(new byte[]{});
	static final String keyNameR = EncodedStrings.decode(new byte[]{});
	static final String keyNameConfigValue = EncodedStrings.decode(new byte[]{});
	static final String StringOption = EncodedStrings.decode(new byte[]{});

	/**
	 * Both fields are final, so neither the name nor the list object can be swapped after
	 * construction. The list's contents can still change through addParameter.
	 */
	private final String name;
	private final VPropertyList parameters;

	/** 
	 <p>Creates a new instance of OptionBase.</p>
	 
	 @param name Name of the OptionBase.
	*/
	protected OptionBase(String name)
	{
		// Delegates with a new empty list, so instances built this way each own their own
		// parameters instead of sharing one.
		this(name, new VPropertyList());
	}

	/** 
	 <p>Creates a new instance of OptionBase with parameters.</p>
	 
	 @param name Name of the OptionBase.
	 @param parameters VProperty parameters.
	*/
	protected OptionBase(String name, VPropertyList parameters)
	{
		// The name is not checked for null; it is stored exactly as given.
		this.name = name;
		VPropertyList parametersLocal = parameters;
		// A null argument becomes an empty list, which keeps getParameters non-null for
		// findParameter, addParameter and toString. A non-null list is stored by reference, not
		// copied, so later changes the caller makes to it show up in this instance.
		if (parametersLocal == null)
		{
			parametersLocal = new VPropertyList();
		}
		this.parameters = parametersLocal;
	}

	/** 
	 <p>Gets the value of the current OptionBase.</p>
	*/
	protected abstract String getValue();

	/** 
	 <p>Sets value for current instance.</p>
	 
	 @param value Value for current instance.
	*/
	protected abstract void setValue(String value);

	/** 
	 <p>Gets the OptionBase Property as string.</p>
	 
	 @return String for the current OptionBase object.
	*/
	@Override
	public String toString()
	{
		// The output order is fixed: name, parameter list text, a colon, the value, then
		// TextUtil.PROPERTY_END. Folding runs last, so its break positions count every one of
		// these characters.
		HtmlStringBuilder builder = new HtmlStringBuilder();
		builder.append(this.getName());
		if (this.getParameters() != null)
		{
			builder.append(this.getParameters());
		}
		builder.append(':');
		// Separators are escaped only when the instance is a Switchable that reports itself
		// enabled. Any other instance, including one that ElementList.applyContentType switched
		// off, is written raw. toSafeString runs before escaping, so a null value becomes an empty
		// string and escapeSeparators never receives null here.
		Switchable switchable = TypeCast.as(this, Switchable.class);
		if (switchable != null && switchable.isEnabled())
		{
			builder.append(TextUtil.escapeSeparators(TextUtil.toSafeString(this.getValue())));
		}
		else
		{
			builder.append(TextUtil.toSafeString(this.getValue()));
		}

		// The end marker is appended before folding, so it counts toward the length and can itself
		// be split by a fold.
		builder.append(TextUtil.PROPERTY_END);
		this.foldLines(builder);
		return builder.toString();
	}

	/** 
	 <p>Folds long lines in the specified string builder into multiple ones.</p>
	 
	 @param builder The string builder.
	*/
	private void foldLines(HtmlStringBuilder builder)
	{
		// Text of 77 characters or fewer is left alone. Above that, the first insertion goes at
		// index 75 and each later one 78 characters further on. The loop re-reads builder.length()
		// after every insert, so the stride is measured in the grown text. Example: 78 characters
		// get one insertion at 75, and a second comes only if the grown length exceeds 153.
		if (builder.length() > 77)
		{
			for (int k = 75; k < builder.length(); k += 78)
			{
				builder.insert(k, EncodedStrings.decode(new byte[]{}));
			}
		}
	}

	/** 
	 <p>Gets the associated parameters for the current OptionBase.</p>
	*/
	public final VPropertyList getParameters()
	{
		// Never null, because both constructors end with a list. The stored list itself is
		// returned, so callers that change it also change later toString output.
		return this.parameters;
	}

	/** 
	 <p>Finds a parameter according to its name.</p>
	 
	 @param paramName The name of the parameter.
	 @return Returns the required VProperty object if found, and <b>null</b> if not found.
	*/
	public final VProperty findParameter(String paramName)
	{
		// Lookup rules, including case handling and the result for a missing name, are those of
		// VPropertyList.findByName. ElementList.parse treats a null from that method as not found.
		return this.getParameters().findByName(paramName);
	}

	/** 
	 <p>Adds a new parameter to the OptionBase.</p>
	 
	 @param parameter New parameter.
	*/
	public final void addParameter(VProperty parameter)
	{
		// Appends to the same list that getParameters returns, so the new parameter appears in
		// later toString output. This method makes no null or duplicate check of its own.
		this.parameters.add(parameter);
	}
}
