/*
 * Models one header field as a tree node and turns it into text. A field has a name, an optional
 * value, an ordered list of named parameters and an ordered list of child fields. The constructors
 * and setValue check the value against forbidden characters and store it after
 * encodeParameterValue has rewritten it. addParameter and addChild create their lists on first
 * use. toString starts appendTo with a single shared builder, and appendTo writes the name, the
 * parameters, the encoded value and then each child recursively, one level deeper each time.
 */
package com.aspose.email.internal.header;

import com.aspose.email.internal.convert.DoubleHelper;
import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.system.collections.ArrayList;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;

import java.util.Iterator;

public final class HeaderField
{
	/**
	 * Forbidden-character sets used by the isValid* checks: a name, value, parameter name or
	 * parameter value is rejected if it contains any character of its set.
	 */
	private static final char[] nameForbiddenChars = new char[] { };
	private static final char[] valueForbiddenChars = new char[] { '<', '>' };
	private static final char[] paramNameForbiddenChars = new char[] { };
	private static final char[] paramValueForbiddenChars = new char[] { };
	private static final char[] escapeChars = new char[] { };

	private String name;
	private String value;
	private ArrayList parameters;
	private ArrayList children;

	public HeaderField(String name)
		{
			// A field built from a name alone has a null value; setValue accepts null and stores
			// null.
			this(name, null);
		}

	public HeaderField(String name, String value)
		{
			// Null is rejected with ArgumentNullException before isValidName runs, so null never
			// gets the generic ArgumentException.
			if (name == null)
				throw new ArgumentNullException(StringLookup.decode(""));

			if (!isValidName(name))
				throw new ArgumentException(StringLookup.decode("") + name);

			this.name = name;
			// Going through setValue means a value containing '<' or '>' makes construction fail
			// as well.
			setValue(value);
		}

	/**
	 * Returns the live list, or null until the first addChild call.
	 */
	public ArrayList getChildren()
	{
		return children;
	}


	public String getName()
	{
		return name;
	}

	public void setValue(String value)
	{
		// Null skips validation and clears the value; a non-null value containing '<' or '>' is
		// rejected.
		if (value != null && !isValidValue(value))
			throw new ArgumentException(StringLookup.decode("") + value);

		// The stored value is already rewritten by encodeParameterValue, and appendTo passes it
		// through encode again on output.
		this.value = encodeParameterValue(value);
	}

	public void addParameter(String name, String value)
	{
		if (name == null)
			throw new ArgumentNullException(StringLookup.decode(""));

		if (value == null)
			throw new ArgumentNullException(StringLookup.decode(""));

		// Names are compared ordinally (case-sensitive), and this duplicate check runs before
		// HeaderParameter validates the name and value.
		if (findParameter(name) != null)
			throw new ArgumentException(StringUtil.concatAll(new String[] { StringLookup.decode(""), name }));

		// The list is created lazily, so parameters stays null for a field with no parameters and
		// appendTo skips that section.
		if (parameters == null)
			parameters = new ArrayList();

		this.parameters.addItem(new HeaderParameter(name, value));
	}

	public void addChild(HeaderField child)
	{
		if (child == null)
			throw new ArgumentNullException(StringLookup.decode(""));

		if (children == null)
			children = new ArrayList();

		// Children are not checked for duplicate names; getChild returns the first match.
		this.children.addItem(child);
	}

	/**
	 * Returns null for null and the input unchanged when no escape character occurs; otherwise
	 * each of <, >, ", ' and & is replaced by its looked-up text and every other character is
	 * copied.
	 */
	public static String encode(String value)
	{
		if (value == null)
			return null;

		if (StringUtil.indexOfAny(value, escapeChars) == -1)
			return value;

		TextBuilder builder = new TextBuilder();
		for (int i = 0, len = value.length(); i < len; ++i)
		{
			char c = value.charAt(i);

			switch (c)
			{
				case '<':
					builder.appendString(StringLookup.decode(""));
					break;
				case '>':
					builder.appendString(StringLookup.decode(""));
					break;
				case '"':
					builder.appendString(StringLookup.decode(""));
					break;
				case '\'':
					builder.appendString(StringLookup.decode(""));
					break;
				case '&':
					builder.appendString(StringLookup.decode(""));
					break;
				default:
					builder.appendChar(c);
					break;
			}
		}

		return builder.toString();
	}

	static String encodeParameterValue(String value)
	{
		if (value == null)
			return null;

		// The five replacements run in order on one builder, so each one sees the output of the
		// one before.
		final TextBuilder builder = new TextBuilder(value);
		builder.replaceText(StringLookup.decode(""), StringLookup.decode(""));
		builder.replaceText(StringLookup.decode(""), StringLookup.decode(""));
		builder.replaceText(StringLookup.decode(""), StringLookup.decode(""));
		builder.replaceText(StringLookup.decode(""), StringLookup.decode(""));
		builder.replaceText(StringLookup.decode(""), StringLookup.decode(""));
		return builder.toString();
	}

	public static boolean isValidParamName(String name)
	{
		return name != null && StringUtil.indexOfAny(name, HeaderField.paramNameForbiddenChars) == -1;
	}

	public static boolean isValidParamValue(String value)
	{
		return value != null && StringUtil.indexOfAny(value, HeaderField.paramValueForbiddenChars) == -1;
	}

	public static boolean isValidName(String value)
	{
		return value != null && StringUtil.indexOfAny(value, HeaderField.nameForbiddenChars) == -1;
	}

	public static boolean isValidValue(String value)
	{
		return value != null && StringUtil.indexOfAny(value, HeaderField.valueForbiddenChars) == -1;
	}

	public HeaderField getChild(String name)
	{
		// A null name throws even when the field has no children.
		if (name == null)
			throw new ArgumentNullException(StringLookup.decode(""));

		if (children == null)
			return null;

		for (int i = 0; i < children.size(); ++i)
		{
			HeaderField field = (HeaderField)children.get_Item(i);

			// Ordinal comparison returns the first child in insertion order whose name matches
			// exactly.
			if (StringUtil.equalsOrdinal(field.name, name))
				return field;
		}

		return null;
	}

	@Override
	public String toString()
	{
		TextBuilder builder = new TextBuilder();
		// appendTo takes a one-element array so every recursive call appends to this same builder.
		TextBuilder[] p = new TextBuilder[1];
		p[0] = builder;
		appendTo(p, 0);
		builder = p[0];
		return builder.toString();
	}

	/**
	 * level goes up by one for each nesting depth and is passed on to the children.
	 */
	private void appendTo(TextBuilder[] builder, int level)
	{
		builder[0].appendString(StringLookup.decode(""));
		builder[0].appendString(name);

		if (parameters != null)
		{
			builder[0].appendString(StringLookup.decode(""));

			for (int i = 0; i < parameters.size(); ++i)
			{
				HeaderParameter param = (HeaderParameter)parameters.get_Item(i);

				builder[0].appendString(param.getName()).appendString(StringLookup.decode(""))
						.appendString(HeaderField.encode(param.getValue())).appendString(StringLookup.decode(""));

				// A newline goes between parameters but not after the last one.
				if (i != parameters.size() - 1)
					builder[0].appendString(DoubleHelper.NEW_LINE);
			}
		}

		// An empty string counts as no value, the same as null.
		boolean hasValue = value != null && !StringUtil.equalsOrdinal(value, StringUtil.EMPTY);
		boolean hasChildren = children != null && children.size() != 0;

		if (hasValue || hasChildren)
		{
			// Value and children share one branch, so a field with children but no value still
			// writes this separator before the closing text.
			builder[0].appendString(StringLookup.decode("")).appendString(HeaderField.encode(value));

			// This tests for null, not size, so an empty children list together with a value still
			// produces this newline.
			if (children != null)
			{
				builder[0].appendString(DoubleHelper.NEW_LINE);
				Iterator enumerator = children.iterator();

				while (enumerator.hasNext())
				{
					HeaderField field = (HeaderField)enumerator.next();

					field.appendTo(builder, 1 + level);
				}
			}

			builder[0].appendString(StringLookup.decode("")).appendString(name).appendString(StringLookup.decode("")).appendString(DoubleHelper.NEW_LINE);
		}
		else
		{
			// A field with neither a value nor children ends with a short closing and no repeated
			// name.
			builder[0].appendString(StringLookup.decode("")).appendString(DoubleHelper.NEW_LINE);
		}
	}

	HeaderParameter findParameter(String name)
	{
		// Returns the first parameter whose name matches ordinally, or null when there are none.
		if (parameters != null)
		{
			Iterator enumerator = parameters.iterator();

			while (enumerator.hasNext())
			{
				HeaderParameter field = (HeaderParameter)enumerator.next();

				if (StringUtil.equalsOrdinal(field.getName(), name))
					return field;
			}
		}

		return null;
	}
}
