package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.system.collections.generic.List;

/**
 * Represent "amp-accordion" component that displays a collection of items as a
 * list of headers, with one or more headers expanded at a time.
 */
public class AmpAccordion extends AmpComponent {

    private final List<Section> sections = new List<Section>();
    private boolean disableSessionStates;
    private boolean expandSingleSection;

    /**
     * Gets the list of AMP accordion sections.
     *
     * @Name sections
     */
    public final java.util.List<Section> getSections() {
        return List.toJava(getSectionList());
    }

    List<Section> getSectionList() {
        return sections;
    }

    /**
     * Gets or sets the value of this attribute to make all AMP accordions
     * description into a stateless mode. By default, it uses sessionStorage to
     * remember the expanded/collapsed state of each component.
     *
     * @Name disableSessionStates
     */
    public final boolean getDisableSessionStates() {
        return disableSessionStates;
    }

    public final void setDisableSessionStates(boolean value) {
        disableSessionStates = value;
    }
    /**
     * Gets or sets a value indicating whether only a single section can be
     * expanded at a time.
     *
     * @Name expandSingleSection
     */
    public final boolean getExpandSingleSection() {
        return expandSingleSection;
    }

    public final void setExpandSingleSection(boolean value) {
        expandSingleSection = value;
    }

    /**
     * Gets the Required Script to import for the component.
     *
     * @return The required script to import for the component.
     */
    @Override
    public String getRequiredScript() {
        return XorStringDecoder.decode(new byte[]{});
    }

    /**
     * Represents the AMP Html.
     *
     * @return Returns as Amp Html of AmpAccordion.
     */
    @Override
    public String toAmpHtml() {
        TextBuilder sb = new TextBuilder(XorStringDecoder.decode(new byte[]{}));
        sb.append(getDisableSessionStates() ? XorStringDecoder.decode(new byte[]{}) : StringHelper.EMPTY);
        sb.append(getExpandSingleSection() ? XorStringDecoder.decode(new byte[]{}) : StringHelper.EMPTY);
        sb.append(getAttributes().toAmpHtml());
        sb.appendLine(">");

        for (Section section : this.sections) {
            sb.append(section.toAmpHtml());
        }

        sb.appendLine(XorStringDecoder.decode(new byte[]{}));
        return sb.toString();
    }

    /**
     * Represents the simple html.
     *
     * @return Returns as simple Html of AmpAccordion.
     */
    @Override
    public String toHtml() {
        TextBuilder sb = new TextBuilder();

        for (Section section : this.sections) {
            sb.append(section.toHtml());
        }

        return sb.toString();
    }

}
