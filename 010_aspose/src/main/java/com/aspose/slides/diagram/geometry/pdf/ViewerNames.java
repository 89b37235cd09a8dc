/*
 * Maps integer codes to PDF name tokens for page boxes, page modes, page layouts and form field
 * types. The static initializer fills each table once from alternating key/value arrays. Each
 * public method looks up one table; for example, pageModeName(1) gives /UseOutlines.
 */
package com.aspose.slides.diagram.geometry.pdf;

import com.aspose.slides.Collections.Hashtable;
import com.aspose.slides.binaryio.NumberUtils;

public class ViewerNames
{
	private static Hashtable boxNames = new Hashtable();
	private static Hashtable pageModeNames = new Hashtable();
	private static Hashtable layoutNames = new Hashtable();
	private static Hashtable fieldTypeNames = new Hashtable();

	static
	{
		initBoxNames();
		initPageModeNames();
		initLayoutNames();
		initFieldTypeNames();
	}

	public static String boxName(int id)
	{
		return (String)NumberUtils.lookup(boxNames, id);
	}

	public static String pageModeName(int id)
	{
		return (String)NumberUtils.lookup(pageModeNames, id);
	}

	public static String layoutName(int id)
	{
		return (String)NumberUtils.lookup(layoutNames, id);
	}

	public static String fieldTypeName(int id)
	{
		return (String)NumberUtils.lookup(fieldTypeNames, id);
	}

	private ViewerNames()
	{
	}

	private static void initBoxNames()
	{
		// Each pair is a key followed by its name; the order of pairs does not matter, so 4 maps
		// to /ArtBox and 3 to /TrimBox.
		NumberUtils.populate(new Object[]
			{
				0,
				"/MediaBox",
				1,
				"/CropBox",
				2,
				"/BleedBox",
				4,
				"/ArtBox",
				3,
				"/TrimBox"
			}, boxNames, null);
	}

	private static void initPageModeNames()
	{
		NumberUtils.populate(new Object[]
			{
				3,
				"/FullScreen",
				0,
				"/UseNone",
				4,
				"/UseOC",
				1,
				"/UseOutlines",
				2,
				"/UseThumbs"
			}, pageModeNames, null);
	}

	private static void initLayoutNames()
	{
		NumberUtils.populate(new Object[]
			{
				1,
				"/OneColumn",
				0,
				"/SinglePage",
				2,
				"/TwoColumnLeft",
				3,
				"/TwoColumnRight",
				4,
				"/TwoPageLeft",
				5,
				"/TwoPageRight"
			}, layoutNames, null);
	}

	private static void initFieldTypeNames()
	{
		NumberUtils.populate(new Object[]
			{
				0,
				"/Btn",
				2,
				"/Ch",
				3,
				"/Sig",
				1,
				"/Tx"
			}, fieldTypeNames, null);
	}
}
