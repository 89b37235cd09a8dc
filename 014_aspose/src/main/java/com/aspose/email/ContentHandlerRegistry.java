/*
 * Maps content-type strings to ContentConverter instances through one eagerly created registry.
 * The private constructor fills a dictionary of converters keyed by decoded names. resolve first
 * handles null and two prefix-and-suffix patterns. Otherwise it asks findProvider for an exact or
 * comparer-based key match and falls back to a lazily created default. Registered and default
 * converters pass through createConverter before return, while the two pattern branches return new
 * instances directly.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.collections.generic.Dictionary;

final class ContentHandlerRegistry {

    /**
     * Created during class initialization, so getInstance never returns null and every caller
     * shares the same providers dictionary.
     */
    private static final ContentHandlerRegistry instance = new ContentHandlerRegistry();
    private final Dictionary<String, ContentConverter> providers = new Dictionary<String, ContentConverter>();

    public static ContentHandlerRegistry getInstance() {
        return instance;
    }

    private ContentHandlerRegistry() {
        providers.addItem(StringDecoder.decodeString(new byte[]{}), new AppointmentMessageConverter());
        providers.addItem(StringDecoder.decodeString(new byte[]{}), new AppointmentMessageConverter());
        providers.addItem(StringDecoder.decodeString(new byte[]{}), new MessageHeaderConverter());
        providers.addItem(StringDecoder.decodeString(new byte[]{}), new MapiMessageConverter());
        providers.addItem(StringDecoder.decodeString(new byte[]{}), new TaskMessageConverter());
        providers.addItem(StringDecoder.decodeString(new byte[]{}), new HtmlContentConverter());
        providers.addItem(StringDecoder.decodeString(new byte[]{}), new MapiToMailConverter());

    }

    /**
     * Created on the first getDefaultProvider call and kept; callers receive its createConverter
     * output, not this object.
     */
    private ContentConverter provider;
    public final ContentConverter getDefaultProvider() {
        if (this.provider == null) {
            this.provider = new DefaultContentConverter();
        }
        return this.provider.createConverter();
    }
    final ContentConverter resolve(String contentType) {
            ContentConverter converter;
            if (contentType == null) {
                return this.getDefaultProvider();
            } else if (StringHelper.startsWith(contentType, StringDecoder.decodeString(new byte[]{})) && StringHelper.endsWith(contentType, StringDecoder.decodeString(new byte[]{}))) {
                return new TnefProvider();
            } else if (StringHelper.startsWith(contentType, StringDecoder.decodeString(new byte[]{})) && StringHelper.endsWith(contentType, StringDecoder.decodeString(new byte[]{}))) {
                return new SpecialContentConverter();
            } else {
                // findProvider returns null when nothing matches, and that null is replaced by the
                // default here before createConverter is called.
                converter = this.findProvider(contentType);
                if (converter == null) {converter = this.getDefaultProvider();}
            }
            return converter.createConverter();
    }

    private ContentConverter findProvider(String contentType) {
            // try an exact key match first, then compare against every registered key
            if (this.providers.containsKey(contentType)) {return this.providers.get_Item(contentType);}
            for (String name : this.providers.getKeys()) {
                // Second pass for keys that differ from contentType yet compare equal under
                // StringHelper comparison mode 5.
                if (StringHelper.areEqual(contentType, name, (short) 5)) {return this.providers.get_Item(name);}
            }
            // One extra name is handled outside the dictionary: HtmlDetector chooses between
            // HtmlContentConverter and MapiToMailConverter.
            if (StringHelper.areEqual(contentType, StringDecoder.decodeString(new byte[]{}), (short) 5)) {
                if (HtmlDetector.matches(contentType, StringDecoder.decodeString(new byte[]{}))) {
                    return new HtmlContentConverter();
                }
                return new MapiToMailConverter();
            }
            return null;
    }

}
