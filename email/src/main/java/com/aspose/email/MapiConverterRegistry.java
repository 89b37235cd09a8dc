/*
 * Singleton that maps message-class keys to converter prototypes and hands out new converters from
 * them. findType first tries an exact key, then the first key that prefixes the class ignoring
 * case, then the lazily created default. It returns the prototype's createConverter result rather
 * than the registered object.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.ms.System.StringComparison;
import com.aspose.email.system.collections.generic.Dictionary;

final class MapiConverterRegistry {
  private MapiMessageConverter defaultType;

  /**
   * Gets default message converter.
   */
  public final MapiMessageConverter getDefault() {
    // The default is created on first use without synchronization, so concurrent first calls may
    // each build one.
    if (this.defaultType == null) {
      this.defaultType = new ClonableNode();
    }

    return this.defaultType.createConverter();
  }

  private MapiConverterRegistry() {
    registry.addItem(StringDecoder.decode(new byte[] {}), new MapiAttachedMessageConverter());
    registry.addItem(StringDecoder.decode(new byte[] {}), new MapiMailMessageConverter());
    registry.addItem(StringDecoder.decode(new byte[] {}), new CalendarMessageConverter());
    // Two keys map to separate CalendarMessageConverter instances.
    registry.addItem(StringDecoder.decode(new byte[] {}), new CalendarMessageConverter());
    registry.addItem(StringDecoder.decode(new byte[] {}), new MapiMessageConverter2());
    registry.addItem(StringDecoder.decode(new byte[] {}),
      new UuEncoder2());
    registry.addItem(StringDecoder.decode(new byte[] {}),
      new TaskPropertyList());
    registry.addItem(StringDecoder.decode(new byte[] {}),
      new BasicMapiMessageConverter());
    registry.addItem(StringDecoder.decode(new byte[] {}),
      new MapiToMailMessageConverter());
  }

  /**
   * Gets single instance.
   */
  public static MapiConverterRegistry getInstance() {
    return instance;
  }

  final MapiMessageConverter findType(String messageClass) {
    if (messageClass == null) {
      return getDefault();
    }

    MapiMessageConverter result = findByPrefix(messageClass);
    if (result == null) {
      result = getDefault();
    }

    return result.createConverter();
  }

  private MapiMessageConverter findByPrefix(String messageClass) {
    // The exact match uses the dictionary's own key comparison; the loop below then returns the
    // first key in iteration order that is a case-insensitive prefix, so overlapping prefixes
    // resolve by that order.
    if (registry.containsKey(messageClass)) {
      return registry.get_Item(messageClass);
    }

    for (String key : registry.getKeys()) {
      if (StringHelper.startsWith(messageClass, key, StringComparison.OrdinalIgnoreCase)) {
        return registry.get_Item(key);
      }
    }

    return null;
  }

  private static final MapiConverterRegistry instance = new MapiConverterRegistry();
  /**
   * Initialized before the constructor body runs, so the addItem calls there can use it.
   */
  private final Dictionary<String, MapiMessageConverter> registry = new Dictionary<String, MapiMessageConverter>();
}
