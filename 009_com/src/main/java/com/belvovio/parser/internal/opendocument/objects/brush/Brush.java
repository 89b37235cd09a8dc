/*
 * Base for fill brushes: each subclass returns a fixed kind code and builds its own clone in
 * deepClone.
 */
package com.belvovio.parser.internal.opendocument.objects.brush;

import com.belvovio.parser.internal.c.a.i.t.util2.IDeepCloneable;

public abstract class Brush implements IDeepCloneable {
	public abstract int getKind();

	@Override
	public abstract Object deepClone();
}
