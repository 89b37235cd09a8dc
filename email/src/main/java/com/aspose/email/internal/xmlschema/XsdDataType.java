/*
 * Registers a numeric enumeration of XPath data-model types, from item and node kinds through the
 * atomic and derived built-in types, with codes 0 to 54. The private constructor prevents
 * instances, so the values are reached through the Enum registry by name or by number.
 */
package com.aspose.email.internal.xmlschema;

import com.aspose.email.system.Enum;

public final class XsdDataType extends Enum {
	private XsdDataType() {}

	static {
		// Registration runs once in the static initializer when the class loads; the constants are
		// passed as long values while the declared underlying type is Integer.
		Enum.register(new Enum.SimpleEnum(XsdDataType.class, Integer.class) {
			{
				// Codes 0 to 9 name item and node kinds, 10 and 11 the generic atomic types, and
				// 12 onward the XML Schema built-in types in sequence; callers compare against
				// these numbers, so reordering them changes their meaning.
				addConstant("None", 0L);
				addConstant("Item", 1L);
				addConstant("Node", 2L);
				addConstant("Document", 3L);
				addConstant("Element", 4L);
				addConstant("Attribute", 5L);
				addConstant("Namespace", 6L);
				addConstant("ProcessingInstruction", 7L);
				addConstant("Comment", 8L);
				addConstant("Text", 9L);
				addConstant("AnyAtomicType", 10L);
				addConstant("UntypedAtomic", 11L);
				addConstant("String", 12L);
				addConstant("Boolean", 13L);
				addConstant("Decimal", 14L);
				addConstant("Float", 15L);
				addConstant("Double", 16L);
				addConstant("Duration", 17L);
				addConstant("DateTime", 18L);
				addConstant("Time", 19L);
				addConstant("Date", 20L);
				addConstant("GYearMonth", 21L);
				addConstant("GYear", 22L);
				addConstant("GMonthDay", 23L);
				addConstant("GDay", 24L);
				addConstant("GMonth", 25L);
				addConstant("HexBinary", 26L);
				addConstant("Base64Binary", 27L);
				addConstant("AnyUri", 28L);
				addConstant("QName", 29L);
				addConstant("Notation", 30L);
				addConstant("NormalizedString", 31L);
				addConstant("Token", 32L);
				addConstant("Language", 33L);
				addConstant("NmToken", 34L);
				addConstant("Name", 35L);
				addConstant("NCName", 36L);
				addConstant("Id", 37L);
				addConstant("Idref", 38L);
				addConstant("Entity", 39L);
				addConstant("Integer", 40L);
				addConstant("NonPositiveInteger", 41L);
				addConstant("NegativeInteger", 42L);
				addConstant("Long", 43L);
				addConstant("Int", 44L);
				addConstant("Short", 45L);
				addConstant("Byte", 46L);
				addConstant("NonNegativeInteger", 47L);
				addConstant("UnsignedLong", 48L);
				addConstant("UnsignedInt", 49L);
				addConstant("UnsignedShort", 50L);
				addConstant("UnsignedByte", 51L);
				addConstant("PositiveInteger", 52L);
				addConstant("YearMonthDuration", 53L);
				addConstant("DayTimeDuration", 54L);
			}
		});
	}
}
