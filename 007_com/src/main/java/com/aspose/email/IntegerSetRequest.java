/*
 * An IMAP command whose text is a number set followed by an encoded folder name, and which
 * extracts an id from the tagged response. buildFilterText writes a comma-joined list when values
 * are set, a single number when only minValue is positive, and otherwise a formatted min and max
 * pair. It then appends the folder name encoded with ImapModifiedUtf7. checkSuccess runs the base
 * check and then takes group 1 of a pattern match on the tagged response text as resolvedId.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.regex.RegexHelper;
import com.aspose.email.internal.regex.RegexMatch;
import com.aspose.email.internal.text.ItemTarget;

class IntegerSetRequest extends ImapCommand
{
	// <summary>
	// Folder name, encoded when the command text is built.
	// </summary>
	private final String label;private volatile Iterable values;
	// <summary>
	// Single value, or the bounds of a range when maxValue is set.
	// </summary>
	private volatile int minValue;private volatile int maxValue;
	// <summary>
	// Id captured from the tagged response, or null when absent.
	// </summary>
	private String resolvedId;

	public IntegerSetRequest(CancelableCommand parent, int value, String folderName)
	{
		super(StringDecoder.decode(new byte[] {}), parent);
		this.minValue = value;
		this.label = folderName;
	}

	public IntegerSetRequest(CancelableCommand parent, Iterable ids, String folderName)
	{
		super(StringDecoder.decode(new byte[] {}), parent);
		this.values = ids;
		this.label = folderName;
	}

	public IntegerSetRequest(CancelableCommand parent, int minValue, int maxValue, String folderName)
	{
		super(StringDecoder.decode(new byte[] {}), parent);
		this.minValue = minValue;
		this.maxValue = maxValue;
		this.label = folderName;
	}

	@Override
	public String buildFilterText()
	{
		ItemTarget builder = new ItemTarget();
		if (values != null)
		{
			// Elements are unboxed as Integers, so a null element or an element of another type
			// fails here. For example, 3, 7 and 9 give "3,7,9".
			for (int id : (Iterable<Integer>)values)
			{
				builder.append(builder.length() > 0 ? "," : "").appendInt(id);
			}
		}
		else if (minValue > 0 && maxValue <= 0)
		{
			builder.appendInt(minValue);
		}
		else
		{
			// Also taken whenever maxValue is positive, using both bounds.
			builder.append(StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[]
			{
				Integer.valueOf(minValue), Integer.valueOf(maxValue)
			}));
		}

		builder.appendFormat(StringDecoder.decode(new byte[] {}), new Object[]
		{
			ImapModifiedUtf7.encodeFolderName(label)
		});
		return builder.toString();
	}

	@Override
	public void checkSuccess()
	{
		super.checkSuccess();
		RegexMatch response = RegexHelper.match(getTaggedResponse().getText(), StringDecoder.decode(new byte[] {}));
		// resolvedId is set only after the base check returns. It is null when the pattern does
		// not match.
		this.resolvedId = response.isSuccess() ? response.getGroups().get(1).getValue() : null;
	}

	public final String getResolvedId()
	{
		return resolvedId;
	}

}
