package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.system.collections.generic.List;

/**
 * Represents AMP amp-accordion component.
 */
public class AmpAccordion extends AmpComponent {

    private final List<Section> sections = new List<Section>();
    final List<Section> getSectionItems() {
        return sections;
    }

    /**
     * Gets a collection of Section objects.
     * @return The Section collection.
     */
    public final java.util.List<Section> getSections() {
        return List.toJava(getSectionItems());
    }

    /**
     * The disable-session-states attribute disables storing the expanded or collapsed sections state in the browser session storage. By default, the state is saved in the session storage so that sections that are closed stay closed when the page needs to be refreshed. See disable-session-states for details.
     * @now The attribute that disables storing the expanded or collapsed sections state in the browser session storage
    */
    private boolean disableSessionStates;
    public final boolean getDisableSessionStates() {
        return disableSessionStates;
    }
    public final void setDisableSessionStates(boolean value) {
        this.disableSessionStates = value;
    }

    /**
     * The expand-single-section attribute sets whether only one section can be expanded at the same time. By default, multiple sections can be expanded.
     * @now The attribute that sets whether only one section can be expanded at the same time
    */
    private boolean expandSingleSection;
    public final boolean getExpandSingleSection() {
        return expandSingleSection;
    }
    public final void setExpandSingleSection(boolean value) {
        this.expandSingleSection = value;
    }    
    
    @Override
    public String getRequiredScript() {
        return ResourceStringReader.decode(new byte[] {});
    }

    @Override
    public String toAmpHtml() {
        TextBuilder builder = new TextBuilder(ResourceStringReader.decode(new byte[] {}));

        builder.append(getDisableSessionStates() ? ResourceStringReader.decode(new byte[] {}) : StringHelper.EMPTY); 
        builder.append(getExpandSingleSection() ? ResourceStringReader.decode(new byte[] {}) : StringHelper.EMPTY);
        builder.append(getAttributes().toAmpHtml());

        builder.write(">"); 

        for (Section section : sections) {
            builder.append(section.toAmpHtml());
        }

        builder.write(ResourceStringReader.decode(new byte[] {}));
        return builder.toString();
    }

    @Override
    public String toHtml() {
        TextBuilder builder = new TextBuilder();
        for (Section component : sections) {
            builder.append(component.toHtml());
        }
        return builder.toString();
    }
}
