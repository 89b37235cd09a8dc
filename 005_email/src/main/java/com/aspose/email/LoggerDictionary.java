/*
 * Maps string keys to Logger objects; hasLogger only checks whether a key is present.
 */
package com.aspose.email;

import com.aspose.email.system.collections.generic.Dictionary;

final class LoggerDictionary extends Dictionary<String, Logger> {
	public LoggerDictionary() {
		super();
	}

	public final boolean hasLogger(String key) {
		return super.containsKey(key);
	}
}
