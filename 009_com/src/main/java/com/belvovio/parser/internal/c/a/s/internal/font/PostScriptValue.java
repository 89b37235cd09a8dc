package com.belvovio.parser.internal.c.a.s.internal.font;

/**
 * Marker interface that adds nothing to ValueBase; SyncedFont implements it.
 */
public interface PostScriptValue extends ValueBase
{
	
}
