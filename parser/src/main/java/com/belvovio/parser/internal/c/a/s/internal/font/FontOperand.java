/*
 * Declares no members, so it serves only as a marker type.
 */
package com.belvovio.parser.internal.c.a.s.internal.font;

interface FontOperand {
}
