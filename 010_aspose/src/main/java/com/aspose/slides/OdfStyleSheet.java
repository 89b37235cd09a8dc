/*
 * Builds style and list-style elements under a style-sheet element. createStyle appends a named
 * style in the ODF style namespace. createListStyle turns a paragraph's bullet settings into a
 * text list-style: it names the style from the reader's shared counter, adds one bullet or number
 * level for the given level, and under that level adds list-level properties (margin and text
 * indent from the paragraph) and text properties (relative font size, and when set explicitly the
 * bullet font and, for symbol bullets, its color). The numbered branch maps each numbered-bullet
 * style code to a prefix, suffix and number format.
 */
package com.aspose.slides;

import com.aspose.slides.p6a2feef8.convert.DoubleUtils;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.internal.system.drawing.ColorValue;
import com.aspose.slides.p6a2feef8.pbdb106a0.dtd.XmlDocument;

class OdfStyleSheet
	extends StyledXmlElement
{  
  
	// Methods
	OdfStyle createStyle(String name)
	{
		// Each call appends a new element, and an existing style with the same name is not checked
		// for.
		OdfStyle retval = (OdfStyle)appendElement("style", styleNamespace);
		retval.setName(name);
		return retval;
	}

	OdfListStyle createListStyle(OdpDocumentReader doc, Paragraph para, int lvl)
	{
		OdfListStyle liststyle = (OdfListStyle)appendElement("list-style", textNamespace);
		// The counter is read and then incremented, so a reader whose sequence is 0 produces "L0"
		// and then "L1" on the next call.
		liststyle.setName(StringHelper.concat("L", doc.sequence++));
		// 1 = symbol bullet, 2 = numbered bullet
		switch (para.getParagraphFormat().getBullet().getType())
		{
		
			case 1:

				// Symbol bullets get a level-style-bullet child that carries the level number and
				// the bullet character.
				ListLevelBulletElement bstyle = (ListLevelBulletElement)liststyle.appendElement("list-level-style-bullet", textNamespace);
				bstyle.setLevel(lvl);
				bstyle.setBulletChar(para.getParagraphFormat().getBullet().getChar());
				ListLevelPropertiesElement listprop = (ListLevelPropertiesElement)bstyle.appendElement("list-level-properties", styleNamespace);
				// Margin-left is written only when both indent and left margin are numbers, and is
				// their sum. For example, indent -18 and margin 36 give margin-left 18 and, from
				// the negation below, text-indent 18.
				if ((!DoubleUtils.isNaN(para.getParagraphFormat().getIndent())) && (!DoubleUtils.isNaN(para.getParagraphFormat().getMarginLeft())))
				{
					listprop.setMarginLeft(para.getParagraphFormat().getIndent() + para.getParagraphFormat().getMarginLeft());
				}
				if ((!DoubleUtils.isNaN(para.getParagraphFormat().getIndent())))
				{
					// A NaN indent leaves the text indent unset.
					listprop.setTextIndent(para.getParagraphFormat().getIndent() * -1f);
				}
				OdfTextProperties textprop = (OdfTextProperties)bstyle.appendElement("text-properties", styleNamespace);
				textprop.setFontSizeValueRelative(para.getParagraphFormat().getBullet().getHeight());
				// The font is written only when the hard-font flag equals 1 and the font name is
				// non-empty, and the name is always wrapped in single quotes. A name that starts
				// with char code 43 ('+') is resolved through the slide's effective theme.
				if (para.getParagraphFormat().getBullet().isBulletHardFont() == 1 && para.getParagraphFormat().getBullet().getFont().getFontName().length() > 0)
				{
					textprop.setFontFamily(para.getParagraphFormat().getBullet().getFont().getFontName().charAt(0) != (char)43 ? StringHelper.concat("'", para.getParagraphFormat().getBullet().getFont().getFontName(), "'") : StringHelper.concat("'", para.getParagraphFormat().getBullet().getFont().getFontName(para.owner.getSlide().createThemeEffective()), "'"));
				}
				// The color is written only when the hard-color flag equals 1.
				if (para.getParagraphFormat().getBullet().isBulletHardColor() == 1)
				{
					textprop.setColor(ColorValue.fromColor(para.getParagraphFormat().getBullet().getColor().getColor()).getColorValue());
				}
				break;
			
			case 2:

				ListLevelNumberElement nstyle = (ListLevelNumberElement)liststyle.appendElement("list-level-style-number", textNamespace);
				nstyle.setLevel(lvl);
				// numbered bullet style values, mapped to prefix, suffix and number format
				switch (para.getParagraphFormat().getBullet().getNumberedBulletStyle())
				{
					case 8:
                        nstyle.setPrefix("(");
                        nstyle.setSuffix(")");
                        nstyle.setNumFormat("a");
                        break;
                    case 9:
                        nstyle.setSuffix(")");
                        nstyle.setNumFormat("a");
                        break;
                    case 0:
                        nstyle.setSuffix(".");
                        nstyle.setNumFormat("a");
                        break;
                    case 10:
                        nstyle.setPrefix("(");
                        nstyle.setSuffix(")");
                        nstyle.setNumFormat("A");
                        break;
                    case 11:
                        nstyle.setSuffix(")");
                        nstyle.setNumFormat("A");
                        break;
                    case 1:
                        nstyle.setSuffix(".");
                        nstyle.setNumFormat("A");
                        break;
                    case 12:
                        nstyle.setPrefix("(");
                        nstyle.setSuffix(")");
                        nstyle.setNumFormat("1");
                        break;
                    case 2:
                        nstyle.setSuffix(")");
                        nstyle.setNumFormat("1");
                        break;
                    case 3:
					// Codes 3 and 29 share the same "1." format.
					case 29:
                        nstyle.setSuffix(".");
                        nstyle.setNumFormat("1");
                        break;
                    case 4:
                        nstyle.setPrefix("(");
                        nstyle.setSuffix(")");
                        nstyle.setNumFormat("i");
                        break;
                    case 5:
                        nstyle.setSuffix(")");
                        nstyle.setNumFormat("i");
                        break;
                    case 6:
                        nstyle.setSuffix(".");
                        nstyle.setNumFormat("i");
                        break;
                    case 14:
                        nstyle.setPrefix("(");
                        nstyle.setSuffix(")");
                        nstyle.setNumFormat("I");
                        break;
                    case 15:
                        nstyle.setSuffix(")");
                        nstyle.setNumFormat("I");
                        break;
                    case 7:
                        nstyle.setSuffix(".");
                        nstyle.setNumFormat("I");
                        break;
					case 28:
                        // Code 28 sets only the format "1", with no prefix or suffix.
                        nstyle.setNumFormat("1");
                        break;
                    default:
                        // Any code not listed falls back to "1" with a "." suffix.
                        nstyle.setSuffix(".");
                        nstyle.setNumFormat("1");
                        break;

                }
                // The numbered level gets the same margin and indent calculation as the bullet
                // branch above.
                ListLevelPropertiesElement nlistprop = (ListLevelPropertiesElement)nstyle.appendElement("list-level-properties", styleNamespace);
                if ((!DoubleUtils.isNaN(para.getParagraphFormat().getIndent())) && (!DoubleUtils.isNaN(para.getParagraphFormat().getMarginLeft())))
                {
                    nlistprop.setMarginLeft(para.getParagraphFormat().getIndent() + para.getParagraphFormat().getMarginLeft());
                }
                if ((!DoubleUtils.isNaN(para.getParagraphFormat().getIndent())))
                {
                    nlistprop.setTextIndent(para.getParagraphFormat().getIndent() * -1f);
                }
                OdfTextProperties ntextprop = (OdfTextProperties)nstyle.appendElement("text-properties", styleNamespace);
                ntextprop.setFontSizeValueRelative(para.getParagraphFormat().getBullet().getHeight());
                if (para.getParagraphFormat().getBullet().isBulletHardFont() == 1 && para.getParagraphFormat().getBullet().getFont().getFontName().length() > 0)
                {
                    ntextprop.setFontFamily(para.getParagraphFormat().getBullet().getFont().getFontName().charAt(0) != (char)43 ? StringHelper.concat("'", para.getParagraphFormat().getBullet().getFont().getFontName(), "'") : StringHelper.concat("'", para.getParagraphFormat().getBullet().getFont().getFontName(para.owner.getSlide().createThemeEffective()), "'"));
                }
                ntextprop.setFontSizeValueRelative(para.getParagraphFormat().getBullet().getHeight());
				break;
            // For any other bullet type, for example 0, the list-style is returned with its name
            // but no level child.
            default:
				break;

		}
		return liststyle;
	}

	// Constructors
	public OdfStyleSheet(String prefix, String localName, String ns, XmlDocument doc)
	{
		super(prefix, localName, ns, doc);
	}
	/**
	 * These are the ODF style and text namespace URIs, and every element this class appends uses
	 * one of them.
	 */
	private String styleNamespace = "urn:oasis:names:tc:opendocument:xmlns:style:1.0";
	private String textNamespace = "urn:oasis:names:tc:opendocument:xmlns:text:1.0";
	/**
	 * These are the local names of the three ODF containers that can hold styles.
	 */
	static final String[] styleContainerNames = new String[]{"styles", 
		"automatic-styles", "master-styles"};
}
