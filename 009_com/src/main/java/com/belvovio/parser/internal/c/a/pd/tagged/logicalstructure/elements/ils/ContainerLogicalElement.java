package com.belvovio.parser.internal.c.a.pd.tagged.logicalstructure.elements.ils;

import com.belvovio.parser.internal.c.a.pd.tagged.logicalstructure.elements.TypedLogicalElement;

/**
 * Base class for logical elements.
 */
public abstract class ContainerLogicalElement extends TypedLogicalElement {

}
