package com.belvovio.parser.internal.html;

import com.belvovio.parser.internal.html.dom.HtmlDocument;
import com.belvovio.parser.internal.html.dom.QualifiedName;

/**
 <HTML><HEAD><TITLE>FIELDSET element</TITLE></HEAD><BODY>The implementation of the
 FIELDSET element. This element groups other elements in a form element.</BODY></HTML>
 */
public class FieldSetElement extends HtmlElement {
    private FormElement form;

    public FieldSetElement(QualifiedName name, HtmlDocument document) {
        super(name, document);
    }

    /**
     This is a reference to the element containing the form that this element is
     associated with. The form is looked up once and then cached.
     @return Form element.
     */
    public FormElement getForm() {
        // The form is cached after the first non-null lookup. Without an enclosing FORM, every
        // call searches the ancestors again.
        if (this.form == null) {
            this.form = this.getAncestorOfType(FormElement.class);
        }
        return this.form;
    }
}
