/*
 * Builds the export text of a row by walking its items and their text fragments and turning each
 * fragment's cells into text, with convertRow calling convertCells and convertCells calling
 * convertCell. The output depends on the format type. CSV and ODS get cell text with little or no
 * markup. XML Spreadsheet 2003 wraps text in h:Font and style tags when the cell has a font
 * object. The remaining types get run markup (r, rPr, t) carrying bold, italic, underline, size,
 * font name and vertical alignment. convertRow also writes a per-row value through row.SD that it
 * reads back through row.fAv, so converting the same row twice can change the firstCell flags
 * passed down.
 */
package com.belvovio.parser.internal.c.a.pd.internal.export;

/** 
 Class for converting cell content to text.
 
*/
public class CellTextConverter extends com.belvovio.parser.internal.c.a.pd.internal.l28y.l
{
	/** 
	 Converts row to string representation.

	 @param type Row format type.
	 @param row Row.
	 @param lowerOffset Cell index lower offset.
	 @return String representation of row.
	*/
	public static String convertRow(com.belvovio.parser.internal.c.a.pd.internal.lf.a_2 type, com.belvovio.parser.internal.c.a.pd.internal.lk.a_2 row,
									boolean lowerOffset)
	{
		// The result is built by string concatenation, starting empty.
		String text = "";

		// When the static flag imA is set, a prefix is added first: the eE form of row.iCj, then
		// ":" and ivX unless ivX is -1, then "|". For example, if eE gives "A" and ivX is 3, the
		// prefix is "A:3|".
		if (com.belvovio.parser.internal.c.a.pd.internal.lf.d.imA)
		{
			text += com.belvovio.parser.internal.c.a.pd.internal.l28y.m.eE(row.iCj);
			if (row.ivX != -1)
			{
				text += ":" + row.ivX;
			}
			text += "|";
		}

		// Any of these three conditions returns an empty string, which also discards the prefix
		// built above.
		if (row.ipR || row.dEE() || row.dEF())
		{
			return "";
		}
		// When the static flag irv is set and the item list exists but holds no items, the row's
		// own toString is returned instead of built text.
		if (com.belvovio.parser.internal.c.a.pd.internal.lf.d.irv && row.qFp != null && row.qFp.iny == 0)
		{
			return row.toString();
		}
		// With no item list, the result is only the prefix, or empty if imA is off.
		if (row.qFp != null)
		{
			// fragmentIndex counts fragments across all items and is not reset per item. It is
			// compared with row.qEA.iny - 1 to find the last fragment. For example, with two items
			// of two fragments each and qEA.iny equal to 4, fragments 0 to 2 take the first branch
			// and fragment 3 takes the else branch.
			int fragmentIndex = 0;
			com.belvovio.parser.internal.c.a.pd.internal.l28k.a_2 items = row.qFp;
			for (int itemIndex = 0; itemIndex < items.iny; itemIndex++)
			{
				com.belvovio.parser.internal.c.a.pd.internal.ld.i item = (com.belvovio.parser.internal.c.a.pd.internal.ld.i)items.Uv(itemIndex);
				com.belvovio.parser.internal.c.a.pd.internal.l28k.a_2 fragments = item.mSU;
				for (int index = 0; index < fragments.iny; index++)
				{
					com.belvovio.parser.internal.c.a.pd.internal.ld.e fragment = (com.belvovio.parser.internal.c.a.pd.internal.ld.e)fragments.Uv(index);
					// Only XLSX, XML Spreadsheet 2003 and XLSM take this branch, which sets
					// firstCell from fragment position and the fAv value.
					if (type == com.belvovio.parser.internal.c.a.pd.internal.lf.a_2.XLSX || type == com.belvovio.parser.internal.c.a.pd.internal.lf.a_2.XMLSpreadSheet2003 || type == com.belvovio.parser.internal.c.a.pd.internal.lf.a_2.XLSM)
					{
						// For a fragment before the last, firstCell is true when fAv() is not 1
						// and this is not the first fragment; afterwards the value is raised by
						// one through SD. lowerOffset is passed on as the lastCell argument.
						if (fragmentIndex < row.qEA.iny - 1)
						{
							text += convertCells(fragment.mSH, row.dED(), row.fAv() != 1 && fragmentIndex != 0, lowerOffset, type);
							row.SD(row.fAv() + 1);
						}
						else
						{
							// For XML Spreadsheet 2003, a last fragment that is not also the first
							// is preceded by the "&#10;" character reference.
							if (type == com.belvovio.parser.internal.c.a.pd.internal.lf.a_2.XMLSpreadSheet2003 && fragmentIndex != 0)
							{
								text += "&#10;";
							}
							// For the last fragment, firstCell is true only when fAv() is above 1,
							// so it depends on how many earlier fragments raised it.
							text += convertCells(fragment.mSH, row.dED(), row.fAv() > 1, lowerOffset, type);
						}
					}
					else
					{
						// For every other type, firstCell is always false.
						text += convertCells(fragment.mSH, row.dED(), false, lowerOffset, type);
					}
					// Fragments before the last are separated by CRLF unless dED() is true; the
					// same dED() value is passed as useStrikeHorizontal.
					if (!row.dED() && fragmentIndex < row.qEA.iny - 1)
					{
						text += "\r\n";
					}

					fragmentIndex += 1;
				}
			}
		}
		return text;
	}

	/** 
	 Converts cells to string representation.

	 @param cells Cells.
	 @param useStrikeHorizontal Use strike horizontal mark.
	 @param firstCell True, if first cell.
	 @param lastCell True, if last cell.
	 @param type Format type.
	 @return String representation of cells.
	*/
	public static String convertCells(com.belvovio.parser.internal.c.a.pd.internal.l28k.a_2<com.belvovio.parser.internal.c.a.pd.internal.ld.h> cells, boolean useStrikeHorizontal, boolean firstCell,
									  boolean lastCell, com.belvovio.parser.internal.c.a.pd.internal.lf.a_2 type)
	{
		String text = "";
		// Cells are converted in list order and their texts are concatenated.
		for (int index = 0; index < cells.iny; index++)
		{
			com.belvovio.parser.internal.c.a.pd.internal.ld.h cell = cells.Uv(index);
			// When useStrikeHorizontal is set and irv is off, every cell goes through convertCell
			// whatever the type. firstCell is then cleared after the first cell, so only that cell
			// can get the first-cell treatment. The other branch never clears it.
			if (useStrikeHorizontal && !com.belvovio.parser.internal.c.a.pd.internal.lf.d.irv)
			{
				text += com.belvovio.parser.internal.c.a.pd.internal.l28k.i.eq(convertCell(cell, firstCell, lastCell, type));
				firstCell = false;
			}
			else
			{
				if (type == com.belvovio.parser.internal.c.a.pd.internal.lf.a_2.CSV)
				{
					// CSV takes the raw cell text with no conversion.
					text += cell.dEg();
				}
				else if (type == com.belvovio.parser.internal.c.a.pd.internal.lf.a_2.XMLSpreadSheet2003 || type == com.belvovio.parser.internal.c.a.pd.internal.lf.a_2.ODS)
				{
					// XML Spreadsheet 2003 and ODS build the cell through convertCell and pass the
					// result to i.eq.
					text += com.belvovio.parser.internal.c.a.pd.internal.l28k.i.eq(convertCell(cell, firstCell, lastCell, type));
				}
				else
				{
					// Any other type, such as XLSX without useStrikeHorizontal, gets only the vV
					// form of the text and no run markup.
					text += com.belvovio.parser.internal.c.a.pd.internal.lt.c.vV(cell.dEg());
				}
			}
		}
		return text;
	}

	/** 
	 Converts cell to string representation.

	 @param cell Cell.
	 @param firstCell Whether the cell is first in the row.
	 @param lastCell Whether the cell is last in the row.
	 @param type Format type.
	 @return String representation of cell.
	*/
	public static com.belvovio.parser.internal.c.a.pd.internal.l28k.d convertCell(com.belvovio.parser.internal.c.a.pd.internal.ld.h cell, boolean firstCell, boolean lastCell,
																								  com.belvovio.parser.internal.c.a.pd.internal.lf.a_2 type)
	{
		// prefix stays empty, so every tag below built as "<" + prefix + name comes out
		// unprefixed, for example "<r>".
		String prefix = "";
		com.belvovio.parser.internal.c.a.pd.internal.l28k.d content = new com.belvovio.parser.internal.c.a.pd.internal.l28k.d();
		// The font is read once here. The vertical alignment checks further down read it again
		// through goL.
		Object cellFont = cell.goL();
		// An empty cell text returns the empty content object before any markup is written.
		if (com.belvovio.parser.internal.c.a.pd.internal.l28y.m.J(cell.dEg(), ""))
		{
			return content;
		}
		// CSV and ODS append the eE form of the text without vV and without markup.
		if (type == com.belvovio.parser.internal.c.a.pd.internal.lf.a_2.CSV || type == com.belvovio.parser.internal.c.a.pd.internal.lf.a_2.ODS)
		{
			content.cI(com.belvovio.parser.internal.c.a.pd.internal.l28y.m.eE(cell.dEg()));
		}
		else
		{
			if (type == com.belvovio.parser.internal.c.a.pd.internal.lf.a_2.XMLSpreadSheet2003)
			{
				// With a font, tags open in the order Font, B, I, U, Sup, Sub around the vV text
				// and close in reverse order, so the nesting stays balanced. Each style tag is
				// written only when its KN, Jy or Jz check on the style value passes.
				if (cellFont != null)
				{
					content.cI(com.belvovio.parser.internal.c.a.pd.internal.l28y.m.eE("<h:Font h:Size=\"" + (int)com.belvovio.parser.internal.c.a.pd.internal.l28y.m.c(cellFont, "size", true) + "\">"));
					if (com.belvovio.parser.internal.c.a.pd.internal.lh.d.KN((int)com.belvovio.parser.internal.c.a.pd.internal.l28y.m.c(cellFont, "style", true)))
					{
						content.cI(com.belvovio.parser.internal.c.a.pd.internal.l28y.m.eE("<h:B>"));
					}
					if (com.belvovio.parser.internal.c.a.pd.internal.lh.d.Jy((int)com.belvovio.parser.internal.c.a.pd.internal.l28y.m.c(cellFont, "style", true)))
					{
						content.cI(com.belvovio.parser.internal.c.a.pd.internal.l28y.m.eE("<h:I>"));
					}
					if (com.belvovio.parser.internal.c.a.pd.internal.lh.d.Jz((int)com.belvovio.parser.internal.c.a.pd.internal.l28y.m.c(cellFont, "style", true)))
					{
						content.cI(com.belvovio.parser.internal.c.a.pd.internal.l28y.m.eE("<h:U>"));
					}
					if (com.belvovio.parser.internal.c.a.pd.internal.l28y.m.bf((Boolean)com.belvovio.parser.internal.c.a.pd.internal.l28y.m.b(cellFont, "isSuperScript", true)))
					{
						content.cI(com.belvovio.parser.internal.c.a.pd.internal.l28y.m.eE("<h:Sup>"));
					}
					if (com.belvovio.parser.internal.c.a.pd.internal.l28y.m.bf((Boolean)com.belvovio.parser.internal.c.a.pd.internal.l28y.m.b(cellFont, "isSubScript", true)))
					{
						content.cI(com.belvovio.parser.internal.c.a.pd.internal.l28y.m.eE("<h:Sub>"));
					}
					content.cI(com.belvovio.parser.internal.c.a.pd.internal.l28y.m.eE(com.belvovio.parser.internal.c.a.pd.internal.lt.c.vV(cell.dEg())));
					if (com.belvovio.parser.internal.c.a.pd.internal.l28y.m.bf((Boolean)com.belvovio.parser.internal.c.a.pd.internal.l28y.m.b(cellFont, "isSubScript", true)))
					{
						content.cI(com.belvovio.parser.internal.c.a.pd.internal.l28y.m.eE("</h:Sub>"));
					}
					if (com.belvovio.parser.internal.c.a.pd.internal.l28y.m.bf((Boolean)com.belvovio.parser.internal.c.a.pd.internal.l28y.m.b(cellFont, "isSuperScript", true)))
					{
						content.cI(com.belvovio.parser.internal.c.a.pd.internal.l28y.m.eE("</h:Sup>"));
					}
					if (com.belvovio.parser.internal.c.a.pd.internal.lh.d.Jz((int)com.belvovio.parser.internal.c.a.pd.internal.l28y.m.c(cellFont, "style", true)))
					{
						content.cI(com.belvovio.parser.internal.c.a.pd.internal.l28y.m.eE("</h:U>"));
					}
					if (com.belvovio.parser.internal.c.a.pd.internal.lh.d.Jy((int)com.belvovio.parser.internal.c.a.pd.internal.l28y.m.c(cellFont, "style", true)))
					{
						content.cI(com.belvovio.parser.internal.c.a.pd.internal.l28y.m.eE("</h:I>"));
					}
					if (com.belvovio.parser.internal.c.a.pd.internal.lh.d.KN((int)com.belvovio.parser.internal.c.a.pd.internal.l28y.m.c(cellFont, "style", true)))
					{
						content.cI(com.belvovio.parser.internal.c.a.pd.internal.l28y.m.eE("</h:B>"));
					}
					content.cI(com.belvovio.parser.internal.c.a.pd.internal.l28y.m.eE("</h:Font>"));
				}
				else
				{
					// Without a font, only the vV text is written.
					content.cI(com.belvovio.parser.internal.c.a.pd.internal.l28y.m.eE(com.belvovio.parser.internal.c.a.pd.internal.lt.c.vV(cell.dEg())));
				}
				// XML Spreadsheet 2003 returns here and never reaches the run markup below.
				return content;
			}
			// All other types build a run: an r element holding an rPr property block, then a t
			// element with the text.
			content.cI(com.belvovio.parser.internal.c.a.pd.internal.l28y.m.eE("<")); content.cI(com.belvovio.parser.internal.c.a.pd.internal.l28y.m.eE(prefix)); content.cI(com.belvovio.parser.internal.c.a.pd.internal.l28y.m.eE("r><")); content.cI(com.belvovio.parser.internal.c.a.pd.internal.l28y.m.eE(prefix)); content.cI(com.belvovio.parser.internal.c.a.pd.internal.l28y.m.eE("rPr>"));
			if (com.belvovio.parser.internal.c.a.pd.internal.lh.d.KN((int)com.belvovio.parser.internal.c.a.pd.internal.l28y.m.c(cellFont, "style", true)))
			{
				content.cI(com.belvovio.parser.internal.c.a.pd.internal.l28y.m.eE("<")); content.cI(com.belvovio.parser.internal.c.a.pd.internal.l28y.m.eE(prefix)); content.cI(com.belvovio.parser.internal.c.a.pd.internal.l28y.m.eE("b/>"));
			}
			if (com.belvovio.parser.internal.c.a.pd.internal.lh.d.Jy((int)com.belvovio.parser.internal.c.a.pd.internal.l28y.m.c(cellFont, "style", true)))
			{
				content.cI(com.belvovio.parser.internal.c.a.pd.internal.l28y.m.eE("<")); content.cI(com.belvovio.parser.internal.c.a.pd.internal.l28y.m.eE(prefix)); content.cI(com.belvovio.parser.internal.c.a.pd.internal.l28y.m.eE("i/>"));
			}
			if (com.belvovio.parser.internal.c.a.pd.internal.lh.d.Jz((int)com.belvovio.parser.internal.c.a.pd.internal.l28y.m.c(cellFont, "style", true)))
			{
				content.cI(com.belvovio.parser.internal.c.a.pd.internal.l28y.m.eE("<")); content.cI(com.belvovio.parser.internal.c.a.pd.internal.l28y.m.eE(prefix)); content.cI(com.belvovio.parser.internal.c.a.pd.internal.l28y.m.eE("u/>"));
			}
			// The size is written as an int cast of the font's size property.
			content.cI(com.belvovio.parser.internal.c.a.pd.internal.l28y.m.eE("<sz val=\"")); content.cI((int)com.belvovio.parser.internal.c.a.pd.internal.l28y.m.c(cellFont, "size", true)); content.cI(com.belvovio.parser.internal.c.a.pd.internal.l28y.m.eE("\"/>"));
			content.cI(com.belvovio.parser.internal.c.a.pd.internal.l28y.m.eE("<rFont val=\"")); content.cI(com.belvovio.parser.internal.c.a.pd.internal.l28y.m.eE(com.belvovio.parser.internal.c.a.pd.internal.l28y.m.b(cellFont, "fontName", true))); content.cI(com.belvovio.parser.internal.c.a.pd.internal.l28y.m.eE("\"/>"));

			// Superscript takes precedence: when both flags are set, only the superscript
			// vertAlign element is written.
			if (com.belvovio.parser.internal.c.a.pd.internal.l28y.m.bf((Boolean)com.belvovio.parser.internal.c.a.pd.internal.l28y.m.b(cell.goL(), "isSuperScript", true)))
			{
				content.cI(com.belvovio.parser.internal.c.a.pd.internal.l28y.m.eE("<vertAlign val=\"superscript\"/>"));
			}
			else if (com.belvovio.parser.internal.c.a.pd.internal.l28y.m.bf((Boolean)com.belvovio.parser.internal.c.a.pd.internal.l28y.m.b(cell.goL(), "isSubScript", true)))
			{
				content.cI(com.belvovio.parser.internal.c.a.pd.internal.l28y.m.eE("<vertAlign val=\"subscript\"/>"));
			}
			content.cI(com.belvovio.parser.internal.c.a.pd.internal.l28y.m.eE("</")); content.cI(com.belvovio.parser.internal.c.a.pd.internal.l28y.m.eE(prefix)); content.cI(com.belvovio.parser.internal.c.a.pd.internal.l28y.m.eE("rPr>"));
			// The t element gets xml:space="preserve" when the cell is first or wd accepts the
			// text. A first cell also starts its text with CRLF, which preserve keeps.
			if (firstCell || com.belvovio.parser.internal.c.a.pd.internal.lt.f.wd(cell.dEg()))
			{
				content.cI(com.belvovio.parser.internal.c.a.pd.internal.l28y.m.eE("<")); content.cI(com.belvovio.parser.internal.c.a.pd.internal.l28y.m.eE(prefix)); content.cI(com.belvovio.parser.internal.c.a.pd.internal.l28y.m.eE("t xml:space=\"preserve\">"));
				if (firstCell)
				{
					content.cI(com.belvovio.parser.internal.c.a.pd.internal.l28y.m.eE("\r\n"));
				}
			}
			else
			{
				content.cI(com.belvovio.parser.internal.c.a.pd.internal.l28y.m.eE("<")); content.cI(com.belvovio.parser.internal.c.a.pd.internal.l28y.m.eE(prefix)); content.cI(com.belvovio.parser.internal.c.a.pd.internal.l28y.m.eE("t>"));
			}
			// The run closes with the vV text, then /t and /r.
			content.cI(com.belvovio.parser.internal.c.a.pd.internal.l28y.m.eE(com.belvovio.parser.internal.c.a.pd.internal.lt.c.vV(cell.dEg()))); content.cI(com.belvovio.parser.internal.c.a.pd.internal.l28y.m.eE("</")); content.cI(com.belvovio.parser.internal.c.a.pd.internal.l28y.m.eE(prefix)); content.cI(com.belvovio.parser.internal.c.a.pd.internal.l28y.m.eE("t></")); content.cI(com.belvovio.parser.internal.c.a.pd.internal.l28y.m.eE(prefix)); content.cI(com.belvovio.parser.internal.c.a.pd.internal.l28y.m.eE("r>"));
		}
		return content;
	}
}
