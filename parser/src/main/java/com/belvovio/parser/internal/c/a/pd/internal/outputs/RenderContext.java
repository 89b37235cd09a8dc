package com.belvovio.parser.internal.c.a.pd.internal.outputs;

/**
 * Marker interface for a render context.
 */

public interface RenderContext {
}
