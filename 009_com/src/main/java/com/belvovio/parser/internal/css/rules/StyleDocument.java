/*
 * Holds a stylesheet's top-level nodes together with the context around them: parent document,
 * base URL, parent node, root declaration, resolver, a tag chain, and a SchemaResolver built over
 * the document's own SchemaTypes. Its string form is the comma-joined text of its nodes.
 */
package com.belvovio.parser.internal.css.rules;

import com.belvovio.parser.internal.external.libs.imaging.core.dom.HasCode;
import com.belvovio.parser.internal.core.shared.lib.toolkit.schema.SchemaResolver;
import com.belvovio.parser.internal.core.shared.lib.toolkit.schema.SchemaTypes;
import com.belvovio.parser.internal.css.values.Container2;
import com.belvovio.parser.internal.css.values.Property;
import com.belvovio.parser.internal.css.values.PropertyList;
import com.belvovio.parser.internal.css.values.Tag;

public class StyleDocument implements Container2 {
    /**
     * The node list is given this document during field initialization, before any constructor
     * body runs.
     */
    private NodeList2 nodes = new NodeList2(this);
    private StyleContext rootNode;
    private HasCode resolver;
    private Container2 parentDocument;
    private String baseUrl;
    private Property parentNode;
    private Tag tag = new StyleChain();
    private SchemaResolver styleCache;
    private SchemaTypes schemaTypes = new SchemaTypes();
    private int level;

    public StyleDocument() {
        // A document created without arguments has level 0.
        this(0);
    }

    public StyleDocument(int level) {
        // Field initializers run before this constructor body, so schemaTypes is already set when
        // the SchemaResolver is built from it.
        styleCache = new SchemaResolver(schemaTypes);
        this.level = level;
    }

    /**
     * Sets the parent document.
     */
    public void setParentDocument(Container2 value) {
        parentDocument = value;
    }

    /**
     * Sets the base url.
     */
    public void setBaseUrl(String value) {
        baseUrl = value;
    }

    /**
     * Sets the parent node.
     */
    public void setParentNode(Property value) {
        parentNode = value;
    }

    /**
     * Gets a list of all nodes.
     */
    @Override
    public PropertyList getProperties() {
        return nodes;
    }

    /**
     * Gets the root node.
     */
    public StyleContext getRootNode() {
        return rootNode;
    }

    /**
     * Gets styleCache.
     */
    public SchemaResolver getStyleCache() {
        return styleCache;
    }

    /**
     * Sets the root node and its resolver.
     */
    public void setRoot(StyleContext declaration, HasCode lookup) {
        // The root and its resolver are always set together; until this is called, getRootNode
        // returns null.
        rootNode = declaration;
        resolver = lookup;
    }

    @Override
    public String toString() {
        return nodes.toString();
    }
}
