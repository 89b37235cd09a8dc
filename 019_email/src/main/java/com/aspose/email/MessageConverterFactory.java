/*
 * Chooses a MessageConverter for a content type string through one shared instance. The
 * constructor fills a handler table once. Two fixed prefix/suffix rules are checked first, then
 * the table by exact key and by pattern, and a CloneableRecord default is used when nothing
 * matches. Stored handlers are never handed out; getHandler and forContentType return the result
 * of newInstance.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.collections.generic.Dictionary;

final class MessageConverterFactory
{
    private static final MessageConverterFactory instance = new MessageConverterFactory();

    public static MessageConverterFactory getInstance()
    {
        return instance;
    }

    private final Dictionary<String, MessageConverter> handlers
            = new Dictionary<String, MessageConverter>();

    /**
     * Created on the first getHandler call and kept only to call newInstance on.
     */
    private MessageConverter defaultHandler;

    public final MessageConverter getHandler()
    {
        if (defaultHandler == null)
        {
            defaultHandler = new CloneableRecord();
        }

        return defaultHandler.newInstance();
    }

    private MessageConverterFactory()
    {

        // Two keys map to DefaultTextHandler. The pattern loop in findHandler returns the first
        // matching key in the dictionary's iteration order.
        handlers.addItem(StringDecoder.decode(new byte[]{}), new DefaultTextHandler());
        handlers.addItem(StringDecoder.decode(new byte[]{}),
                new DefaultTextHandler());
        handlers.addItem(StringDecoder.decode(new byte[]{}), new MapiMessageConverter2());
        handlers.addItem(StringDecoder.decode(new byte[]{}), new MapiContactMessageReader());
        handlers.addItem(StringDecoder.decode(new byte[]{}), new TaskMessageReader());
        handlers.addItem(StringDecoder.decode(new byte[]{}), new MapiToMailConverter());
        handlers.addItem(StringDecoder.decode(new byte[]{}), new MapiMessageConverter());
    }

    final MessageConverter forContentType(String contentType)
    {
        // A null content type goes straight to the default handler.
        if (contentType == null)
        {
            return getHandler();
        }

        // These prefix/suffix checks run before any table lookup, so matching types never reach
        // findHandler and get a new converter without newInstance.
        if (StringHelper.startsWith(contentType, StringDecoder.decode(new byte[]{}))
                && StringHelper.endsWith(contentType,
                StringDecoder.decode(new byte[]{}))) {
            return new AlternateMessageConverter();
        }
        else if (StringHelper.startsWith(contentType, StringDecoder.decode(new byte[]{}))
                && StringHelper.endsWith(contentType,
                StringDecoder.decode(new byte[]{}))) {
            return new ZipMessageConverter();
        }

        MessageConverter converter = findHandler(contentType);

        if (converter == null)
        {
            converter = getHandler();
        }
        return converter.newInstance();
    }

    private MessageConverter findHandler(String contentType)
    {

        // Tries the exact key first, then StringHelper.matches with mode 5 against each key. If
        // none matches, one more pattern chooses between MapiToMailConverter and
        // MapiMessageConverter by a containsNonNull test. A null return makes the caller fall back
        // to the default.
        if (handlers.containsKey(contentType))
        {
            return handlers.get_Item(contentType);
        }

        for (String key : handlers.getKeys())
        {
            if (StringHelper.matches(contentType, key, (short) 5))
            {
                return handlers.get_Item(key);
            }
        }

        if (StringHelper.matches(contentType, StringDecoder.decode(new byte[]{}), (short) 5))
        {

            if (StringMatcher.containsNonNull(contentType,
                    StringDecoder.decode(new byte[]{})))
                return new MapiToMailConverter();

            return new MapiMessageConverter();
        }

        return null;
    }


}
