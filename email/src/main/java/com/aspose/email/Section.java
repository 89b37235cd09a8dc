package com.aspose.email;

import com.aspose.email.internal.text.TextBuffer;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.EnumExtensions;

/**
 *  AMP-HTML section component.
 */
public class Section
{
	private boolean privateExpanded;
	
	/**
	 * Gets a value indicating whether expanded.
	 * @return boolean value: true if expanded; otherwise, false.
	 */
	public final boolean getExpanded()
	{
		return this.privateExpanded;
	}
	
	/**
	 * Sets a value indicating that expand.
	 * @param value
	 */
	public final void setExpanded(boolean value)
	{
		this.privateExpanded = value;
	}

        private SectionHeader privateHeader;
	/**
	 * Gets the header type.
	 * @return SectionHeader
	 */
	public final SectionHeader getHeader()
	{
		return this.privateHeader;
	}
	
	/**
	 * Sets the header type.
	 * @param value 
	 */
	public final void setHeader(SectionHeader value)
	{
		this.privateHeader = value;
	}
	
        private SectionValue privateValue;

	/**
	 * Gets the value of SectionValue instance.
	 * @return SectionValue instance.
	 */
	public final SectionValue getValue()
	{
		return this.privateValue;
	}
	
	/**
	 * Sets the value of SectionValue instance.
	 * @param value SectionValue instance.
	 */
	public final void setValue(SectionValue value)
	{
		this.privateValue = value;
	}

        public final String toAmpHtml() {
		final TextBuffer sb = new TextBuffer(ResourceStringDecoder.decode(new byte[]{}));

		sb.append(this.getExpanded() ? ResourceStringDecoder.decode(new byte[]{}) : StringHelper.EMPTY);
		sb.appendLine(">");
		sb.appendFormat(ResourceStringDecoder.decode(new byte[]{}), new Object[]{EnumExtensions.toString(SectionHeaderType.class, this.getHeader().getType()), this.getHeader().getValue()});
		sb.appendLine("");
		sb.appendLine(this.getValue().toAmpHtml());
		sb.appendLine(ResourceStringDecoder.decode(new byte[]{}));
		return sb.toString();
	}
	
        public final String toHtml() {
		final TextBuffer sb = new TextBuffer();
		sb.appendFormat(ResourceStringDecoder.decode(new byte[]{}), new Object[]{EnumExtensions.toString(SectionHeaderType.class, this.getHeader().getType()), this.getHeader().getValue()});
		sb.appendLine("");
		sb.appendLine(this.getValue().toHtml());
		return sb.toString();

	}
}
