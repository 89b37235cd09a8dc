package com.belvovio.parser.internal.pdf.facades;

import com.belvovio.parser.internal.pdf.internal.ms.System.Disposable;

import java.io.Closeable;

/**
 * Represents a document editing facade.
 */
public interface Facade extends Disposable, Closeable {
}
