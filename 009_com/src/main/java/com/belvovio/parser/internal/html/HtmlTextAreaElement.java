/*
 * Textarea element whose default value is its text content, while its current value is kept in a
 * separate field. The value is taken from the default the first time it is read or the default is
 * replaced. After that, changes to the text content no longer affect it. The remaining properties
 * are read from and written to attributes, with fallbacks of 20 columns, 2 rows and tab index 0.
 */
package com.belvovio.parser.internal.html;

import com.belvovio.parser.internal.html.dom.HtmlDocument;
import com.belvovio.parser.internal.external.engine.pd.internal.html.dom.HtmlQualifiedName;
import com.belvovio.parser.internal.external.engine.pd.internal.ms.System.StringUtils;

public class HtmlTextAreaElement extends HtmlElement {

	/**
	 * Cached form ancestor returned by getLabels.
	 */
	private FormElement labels;
	/**
	 * Once true, the value field is no longer taken from the text content.
	 */
	private boolean defaultValueCaptured;
    private String value;

    /**
	 * Actual constructor for a html element
	 * 
	 * @param name
	 * @param doc
	 */
	public HtmlTextAreaElement(HtmlQualifiedName name, HtmlDocument doc) {
		super(name, doc);
	}

    public String getDefaultValue() {
        return getTextContent();
    }
    public void setDefaultValue(String value) {
        // Captures the old text first, so the current value keeps it. With text "a",
        // setDefaultValue("b") before any read leaves getValue returning "a".
        captureDefaultValue();
        setTextContent(value);
    }
    private void captureDefaultValue() {
        if (this.defaultValueCaptured) {
            return;
        }
        
        this.value = getDefaultValue();
        this.defaultValueCaptured = true;
    }

    public FormElement getLabels() {
        // The ancestor search is cached only once it finds a form, so a null result repeats the
        // search on the next call.
        if (labels == null) {
        	labels = getAncestorOfType(FormElement.class);
        }

        return labels;
    }

    public String getAccessKey() {
        return getAttributeValue("accesskey", StringUtils.EMPTY);
    }
    public void setAccessKey(String value) {
        setAttribute("accesskey", value);
    }

    public int getCols() {
        return getIntAttribute("cols", 20);
    }
    public void setCols(int value) {
        setIntAttribute("cols", value);
    }

    public boolean getDisabled() {
        return hasAttribute("disabled");
    }
    public void setDisabled(boolean value) {
        toggleAttribute("disabled", value);
    }

    public String getName() {
        return getAttributeValue("name", StringUtils.EMPTY);
    }    
    public void setName(String value) {
        setAttribute("name", value);
    }

    public boolean getReadOnly() {
        return hasAttribute("readonly");
    }
    public void setReadOnly(boolean value) {
        toggleAttribute("readonly", value);
    }

    public int getRows() {
        return getIntAttribute("rows", 2);
    }
    public void setRows(int value) {
        setIntAttribute("rows", value);
    }

    public int getTabIndex() {
        return getIntAttribute("tabindex", 0);
    }
    public void setTabIndex(int value) {
        setIntAttribute("tabindex", value);
    }

    /**
     * Always reports "textarea", independent of any attribute.
     */
    public String getType() {
        return "textarea";
    }

    public String getValue() {
    	captureDefaultValue();
        return this.value;
    }

    public void setValue(String value) {
        // Value property is RW.

    	this.value = value;
        // Marking the value captured stops a later capture from overwriting this value with the
        // text content.
        this.defaultValueCaptured = true;
    }
	
}
