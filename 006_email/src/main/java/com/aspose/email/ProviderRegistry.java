/*
 * Maps message content types to converters through one registry, built eagerly and shared across
 * the process. getProvider first tries an exact key match and then a pattern match over the
 * registered keys. It falls back to a default converter, created lazily, when the type is null or
 * nothing matches. Callers never get a stored converter directly from getProvider; they get the
 * result of calling createConverter on it.
 */
package com.aspose.email;

import com.aspose.email.system.collections.generic.Dictionary;

final class ProviderRegistry
{
    
    private static final ProviderRegistry INSTANCE = new ProviderRegistry();

    private final Dictionary providers;

    /**
     * Created on first use by getFallback and reused on later calls.
     */
    private MapiMessageConverter fallback;

    public final MapiMessageConverter getFallback()
    {
        if (this.fallback == null)
            this.fallback = new DefaultMessageConverter();
        return this.fallback.createConverter();
    }

    public static ProviderRegistry getInstance()
    {
        return INSTANCE;
    }

    private ProviderRegistry()
    {
        this.providers = new Dictionary();
        this.providers.addItem(StringDecoder.decode(new byte[]{}), new AttachmentMessageConverter());
        this.providers.addItem(StringDecoder.decode(new byte[]{}), new MapiMessageReader2());
        this.providers.addItem(StringDecoder.decode(new byte[]{}), new MapiCalendarMailConverter());
        this.providers.addItem(StringDecoder.decode(new byte[]{}), new MapiCalendarMailConverter());
        this.providers.addItem(StringDecoder.decode(new byte[]{}), new MessageHeaderConverter());
        this.providers.addItem(StringDecoder.decode(new byte[]{}), new MapiContactMessageReader());
        this.providers.addItem(StringDecoder.decode(new byte[]{}), new PropertyTable());
        this.providers.addItem(StringDecoder.decode(new byte[]{}), new ContentTypeMessageConverter());
        this.providers.addItem(StringDecoder.decode(new byte[]{}), new MapiMessageConverter2());
    }

    final MapiMessageConverter getProvider(String contentType)
    {
        if (contentType == null)
            return this.getFallback();

        MapiMessageConverter Provider;
        // Both the exact and the pattern search missed, so an unknown type still gets a converter
        // rather than null.
        if ((Provider = this.findProvider(contentType)) == null)
            Provider = this.getFallback();

        return Provider.createConverter();
    }

    /**
     Finds proper provider for given content type.
     
     @param contentType Content type of the message.
     @return The provider, null if there is no provider for the content type.
    */
    private MapiMessageConverter findProvider(String contentType)
    {
            
        // An exact key skips the pattern scan entirely.
        if (this.providers.containsKey(contentType))
            return (MapiMessageConverter)this.providers.get_Item(contentType);

        //  no exact key in the providers registry,
        //   compare the content type with each registered key
        for (String key : (Iterable<String>)this.providers.getKeys())
        {
            // The first key that matches, in the dictionary's key enumeration order, wins. With
            // overlapping patterns, that order decides which converter is returned.
            if (com.aspose.email.internal.util.StringUtils.matches(contentType, key, (short)5))
                return (MapiMessageConverter)this.providers.get_Item(key);
        }
        return null;
    }
}
