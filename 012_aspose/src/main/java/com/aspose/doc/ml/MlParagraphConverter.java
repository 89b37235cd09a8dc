package com.aspose.doc.ml;

import com.aspose.foundation.rendering.RenderingEvent;
import com.aspose.pdf.internal.collections.ObjectList;
import com.aspose.pdf.internal.doc.WordDocument;
import com.aspose.pdf.internal.lang.Operators;
import com.aspose.pdf.internal.structure.Chpx;
import com.aspose.pdf.internal.structure.FontEntry;
import com.aspose.pdf.internal.structure.Fspa;
import com.aspose.pdf.internal.structure.Papx;
import com.aspose.pdf.internal.structure.Sprm;
import com.aspose.pdf.internal.system.ArrayWrapper;
import com.aspose.pdf.internal.system.BitConverter;
import com.aspose.pdf.internal.system.EnumBase;
import com.aspose.slides.p6a2feef8.convert.StringHelper;

/**
 * MS OpenXML paragraph converter.*/
public class MlParagraphConverter
{
	/**
	 OpenXML writer.*/	
	/// <summary>
  	/// OpenXML writer.
  	/// </summary>
	private com.aspose.doc.ml.OpenXmlDocumentWriter xmlDocumentWriter;

	public com.aspose.doc.ml.OpenXmlDocumentWriter getXmlDocumentWriter()
	{
		return xmlDocumentWriter;	
	}
	public void setXmlDocumentWriter( com.aspose.doc.ml.OpenXmlDocumentWriter value)
	{
		xmlDocumentWriter = value;	
	}

	/**
	 Document.*/	
	/// <summary>
  	/// Document.
  	/// </summary>
	private WordDocument document;

	public WordDocument getDocument()
	{
		return document;	
	}
	public void setDocument( WordDocument value)
	{
		document = value;	
	}

	/**
	 Type of text (for fields).*/	
	/// <summary>
  	/// Type of text (for fields).
  	/// </summary>
	public static final class TextType extends EnumBase
	{
	
		public static final int Text = 0;
		public static final int Instr = 1;
		public static final int Del = 2;
		public static final int DelInstr = 3;
		
		static
		{
			EnumBase.register(new EnumBase.SimpleEnum(TextType.class, Integer.class) {{
				addConstant("Text", 0L);
				addConstant("Instr", 1L);
				addConstant("Del", 2L);
				addConstant("DelInstr", 3L);
			}});
		}
		private TextType() {}
	}


	// current text mode, one of the TextType values
	private int textMode = 0;
	// number of runs still to be skipped
	private int skipCount = 0;
	/**
	 Number of section-ending paragraphs converted so far.*/
	private int paragraphCount = 0;

	/**
	 Add paragraph.
	 
	 @param p Paragraph.
	 @param cp Character index.
	 @return Character index.*/
	public int addParagraph(com.aspose.doc.ml.Wp p, int cp, boolean inCell)
	{
		int i = cp;
		ObjectList marks = new ObjectList();
		while (true)
		{
			if (document.getTextContent().text.charAt(i) != '\r' && document.getTextContent().text.charAt(i) != '\u0007'
					&& (document.getTextContent().text.charAt(i) != '\f' || !isSectionEnd(i)))
			{
				i++;
				continue;
			}
			// outside cells, a mark between characters with the same paragraph properties is recorded and skipped
			if (inCell || i <= 0 || document.getTextContent().text.length() <= i + 1
					|| document.getParagraphProperties().getAt((long)(i - 1)) != document.getParagraphProperties().getAt((long)(i + 1)))
				break;
			marks.addItem(i);
			i++;
		}
		int index = i;
		if (document.getTextContent().text.charAt(index) == '\f')
		{
			boolean isSectionEnd = isSectionEnd(index);
			return convertParagraph(p, cp, ++index, isSectionEnd, marks);
		}
		else
		{
			return convertParagraph(p, cp, ++index, false, marks);
		}
	}

	/**
	 Convert paragraph.
	 
	 @param wp Paragraph.
	 @param startCP Start character index.
	 @param endCP End character index.
	 @param isSectionEnd Is this paragraph the end of section?
	 @param marks Positions of skipped paragraph marks.
	 @return Position of first character of the next paragraph.*/
	protected int convertParagraph(com.aspose.doc.ml.Wp wp, int startCP, int endCP, boolean isSectionEnd, ObjectList marks)
	{
		int cp = startCP;
		Papx papx = document.getParagraphProperties().getAt((long)cp);
		Chpx[] chpxs = document.getCharacterProperties().getRange(cp, endCP);
		long[] cps = document.getCharacterProperties().getRangeBounds(cp, endCP);
		Chpx pap = chpxs[ArrayWrapper.wrap((Object)chpxs).getLength() - 1];

		wp.setPPr(new com.aspose.doc.ml.WpPr());

		if (isSectionEnd)
		{
			if (papx != null)
			{
				wp.getPPr().accept(document, papx.getStyleIndex(), papx.getFc(), pap, document.getSections().getSectionProperties(endCP), paragraphCount);
			}
			paragraphCount++;
		}
		else
		{
			if (papx != null)
				wp.getPPr().accept(document, papx.getStyleIndex(), papx.getFc(), pap, null, -1);
		}

		for (int j = 0; j < ArrayWrapper.wrap((Object)chpxs).getLength(); j++)
		{
			long cpStart = cps[j];
			long cpEnd = cps[j + 1];

			if (j == 0 && cpStart < cp)
				cpStart = cp;

			if (j == ArrayWrapper.wrap((Object)chpxs).getLength() - 1 && cpEnd > endCP)
				cpEnd = endCP;

			char[] text = StringHelper.toCharArray(document.getTextContent().text, (int)cpStart, (int)(cpEnd - cpStart));
			boolean deleteMpr = false;

			if (marks.size() > 0 && (Integer)marks.get_Item(0) == cpEnd - 1)
			{
				marks.removeAt(0);
				deleteMpr = true;
			}
			cp = convertRun(wp, text, chpxs[j], cp, papx.getFc(), deleteMpr);
		}
		return endCP++;
	}

	protected int convertRun(com.aspose.doc.ml.Wp wp, char[] text, Chpx chpx, int pos, int pictureDescFC, boolean deleteMpr)
	{
		int cp = pos;
		if (skipCount > 0 || ArrayWrapper.wrap(text).getLength() <= 0)
		{
			skipCount--;
		}
		else
		{
			com.aspose.doc.ml.Wr r = new com.aspose.doc.ml.Wr();
			wp.getRs().addItem(r);
			r.setRPr(new com.aspose.doc.ml.WrPr());

			r.getRPr().accept(document, chpx.getSprms(), false, pictureDescFC);
			appendRunText(r, text, cp, chpx);
			if (deleteMpr && text[ArrayWrapper.wrap(text).getLength() - 1] == '\r')
			{
				r = new com.aspose.doc.ml.Wr();
				wp.getRs().addItem(r);
				r.setRPr(new com.aspose.doc.ml.WrPr());
				r.getRPr().accept(document, chpx.getSprms(), false, pictureDescFC);
				r.setCr(true);
			}
		}
		cp += ArrayWrapper.wrap(text).getLength();
		return cp;
	}

	private FontEntry getFont(short index)
	{
		return Operators.as(document.getCharacterProperties().source.fontTable.getFonts().get_Item(index), FontEntry.class);
	}

	private void readSymbolFont(Chpx chpx, String[] fontName, short[] fontCode)
	{
		fontName[0] = "";
		fontCode[0] = 0;
		// read font and character from SYMBOL
		for (Sprm sprm : (Iterable<Sprm>) chpx.getSprms())
		{
			if (sprm.getOpcode().getValue() != 27145) // Symbol
				continue;

			short font = (short)BitConverter.toInt16(sprm.getOperand(), 0);
			short c = (short)BitConverter.toInt16(sprm.getOperand(), 2);

			fontName[0] = getFont(font).getName();
			fontCode[0] = c;
			break;
		}
	}

	private static boolean hasDrawingOrSymbol(Chpx chpx)
	{
		for (Sprm sprm : (Iterable<Sprm>) chpx.getSprms()) {
		switch (sprm.getOpcode().getValue()) {
				case 0x855: // SFSpec
					return (int)sprm.getOperand()[0] == 1;

				case (short)27154: //FPicLocation
				case (short)27139: // PicLocation
					return true;

				case 27145: // Symbol
					return true;
			}
		}
		return false;
	}

	protected boolean isSectionEnd(int i)
	{
		boolean isSectionEnd = false;
		i++;
		for (int j = 0; j < document.getSections().getSectionEnds().size(); j++)
		{
			if ((long)document.getSections().getSectionEnds().get_Item(j) == i)
			{
				isSectionEnd = true;
				break;
			}
		}
		return isSectionEnd;
	}

	protected void appendRunText(com.aspose.doc.ml.Wr r, char[] text, int cp, Chpx chpx)
	{
		int position = cp;

		boolean hasDrawingOrSymbol = hasDrawingOrSymbol(chpx);
		for (int i = 0; i < ArrayWrapper.wrap(text).getLength(); i++)
		{
			char c = text[i];

			switch (c)
			{
				case '\r': //0x0D paragraph mark
					break;

				case '\u0007': //0x07 "Column/Cell Mark"
					break;

				case 0x01: // "Picture"
					
					 if (!hasDrawingOrSymbol)
					 break;
					 
					MlPictureConverter.convert(document, r, chpx, xmlDocumentWriter);

					break;

				case 0x05: // Annotation 
				case 0x02: // Footnote
					break;


				case 0x0C: // Section Mark
                        
					if (!isSectionEnd(position))
					{
						r.setBr(new com.aspose.doc.ml.Wbr());
						r.getBr().setType(com.aspose.doc.ml.Wbr.WbrType.Page);
					}

					if (document.getRenderingOptions() != null && document.getRenderingOptions().getProgressHandler() != null)
						document.getRenderingOptions().getProgressHandler().handle(new RenderingEvent(++SectionNum, 100, 1));

					break;

				case (char)0x08:    // "Object"

					if (!hasDrawingOrSymbol)
						break;
					Fspa fspa = document.getOfficeArt().anchors.findByPosition(position);
					if (fspa != null)
					{
						Object officeArt = document.getOfficeArt().drawings.findShape(fspa.getShapeId());
						if (officeArt != null)
							MlPictureConverter.convert(document, fspa, officeArt, r, xmlDocumentWriter);
					}
					break;
				case (char)0x13: // "Field Begin"
					r.setFldChar(new com.aspose.doc.ml.WfldChar());
					r.getFldChar().setFldCharType(com.aspose.doc.ml.WfldChar.WfldCharTypeProperty.Begin);
					textMode = TextType.Instr;
					break;
				case (char)0x14: // "Field Separator"
					r.setFldChar(new com.aspose.doc.ml.WfldChar());
					r.getFldChar().setFldCharType(com.aspose.doc.ml.WfldChar.WfldCharTypeProperty.Separate);
					textMode = TextType.Text;
					break;
				case (char)0x15: // "Field End"
					r.setFldChar(new com.aspose.doc.ml.WfldChar());
					r.getFldChar().setFldCharType(com.aspose.doc.ml.WfldChar.WfldCharTypeProperty.End);
					textMode = TextType.Text;
					break;
				case (char)0x0E: // "Column break"
					                    
					r.setBr(new com.aspose.doc.ml.Wbr());
					r.getBr().setType(com.aspose.doc.ml.Wbr.WbrType.Column);
					break;
				case 0x0b:
					r.setBr(new com.aspose.doc.ml.Wbr());
					break;

				case '(': // "Symbol"
					if (hasDrawingOrSymbol)
					{
						String fontName = null;
						int fontCode = 0;

						String[] fontName2 = {fontName};
						short[] fontCode2 = {(short)fontCode};
						readSymbolFont(chpx, fontName2, fontCode2);
						fontName = fontName2[0];
						fontCode = fontCode2[0];
						r.setSym(new com.aspose.doc.ml.Wsym());
						r.getSym().setFont(fontName);
						r.getSym().setC(new com.aspose.doc.ml.WshortHexNumberType((short)fontCode));

						break;
					}
					// without a drawing or symbol property it is ordinary text

				default:
					if (c == '\t' || (c > 0x1f && c != '\uffff'))
					{
						switch (textMode)
						{
							case TextType.Text:
								if (r.getT() == null)
									r.setT(new com.aspose.doc.ml.Wt());
								r.getT().setVal(r.getT().getVal() + c);
								break;

							case TextType.Instr:
								r.setInstrText(r.getInstrText() + c);
								break;
							case TextType.Del:
								r.setDelText(r.getDelText() + c);
								break;
							case TextType.DelInstr:
								r.setDelInstrText(r.getDelInstrText() + c);
								break;
						}
					}

					break;
			}

			position++;
		}
	}
public int SectionNum=0;
}
