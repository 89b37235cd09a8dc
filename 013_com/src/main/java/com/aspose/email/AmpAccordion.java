package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.text.TextBuffer;
import com.aspose.email.system.collections.generic.List;

/**
 * AMP HTML Accordion
 */
public class AmpAccordion extends AmpComponent
{

	/**
	 * Accordion Sections
	 */
	private final List<Section> sections = new List<Section>();

	final List<Section> getSectionList()
	{
		return sections;
	}

	/**
	 * Sections Collection
	 */
	public final java.util.List<Section> getSections()
	{
		return List.toJava(getSectionList());
	}

	/**
	 * Gets or sets whether session states are disabled.
	 */
	private boolean disableSessionStates;

	public final boolean getDisableSessionStates()
	{
		return disableSessionStates;
	}

	public final void setDisableSessionStates(boolean value)
	{
		disableSessionStates = value;
	}

	/**
	 * Get or sets a value indicating whether [expand single section].
	 */
	private boolean expandSingleSection;

	public final boolean getExpandSingleSection()
	{
		return expandSingleSection;
	}

	public final void setExpandSingleSection(boolean value)
	{
		expandSingleSection = value;
	}


	public AmpAccordion()
	{

	}

	/**
	 * Gets the script required for this component.
	 *
	 * @return String.
	 */
    @Override
    public String getRequiredScript()
	{
		return ResourceStringDecoder.decode(new byte[]{});
	}

	/**
	 * Converts a component instance into AMP HTML code.
	 *
	 * @return String.
	 */
    @Override
	public String toAmpHtml()
	{
		TextBuffer buffer = new TextBuffer(ResourceStringDecoder.decode(new byte[]{}));
		buffer.append(getDisableSessionStates() ? ResourceStringDecoder.decode(new byte[]{}) : StringHelper.EMPTY);
		buffer.append(getExpandSingleSection() ? ResourceStringDecoder.decode(new byte[]{}) : StringHelper.EMPTY);
		buffer.append(getAttributes().toAmpHtml());
		buffer.appendLine(">");
		for (Section section : sections)
		{
			buffer.append(section.toAmpHtml());
		}
		buffer.appendLine(ResourceStringDecoder.decode(new byte[]{}));
		return buffer.toString();
	}

	/**
	 * Converts a component instance into HTML code.
	 *
	 * @return String.
	 */
    @Override
	public String toHtml()
	{
		TextBuffer buffer = new TextBuffer();
		for (Section section : sections)
		{
			buffer.append(section.toHtml());
		}
		return buffer.toString();
	}
}
