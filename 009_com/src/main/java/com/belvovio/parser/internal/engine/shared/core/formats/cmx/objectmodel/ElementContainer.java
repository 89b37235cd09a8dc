/*
 * Marks an element that exposes a list of child Element2 values, so containers can nest inside one
 * another.
 */
package com.belvovio.parser.internal.engine.shared.core.formats.cmx.objectmodel;

import com.belvovio.parser.internal.engine.shared.core.runtime.collections.Generic.GenericList;

public interface ElementContainer extends Element2
{
	GenericList<Element2> getElements();
}
