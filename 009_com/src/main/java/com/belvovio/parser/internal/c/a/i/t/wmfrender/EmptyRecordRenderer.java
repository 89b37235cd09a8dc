/*
 * Adds nothing to TextOutRenderer and renders records exactly as that class does.
 */
package com.belvovio.parser.internal.c.a.i.t.wmfrender;

public class EmptyRecordRenderer extends TextOutRenderer {
}
