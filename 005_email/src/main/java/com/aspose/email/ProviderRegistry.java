/*
 * Holds one shared registry that maps message-class keys to converter prototypes and hands out
 * converters made from them. getProvider tries an exact key, then the first key that is a prefix
 * of the given class, and falls back to a lazily created default. Each result passes through
 * createInstance.
 */
package com.aspose.email;

import com.aspose.email.internal.core.Strings;
import com.aspose.email.system.collections.generic.Dictionary;

final class ProviderRegistry {
	private   MapiMessageConverter defaultProvider;

	/**
	 * Runs after the providers field initializer, so the dictionary already exists here; two
	 * separate keys each get their own CalendarAwareConverter.
	 */
	private ProviderRegistry() {
		providers.addItem(EncodedStrings.decode(new byte[]{}),
				new StandardMessageConverter());
		providers.addItem(EncodedStrings.decode(new byte[]{}),
				new MapiMessageConverter2());
		providers.addItem(
				EncodedStrings.decode(new byte[]{}),
				new CalendarAwareConverter());
		providers.addItem(
				EncodedStrings.decode(new byte[]{}),
				new CalendarAwareConverter());
		providers.addItem(EncodedStrings.decode(new byte[]{}),
				new MapiMessageConverter3());
		providers.addItem(
				EncodedStrings.decode(new byte[]{}),
				new GenericMessageConverter());
		providers.addItem(
				EncodedStrings.decode(new byte[]{}),
				new TaskPropertyTable());
		providers.addItem(
				EncodedStrings.decode(new byte[]{}),
				new ExtendedMessageConverter());
		providers.addItem(
				EncodedStrings.decode(new byte[]{}),
				new MapiToMailMessageConverter());

	}

	/**
	 * Gets the factory provider.
	 *
	 * @return the factory instance
	 */
	public final MapiMessageConverter getDefault() {
		// Created on first use and then kept; it is never added to providers.
		if (defaultProvider == null)
			defaultProvider = new CopyableOption();
		return defaultProvider.createInstance();
	}

	private static final ProviderRegistry instance = new ProviderRegistry();

	public static ProviderRegistry getInstance() {
		return instance;
	}

	private final Dictionary<String, MapiMessageConverter> providers = new Dictionary<String, MapiMessageConverter>();

	final MapiMessageConverter getProvider(String rawClass) {
		if (rawClass == null) {
			return getDefault();
		}

		MapiMessageConverter provider = findProvider(rawClass);
		if (provider == null) {
			provider = getDefault();
		}

		// When no key matches, this calls createInstance on what getDefault already returned from
		// its own createInstance call.
		return provider.createInstance();
	}

	// 用指定的类找相匹配的Provider
	private MapiMessageConverter findProvider(String rawClass) {
		if (providers.containsKey(rawClass)) {
			return (MapiMessageConverter) providers.get_Item(rawClass);
		}

		// When several keys are prefixes of rawClass, whichever key the enumeration yields first
		// wins; the (short) 5 argument is passed to startsWith as its comparison option.
		for (String key : providers.getKeys()) {
			if (Strings.startsWith(rawClass, key,
					(short) 5)) {
				return (MapiMessageConverter) providers.get_Item(key);
			}
		}

		return null;
	}

}
