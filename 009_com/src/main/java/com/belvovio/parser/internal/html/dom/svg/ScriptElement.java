/*
 * Models an SVG script element: its href, its type and a contentScriptType value, plus the
 * LoadResult that script processing stores on it through the ResultHolder methods. The constructor
 * swaps in a ScriptFlags object and marks it non-blocking and non-rendered. Both setters refuse
 * changes while the element is read-only.
 */
package com.belvovio.parser.internal.html.dom.svg;

import com.belvovio.parser.internal.pdf.annotations.pd.internal.exceptions.DomExceptions;
import com.belvovio.parser.internal.html.dom.HtmlDocument;
import com.belvovio.parser.internal.html.dom.QualifiedName;
import com.belvovio.parser.internal.html.dom.ElementFlags;
import com.belvovio.parser.internal.html.dom.svg.datatypes.StringProperty;
import com.belvovio.parser.internal.bundled.engine.pd.internal.svgattributes.CrossOriginAttribute;
import com.belvovio.parser.internal.c.a.pd.internal.script.LoadResult;
import com.belvovio.parser.internal.c.a.pd.internal.script.ResultHolder;
import com.belvovio.parser.internal.c.a.pd.internal.script.ScriptElementProcessor;
import com.belvovio.parser.internal.c.a.pd.internal.svgattr.SvgStringAttribute;

/**
 * Represents 'script' element
 */
public class ScriptElement extends SvgElement implements ResultHolder {

    private final SvgStringAttribute href;
    private final CrossOriginAttribute contentScriptType;
    /**
     * Null until setContext is called; getResult returns whatever was last stored, including null.
     */
    private LoadResult loadResult;

    public ScriptElement(QualifiedName qualifiedName, HtmlDocument document) {

        super(qualifiedName, document);

        this.href = new SvgStringAttribute(this, "href", null, "xlink:href");
        this.contentScriptType = new CrossOriginAttribute(this);

        // Replaces whatever flags object is already held, so the two flag calls below must come
        // after this line or they would be set on the discarded object.
        this.flags = new ScriptElementProcessor.ScriptFlags();

        this.flags.enable(ScriptElementProcessor.ScriptFlags.nonBlocking);
        this.flags.setFlag(ElementFlags.NON_RENDERED, true);
    }

    public StringProperty getHref() {
        return (StringProperty) this.href.getValue5();
    }

    public String getType() {
        // A type attribute that is present but empty is returned as is; only a missing attribute
        // yields "application/ecmascript".
        if (this.hasAttribute("type"))
            return this.getAttribute("type");

        return "application/ecmascript";
    }

    public void setType(String value) {
        // The read-only check comes first, so nothing is written when it throws.
        if (this.isReadOnly())
            throw DomExceptions.createNoModificationAllowedError();

        this.setAttribute("type", value);
    }

    public String getContentScriptType() {
        return (String) this.contentScriptType.getValue5();
    }

    public void setContentScriptType(String value) {
        if (this.isReadOnly())
            throw DomExceptions.createNoModificationAllowedError();

        this.contentScriptType.setValue3(value);
    }

    @Override
    public LoadResult getResult() {
        return this.loadResult;
    }

    @Override
    public void setContext(LoadResult value) {
        this.loadResult = value;
    }
}
