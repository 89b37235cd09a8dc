package com.aspose.email;

import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.system.collections.generic.List;

/**
 * <p>Encapsulates Accordion.</p>
 */
public class AmpAccordion extends AmpComponent
{

    /**
     * <p>Instantiates a new instance of the {@link AmpAccordion} class.</p>
     */
    public AmpAccordion()
    {
    }


    private final List<Section> sections = new List<Section>();

    final List<Section> getSectionList()
    {
        return this.sections;
    }

    /**
     * <p>A list of sections. Each section header affords a click target for toggling display of the corresponding
     * section.</p>
     *
     * @return A list of sections. Each section header affords a click target for toggling display of the corresponding
     * section.
     */
    public final java.util.List<Section> getSections()
    {
        return List.toJava(getSectionList());
    }

    private boolean disableSessionStates;

    /**
     * <p>Indicates that the local storage of the accordion state should be disabled.</p>
     *
     * @return Indicates that the local storage of the accordion state should be disabled.
     */
    public final boolean getDisableSessionStates()
    {
        return this.disableSessionStates;
    }

    /**
     * <p>Indicates that the local storage of the accordion state should be disabled.</p>
     *
     * @param value Indicates that the local storage of the accordion state should be disabled.
     */
    public final void setDisableSessionStates(boolean value)
    {
        this.disableSessionStates = value;
    }

    private boolean expandSingleSection;

    /**
     * <p>Indicates if multiple sections should be expanded at the same time.</p>
     *
     * @return Indicates if multiple sections should be expanded at the same time.
     */
    public final boolean getExpandSingleSection()
    {
        return this.expandSingleSection;
    }

    /**
     * <p>Indicates if multiple sections should be expanded at the same time.</p>
     *
     * @param value Indicates if multiple sections should be expanded at the same time.
     */
    public final void setExpandSingleSection(boolean value)
    {
        this.expandSingleSection = value;
    }

    /**
     * <p>Returns the minimum required AMP javascript
     *
     * @return The required AMP javascript
     */
    @Override
    public String getRequiredScript()
    {
        return ByteStringDecoder.decode(new byte[]{});
    }

    /**
     * <p>Returns the AMP component as amp-html
     *
     * @return The amp html
     */
    @Override
    public String toAmpHtml()
    {
        TextBuilder ret = new TextBuilder(ByteStringDecoder.decode(new byte[]{}));
        ret.append((this.getDisableSessionStates()) ? ByteStringDecoder.decode(new byte[]{}) : StringUtil.EMPTY);
        ret.append((this.getExpandSingleSection()) ? ByteStringDecoder.decode(new byte[]{}) : StringUtil.EMPTY);
        ret.append(this.getAttributes().toAmpHtml());
        ret.appendText(">");
        for (Section section : this.sections)
        {
            ret.append(section.toAmpHtml());
        }

        ret.appendText(ByteStringDecoder.decode(new byte[]{}));
        return ret.toString();
    }

    /**
     * <p>Returns the AMP component as fall-back html
     *
     * @return The fall-back html
     */
    @Override
    public String toHtml()
    {
        TextBuilder ret = new TextBuilder();
        for (Section section : this.sections)
        {
            ret.append(section.toHtml());
        }

        return ret.toString();
    }
}
