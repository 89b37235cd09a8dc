/*
 * Registers the bullet numbering styles as named long constants on an EnumBase subclass. The
 * constructor adds every name-value pair in one run. The values start at -1 for NotDefined and
 * then run from 0 to 40 without gaps, in the order listed.
 */
package com.aspose.slides;

final class BulletTypeEnum extends com.aspose.slides.p6a2feef8.convert.EnumBase

{
	/**
	 * The enum and base type classes go straight to EnumBase, and the table is filled during
	 * construction. Each instance therefore holds the same forty-two constants.
	 */
	BulletTypeEnum(Class enumType, Class baseType)
	{
		super(enumType, baseType);
		// -1 sits outside the 0 to 40 run of real styles, so an unset bullet cannot be mistaken
		// for BulletAlphaLCPeriod at 0.
		addConstant("NotDefined", -1L);
		addConstant("BulletAlphaLCPeriod", 0L);
		addConstant("BulletAlphaUCPeriod", 1L);
		addConstant("BulletArabicParenRight",2L);
		addConstant("BulletArabicPeriod", 3L);
		addConstant("BulletRomanLCParenBoth",4L);
		addConstant("BulletRomanLCParenRight", 5L);
		addConstant("BulletRomanLCPeriod", 6L);
		addConstant("BulletRomanUCPeriod", 7L);
		addConstant("BulletAlphaLCParenBoth", 8L);
		addConstant("BulletAlphaLCParenRight", 9L);
		addConstant("BulletAlphaUCParenBoth", 10L);
		addConstant("BulletAlphaUCParenRight", 11L);
		addConstant("BulletArabicParenBoth", 12L);
		addConstant("BulletArabicPlain", 13L);
		addConstant("BulletRomanUCParenBoth", 14L);
		addConstant("BulletRomanUCParenRight", 15L);
		addConstant("BulletSimpChinPlain", 16L);
		addConstant("BulletSimpChinPeriod", 17L);
		addConstant("BulletCircleNumDBPlain", 18L);
		addConstant("BulletCircleNumWDWhitePlain", 19L);
		addConstant("BulletCircleNumWDBlackPlain", 20L);
		addConstant("BulletTradChinPlain", 21L);
		addConstant("BulletTradChinPeriod", 22L);
		addConstant("BulletArabicAlphaDash",  23L);
		addConstant("BulletArabicAbjadDash", 24L);
		addConstant("BulletHebrewAlphaDash", 25L);
		addConstant("BulletKanjiKoreanPlain", 26L);
		addConstant("BulletKanjiKoreanPeriod", 27L);
		addConstant("BulletArabicDBPlain", 28L);
		addConstant("BulletArabicDBPeriod", 29L);
		addConstant("BulletThaiAlphaPeriod", 30L);
		addConstant("BulletThaiAlphaParenRight", 31L);
		addConstant("BulletThaiAlphaParenBoth", 32L);
		addConstant("BulletThaiNumPeriod", 33L);
		addConstant("BulletThaiNumParenRight", 34L);
		addConstant("BulletThaiNumParenBoth", 35L);
		addConstant("BulletHindiAlphaPeriod", 36L);
		addConstant("BulletHindiNumPeriod", 37L);
		addConstant("BulletKanjiSimpChinDBPeriod", 38L);
		addConstant("BulletHindiNumParenRight", 39L);
		addConstant("BulletHindiAlpha1Period", 40L);
	}
}
