/*
 * Holds the properties of one XMP namespace, mapping element names to values, and renders them as
 * child elements for XmpMeta2's rdf:Description wrapper. Callers store values with the set
 * methods. The protected set*Value helpers try to parse text into a specific typed value and fall
 * back to a plain string value when parsing fails. toXmlString walks the keys and calls
 * serializeProperty for each one. getXmlnsDeclaration and getTypeDeclarations give the xmlns
 * attributes that the wrapper needs. mergeFrom fills in keys that are missing from another
 * namespace, and iteration yields the property entries.
 */
package com.belvovio.parser.internal.xmp;

import com.belvovio.parser.internal.runtime.Disposable;
import com.belvovio.parser.internal.common.shared.core.runtime.collections.Generic.Dictionary;
import com.belvovio.parser.internal.common.shared.core.runtime.collections.Generic.DictionaryEntry;
import com.belvovio.parser.internal.common.shared.core.runtime.collections.Generic.GenericEnumerator;
import com.belvovio.parser.internal.common.shared.core.runtime.collections.Generic.IEnumerable;
import com.belvovio.parser.internal.common.shared.core.system.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.common.shared.core.system.Exceptions.ArgumentNullException2;
import com.belvovio.parser.internal.common.shared.core.system.Exceptions.FormatException2;
import com.belvovio.parser.internal.c.a.i.t.collections.Cursor;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.SystemDefaults;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.encoding.TextBuffer;
import com.belvovio.parser.internal.graphics.core.xml.XmlHelper;
import com.belvovio.parser.internal.common.shared.core.xmp.types.XmpTypedValue;
import com.belvovio.parser.internal.common.shared.core.xmp.types.XmpValue;
import com.belvovio.parser.internal.common.shared.core.xmp.types.basic.XmpAlternateValue;
import com.belvovio.parser.internal.common.shared.core.xmp.types.basic.XmpBasicValue;
import com.belvovio.parser.internal.common.shared.core.xmp.types.basic.XmpSecondaryValue;
import com.belvovio.parser.internal.common.shared.core.xmp.types.basic.XmpStringValue;
import com.belvovio.parser.internal.xmp.types.derived.PrefixedGuid;

import java.util.Iterator;

public class XmpNamespace implements XmpSerializable, IEnumerable<DictionaryEntry<String, Object>>
{
    protected final String prefix;
    protected final String namespaceUri;
    /**
     * Maps element names such as dc:title to values. serializeProperty picks how to render each
     * value by its runtime type.
     */
    protected Dictionary<String, Object> attributes;
    /**
     * Maps extra type prefixes to namespace URIs. They are written only as additional xmlns
     * attributes and never affect property values.
     */
    private final Dictionary<String, String> typeMappings;

    public XmpNamespace(String prefix, String namespaceUri)
    {
        this.prefix = prefix;
        this.namespaceUri = namespaceUri;
        this.attributes = new Dictionary<String, Object>(SystemDefaults.defaultComparer());
        this.typeMappings = new Dictionary<String, String>(SystemDefaults.defaultComparer());
    }


    /**
     * For example, prefix dc and URI U give xmlns:dc="U". Neither part is escaped.
     */
    public String getXmlnsDeclaration()
    {
        return StringHelper.formatWithArgs("xmlns:{0}=\"{1}\"", new Object[]{prefix, namespaceUri});
    }

    public String getPrefix()
    {
        return this.prefix;
    }

    public String getNamespaceUri()
    {
        return this.namespaceUri;
    }

    /**
     * Renders one property as <key>text</key>. An XmpSerializable value supplies its own XML and
     * an XmpTypedValue supplies toString2; any other object has its toString escaped. A missing
     * key or a null value gives an empty element such as <dc:title></dc:title>.
     */
    protected String serializeProperty(String key)
    {
        Object[] values = {null};
        // tryGetValue writes its result into the one-slot array. If the key is absent, the slot
        // stays null.
        this.attributes.tryGetValue(key, values);
        Object value = values[0];
        String str = StringHelper.empty;
        if (value != null)
        {
            if (TypeHelper.IsInstance(value, XmpSerializable.class))
            {
                str = ((XmpSerializable)value).toXmlString();
            }
            else if (TypeHelper.IsInstance(value, XmpTypedValue.class))
            {
                str = ((XmpTypedValue)value).toString2();
            }
            else
            {
                str = XmlHelper.escape(value.toString(), false);
            }
        }

        return StringHelper.formatWithArgs("<{0}>{1}</{0}>", new Object[]{key, str});
    }

    public Dictionary.EntryCollection<String, Object> getEntries()
    {
        return this.attributes.getEntries();
    }

    public boolean containsKey(String key)
    {
        return this.attributes.containsKey(key);
    }

    public void setAttribute(String key, Object value)
    {
        this.attributes.set_Item(key, value);
    }

    /**
     * Unlike setAttribute, this refuses a null or empty key, and it accepts a null value.
     */
    public void setStringAttribute(String key, String value)
    {
        if (StringHelper.isNullOrEmpty(key)) {
            throw new ArgumentNullException2("key");
        }

        this.setAttribute(key, value);
    }

    public void setNestedSerializable(String key, XmpSerializable value)
    {
        this.setAttribute(key, value);
    }

    public void setTypedValue(String key, XmpValue value)
    {
        this.setAttribute(key, value);
    }

    /**
     * Serializes current {@link XmpNamespace} into XML string
     *
     * @return xml string
     */
    @Override
    public String toXmlString()
    {
        TextBuffer stringBuilder = new TextBuffer();
        // Keys come out in the order the dictionary's entry collection gives them, and the XML
        // elements follow that order.
        Iterator<String> iterator = this.getEntries().getKeys();
        try
        {
            while (iterator.hasNext())
            {
                String key = iterator.next();

                // A newline goes before each element rather than after it. The text therefore
                // starts with a newline, which puts the first property on its own line right after
                // XmpMeta2's opening tag.
                stringBuilder.appendChar('\n');
                stringBuilder.appendString(this.serializeProperty(key));
            }
        }
        finally
        {
            if (TypeHelper.IsInstance(iterator, Disposable.class))
            {
                ((Disposable)iterator).dispose();
            }
        }

        return stringBuilder.toString();
    }

    /**
     * Gets enumerator.
     *
     * @return GenericEnumerator
     */
    @Override
    public GenericEnumerator<DictionaryEntry<String, Object>> getGenericEnumerator()
    {
        return this.attributes.getEnumerator();
    }

    /**
     * Tries a PrefixedGuid first; if that constructor throws ArgumentException2, the raw text is
     * kept as an XmpStringValue, so a bad value never prevents the property from being stored. Any
     * other exception still propagates. The basic and secondary helpers below follow the same
     * pattern.
     */
    protected void setDerivedValue(String key, String value)
    {
        try
        {
            this.setTypedValue(key, new PrefixedGuid(value));
        }
        catch (ArgumentException2 exception)
        {
            this.setTypedValue(key, new XmpStringValue(value));
        }
    }

    protected void setBasicValue(String key, String value)
    {
        try
        {
            this.setTypedValue(key, new XmpBasicValue(value));
        }
        catch (ArgumentException2 exception)
        {
            this.setTypedValue(key, new XmpStringValue(value));
        }
    }

    protected void setSecondaryValue(String key, String value)
    {
        try
        {
            this.setTypedValue(key, new XmpSecondaryValue(value));
        }
        catch (ArgumentException2 exception)
        {
            this.setTypedValue(key, new XmpStringValue(value));
        }
    }

    /**
     * This helper falls back only on FormatException2. An ArgumentException2 from
     * XmpAlternateValue reaches the caller.
     */
    protected void setAlternateValue(String key, String value)
    {
        try
        {
            this.setTypedValue(key, new XmpAlternateValue(value));
        }
        catch (FormatException2 exception)
        {
            this.setTypedValue(key, new XmpStringValue(value));
        }
    }

    /**
     * Both arguments must be non-empty. The exception names typePrefix and typeNamespaceUri refer
     * to prefix and namespace.
     */
    public void setTypeMapping(String prefix, String namespace)
    {
        if (StringHelper.isNullOrEmpty(prefix)) {
            throw new ArgumentNullException2("typePrefix");
        }
        if (StringHelper.isNullOrEmpty(namespace)) {
            throw new ArgumentNullException2("typeNamespaceUri");
        }

        this.typeMappings.set_Item(prefix, namespace);
    }

    /**
     * Package-private, for XmpMeta2's rdf:Description tag. Each declaration begins with a space.
     * For example, own prefix xmp with mappings {xmp: A, stRef: B} gives ' xmlns:stRef="B"'.
     */
    String getTypeDeclarations()
    {
        if (this.typeMappings.size() == 0)
        {
            return StringHelper.empty;
        }

        TextBuffer builder = new TextBuffer();
        Iterator<DictionaryEntry<String, String>> iterator = this.typeMappings.getEnumerator();
        while (iterator.hasNext())
        {
            DictionaryEntry<String, String> entry = iterator.next();
            // The namespace's own prefix is already declared by getXmlnsDeclaration. Repeating it
            // would put the same xmlns attribute twice on one element.
            if (entry.getKey().equals(this.prefix))
            {
                continue;
            }

            builder.appendFormat(" xmlns:{0}=\"{1}\"", entry.getKey(), entry.getValue());
        }

        return builder.toString();
    }

    /**
     * Merges package from other XMP package.
     * Already defined properties will not be overwritten
     *
     * @param other other package to merge with.
     */
    public void mergeFrom(XmpNamespace other)
    {
        if (other == null) {
            throw new ArgumentNullException2("other");
        }

        // Only property entries are merged; the other namespace's type mappings are not copied.
        // The value objects are stored by reference, so both namespaces share them afterwards.
        Iterator<DictionaryEntry<String, Object>> iterator = other.getGenericEnumerator();
        try
        {
            while (iterator.hasNext())
            {
                DictionaryEntry<String, Object> entry = iterator.next();
                // A key this namespace already has keeps its value, even when that value is null.
                if (!this.containsKey(entry.getKey()))
                {
                    this.setAttribute(entry.getKey(), entry.getValue());
                }
            }
        }
        finally
        {
            if (TypeHelper.IsInstance(iterator, Disposable.class))
            {
                ((Disposable)iterator).dispose();
            }
        }
    }

    /**
     * The generic, non-generic and java.util iterators all go over the property dictionary. A
     * for-each over a namespace therefore yields its key/value entries.
     */
    @Override
    public Cursor getNonGenericEnumerator()
    {
        return this.getGenericEnumerator();
    }

    @Override
    public Iterator<DictionaryEntry<String, Object>> iterator() {
        return this.getGenericEnumerator();
    }
}
