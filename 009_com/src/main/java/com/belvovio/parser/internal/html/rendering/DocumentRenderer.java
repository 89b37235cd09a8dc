package com.belvovio.parser.internal.html.rendering;

/**
 * Empty generic base for document renderers; it gets its dispose behaviour from DisposableBase.
 */
public abstract class DocumentRenderer<TDocument> extends DisposableBase {
}
