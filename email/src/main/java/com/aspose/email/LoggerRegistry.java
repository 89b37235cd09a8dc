/*
 * A dictionary from names to Logger instances; containsLogger is a plain key lookup on the given
 * name.
 */
package com.aspose.email;

import com.aspose.email.system.collections.generic.Dictionary;

final class LoggerRegistry extends Dictionary<String, Logger> {
    public LoggerRegistry() {
    }

    public final boolean containsLogger(String fullyQualifiedName) {
        return super.containsKey(fullyQualifiedName);
    }
}
