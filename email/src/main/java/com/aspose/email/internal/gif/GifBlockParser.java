/*
 * Abstract base that adds nothing to ExtensionReader, so subclasses must still implement its
 * methods.
 */
package com.aspose.email.internal.gif;

abstract class GifBlockParser implements ExtensionReader {
}
