package com.belvovio.parser.internal.chart.render;

/// <summary>
/// Allows access to the shared document context.
/// </summary>
public interface DocumentContextHolder
{
    /**
     * DocumentContext itself extends this interface, so a context can return a context.
     */
    DocumentContext getContext();
}
