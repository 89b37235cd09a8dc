/*
 * Hands out content converters for content-type strings through one registry instance, created
 * eagerly when the class loads. getHandler returns the default converter for null, then checks two
 * prefix-and-suffix patterns, then looks the type up exactly and ignoring case in the table the
 * constructor fills, and finally falls back to the default. Table and default entries serve as
 * templates, so callers get newConverter() copies.
 */
package com.aspose.email;

import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.system.collections.generic.Dictionary;

final class ConverterRegistry {
    private static final ConverterRegistry instance;

    static {
        instance = new ConverterRegistry();
    }

    /**
     * Field initializers run before this body, so the handlers table already exists when these
     * template converters are added.
     */
    private ConverterRegistry() {
        handlers.addItem(EncodedStrings.decode(new byte[]{}), new AliasedContentConverter());
        handlers.addItem(EncodedStrings.decode(new byte[]{}), new AliasedContentConverter());
        handlers.addItem(EncodedStrings.decode(new byte[]{}), new PrimaryContentConverter());
        handlers.addItem(EncodedStrings.decode(new byte[]{}), new SecondaryContentConverter());
        handlers.addItem(EncodedStrings.decode(new byte[]{}), new TertiaryContentConverter());
        handlers.addItem(EncodedStrings.decode(new byte[]{}), new SubtypeContentConverter());
        handlers.addItem(EncodedStrings.decode(new byte[]{}), new GenericContentConverter());
    }

    /**
     * Created on the first request and then reused as the template for every default converter.
     */
    private ContentConverter defaultHandler;

    public final ContentConverter getDefaultHandler() {
        if (defaultHandler == null) {
            defaultHandler = new DefaultContentConverter();
        }
        return defaultHandler.newConverter();
    }

    public static ConverterRegistry getInstance() {
        return instance;
    }

    private final Dictionary<String, ContentConverter> handlers = new Dictionary<String, ContentConverter>();
    /**
     * A null type, or a type with no pattern or table match, gets a copy of the default converter
     * instead of null; the two pattern converters are returned as new objects directly.
     */
    final ContentConverter getHandler(String mimeType) {
        if (mimeType == null)
            return getDefaultHandler();

        if (StringUtil.startsWith(mimeType, EncodedStrings.decode(new byte[]{}))
                && StringUtil.endsWith(mimeType, EncodedStrings.decode(new byte[]{}))) {
            return new PatternContentConverter();
        } else if (StringUtil.startsWith(mimeType, EncodedStrings.decode(new byte[]{}))
                && StringUtil.endsWith(mimeType, EncodedStrings.decode(new byte[]{}))) {
            return new AlternatePatternContentConverter();
        }

        ContentConverter result = findHandler(mimeType);
        if (result == null)
            result = getDefaultHandler();

        return result.newConverter();
    }

    private ContentConverter findHandler(String mimeType) {
        // The exact key lookup runs first, so the scan below only matters for keys that differ in
        // letter case.
        if (handlers.containsKey(mimeType))
            return handlers.get_Item(mimeType);

        // (short) 5: ordinal, case-insensitive comparison
        for (String key : handlers.getKeys()) {
            if (StringUtil.equals(mimeType, key, (short) 5))
                return handlers.get_Item(key);
        }

        // One special type that is not in the table chooses between two converters by a substring
        // test; any other type returns null, and getHandler then uses the default.
        if (StringUtil.equals(mimeType, EncodedStrings.decode(new byte[]{}), (short) 5)) {
            if (CaseInsensitiveStrings.containsIgnoreCase(mimeType, EncodedStrings.decode(new byte[]{})))
                return new SubtypeContentConverter();
            else
                return new GenericContentConverter();
        }

        return null;
    }
}
