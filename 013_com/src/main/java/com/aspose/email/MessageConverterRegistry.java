/*
 * Chooses the converter for a message class string from one eagerly created shared registry. The
 * constructor fills a dictionary of seven converters keyed by class strings. getHandler first
 * handles a null class and two prefix-and-suffix patterns, then asks findHandler, which tries an
 * exact key, then any registered key that prefixes the class, then a last prefix rule. When
 * nothing matches, the lazily created default converter stands in; registered and default
 * converters pass through createConverter before being returned.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.collections.generic.Dictionary;

final class MessageConverterRegistry
{
    private MapiMessageConverter defaultHandler;

    /**
     * handlers is already assigned here, because Java runs instance field initializers before the
     * constructor body even though its declaration comes later; two keys share
     * CalendarAwareConverter.
     */
    private MessageConverterRegistry()
    {
        handlers.addItem(ByteStringHelper.decode(new byte[] {}), new CalendarAwareConverter());
        handlers.addItem(ByteStringHelper.decode(new byte[] {}), new CalendarAwareConverter());
        handlers.addItem(ByteStringHelper.decode(new byte[] {}), new MessageHeaderBuilder());
        handlers.addItem(ByteStringHelper.decode(new byte[] {}), new MapiContactConverter());
        handlers.addItem(ByteStringHelper.decode(new byte[] {}), new ExtendedMessageConverter());
        handlers.addItem(ByteStringHelper.decode(new byte[] {}), new QualifiedMessageConverter());
        handlers.addItem(ByteStringHelper.decode(new byte[] {}), new GenericMessageConverter());
    }

    /**
     * The default converter is built on the first call and cached; each call returns
     * createConverter() of it, not the cached object.
     */
    public final MapiMessageConverter getDefaultHandler()
    {
        if (this.defaultHandler == null)
        {
            this.defaultHandler = new DefaultMessageConverter();
        }
        return this.defaultHandler.createConverter();
    }

    /**
     * Created during class initialization, so the constructor and its registrations run exactly
     * once.
     */
    private static final MessageConverterRegistry instance = new MessageConverterRegistry();

    public static MessageConverterRegistry getInstance()
    {
        return instance;
    }

    private final Dictionary<String, MapiMessageConverter> handlers = new Dictionary<String, MapiMessageConverter>();

    final MapiMessageConverter getHandler(String messageClass)
    {
        if (messageClass == null)
        {
            return getDefaultHandler();
        }

        // These two pattern checks run before the dictionary, so they take precedence over
        // registered keys, and they return new instances without createConverter.
        if ((StringHelper.startsWith(messageClass, ByteStringHelper.decode(new byte[] {})) && StringHelper.endsWith(messageClass, ByteStringHelper.decode(new byte[] {}))))
        {
            return new AttachedMessageConverter();
        }

        if ((StringHelper.startsWith(messageClass, ByteStringHelper.decode(new byte[] {})) && StringHelper.endsWith(messageClass, ByteStringHelper.decode(new byte[] {}))))
        {
            return new AlternateMessageConverter();
        }

        MapiMessageConverter handler = this.findHandler(messageClass);
        if (handler == null)
        {
            handler = getDefaultHandler();
        }

        return handler.createConverter();
    }

    private MapiMessageConverter findHandler(String messageClass)
    {
        if (handlers.containsKey(messageClass))
        {
            return handlers.get_Item(messageClass);
        }

        Iterable<String> keys = handlers.getKeys();

        // a registered key also matches every message class it prefixes
        for (Object item : (Iterable<?>) keys)
        {
            String oldClass = (String) item;
            // When several keys prefix the class, the first one met in getKeys iteration order
            // wins.
            if (StringHelper.startsWith(messageClass, oldClass, (short)5))
            {
                return handlers.get_Item(oldClass);
            }
        }

        // Reached only when no registered key matched; a case-insensitive containment test picks
        // between the two converters.
        if (StringHelper.startsWith(messageClass, ByteStringHelper.decode(new byte[] {}), (short)5))
        {
            if (StringMatchHelper.containsIgnoreCase(messageClass, ByteStringHelper.decode(new byte[] {})))
            {
                return new QualifiedMessageConverter();
            }
            else
            {
                return new GenericMessageConverter();
            }

        }

        // Null makes getHandler fall back to the default converter.
        return null;
    }
}
