package com.belvovio.parser.internal.pdf.facades;

/**
 * Represents a document editing facade with additional functionality.
 */
public interface ExtendedFacade extends Facade {
}
