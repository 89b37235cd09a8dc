/*
 * Holds the literal element and attribute names used to read and write spreadsheet and
 * content-types XML. Names are matched by exact string, so case matters: the content-types names
 * start with an uppercase letter and the spreadsheet names do not. Some values also appear
 * elsewhere: COL in ColElement, NUM_FMT in NumFmtElement, and TYPES_NAME equals
 * TypesElement.TYPES.
 */
package com.aspose.slides.dom;

public class XmlNames {
	public static final String WORKSHEET = "worksheet";

	public static final String WORKBOOK = "workbook";

	public static final String SHEETS = "sheets";

	public static final String SHEET = "sheet";

	public static final String SHEET_ID = "sheetId";

	public static final String NAME = "name";

	public static final String SST = "sst";

	public static final String TEXT = "t";

	public static final String SI = "si";

	public static final String SHEET_DATA = "sheetData";

	public static final String ROW = "row";

	public static final String CELL_REF = "r";

	public static final String SPANS = "spans";

	public static final String CELL = "c";

	public static final String BOLD = "b";

	public static final String ERROR = "e";

	public static final String NUMBER = "n";

	public static final String SHARED_INDEX = "s";

	public static final String INLINE_STR = "inlineStr";

	public static final String STR = "str";

	public static final String VALUE = "v";

	public static final String COUNT = "count";

	public static final String UNIQUE_COUNT = "uniqueCount";

	public static final String ID = "id";

	public static final String TABLE_PART = "tablePart";

	public static final String TABLE_PARTS = "tableParts";

	public static final String TABLE = "table";

	public static final String REF = "ref";

	/**
	 * ColElement reads HIDDEN, MAX and MIN when it refreshes its cached fields.
	 */
	public static final String HIDDEN = "hidden";

	public static final String COLS = "cols";

	public static final String COL = "col";

	public static final String MAX = "max";

	public static final String MIN = "min";

	public static final String DISPLAY_NAME = "displayName";

	public static final String TABLE_COLUMN = "tableColumn";

	public static final String TABLE_COLUMNS = "tableColumns";

	public static final String CELL_XFS = "cellXfs";

	public static final String NUM_FMTS = "numFmts";

	public static final String NUM_FMT = "numFmt";

	/**
	 * NumFmtElement reads and writes NUM_FMT_ID and FORMAT_CODE.
	 */
	public static final String NUM_FMT_ID = "numFmtId";

	public static final String FORMAT_CODE = "formatCode";

	public static final String APPLY_ALIGNMENT = "applyAlignment";

	public static final String APPLY_BORDER = "applyBorder";

	public static final String APPLY_FILL = "applyFill";

	public static final String APPLY_FONT = "applyFont";

	public static final String APPLY_NUMBER_FORMAT = "applyNumberFormat";

	public static final String APPLY_PROTECTION = "applyProtection";

	public static final String BORDER_ID = "borderId";

	public static final String FILL_ID = "fillId";

	public static final String FONT_ID = "fontId";

	public static final String PIVOT_BUTTON = "pivotButton";

	public static final String QUOTE_PREFIX = "quotePrefix";

	public static final String XF_ID = "xfId";

	public static final String XF = "xf";

	public static final String CELL_STYLE_XFS = "cellStyleXfs";

	public static final String DEFINED_NAMES = "definedNames";

	public static final String DEFINED_NAME = "definedName";

	/**
	 * TYPES_NAME, DEFAULT_NAME and OVERRIDE_NAME are the local names that ContentTypesDocument
	 * registers with its factory. Changing one changes which class is built for that element.
	 */
	public static final String TYPES_NAME = "Types";

	public static final String XMLNS = "xmlns";

	/**
	 * DefaultElement2 and OverrideElement both use this attribute, so a change here affects both.
	 */
	public static final String CONTENT_TYPE = "ContentType";

	public static final String DEFAULT_NAME = "Default";

	/**
	 * Read and written by DefaultElement2.
	 */
	public static final String EXTENSION = "Extension";

	/**
	 * TypesElement.removeOverrides also uses this name to find the children it deletes.
	 */
	public static final String OVERRIDE_NAME = "Override";

	/**
	 * Read and written by OverrideElement.
	 */
	public static final String PART_NAME = "PartName";

	public static final String REL_ID = "relid";
}
