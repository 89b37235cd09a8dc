package com.belvovio.parser.internal.html;

import com.belvovio.parser.internal.html.collections.ElementCollectionBase;
import com.belvovio.parser.internal.html.collections.FilteredElementList;
import com.belvovio.parser.internal.html.dom.HtmlDocument;
import com.belvovio.parser.internal.html.dom.QualifiedName;
import com.belvovio.parser.internal.c.a.pd.internal.html.dom.traversal.filters.MultiNameFilter;
import com.belvovio.parser.internal.shaded.lib.pd.internal.ms.System.StringUtils;

/**
 Implementation of the FORM element. It has associated the form controls collection
 as a property equal to the child elements.
 */
public class FormElement extends HtmlElement implements HtmlMarker {
    /**
     * These upper-case tag names define which descendants count as controls for getElements and
     * getLength. The array is shared by every form.
     */
    private static volatile String[] formControlTags = new String[] {
            "BUTTON", "FIELDSET", "KEYGEN", "OUTPUT", "SELECT", "TEXTAREA", "INPUT", "OBJECT"
    };

    /**
     Initializes a new instance of the form element.
     @param name The name of the HTML Element.
     @param document The owning document of the element.
     */
    public FormElement(QualifiedName name, HtmlDocument document) {
        super(name, document);
    }


    /**
     The associated form controls collection.
     @return Reference to the controls collection.
     */
    public ElementCollectionBase getElements() {
        // A new filtered list is built on each call, so getLength also builds one every time it is
        // called.
        return new FilteredElementList(this, new MultiNameFilter(formControlTags));
    }

    /**
     Returns the number of form controls.
     @return Number of form controls.
     */
    public int getLength() {
        return this.getElements().getLength();
    }

    /**
     This is the name associated with the Form.
     @return Name of the form.
     */
    public String getName() {
        return this.getAttributeValue("name", StringUtils.EMPTY);
    }


    public void setName(String value) {
        this.setAttribute("name", value);
    }

    /**
     This is a list of character encodings supported by the server.
     @return List of character encodings.
     */
    public String getAcceptCharset() {
        // A missing accept-charset reads as "UNKNOWN", not as the empty string.
        return this.getAttributeValue("accept-charset", "UNKNOWN");
    }


    public void setAcceptCharset(String value) {
        this.setAttribute("accept-charset", value);
    }

    /**
     This is the URI of a program that processes the form information.
     @return Program URI.
     */
    public String getAction() {
        return this.getAttributeValue("action", StringUtils.EMPTY);
    }


    public void setAction(String value) {
        this.setAttribute("action", value);
    }

    /**
     This is the content type used to submit the form to the server. The default
     type is <b>application/x-www-form-urlencoded</b>. The value
     <b>multipart/form-data</b> should be used in combination with the INPUT element
     definition of type <b>file</b>.
     @return Form content type.
     */
    public String getEnctype() {
        // A missing enctype reads as the URL-encoded form type.
        return this.getAttributeValue("enctype", "application/x-www-form-urlencoded");
    }


    public void setEnctype(String value) {
        this.setAttribute("enctype", value);
    }

    /**
     Specifies the action of the method to perform on the forms data when
     submitted.
     @return Value of the method attribute, or the default value if not set.
     */
    public String getMethod() {
        // The default here is the empty string, not a method name.
        return this.getAttributeValue("method", StringUtils.EMPTY);
    }


    public void setMethod(String value) {
        this.setAttribute("method", value);
    }

    /**
     This is the name of a window, which will display documents returned after
     document submission or link usage.
     @return Reserved values &quot;_blank&quot;, &quot;_parent&quot;, &quot;_self&quot;,
     and &quot;_top&quot; or an arbitrary target.
     */
    public String getTarget() {
        return this.getAttributeValue("target", StringUtils.EMPTY);
    }


    public void setTarget(String value) {
        this.setAttribute("target", value);
    }

    /**
     * Calling this changes no attributes and no controls.
     */
    public void submit() {
        // Submission is not implemented.
    }

    /**
     * Calling this leaves control values untouched.
     */
    public void reset() {
        // Resetting is not implemented.
    }
}
