/*
 * Mutable lexer position, mode and byte-buffer fields, with parent linking to an enclosing state.
 */
package com.aspose.imaging.colormatrix;

public class LexerState
{
	public int
		line = 0,
		column = 0,
		length = 0,
		offset = 0,
		depth = 0;
	public LexerState parent = null;
	public int
		mode = 0,
		start = 0,
		end = 0;
	public byte [] data = new byte[0];
	public int count = 0;

}
