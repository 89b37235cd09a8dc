/*
 * Holds string constants for element names, attribute names and attribute values used in Office
 * Open XML markup, so code compares against one shared spelling. Every member is a public static
 * final String with no behaviour. The groups cover abbreviated layout tokens, boolean spellings,
 * rectangle positions, markup-compatibility names, package content-type and relationship names,
 * and colour and blend keywords. XML names are case-sensitive, so the exact casing of each value
 * matters.
 */
package com.aspose.slides;

class OoxmlConstants
{
	/**
	 * Abbreviated values such as "bef", "revDir" and "col" are the literal tokens; the field names
	 * only spell them out.
	 */
	public static final String before = "bef";
	public static final String reverseDirection = "revDir";
	public static final String column = "col";
	/**
	 * These corners are camelCase ("bR", "tL"), unlike the all-lowercase "br" and "tl" further
	 * down; they are different strings and do not match each other.
	 */
	public static final String bottomRight = "bR";
	public static final String bottomLeft = "bL";
	public static final String topRight = "tR";
	public static final String balance = "bal";
	public static final String fixed = "fixed";
	public static final String fromTop = "fromT";
	public static final String fromRight = "fromR";
	public static final String fromLeft = "fromL";
	public static final String fromBottom = "fromB";
	public static final String twoDimensional = "2D";
	public static final String arrow = "arr";
	public static final String noArrow = "noArr";
	public static final String straight = "straight";
	public static final String defaultValue = "def";
	public static final String node = "node";
	public static final String none = "none";
	public static final String row = "row";
	public static final String topLeft = "tL";
	public static final String sameDirection = "sameDir";
	public static final String off = "off";
	public static final String endConvert = "endCnv";
	public static final String middle = "mid";
	public static final String step = "step";
	public static final String presetGeometry = "prstGeom";
	public static final String customGeometry = "custGeom";
	/**
	 * Three identifier spellings appear in this class: "id" here, "relid" below, and "Id" among
	 * the content-type names.
	 */
	public static final String idLower = "id";
	public static final String relationshipId = "relid";
	// attribute value: convert text to boolean values
	public static final String falseValue = "false";
	public static final String trueValue = "true";
	/**
	 * Short forms "t" and "f" sit beside "true" and "false", so both spellings are available when
	 * converting attribute text.
	 */
	public static final String booleanTrue = "t";
	public static final String booleanFalse = "f";
	// corners of rect, custom shape
	public static final String cornerTopRight = "tr";
	public static final String cornerTopLeft = "tl";
	public static final String left = "l";
	public static final String center = "ctr";
	public static final String right = "r";
	public static final String cornerBottomLeft = "bl";
	public static final String bottom = "b";
	public static final String cornerBottomRight = "br";

	// Compatibility
	public static final String choice = "Choice";
	public static final String fallback = "Fallback";
	public static final String ignorable = "Ignorable";
	public static final String processContent = "ProcessContent";
	public static final String alternateContent = "AlternateContent";
	public static final String requires = "Requires";



	public static final String value = "val";
	// Content types
	public static final String contentType = "ContentType";
	public static final String defaultElement = "Default";
	public static final String extension = "Extension";
	public static final String external = "External";
	public static final String idAttribute = "Id";
	public static final String internal = "Internal";
	public static final String officeDocument = "officeDocument";
	public static final String override = "Override";
	public static final String partName = "PartName";
	public static final String relationship = "Relationship";
	public static final String target = "Target";
	public static final String targetMode = "TargetMode";
	public static final String type = "Type";
	public static final String types = "Types";
	public static final String relationships = "Relationships";

	public static final String xmlns = "xmlns";

	// Color schemes
	public static final String rgb = "rgb";
	public static final String fill = "fill";
	public static final String fillBack = "fillback";
	public static final String line = "line";
	public static final String lineBack = "lineback";
	public static final String lineOrFill = "lineorfill";
	public static final String fillThenLine = "fillthenline";
	public static final String black = "black";
	public static final String silver = "silver";
	public static final String gray = "gray";
	public static final String white = "white";
	public static final String maroon = "maroon";
	public static final String red = "red";
	public static final String purple = "purple";
	public static final String fuchsia = "fuchsia";
	public static final String green = "green";
	public static final String lime = "lime";
	public static final String olive = "olive";
	public static final String yellow = "yellow";
	public static final String navy = "navy";
	public static final String blue = "blue";
	public static final String teal = "teal";
	public static final String aqua = "aqua";

	/**
	 * These keywords use the same all-lowercase spelling as the colour names above.
	 */
	public static final String darken = "darken";
	public static final String add = "add";
	public static final String subtract = "subtract";
	public static final String reverseSubtract = "reversesubtract";
	public static final String blackWhite = "blackwhite";
	public static final String invert = "invert";
	public static final String invert128 = "invert128";
}
