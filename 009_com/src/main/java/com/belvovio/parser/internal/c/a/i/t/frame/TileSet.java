/*
 * Holds a replaceable array of Tile slots, created at the given length with every entry null.
 */
package com.belvovio.parser.internal.c.a.i.t.frame;

public class TileSet {
	private Tile[] tiles;

	public TileSet(int length)
	{
		tiles = new Tile[length];
	}

	public Tile[] getTiles() {
		return tiles;
	}

	public void setTiles(Tile[] tiles) {
		this.tiles = tiles;
	}
}
