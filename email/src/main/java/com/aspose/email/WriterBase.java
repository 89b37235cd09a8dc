/*
 * Empty abstract base for writers such as MessageWriter; it adds no behavior.
 */
package com.aspose.email;

abstract class WriterBase {
    WriterBase() {
    }
}
