/*
 * Holds a CMap whose code mapping is a CharacterMap owned by this map; both accessors return that
 * one instance, and the type reported is 1.
 */
package com.belvovio.parser.internal.c.a.pd.internal.cmap2;

public class CMapObject extends CMap {

	protected CharacterMap characterMap;

	public CMapObject() {
		characterMap = new CharacterMap(this);
	}

	@Override
	public CodeMapping getCodeMapping() {
		return characterMap;
	}

	public MutableCharacterMap getCharacterMap() {
		return characterMap;
	}

	@Override
	public byte getCMapType() {
		return 1;
	}
}
