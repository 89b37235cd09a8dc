/*
 * Reads a settings element. Six boolean flags, an image size code, an encoding string and a color
 * code come from attributes, and an optional extLst child is parsed into ExtensionList5.
 * initDefaults runs first in both constructors, so any attribute missing from the element keeps
 * its default. The name table is shared: indices 0 to 8 are handled only as attributes and 9 only
 * as a child element.
 */
package com.belvovio.parser.internal.c.a.s.internal.drawing;

import com.belvovio.parser.internal.c.a.s.internal.helpers.AttributeNames;
import com.belvovio.parser.internal.c.a.s.ms.System.Xml.XmlConvert;
import com.belvovio.parser.internal.c.a.s.ms.System.Xml.XmlReader;

public class ViewSettings extends XmlParserBase
{
	private boolean showAnimation;

	private boolean resizeGraphics;

	private boolean allowPng;

	private boolean relyOnVml;

	private boolean organizeInFolders;

	private boolean useLongFilenames;

	private int imgSize;

	/**
	 * Parsed once when the class loads, so every instance shares the same code for 800x600.
	 */
	public static final int DEFAULT_IMG_SIZE = TargetScreenSize
			.parse("800x600");

	private String encoding;

	private int color;

	/**
	 * Likewise computed once from the whiteTextOnBlack keyword.
	 */
	public static final int DEFAULT_COLOR = WebColorType.parse("whiteTextOnBlack");

	private ExtensionList5 extensions;

	private static final AttributeNames attributeNames = new AttributeNames(
			"showAnimation", "resizeGraphics", "allowPng", "relyOnVml",
			"organizeInFolders", "useLongFilenames", "imgSz", "encoding",
			"clr", "extLst");

	public ViewSettings(XmlReader xmlReader)
	{
		this.initDefaults();
		this.skipAttributes(xmlReader, new handleAttribute()
		{
			@Override
			public boolean handleAttribute(String name, String value)
			{
				// extLst and any unknown attribute fall to the default branch and return false.
				switch (attributeNames.indexOf(name))
				{
				case 0:
					// Each flag replaces its initDefaults value only when its attribute appears.
					showAnimation = XmlConvert.toBoolean(value);
					return true;
				case 1:
					resizeGraphics = XmlConvert.toBoolean(value);
					return true;
				case 2:
					allowPng = XmlConvert.toBoolean(value);
					return true;
				case 3:
					relyOnVml = XmlConvert.toBoolean(value);
					return true;
				case 4:
					organizeInFolders = XmlConvert.toBoolean(value);
					return true;
				case 5:
					useLongFilenames = XmlConvert.toBoolean(value);
					return true;
				case 6:
					imgSize = TargetScreenSize.parse(value);
					return true;
				case 7:
					encoding = value;
					return true;
				case 8:
					color = WebColorType.parse(value);
					return true;
				default:
					return false;
				}
			}
		});
		this.skipElements(xmlReader, new acceptElement()
		{

			@Override
			public boolean accept(XmlReader reader)
			{
				// Only extLst is accepted; a child whose name matches one of the attribute entries
				// still falls to the default branch.
				switch (attributeNames.indexOf(xmlReader.getLocalName()))
				{
				case 9:
					extensions = new ExtensionList5(
							xmlReader);
					return true;
				default:
					return false;
				}
			}
		});
	}

	public ViewSettings()
	{
		this.initDefaults();
	}

	/**
	 * resizeGraphics, organizeInFolders and useLongFilenames start true, the other three flags
	 * start false, encoding starts empty, and size and color take the static defaults.
	 */
	private void initDefaults()
	{
		this.showAnimation = false;
		this.resizeGraphics = true;
		this.allowPng = false;
		this.relyOnVml = false;
		this.organizeInFolders = true;
		this.useLongFilenames = true;
		this.imgSize = DEFAULT_IMG_SIZE;
		this.encoding = "";
		this.color = DEFAULT_COLOR;
	}
}
