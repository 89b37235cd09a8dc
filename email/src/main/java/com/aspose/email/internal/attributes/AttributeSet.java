package com.aspose.email.internal.attributes;

import com.aspose.email.internal.lang.EqualityComparerUtil;
import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.internal.runtime.TypeCaster;
import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.internal.textvalue.AbstractTextValue;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.KeyValuePair;
import com.aspose.email.system.exceptions.ArgumentNullException;

import java.util.Iterator;

public class AttributeSet extends AbstractTextValue {
    /**
     The prefix of the attribute set.
     */
    private final String prefix;

    public final String getPrefix() {
        return this.prefix;
    }

    /**
     The namespace URI of the attribute set.
     */
    private final String namespaceUri;

    public final String getNamespaceUri() {
        return this.namespaceUri;
    }

    /**
     The attributes of the value.
     */
    protected final Dictionary<String, Object> attributes;

    /**
     Creates a set of attributes with the given prefix and namespace.
    
     @param prefix The prefix to use.
     @param namespaceUri The namespace uri to use.
     */
    public AttributeSet(final String prefix, final String namespaceUri) {
        super();

        if (StringUtil.isNullOrEmpty(prefix)) {
            throw new ArgumentNullException("prefix");
        }

        if (StringUtil.isNullOrEmpty(namespaceUri)) {
            throw new ArgumentNullException("namespaceUri");
        }

        this.prefix = prefix;
        this.namespaceUri = namespaceUri;
        this.attributes = new Dictionary<String, Object>(EqualityComparerUtil.getStringComparer()
        );
    }

    /**
     Sets an attribute for this value.
    
     @param name The name of the attribute.
     @param value The value of the attribute.
     */
    public final void setAttribute(final String name, final Object value) {
        if (!this.attributes.containsKey(name)) {
            this.attributes.addItem(name, value);
        } else {
            this.attributes.set_Item(name, value);
        }
    }

    /**
     Returns the text representation of this value.
    
     @return The text representation.
     */
    @Override
    public String getText() {
        TextBuilder sb = new TextBuilder();

        Iterator iterator = this.attributes.iterator();
        try {
            while (iterator.hasNext()) {
                KeyValuePair item = (KeyValuePair) iterator.next();
                if (item.getValue() != null) {
                    sb.appendFormat("", item.getKey(), item.getValue(), '\n');
                }
            }
        } finally {
            // Release the iterator if it holds resources.
            if (TypeCaster.isInstance(iterator, IDisposable.class)) {
                ((IDisposable) iterator).dispose();
            }
        }

        return sb.toString();
    }
}
