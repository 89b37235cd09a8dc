/*
 * Subclass of t whose implementors test a value at an index.
 */
package com.aspose.email;

import com.belvovio.parser.internal.c.a.e.system.t;

abstract class ImapStringMatcher extends t
{

	public abstract boolean matches(String value, int index);
}
