/*
 * Declares no members of its own beyond those inherited from ItemBase.
 */
package com.belvovio.parser.internal.chart.render;

public interface ItemElement extends ItemBase
{
}
