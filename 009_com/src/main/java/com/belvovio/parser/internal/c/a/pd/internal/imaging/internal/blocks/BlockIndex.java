/*
 * Declares a subclass of Group that adds no fields or methods of its own.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.blocks;

import com.belvovio.parser.internal.core.engine.pd.internal.model.Group;

public class BlockIndex extends Group
{
}
