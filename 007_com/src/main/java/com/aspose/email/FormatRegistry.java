/*
 * Keeps one shared table that maps message-class strings to converter prototypes, and hands out
 * converters for a given class. getProvider tries an exact key first. If none matches, it tests
 * each registered key as a pattern, and it falls back to a default prototype that is created on
 * first use. The caller always receives the result of a createConverter call, never the stored
 * prototype object itself.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.collections.generic.Dictionary;

final class FormatRegistry
{
    private final Dictionary<String ,MapiMessageConverter> providers;
    private static final FormatRegistry instance = new FormatRegistry();

    private FormatRegistry()
    {
        this.providers = new Dictionary<String ,MapiMessageConverter>();
        // Each entry maps a message-class key to a converter instance that serves as a template,
        // because lookups call createConverter on it rather than returning it.
        providers.addItem(StringDecoder.decode(new byte[]{}), new MapiAttachmentMailConverter());
        providers.addItem(StringDecoder.decode(new byte[]{}), new MapiMessageReader3());
        providers.addItem(StringDecoder.decode(new byte[]{}), new CalendarMessageConverter());
        providers.addItem(StringDecoder.decode(new byte[]{}), new CalendarMessageConverter());
        providers.addItem(StringDecoder.decode(new byte[]{}), new MapiMessageConverter3());
        providers.addItem(StringDecoder.decode(new byte[]{}), new ContactMessageConverter());
        providers.addItem(StringDecoder.decode(new byte[]{}), new MapiPropertyTable());
        providers.addItem(StringDecoder.decode(new byte[]{}), new ExtendedMessageConverter());
        providers.addItem(StringDecoder.decode(new byte[]{}), new MapiMessageConverter2());
    }

    private MapiMessageConverter defaultProvider;
    public final MapiMessageConverter getDefaultProvider()
    {
        // The default prototype is created on the first call, and later calls reuse that same
        // instance.
        if (this.defaultProvider == null)
        {
            this.defaultProvider = new ClonableNode();
        }
        return this.defaultProvider.createConverter();
    }

    public static FormatRegistry getInstance()
    {
        return FormatRegistry.instance;
    }

    final MapiMessageConverter getProvider(String messageClass)
    {
        // A null class skips the table entirely and goes straight to the default converter.
        if (messageClass == null)
        {
            return this.getDefaultProvider();
        }

        MapiMessageConverter provider;
        if ((provider = findProvider(messageClass)) == null)
        {
            provider = this.getDefaultProvider();
        }

        return provider.createConverter();
    }

    private MapiMessageConverter findProvider(String messageClass)
    {
        if (this.providers.containsKey(messageClass))
        {
            return providers.get_Item(messageClass);
        }

        // no exact key: try each registered key as a pattern
        for (String pattern : this.providers.getKeys())
        {
            // The exact-key check above runs first, so an equal key wins over any pattern key.
            // Among pattern keys, the first one in enumeration order that matches is used.
            if (StringHelper.matches(messageClass, pattern, (short) 5))
            {
                return providers.get_Item(pattern);
            }
        }

        // Null means no key matched, and getProvider turns this into the default converter.
        return null;
    }

}
