/*
 * Holds an error as an integer type plus either a message text or a list of child errors, each set
 * by its own constructor, and the fields have no setters. toString picks a format by type, with
 * cases for 2, 3, 4 and 5 and a default for all others, and fills it with one argument. That
 * argument is the text if it is non-empty, otherwise the children's strings joined together,
 * otherwise an empty string.
 */
package com.aspose.email;

final class ErrorInfo
{
	private int type;
	private String text;
	private com.aspose.email.system.collections.generic.List children;

	public ErrorInfo(int type, String text)
	{
		this.type = type;
		this.text = text;
	}

	public ErrorInfo(int type, com.aspose.email.system.collections.generic.List children)
	{
		this.type = type;
		this.children = children;
	}

	public final int getType()
	{
		return this.type;
	}

	public final String getText()
	{
		return text;
	}

	public final com.aspose.email.system.collections.generic.List getChildren()
	{
		return children;
	}

	@Override
	public final String toString()
	{
		String format;
		switch (getType())
		{
			case 0x2:
				format = StringDecoder.decode(new byte[]{});
				break;

			case 0x3:
				format = StringDecoder.decode(new byte[]{});
				break;

			case 0x4:
				format = StringDecoder.decode(new byte[]{});
				break;

			case 0x5:
				format = StringDecoder.decode(new byte[]{});
				break;

			default:
				format = StringDecoder.decode(new byte[]{});
				break;

		}

		// An error built with null or empty text falls through to the children check, which finds
		// none, so the format gets an empty string.
		if (com.aspose.email.internal.util.StringUtils.isNullOrEmpty(getText()))
		{
			if (getChildren() == null || getChildren().size() == 0)
			{
				return com.aspose.email.internal.util.StringUtils.format(format, new Object[]{ com.aspose.email.internal.util.StringUtils.EMPTY });
			}
			else
			{
				// Children are rendered through their own toString, recursively, and concatenated
				// with no separator; each element must be an ErrorInfo or the cast throws
				// ClassCastException.
				com.aspose.email.internal.text.MessageBuilder sb = new com.aspose.email.internal.text.MessageBuilder();
				for (Object error : getChildren())
				{
					sb.append(((ErrorInfo) error).toString());
				}

				return com.aspose.email.internal.util.StringUtils.format(format, new Object[]{ sb.toString() });
			}

		}

		return com.aspose.email.internal.util.StringUtils.format(format, new Object[]{ getText() });
	}
}
