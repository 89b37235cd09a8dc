/*
 * Empty abstract base class that MessageObjectWriter extends.
 */
package com.aspose.email;

abstract class ObjectWriterBase {
}
