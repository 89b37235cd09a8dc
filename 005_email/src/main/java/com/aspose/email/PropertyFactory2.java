/*
 * Turns a component name and its settings list into the matching BaseComponent subtype through one
 * shared instance. The two-argument create normalizes the name and picks a type by its position in
 * KNOWN_NAMES, falling back to NamedGmailItem. The three-argument create handles the
 * header-carrying types and defers to the two-argument one when no headers are given.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.collections.CategoryMapper;
import com.aspose.email.system.exceptions.ArgumentException;

class PropertyFactory2 {
    public static PropertyFactory2 getInstance() {
        return PropertyFactory2.INSTANCE;
    }

    private static final PropertyFactory2 INSTANCE = new PropertyFactory2();

    private PropertyFactory2() {
    }

    public final BaseComponent create(String name, ElementList list) {
        // A null name fails here, before normalization and lookup.
        Preconditions.requireNonNull(name, ResourceStringDecoder.decode(new byte[]{}));
        String normalized = StringHelper.normalize(name);
        switch (KNOWN_NAMES.indexOf(normalized))
        {
            case 0:
                return new BasicEntry(list);
            case 1:
                return new ContextNode(list);
            case 2:
                return new NumberEntry(list);
            case 3:
                return new DefaultContext(list);
            case 4:
                return new MapiPropertyBag(list);
            case 5:
                return new SimpleComponent(list);
            case 6:
                return new BinaryProperty(list);
            case 7:
                return new HeaderedComponent(list);
            case 8:
                return new TypedNameValue(list);
            // Any name not in the table yields a NamedGmailItem carrying the normalized name, so
            // unknown types are kept rather than rejected.
            default:
                return new NamedGmailItem(normalized, list);
        }
    }

    public final BaseComponent create(String name, ElementList list, HeaderList2 headers) {
        // With headers, only three types are accepted and the raw name, not a normalized one, is
        // compared; any other name throws ArgumentException carrying that name. Without headers
        // the call falls through to the two-argument create, which does not use headers.
        if (headers != null) {
            if (StringHelper.isEqual(BaseComponent.HEADERED_TYPE, name))
                return new HeaderedComponent(list, headers);

            if (StringHelper.isEqual(BaseComponent.CONTEXT_NODE_TYPE, name))
                return new ContextNode(list, headers);

            if (StringHelper.isEqual(BaseComponent.PROPERTY_BAG_TYPE, name))
                return new MapiPropertyBag(list, headers);

            throw new ArgumentException(name);
        }
        else
            return this.create(name, list);

    }

    /**
     * Each entry's position is its case number in create, so this table must stay in step with the
     * switch.
     */
    private static final CategoryMapper KNOWN_NAMES = new CategoryMapper(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}));
}
