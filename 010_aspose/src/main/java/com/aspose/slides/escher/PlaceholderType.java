/*
 * Registers 27 named placeholder constants with the ConstantEnum base, each mapped to a Long from
 * 0 to 26 in declaration order.
 */
package com.aspose.slides.escher;

import com.aspose.slides.runtime.system.ConstantEnum;

final class PlaceholderType extends ConstantEnum {
	/**
	 * The key and value classes go straight to the base constructor before any constant is added,
	 * so each addConstant call below pairs a name with a Long of that declared value type.
	 */
	PlaceholderType(Class keyType, Class valueType) {
		super(keyType, valueType);
		addConstant("None", Long.valueOf(0));
		addConstant("MasterTitle", Long.valueOf(1));
		addConstant("MasterBody", Long.valueOf(2));
		addConstant("MasterCenterTitle", Long.valueOf(3));
		addConstant("MasterSubTitle", Long.valueOf(4));
		addConstant("MasterNotesSlideImage", Long.valueOf(5));
		addConstant("MasterNotesBody", Long.valueOf(6));
		addConstant("MasterDate", Long.valueOf(7));
		addConstant("MasterSlideNumber", Long.valueOf(8));
		addConstant("MasterFooter", Long.valueOf(9));
		addConstant("MasterHeader", Long.valueOf(10));
		addConstant("NotesSlideImage", Long.valueOf(11));
		addConstant("NotesBody", Long.valueOf(12));
		addConstant("Title", Long.valueOf(13));
		addConstant("Body", Long.valueOf(14));
		addConstant("CenterTitle", Long.valueOf(15));
		addConstant("SubTitle", Long.valueOf(16));
		addConstant("VerticalTitle", Long.valueOf(17));
		addConstant("VerticalBody", Long.valueOf(18));
		addConstant("Object", Long.valueOf(19));
		addConstant("Graph", Long.valueOf(20));
		addConstant("Table", Long.valueOf(21));
		addConstant("ClipArt", Long.valueOf(22));
		addConstant("OrgChart", Long.valueOf(23));
		addConstant("Media", Long.valueOf(24));
		addConstant("VerticalObject", Long.valueOf(25));
		addConstant("Picture", Long.valueOf(26));
	}
}
