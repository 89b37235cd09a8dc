/*
 * Declares no fields or methods, so any use of it rests only on its type or identity.
 */
package com.belvovio.parser.internal.c.a.s.internal.font;

class EmptyMarker {
}
