/*
 * Holds one node of a parsed IMAP response tree: an int type plus either text or a list of child
 * nodes. toString picks a format pattern by type and fills its single placeholder with the text,
 * the concatenated strings of the children, or an empty string.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.collections.generic.List;

/** The class represents the response for IMAP commands. */
final class ImapResponseNode
{
	private int type;

	private String text;

	private List<ImapResponseNode> children;

	public ImapResponseNode(int argType, String argText)
	{
		this.type = argType;
		this.text = argText;
	}

	/**
	 * Leaves text null, so toString renders the children.
	 */
	public ImapResponseNode(int argType, List<ImapResponseNode> argChildren)
	{
		this.type = argType;
		this.children = argChildren;
	}

	public final int getType()
	{
		return type;
	}

	public final String getText()
	{
		return text;
	}

	public final List<ImapResponseNode> getChildren()
	{
		return children;
	}

	/** @return the string representation of the ImapResponseNode instance. */
	@Override
	public String toString()
	{
		String type = null;

		// Types 2 to 5 have their own patterns; every other type shares the default pattern.
		switch (getType())
		{
			case 2:
				type = StringDecoder.decode(new byte[] {});
				break;
			case 3:
				type = StringDecoder.decode(new byte[] {});
				break;
			case 4:
				type = StringDecoder.decode(new byte[] {});
				break;
			case 5:
				type = StringDecoder.decode(new byte[] {});
				break;
			default:
				type = StringDecoder.decode(new byte[] {});
				break;
		}

		// Non-empty text takes precedence over children; with neither, the placeholder gets an
		// empty string.
		if (StringHelper.isNullOrEmpty(getText()) == true)
		{
			if (getChildren() != null && getChildren().size() != 0)
			{
				com.aspose.email.internal.text.StringBuilderWrapper sb = new com.aspose.email.internal.text.StringBuilderWrapper();
				for (ImapResponseNode child : getChildren())
				{
					// Recurses, so nested lists render inside their parent's pattern.
					sb.append(child.toString());
				}
				return StringHelper.format(type, new Object[] {sb.toString()});
			}
			else
			{
				return StringHelper.format(type, new Object[] {StringHelper.EMPTY});
			}
		}
		else
		{
			return StringHelper.format(type, new Object[] {getText()});
		}
	}
}
