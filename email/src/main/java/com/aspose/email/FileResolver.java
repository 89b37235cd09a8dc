/*
 * Resolves a path and a path extension to a NamedValue2.
 */
package com.aspose.email;

interface FileResolver {
    NamedValue2 resolveFile(String path, String pathExt);
}
