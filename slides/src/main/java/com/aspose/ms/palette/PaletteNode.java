/*
 * Node with a short luma, a palette index and a next link.
 */
package com.aspose.ms.palette;

class PaletteNode
{
	public short luma;
	public int index;
	public PaletteNode next;
}
