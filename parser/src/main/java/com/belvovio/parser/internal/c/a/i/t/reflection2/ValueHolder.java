/*
 * Abstract type annotated with Attribute2 that extends Cloneable<T> and adds no members.
 */
package com.belvovio.parser.internal.c.a.i.t.reflection2;

import com.belvovio.parser.internal.c.a.i.t.util2.Cloneable;
import com.belvovio.parser.internal.runtime.Attribute2;

@Attribute2
public abstract class ValueHolder<T> extends Cloneable<T> {
}
