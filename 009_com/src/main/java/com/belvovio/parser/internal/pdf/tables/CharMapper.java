/*
 * Adapts a CMap object to the CodeMapper lookups. It keeps the object's code mapping as a
 * CharacterMap and answers code-to-CID, CID-to-codes and CID-to-string queries from it.
 */
package com.belvovio.parser.internal.pdf.tables;

import com.belvovio.parser.internal.c.a.pd.internal.cmap2.CMapObject;
import com.belvovio.parser.internal.c.a.pd.internal.cmap2.CharacterMap;
import com.belvovio.parser.internal.c.a.pd.internal.cmap2.CodeMapping;
import com.belvovio.parser.internal.pdf.internal.encoding.CodeMapper;
import com.belvovio.parser.internal.pdf.internal.ms.System.Collections.Generic.Future2;
import com.belvovio.parser.internal.pdf.internal.ms.System.StringUtils;
import com.belvovio.parser.internal.pdf.internal.util.ValueConverter;

public class CharMapper extends CodeMapper
{
	// Fields
	protected CharacterMap map;

	// Constructors
	public CharMapper(CMapObject cmapObj)
	{
		// The inherited content field holds the CMap object, and getContent casts it back.
		this.content = cmapObj;
		initMap(cmapObj.getCodeMapping());
	}

	// Additional methods
	private void initMap(CodeMapping codeMap)
	{
		this.map = ValueConverter.as(codeMap, CharacterMap.class);
	}

	// Properties
	public CMapObject getContent()
	{
		return (CMapObject) content;
	}

	public CharacterMap getMap()
	{
		return map;
	}

	// Overridden methods
	@Override
	protected char getCid(long code)
	{
		// When a code maps to several CIDs, only the first is used; an empty result gives the zero
		// character.
		Future2<Integer> cids = this.map.getCidsOf(code);
		return (char)cids.size() == 0 ? '\0' : (char)cids.get_Item(0).intValue();
	}

	@Override
	protected Future2<Long> getCodes(char cid)
	{
		return this.map.getCodesOfCid(cid);
	}

	public String getString(char cid)
	{
		// An empty mapped string is replaced by a one-character string holding the zero character,
		// so an empty mapping still yields one character.
		String str = this.map.getString(cid);
		return str.length() != 0 ? str : StringUtils.newString(new char[]{ '\0' });
	}
}
