/*
 * Fills static lookup tables that link four spreadsheet content types, their file extensions and
 * numeric ids taken from the SpreadsheetFormat enum values, once at class initialization. Only the
 * content-type to id table is read by the public method, which falls back to a caller-supplied
 * default.
 */
package com.belvovio.parser.internal.chart.render;

import java.util.Iterator;

import com.belvovio.parser.internal.chart.render.Collections.Generic.Dictionary;
import com.belvovio.parser.internal.chart.render.Collections.Generic.GenericList;
import com.belvovio.parser.internal.chart.render.internal.types.TypeHelper;
import com.belvovio.parser.internal.chart.render.ms.System.ArrayWrapper;
import com.belvovio.parser.internal.chart.render.ms.System.Disposable;
import com.belvovio.parser.internal.chart.render.ms.System.Enumerables;

class SpreadsheetContentTypes
{
	private static final Dictionary<String, Integer> contentTypeToId = new Dictionary<String, Integer>();
	private static final Dictionary<Integer, String> idToContentType = new Dictionary<Integer, String>();
	private static final Dictionary<Integer, String> idToExtension = new Dictionary<Integer, String>();
	private static final Dictionary<String, Integer> extensionToId = new Dictionary<String, Integer>();
	private static final Dictionary<String, String> contentTypeToExtension = new Dictionary<String, String>();
	/**
	 * EXTENSIONS and CONTENT_TYPES are parallel arrays: index i in each is paired with the i-th
	 * SpreadsheetFormat value, so their order has to match the enum's order.
	 */
	private static final String[] EXTENSIONS = new String[]
	{
		".xlsx",
		".xlsm",
		".xltx",
		".xltm"
	};
	private static final String[] CONTENT_TYPES = new String[]
	{
		"application/vnd.openxmlformats-officedocument.spreadsheetml.sheet.main+xml",
		"application/vnd.ms-excel.sheet.macroEnabled.main+xml",
		"application/vnd.openxmlformats-officedocument.spreadsheetml.template.main+xml",
		"application/vnd.ms-excel.template.macroEnabled.main+xml"
	};

	static
	{
		GenericList<Integer> items = new GenericList<Integer>();

		// Collects the SpreadsheetFormat values in enum order, converted with castTo. The finally
		// block disposes the iterator when it is Disposable.
		Iterator tempVar =
			Enumerables.from(TypeHelper.getEnumValues(SpreadsheetFormat.class)).iterator();
		try
		{
			while (tempVar.hasNext())
				items.addItem(TypeHelper.castTo(tempVar.next(), 11));
		}
		finally
		{
			if (TypeHelper.isAssignable(tempVar,
				Disposable.class))
			{
				((Disposable)tempVar).dispose();
			}
		}

		// The loop runs over the length of CONTENT_TYPES, so EXTENSIONS and the collected enum
		// values need at least as many entries. Each pass writes one entry into each of the five
		// tables.
		for (int i =
			0; i < ArrayWrapper.wrap(CONTENT_TYPES).getDimensionLength(0); i++)
		{
			contentTypeToId.addItem(CONTENT_TYPES[i], items.get_Item(i));
			idToContentType.addItem(items.get_Item(i), CONTENT_TYPES[i]);
			idToExtension.addItem(items.get_Item(i), EXTENSIONS[i]);
			extensionToId.addItem(EXTENSIONS[i], items.get_Item(i));
			contentTypeToExtension.addItem(CONTENT_TYPES[i], EXTENSIONS[i]);
		}
	}

	/**
	 * Returns the id stored for contentType, or defaultValue when the type is not registered. For
	 * example, the macro-enabled sheet type yields the second SpreadsheetFormat value.
	 */
	public static int indexOrDefault(
		String contentType,
		int defaultValue)
	{
		Integer[] outValue = new Integer[] { 0 };
		int value = contentTypeToId.tryGetValue(
			contentType,
			outValue) ? outValue[0].intValue() : defaultValue;
		outValue[0].intValue();

		return value;
	}
}
