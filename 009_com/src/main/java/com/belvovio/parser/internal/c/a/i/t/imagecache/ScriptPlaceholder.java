/*
 * Empty class with no members; instances hold no state.
 */
package com.belvovio.parser.internal.c.a.i.t.imagecache;

public class ScriptPlaceholder {
}
