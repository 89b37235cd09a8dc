package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.system.EnumExtensions;

/**
 * AMP section.
 * 
 */
public class Section
{

	/**
	 * Gets or sets the value indicating whether this section is expanded.
	 * 
	 */
	private boolean expanded;

	public final boolean getExpanded()
	{
		return expanded;
	}

	public final void setExpanded(boolean value)
	{
		expanded = value;
	}

	/**
	 * Gets or sets the header.
	 * 
	 */
	private SectionHeader header;

	public final SectionHeader getHeader()
	{
		return header;
	}

	public final void setHeader(SectionHeader value)
	{
		header = value;
	}

	/**
	 * Gets or sets the value.
	 * 
	 */
	private SectionValue value;

	public final SectionValue getValue()
	{
		return value;
	}

	public final void setValue(SectionValue value)
	{
		this.value = value;
	}

	/**
	 * Returns a {@link String} that represents this {@link Section}.
	 * 
	 * @return A formatted AMP string that represents this {@link Section}.
	 */
	public final String toAmpHtml()
	{
		TextBuilder sb = new TextBuilder(zblm.a(new byte[]{}));
		sb.append(getExpanded() ? zblm.a(new byte[]{}) : StringHelper.EMPTY);
		sb.appendLine(">");
		sb.appendFormat(zblm.a(new byte[]{}), new Object[]{EnumExtensions.toString(SectionHeaderType.class, getHeader().getType()), getHeader().getValue()});
		sb.appendLine("");
		sb.appendLine(getValue().toAmpHtml());

		sb.appendLine(zblm.a(new byte[]{}));
		return sb.toString();
	}

	/**
	 * Returns a {@link String} that represents this {@link Section}.
	 * 
	 * @return A formatted HTML string that represents this {@link Section}.
	 */
	public final String toHtml()
	{
		TextBuilder sb = new TextBuilder();
		sb.appendFormat(zblm.a(new byte[]{}), new Object[]{EnumExtensions.toString(SectionHeaderType.class, getHeader().getType()), getHeader().getValue()});
		sb.appendLine("");
		sb.appendLine(getValue().toHtml());
		return sb.toString();
	}
}
