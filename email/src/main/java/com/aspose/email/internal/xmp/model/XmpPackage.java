/*
 * Stores one XMP schema's properties as a key-to-object map under a prefix and namespace URI, and
 * renders each property as an XML element. Values are stored as given, and formatProperty picks
 * how to render each one at output time. A second map of extra type namespaces feeds
 * getTypeNamespaceAttributes, which XmpDocument places on the package's rdf:Description tag.
 * mergeFrom and the typed setters all go through setProperty, which overwrites any existing key.
 */
package com.aspose.email.internal.xmp.model;

import com.aspose.email.internal.xmpvalues.PrefixedGuid;
import com.aspose.email.internal.xmp.io.XmpNameUtil;
import com.aspose.email.internal.lang.TypeCaster;
import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.internal.textvalue.AbstractTextValue;
import com.aspose.email.internal.textvalue.TextValue;
import com.aspose.email.internal.core.StringComparers;
import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.internal.values.BooleanValue;
import com.aspose.email.internal.values.DateTimeValue;
import com.aspose.email.internal.values.LongValue;
import com.aspose.email.internal.values.StringValue;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.IGenericEnumerable;
import com.aspose.email.system.collections.generic.IGenericEnumerator;
import com.aspose.email.system.collections.generic.KeyValuePair;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.FormatException;

import java.util.Iterator;

public class XmpPackage implements XmlSerializable, IGenericEnumerable<KeyValuePair<String, Object>> {
    protected final String namespaceUri;
    /**
     * Both maps use StringComparers.keyComparer(), so key matching follows that comparer.
     */
    protected Dictionary<String, Object> values;
    protected final String prefix;
    private final Dictionary<String, String> typeNamespaces;

    protected XmpPackage(String prefix, String namespaceUri) {
        this.prefix = prefix;
        this.namespaceUri = namespaceUri;
        this.values = new Dictionary<String, Object>(StringComparers.keyComparer());
        this.typeNamespaces = new Dictionary<String, String>(StringComparers.keyComparer());
    }

    public final String toNamespaceAttribute() {
        // For prefix p and URI u this gives xmlns:p="u".
        return StringUtil.format("xmlns:{0}=\"{1}\"", new Object[]{this.prefix, this.namespaceUri});
    }

    public final String getPrefix() {
        return this.prefix;
    }

    public final String getNamespaceUri() {
        return this.namespaceUri;
    }

    protected String formatProperty(String key) {
        Object[] objArr = new Object[1];
        objArr[0] = null;
        // tryGetValue writes into objArr[0]. An absent key leaves it null, which renders as an
        // empty element such as <k></k>.
        this.values.tryGetValue(key, objArr);
        Object value = objArr[0];
        String innerXml = StringUtil.EMPTY;
        // XmlSerializable wins over TextValue, and anything else falls back to escaped toString(). For
        // example, key dc:format with value text/plain gives <dc:format>text/plain</dc:format>.
        if (value != null) {
            if (TypeCaster.isInstance(value, XmlSerializable.class)) {
                innerXml = ((XmlSerializable) value).toXml();
            } else if (TypeCaster.isInstance(value, TextValue.class)) {
                innerXml = ((TextValue) value).getText();
            } else {
                innerXml = XmpNameUtil.encodeName(value.toString(), false);
            }
        }
        return StringUtil.format("<{0}>{1}</{0}>", new Object[]{key, innerXml});
    }

    public Dictionary.KeyCollection<String, Object> getKeys() {
        return this.values.getKeys();
    }

    public boolean hasProperty(String key) {
        return this.values.containsKey(key);
    }

    public void setProperty(String key, Object value) {
        this.values.set_Item(key, value);
    }

    public void setStringProperty(String key, String value) {
        if (StringUtil.isNullOrEmpty(key)) {
            throw new ArgumentNullException("key");
        }
        // Only this setter checks the key; setProperty and the other setters pass any key straight
        // to the map.
        setProperty(key, (Object) value);
    }

    public void setXmpProperty(String key, XmlSerializable value) {
        setProperty(key, (Object) value);
    }

    public void setNodeProperty(String key, AbstractTextValue value) {
        setProperty(key, (Object) value);
    }

    @Override
    public String toXml() {
        TextBuilder sb = new TextBuilder();
        // Each property is preceded by a newline and appears in the order the key collection
        // yields.
        Iterator iterator = getKeys().iterator();
        try {
            while (iterator.hasNext()) {
                String key = (String) iterator.next();
                sb.append('\n');
                sb.append(formatProperty(key));
            }
        } finally {
            if (TypeCaster.iteratorIs(iterator, IDisposable.class)) {
                ((IDisposable) iterator).dispose();
            }
        }
        return sb.toString();
    }

    @Override
    public final IGenericEnumerator<KeyValuePair<String, Object>> iterator() {
        // Exposes the property map's enumerator, which mergeFrom uses to read another package.
        return this.values.iterator();
    }

    /**
     * Tries to store a PrefixedGuid built from value. When that constructor throws
     * ArgumentException, the raw text is kept as a StringValue instead.
     */
    protected final void setDateProperty(String key, String value) {
        try {
            setProperty(key, new PrefixedGuid(value));
        } catch (ArgumentException e) {
            setProperty(key, new StringValue(value));
        }
    }

    /**
     * Same fallback pattern with a DateTimeValue: an ArgumentException from its constructor leaves
     * a StringValue.
     */
    protected final void setUriProperty(String key, String value) {
        try {
            setProperty(key, new DateTimeValue(value));
        } catch (ArgumentException e) {
            setProperty(key, new StringValue(value));
        }
    }

    /**
     * Same pattern with a LongValue, falling back to StringValue on ArgumentException.
     */
    protected final void setLangAltProperty(String key, String value) {
        try {
            setProperty(key, new LongValue(value));
        } catch (ArgumentException e) {
            setProperty(key, new StringValue(value));
        }
    }

    /**
     * Here only a FormatException from the BooleanValue constructor triggers the StringValue
     * fallback; other exceptions propagate.
     */
    protected final void setFormattedProperty(String key, String value) {
        try {
            setProperty(key, new BooleanValue(value));
        } catch (FormatException e) {
            setProperty(key, new StringValue(value));
        }
    }

    /**
     * Both arguments must be non-empty, and registering the same prefix again replaces its URI.
     */
    public final void registerTypeNamespace(String typePrefix, String typeNamespaceUri) {
        if (StringUtil.isNullOrEmpty(typePrefix)) {
            throw new ArgumentNullException("typePrefix");
        }
        if (StringUtil.isNullOrEmpty(typeNamespaceUri)) {
            throw new ArgumentNullException("typeNamespaceUri");
        }
        this.typeNamespaces.set_Item(typePrefix, typeNamespaceUri);
    }

    /**
     * Each entry yields a space followed by xmlns:p="uri", so the result can follow the package's
     * namespace attribute directly. With no entries the result is empty and the tag gains nothing.
     */
    final String getTypeNamespaceAttributes() {
        if (this.typeNamespaces.size() == 0) {
            return StringUtil.EMPTY;
        }
        TextBuilder sb = new TextBuilder();
        Iterator iterator = this.typeNamespaces.iterator();
        try {
            while (iterator.hasNext()) {
                KeyValuePair kv = (KeyValuePair) iterator.next();
                sb.appendFormat(" xmlns:{0}=\"{1}\"", new Object[]{kv.getKey(), kv.getValue()});
            }
        } finally {
            if (TypeCaster.iteratorIs(iterator, IDisposable.class)) {
                ((IDisposable) iterator).dispose();
            }
        }
        return sb.toString();
    }

    /**
     * Copies only keys that are absent here, so existing values win. If this package has a and
     * other has a and b, only b is added, with the same value object.
     */
    public final void mergeFrom(XmpPackage other) {
        if (other == null) {
            throw new ArgumentNullException("other");
        }
        Iterator iterator = other.iterator();
        try {
            while (iterator.hasNext()) {
                KeyValuePair pair = (KeyValuePair) iterator.next();
                if (!hasProperty((String) pair.getKey())) {
                    setProperty((String) pair.getKey(), pair.getValue());
                }
            }
        } finally {
            if (TypeCaster.iteratorIs(iterator, IDisposable.class)) {
                ((IDisposable) iterator).dispose();
            }
        }
    }
}
