/*
 * Scans fontconfig XML for the alias whose family matches a requested name and records a preferred
 * family from it. startElement and endElement keep a stack of lower-cased element names, and
 * toString joins that stack into a path. text compares the path with two fixed paths to tell the
 * alias family from a preferred one.
 */
package com.belvovio.parser.internal.fonts.generic;

import com.belvovio.parser.internal.core.common.engine.impl.xml.XmlParserBase;
import com.belvovio.parser.internal.core.common.engine.impl.utils.TextSource;
import com.belvovio.parser.internal.collections.generic.GenericList;

class FontConfigFamilyParser extends XmlParserBase implements XmlParserBase.XmlHandler {

    private GenericList < String > path = new GenericList<String>();
    private String requestedFamily = null;
    private String family = null;
    private boolean familyMatched = false;
    private boolean scanning = false;
    private boolean parsing = false;

    /**
     * Lower-cased text is compared with requestedFamily, so the name must be passed in lower case
     * to match.
     */
    FontConfigFamilyParser(String requestedFamily) {
        this.requestedFamily = requestedFamily;
    }

    /**
     * Only the element path is reset here; family and familyMatched carry over, so each search
     * uses a fresh parser.
     */
    public void parse(String xml) {
        path.clear();
        run(new TextSource(xml), this);
    }

    public String getFamily() {
        return this.family;
    }

    /**
     * Keeps only the first value, so later prefer entries never overwrite it.
     */
    private void setFamily(String value) {
        if (this.family == null)
            this.family = value;
    }

    private boolean matchesPath(String value) {
        return value.equals(this.toString());
    }

    private boolean isFamilyPath() {
        return matchesPath("/fontconfig/alias/family");
    }

    private boolean isPreferFamilyPath() {
        return matchesPath("/fontconfig/alias/prefer/family");
    }

    /**
     * Gives a path such as "/fontconfig/alias/prefer/family" for the current element stack, or an
     * empty string at document level.
     */
    @Override
    public String toString() {
        StringBuilder value = new StringBuilder();
        for (String name : path)
            value.append("/").append(name);
        return value.toString();
    }

    @Override
    public void beginDocument(XmlParserBase parser) {
    }

    @Override
    public void endDocument(XmlParserBase parser) {
    }

    @Override
    public void startElement(String name, XmlAttributes attributes) {
        path.add(name.toLowerCase());
    }

    @Override
    public void endElement(String name) {
        path.removeAt(path.size() - 1);
    }

    @Override
    public void attribute(String name, String value) {
    }

    // Keeps the first preferred family of the alias whose family is the requested one.
    @Override
    public void text(String value) {
        // The family text must come before its prefer list, because familyMatched is only checked
        // when prefer text arrives.
        if (isFamilyPath() && value.toLowerCase().equals(requestedFamily))
            familyMatched = true;
        else if (isPreferFamilyPath() && familyMatched)
            setFamily(value);
    }

    @Override
    public void comment(String value) {
    }
}
