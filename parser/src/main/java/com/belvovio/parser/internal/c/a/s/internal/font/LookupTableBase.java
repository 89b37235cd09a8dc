/*
 * Declares no members and serves only as a common abstract supertype.
 */
package com.belvovio.parser.internal.c.a.s.internal.font;

abstract class LookupTableBase {
}
