/*
 * Holds one lookup table per font family plus shared metric fields. Each new instance gets an
 * empty Hashtable for every name in the static default family list.
 */
package com.aspose.charts.layout;

import com.aspose.slides.Collections.ArrayList;
import com.aspose.slides.Collections.Hashtable;
import com.aspose.slides.p6a2feef8.convert.ArrayUtil2;

public class FontSubstitutionTable
{
	/**
	 * Static and shared by all instances, so names added here change which family tables later
	 * constructors create.
	 */
	public static ArrayList defaultFamilies = new ArrayList(ArrayUtil2.asList(new String[]{"Arial", "Times", "Courier"}));
	public Hashtable familyTables = new Hashtable();
	public float ascent;
	public float descent;
	public float lineGap;
	public float capHeight;
	
	public FontSubstitutionTable()
	{
		for (Object item : defaultFamilies)
		{
			String family = (String)item;
			familyTables.addItem(family, new Hashtable());
		}
	}
}
