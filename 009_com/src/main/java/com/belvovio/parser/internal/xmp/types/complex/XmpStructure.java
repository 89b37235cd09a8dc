package com.belvovio.parser.internal.xmp.types.complex;

import com.belvovio.parser.internal.core.shared.base.system.Exceptions.ArgumentNullException2;
import com.belvovio.parser.internal.encoding.TextBuffer;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.SystemDefaults;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.core.shared.base.xmp.types.XmpType;
import com.belvovio.parser.internal.core.shared.base.runtime.collections.Generic.Dictionary;
import com.belvovio.parser.internal.core.shared.base.runtime.collections.Generic.DictionaryEntry;
import com.belvovio.parser.internal.runtime.Disposable;

import java.util.Iterator;

/**
 * Represents a base XMP structure.
 */
public class XmpStructure extends XmpType {

    private final String prefix;
    private final String namespaceUri;
    
    /**
     * Fields prefix\value dictionary.
     */
    protected final Dictionary<String, Object> fields;

    /**
     * Initializes a new instance of the XmpStructure class.
     *
     * @param prefix The prefix.
     * @param namespaceUri The namespace URI.
     */
    public XmpStructure(String prefix, String namespaceUri) {
        // Prefix and namespace URI are both required; null and empty strings are rejected alike,
        // each reported under its own argument name.
        if (StringHelper.isNullOrEmpty(prefix)) {
            throw new ArgumentNullException2("prefix");
        }

        if (StringHelper.isNullOrEmpty(namespaceUri)) {
            throw new ArgumentNullException2("namespaceUri");
        }
        
        this.prefix = prefix;
        this.namespaceUri = namespaceUri;
        // Field names are looked up through the default comparer, which decides when two names
        // count as the same field.
        this.fields = new Dictionary<String, Object>(SystemDefaults.getDefaultComparer());
    }

    /**
     * Gets the prefix.
     *
     * @return The prefix.
     */
    public String getPrefix() {
        return this.prefix;
    }

    /**
     * Gets the namespace URI.
     *
     * @return The namespace URI.
     */
    public String getNamespaceUri() {
        return this.namespaceUri;
    }

    /**
     * Sets the field.
     *
     * @param name The field name.
     * @param value The value.
     */
    public void setField(String name, Object value) {
        // A new name is added and a known name is overwritten, so each field name appears at most
        // once.
        if (!fields.containsKey(name)) {
            fields.addItem(name, value);
        } else {
            fields.set_Item(name, value);
        }
    }
    
    /**
     * Returns a <see cref="String" /> that represents this instance.
     *
     * @returns
     * A <see cref="String" /> that represents this instance.
     */ 
    @Override
    public String toXmpString() {
        TextBuffer buffer = new TextBuffer();
        Iterator dictIterator = this.fields.entryIterator();
        try {
            while (dictIterator.hasNext()) {
                DictionaryEntry entry = (DictionaryEntry)dictIterator.next();
                // Fields whose value is null are left out of the output entirely rather than
                // written as empty elements.
                if (entry.getValue() != null) {
                    // Each field becomes one element line; name "x" with value 5 gives "<x>5</x>"
                    // followed by a newline.
                    buffer.appendFormat("<{0}>{1}</{0}>{2}", entry.getKey(), entry.getValue(), '\n');
                }
            }
        } finally {
            // The finally block runs even if formatting throws, and dispose is called only when
            // the iterator implements Disposable.
            if (TypeHelper.IsInstance(dictIterator, Disposable.class)) {
                ((Disposable) dictIterator).dispose();
            }
        }

        return buffer.toString();
    }
}
