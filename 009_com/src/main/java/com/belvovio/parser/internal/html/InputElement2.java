package com.belvovio.parser.internal.html;

import com.belvovio.parser.internal.html.dom.HtmlDocument;
import com.belvovio.parser.internal.html.dom.QualifiedName;
import com.belvovio.parser.internal.shaded.lib.pd.internal.ms.System.StringUtils;

/**
 Input element used to take input from user.
 */
public class InputElement2 extends HtmlElement {
    private FormElement form = null;

    public InputElement2(QualifiedName name, HtmlDocument document) {
        super(name, document);
    }


    /**
     This is a reference to the element containing the form that this element is
     associated with. The form is looked up once and then cached.
     @return Form element.
     */
    public FormElement getForm() {
        // The search runs only while the cache is null, so an input with no FORM ancestor searches
        // again on every call. Once a form is found, it is returned from then on without checking
        // the ancestors again.
        if (this.form == null) {
            this.form = this.getAncestorOfType(FormElement.class);
        }
        return this.form;
    }

    /**
     This is the accessibility key. An alphanumeric character that when pressed
     causes this element to get focus.
     @return Accessibility key.
     */

    public String getAccessKey() {
        // An absent accesskey reads as the empty string, never null, so callers can test its
        // length directly.
        return this.getAttributeValue("accesskey", StringUtils.EMPTY);
    }


    public void setAccessKey(String value) {
        this.setAttribute("accesskey", value);
    }

    /**
     Are the contents of the control disabled.
     @return <b>true</b> if the contests of the control are disabled; otherwise,
     <b>false</b>.
     */
    public boolean getDisabled() {
        // Disabled is a presence flag: the attribute's value, even an empty one, does not matter.
        return this.hasAttribute("disabled");
    }


    public void setDisabled(boolean value) {
        // The setter goes through toggleAttribute, which keeps it paired with the presence check
        // in getDisabled.
        this.toggleAttribute("disabled", value);
    }


    /**
     This is the name of the Input element.
     @return Name of the element.
     */
    public String getName() {
        return this.getAttributeValue("name", StringUtils.EMPTY);
    }


    public void setName(String value) {
        this.setAttribute("name", value);
    }

    /**
     This is the position in the tab order.
     @return Tab Index.
     */
    public int getTabIndex() {
        // A missing tabindex reads as 0.
        return this.getIntAttribute("tabindex", 0);
    }


    public void setTabIndex(int value) {
        this.setIntAttribute("tabindex", value);
    }

    /**
     This is the type of the Input control.
     @return Type of the Input control.
     */
    public String getType() {
        return this.getAttributeValue("type", StringUtils.EMPTY);
    }


    public void setType(String value) {
        this.setAttribute("type", value);
    }

    /**
     This is the value of the element.
     @return Value of the Input element.
     */
    public String getValue() {
        return this.getAttributeValue("value", StringUtils.EMPTY);
    }


    public void setValue(String value) {
        this.setAttribute("value", value);
    }
}
