/*
 * Represents one metadata schema: a namespace prefix and URI, plus a case-insensitive map from
 * property names to values, which may be strings, XmpNode values or XML node values. serialize
 * writes one element per property. XmpMetadataPacket wraps that text in an rdf:Description whose
 * attributes come from getNamespaceAttribute and getNamespaceDeclarations. The typed setters first
 * try a specific value class and fall back to XmpStringValue when its constructor rejects the
 * text. copyFrom merges another schema without overwriting existing keys.
 */
package com.belvovio.parser.internal.chart.render.shared.internal.xmp;

import com.belvovio.parser.internal.chart.render.shared.Collections.Enumerable;
import com.belvovio.parser.internal.chart.render.shared.Collections.Generic.CacheCollection;
import com.belvovio.parser.internal.chart.render.shared.Collections.Generic.Dictionary;
import com.belvovio.parser.internal.chart.render.shared.Collections.Generic.GenericIterator;
import com.belvovio.parser.internal.chart.render.shared.Collections.Generic.KeyValuePair;
import com.belvovio.parser.internal.chart.render.shared.exceptions.ArgumentException;
import com.belvovio.parser.internal.chart.render.shared.exceptions.ArgumentNullException;
import com.belvovio.parser.internal.chart.render.shared.exceptions.InvalidArgumentException;
import com.belvovio.parser.internal.chart.render.shared.internal.langalt.XmpLangAltValue;
import com.belvovio.parser.internal.encoding2.PathDataBuilder;
import com.belvovio.parser.internal.chart.render.shared.internal.types.TypeHelper;
import com.belvovio.parser.internal.chart.render.shared.internal.xml.XmlNames;
import com.belvovio.parser.internal.chart.render.shared.internal.xmlnode.XmlNodeBase;
import com.belvovio.parser.internal.chart.render.shared.internal.xmlnode.XmlValueNode;
import com.belvovio.parser.internal.chart.render.shared.internal.xmpvalues.XmpBoolValue;
import com.belvovio.parser.internal.chart.render.shared.internal.xmpvalues.XmpDateValue;
import com.belvovio.parser.internal.chart.render.shared.internal.xmpvalues.XmpSimpleValue;
import com.belvovio.parser.internal.chart.render.shared.internal.xmpvalues.XmpStringValue;
import com.belvovio.parser.internal.chart.render.shared.ms.System.Disposable;
import com.belvovio.parser.internal.chart.render.shared.ms.System.StringComparer;
import com.belvovio.parser.internal.chart.render.shared.ms.System.StringHelper;

import java.util.Iterator;

/**
 * A package represents one of the metadata schemas. It's container for the
 * properties.
 */
public class XmpSchema implements CacheCollection<KeyValuePair<String, Object>>, XmpNode {

    protected final String prefix;
    protected final String namespaceUri;
    protected Dictionary<String, Object> properties;
    private final Dictionary<String, String> typeNamespaces;

    protected XmpSchema(String prefix, String namespaceUri) {
        this.prefix = prefix;
        this.namespaceUri = namespaceUri;
        // Property names ignore case, so "Title" and "title" refer to one property.
        this.properties = new Dictionary<String, Object>(StringComparer.getOrdinalIgnoreCase());
        // Holds extra prefix-to-URI declarations that getNamespaceDeclarations adds to this
        // schema's rdf:Description element.
        this.typeNamespaces = new Dictionary<String, String>(StringComparer.getOrdinalIgnoreCase());
    }

    public final String getNamespaceAttribute() {
        // For prefix dc and URI U this returns xmlns:dc="U".
        return StringHelper.format("xmlns:{0}=\"{1}\"", new Object[]{prefix, namespaceUri});
    }

    /**
     * The namespace prefix
     *
     * @return The namespace prefix
     */
    public final String getPrefix() {
        return prefix;
    }

    /**
     * The namespace URI
     *
     * @return The namespace URI
     */
    public final String getNamespaceUri() {
        return namespaceUri;
    }

    /**
     * A missing or null property still produces an empty element, for example
     * <dc:title></dc:title>. XmpNode and XmlValueNode values serialize themselves, and any other
     * value is written through toString(), XML-escaped.
     */
    protected String toElement(String key) {
        // tryGetValue writes its result into the single array slot, which stays null when the key
        // is missing.
        Object[] aObject = {null};
        this.properties.tryGetValue(key, aObject);
        Object value = aObject[0];
        String str = StringHelper.EMPTY;
        if (value != null) {
            // XmpNode is checked before XmlValueNode, so a value of both kinds is written through
            // the XmpNode path.
            if (TypeHelper.isType(value, XmpNode.class)) {
                str = ((XmpNode) value).serialize();
            } else if (TypeHelper.isType(value, XmlValueNode.class)) {
                str = ((XmlValueNode) value).serialize();
            } else {
                str = XmlNames.escape(value.toString(), false);
            }
        }
        // The key is used unchanged as the element name, while only values that are neither kind
        // of node are escaped.
        return StringHelper.format("<{0}>{1}</{0}>", new Object[]{key, str});
    }

    // Getter returning KeyCollection<String, Object>
    public Dictionary.KeyCollection<String, Object> getProperties() {
        return properties.getKeys();
    }

    /**
     * Checks property with the specified key
     *
     * @param key Property name
     * @return true if the property exists
     */
    public boolean hasProperty(String key) {
        return properties.containsKey(key);
    }

    /**
     * Set property by the name. If this property already exists it replaces
     * existed.
     *
     * @param key   Property name
     * @param value Property value
     */
    public void setProperty(String key, Object value) {
        // set_Item adds the key if it is missing and replaces the value otherwise, so each key
        // holds one value.
        properties.set_Item(key, value);
    }

    /**
     * Sets/replaces the simple value
     *
     * @param key   The value key
     * @param value The value string
     */
    public void setAttribute(String key, String value) {
        // Only this setter rejects a null or empty key. setNode and setStructuredValue pass keys
        // through unchecked.
        if (StringHelper.isNullOrEmpty(key)) {
            throw new ArgumentNullException("key");
        }

        setProperty(key, value);
    }

    /**
     * Sets/replaces Node.
     *
     * @param key   The value key
     * @param value The Node
     */
    public void setNode(String key, XmpNode value) {
        setProperty(key, value);
    }

    /**
     * Sets/replaces structured value
     *
     * @param key   The value key
     * @param value The value node
     */
    public void setStructuredValue(String key, XmlNodeBase value) {
        // Structured values are written by toElement through the XmlValueNode path when they are
        // that type, and through escaped toString otherwise.
        setProperty(key, value);
    }

    //region Serrialize
    @Override
    public String serialize() {
        PathDataBuilder sb = new PathDataBuilder();
        // Each property key yields one element on its own line, and toElement looks the value up
        // again by that key.
        Iterator<String> en = getProperties().iterateKeys();
        try {
            while (en.hasNext()) {
                String str = en.next();
                sb.appendChar('\n');
                sb.append(toElement(str));
            }
        } finally {
            if (TypeHelper.isInstance(en, Disposable.class)) {
                ((Disposable) en).dispose();
            }
        }
        return sb.toString();
    }
    //endregion

    @Override
    public final GenericIterator<KeyValuePair<String, Object>> iterateProperties() {
        return properties.entries();
    }

    protected final void setLangAlt(String key, String value) {
        try {
            // If XmpLangAltValue rejects the text with an ArgumentException, the same text is
            // stored as a plain XmpStringValue, so the property is always set.
            this.setNode(key, new XmpLangAltValue(value));
        } catch (ArgumentException ae) {
            this.setNode(key, new XmpStringValue(value));
        }
    }

    protected final void setSimpleProperty(String key, String value) {
        try {
            // Uses the same fallback: an ArgumentException from XmpSimpleValue stores the text as
            // an XmpStringValue.
            setNode(key, new XmpSimpleValue(value));
        } catch (ArgumentException ae) {
            this.setNode(key, new XmpStringValue(value));
        }
    }

    protected final void setDateProperty(String key, String value) {
        try {
            // Text that XmpDateValue rejects with an ArgumentException is stored as an
            // XmpStringValue.
            setNode(key, new XmpDateValue(value));
        } catch (ArgumentException ae) {
            this.setNode(key, new XmpStringValue(value));
        }
    }

    protected final void setBoolProperty(String key, String value) {
        try {
            // This setter catches InvalidArgumentException, so the fallback applies only when
            // XmpBoolValue throws that type.
            setNode(key, new XmpBoolValue(value));
        } catch (InvalidArgumentException e) {
            this.setNode(key, new XmpStringValue(value));
        }
    }

    //#region Namespaces
    public final void registerType(String prefix, String namespaceUri) {
        if (StringHelper.isNullOrEmpty(prefix)) {
            throw new ArgumentNullException("typePrefix");
        }

        if (StringHelper.isNullOrEmpty(namespaceUri)) {
            throw new ArgumentNullException("typeNamespaceUri");
        }

        // Registering the same prefix again, in any letter case, replaces its URI.
        typeNamespaces.set_Item(prefix, namespaceUri);
    }

    final String getNamespaceDeclarations() {
        // With no type namespaces the result is empty, so the Description tag carries only the
        // schema's own xmlns attribute.
        if (typeNamespaces.size() == 0) {
            return StringHelper.EMPTY;
        }
        PathDataBuilder builder = new PathDataBuilder();
        Iterator<KeyValuePair<String, String>> en =
                typeNamespaces.entries();
        try {
            while (en.hasNext()) {
                KeyValuePair<String, String> pair = en.next();
                // Each declaration starts with a space, so the text can be appended straight after
                // the schema's namespace attribute.
                builder.appendFormat(" xmlns:{0}=\"{1}\"", pair.getKey(), pair.getValue());
            }
        } finally {
            if (TypeHelper.isInstance(en, Disposable.class)) {
                ((Disposable) en).dispose();
            }
        }

        return builder.toString();
    }
    //#endregion

    //region Copy
    public final void copyFrom(XmpSchema other) {
        if (other == null) {
            throw new ArgumentNullException("other");
        }

        GenericIterator<KeyValuePair<String, Object>> en = other.iterateProperties();
        try {
            while (en.hasNext()) {
                KeyValuePair<String, Object> pair = en.next();
                // Properties already present here are kept. Only keys missing from this schema are
                // copied from the other one.
                if (!hasProperty(pair.getKey())) {
                    setProperty(pair.getKey(), pair.getValue());
                }
            }
        } finally {
            if (TypeHelper.isInstance(en, Disposable.class)) {
                ((Disposable) en).dispose();
            }
        }
    }
    //endregion

    @Override
    public Enumerable enumerate() {
        // Enumeration and iteration both go over the same property entries as iterateProperties.
        return iterateProperties();
    }

    @Override
    public Iterator iterator() {
        return iterateProperties();
    }
}
