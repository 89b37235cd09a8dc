/*
 * Maps type strings to MessageConverter objects and hands out converter instances for a given
 * type. A single registry is created when the class loads, and its constructor fills the handler
 * dictionary. getHandler tries an exact key, then a key the type starts with, then one hard-coded
 * prefix, and falls back to a DefaultConverter when none applies.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.collections.generic.Dictionary;

// singleton
final class MimeHandlerRegistry {
    /**
     * Java runs instance field initializers before the constructor body, so the handlers
     * dictionary already exists here even though it is declared later. Two different keys share
     * AliasedConverter.
     */
    private MimeHandlerRegistry() {
        handlers.addItem(ByteStringDecoder.decode(new byte[] {  }), new BasicConverter());
        handlers.addItem(ByteStringDecoder.decode(new byte[] {  }), new SimpleConverter());
        handlers.addItem(ByteStringDecoder.decode(new byte[] {  }), new AliasedConverter());
        handlers.addItem(ByteStringDecoder.decode(new byte[] {  }), new AliasedConverter());
        handlers.addItem(ByteStringDecoder.decode(new byte[] {  }), new GenericConverter());
        handlers.addItem(ByteStringDecoder.decode(new byte[] {  }), new AlternateConverter());
        handlers.addItem(ByteStringDecoder.decode(new byte[] {  }), new ExtendedConverter());
        handlers.addItem(ByteStringDecoder.decode(new byte[] {  }), new SpecialConverter());
        handlers.addItem(ByteStringDecoder.decode(new byte[] {  }), new PrefixConverter());
    }
    ///<Summary>
    ///Default handler for unknown types.
    ///</Summary>
    private MessageConverter defaultHandler;
    /**
     * Creates the DefaultConverter once and keeps it, but each call returns the result of
     * createInstance rather than the kept object.
     */
    public final MessageConverter getDefaultHandler() {
        if (defaultHandler == null) {
            defaultHandler = new DefaultConverter();
        }
        return defaultHandler.createInstance();
    }

    private static final MimeHandlerRegistry instance = new MimeHandlerRegistry();

    public static MimeHandlerRegistry getInstance() {
        return instance;
    }
    private final Dictionary<String, MessageConverter> handlers = new Dictionary<String, MessageConverter>();

    /**
     * A null type skips lookup entirely. For a non-null type the chosen converter is passed
     * through createInstance, so the registered objects are not handed out.
     */
    final MessageConverter getHandler(String type) {
        if (type == null) {
            return getDefaultHandler();
        }
        MessageConverter instance = findHandler(type);
        if (instance == null) {
            instance = getDefaultHandler();
        }
        return instance.createInstance();
    }

    private MessageConverter findHandler(String type) {
        if (handlers.containsKey(type)) {
            return handlers.get_Item(type);
        }
        // With no exact match, the first key in getKeys order that the type starts with wins.
        for (String pattern : handlers.getKeys()) {
            if (StringHelper.startsWith(type, pattern, (short) 5)) {
                return handlers.get_Item(pattern);
            }
        }
        // A last check for one prefix not among the keys. An exact match of the second string
        // gives SpecialConverter, and any other type with the prefix gives PrefixConverter.
        if (StringHelper.startsWith(type, ByteStringDecoder.decode(new byte[] {  }), (short) 5)) {
            if (StringMatchHelper.equalsIgnoreCase(type, ByteStringDecoder.decode(new byte[] {  }))) {
                return new SpecialConverter();
            }
            return new PrefixConverter();
        }
        // Null makes getHandler fall back to the default converter.
        return null; // default handler
    }
}
