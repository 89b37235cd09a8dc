/*
 * Models an option's selectedness as a field that is seeded once from the selected attribute and
 * then kept apart from it. The remaining members are plain attribute accessors, plus form lookup
 * through the ancestors.
 */
package com.belvovio.parser.internal.html;

import com.belvovio.parser.internal.c.a.pd.internal.ms.System.StringUtils;
import com.belvovio.parser.internal.html.dom.HtmlDocument;
import com.belvovio.parser.internal.html.dom.QualifiedName;

public class OptionElement extends HtmlElement {
    /**
     * Turns true on the first read of selectedness or the first change to it; after that the
     * selected attribute no longer affects getSelected.
     */
    private boolean defaultSelectedSet;
    private boolean selected;

    public OptionElement(QualifiedName qualifiedName, HtmlDocument document) {
        super(qualifiedName, document);
    }

    public FormElement getForm() {
        return this.getAncestorOfType(FormElement.class);
    }

    public boolean getDefaultSelected() {
        return this.hasAttribute("selected");
    }

    public void setDefaultSelected(boolean value) {
        // Takes the snapshot before toggling: with the attribute present,
        // setDefaultSelected(false) still leaves getSelected() true.
        this.ensureDefaultSelected();
        this.toggleAttribute("selected", value);
    }

    /**
     * Copies the attribute into the selected field once; later calls return at once.
     */
    private void ensureDefaultSelected() {
        if (this.defaultSelectedSet) return;
        this.selected = this.getDefaultSelected();
        this.defaultSelectedSet = true;
    }

    public String getText() {
        return this.getTextContent();
    }

    public int getIndex() {
        return 0;
    }

    public boolean getDisabled() {
        return this.hasAttribute("disabled");
    }
    public void setDisabled(boolean disabled) {
        this.toggleAttribute("disabled", disabled);
    }

    public String getLabel() {
        return this.getAttributeValue("label", StringUtils.EMPTY);
    }
    public void setLabel(String label) {
        this.setAttribute("label", label);
    }

    public boolean getSelected() {
        this.ensureDefaultSelected();
        return this.selected;
    }
    /**
     * Marking the field as set keeps a later ensureDefaultSelected from overwriting this choice
     * with the attribute.
     */
    public void setSelected(boolean selected) {
        this.selected = selected;
        this.defaultSelectedSet = true;
    }

    public String getValue() {
        return this.getAttributeValue("value", StringUtils.EMPTY);
    }
    public void setValue(String value) {
        this.setAttribute("value", value);
    }
}
