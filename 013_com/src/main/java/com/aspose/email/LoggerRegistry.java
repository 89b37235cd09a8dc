/*
 * Maps category strings to Logger instances; hasLogger only tests whether a category key is
 * present.
 */
package com.aspose.email;

import com.aspose.email.system.collections.generic.Dictionary;

final class LoggerRegistry extends Dictionary<String, Logger> {
	public LoggerRegistry() {
		super();
	}

	public final boolean hasLogger(String category) {
		return super.containsKey(category);
	}
}
