package com.aspose.p7cce53cf.p6a2feef8.htmltree;

import com.aspose.p7cce53cf.pf4dd765c.dom.DocumentImpl;
import com.aspose.p7cce53cf.pf4dd765c.dom.QualifiedName2;
import com.aspose.markup.dom.HtmlElement;
import com.aspose.markup.dom.NodeVisitor;
import com.aspose.slides.Collections.Generic.IGenericEnumerable;
import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.Collections.readonly.ReadOnlyList;

/**
 * Represents an HTML FORM element.
 */
public class FormElement extends HtmlElement {

    /**
     * A cache for form controls list.
     */
    private static volatile ReadOnlyList<String> formControlsCache;

    /**
     * A lock for variable initialization.
     */
    private static final Object lock = new Object();

    /**
     * Gets list of controls that appear in the form.
     */
    private static IGenericEnumerable<String> getFormControls()  {
        // Double-checked lazy initialization. The volatile field makes the fully built, read-only
        // list visible to other threads, and the lock ensures it is built only once.
        if (formControlsCache == null) {
            synchronized (lock) {
                if (formControlsCache == null) {
                    List<String> result = new List<String>(8);
                    result.addItem("BUTTON");
                    result.addItem("FIELDSET");
                    result.addItem("KEYGEN");
                    result.addItem("OUTPUT");
                    result.addItem("SELECT");
                    result.addItem("TEXTAREA");
                    result.addItem("INPUT");
                    result.addItem("OBJECT");

                    formControlsCache = new ReadOnlyList<String>(result);
                }
            }
        }

        return formControlsCache;
    }

    public FormElement(QualifiedName2 tag, DocumentImpl doc) {
        super(tag, doc);
    }

    /**
     * Retrieves a collection, in source order, of all controls in a given form.
     */
    public ElementCollection getElements() {
        // Controls are matched by tag name among the form's descendants, in tree order.
        return new NamedItemCollection(this.getElementsByTagNames(getFormControls()));
    }

    /**
     * The number of controls in the form.
     */
    public int getLength() {
        // The control list is searched again on every call; no count is cached.
        return this.getElementsByTagNames(FormElement.getFormControls()).getLength();
    }

    /**
     * The name of the form.
     */
    public String getName() {
        // An absent attribute gives an empty string, never null. The same holds for every getter
        // below.
        return getAttributeValue("name", "");
    }

    /**
     * The name of the form.
     */
    public void setName(String value) {
        this.setAttribute("name", value);
    }

    /**
     * Specifies the character encoding used by the server to parse incoming data.
     */
    public String getAcceptCharset() {
        return getAttributeValue("accept-charset", "");
    }

    /**
     * Specifies the character encoding used by the server to parse incoming data.
     */
    public void setAcceptCharset(String value) {
        this.setAttribute("accept-charset", value);
    }

    /**
     * Specifies a URI to the program that processes the information submitted within the form.
     */
    public String getAction() {
        return getAttributeValue("action", "");
    }

    /**
     * Specifies a URI to the program that processes the information submitted within the form.
     */
    public void setAction(String value) {
        this.setAttribute("action", value);
    }

    /**
     * The MIME encoding of the form.
     */
    public String getEncType() {
        return getAttributeValue("enctype", "");
    }

    /**
     * The MIME encoding of the form.
     */
    public void setEncType(String value) {
        this.setAttribute("enctype", value);
    }

    /**
     * Specifies the method used to submit the form
     */
    public String getMethod() {
        return getAttributeValue("method", "");
    }

    /**
     * Specifies the method used to submit the form
     */
    public void setMethod(String value) {
        this.setAttribute("method", value);
    }

    /**
     * Retrieves or sets the window or frame at which to target content.
     */
    public String getTarget() {
        return getAttributeValue("target", "");
    }

    /**
     * Retrieves or sets the window or frame at which to target content.
     */
    public void setTarget(String value) {
        this.setAttribute("target", value);
    }

    /**
     * Not implemented; does nothing.
     */
    public void reset() {
    }

    /**
     * Not implemented; does nothing.
     */
    public void submit() {
    }

    @Override
    public void accept(NodeVisitor visitor) {
        // The visitor sees the form, then its children, then the end call, in that order.
        visitor.visitFormElement(this);
        acceptChildren(visitor);
        visitor.endFormElement(this);
    }
}
