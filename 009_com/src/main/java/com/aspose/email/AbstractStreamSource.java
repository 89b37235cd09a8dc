/*
 * Abstract class with no members of its own; it only declares that it implements q.
 */
package com.aspose.email;

import com.belvovio.parser.internal.c.a.e.system.q;

abstract class AbstractStreamSource implements q {
}
