/*
 * Encodes run types as int codes and classifies them by bit fields. Bits 13 to 15 (0xE000) give
 * the kind. For structure runs the low byte holds a rank (0xF8), and the top three bits of that
 * byte also act as a subtype (0xE0). By rank, structure runs order Story above Section, Table,
 * Row, Cell, Paragraph, Page, Column, then Line and Wrap; every other kind has rank 0. Parallel
 * name and value arrays convert codes to and from names.
 */
package com.aspose.slides.binaryio;

import com.aspose.slides.p6a2feef8.convert.ApplicationException;
import com.aspose.slides.p6a2feef8.convert.ArgumentException;
import com.aspose.slides.p6a2feef8.convert.ArrayUtil2;
import com.aspose.slides.runtime.convert.StringUtils;

public class RunTypes {
	public static final int runTypeMask = 0xE000;

	public static final int runTypeNone = 0x0000;

	// kinds

	public static final int kindText = 0x2000;

	public static final int kindStructure = 0x4000;

	public static final int kindReserved = 0x6000;

	// subtypes

	public static final int subtypeMask = 0x00E0;

	public static final int subtypeFirst = 0x0080;

	public static final int subtypeSecond = 0x0060;

	public static final int subtypeThird = 0x0040;

	public static final int subtypeFourth = 0x0020;

	public static final int subtypeNone = 0x0000;

	// ranks of structure runs

	public static final int rankMask = 0x00F8;

	public static final int fullMask = 0x00FF;

	public static final int rankNone = 0x0000;

	// text kind runs

	public static final int runTextUnknown = kindText | (rankNone + 0);

	/**
	 * Text-kind codes are 0x2000 plus a small number; from 16 up (0x2010, runEmSpace) they count
	 * as named runs.
	 */
	public static final int runText = kindText | (rankNone + 1);

	public static final int runEmSpace = kindText | (rankNone + 16);

	public static final int runEnSpace = kindText | (rankNone + 17);

	public static final int runEm14Space = kindText | (rankNone + 18);

	public static final int runNonBreakingSpace = kindText | (rankNone + 19);

	public static final int runEmDash = kindText | (rankNone + 20);

	public static final int runEnDash = kindText | (rankNone + 21);

	public static final int runNonBreakingHyphen = kindText | (rankNone + 22);

	public static final int runOptionalHyphen = kindText | (rankNone + 23);

	public static final int runZeroWidthNonJoiner = kindText | (rankNone + 24);

	public static final int runZeroWidthJoiner = kindText | (rankNone + 25);

	// structure kind runs

	public static final int runStory = kindStructure | 0x0087;

	/**
	 * The low byte sets rank and subtype: Story 0x4087 has rank 0x80 and the first subtype, Table
	 * 0x405B has rank 0x58 and the third, Paragraph 0x4021 has rank 0x20 and the fourth, and Page
	 * 0x401C has rank 0x18 and no subtype.
	 */
	public static final int runSection = kindStructure | 0x0061;

	public static final int runTable = kindStructure | 0x005B;

	public static final int runRow = kindStructure | 0x0052;

	public static final int runCell = kindStructure | 0x0049;

	public static final int runParagraphUnknown = kindStructure | 0x0020;

	public static final int runParagraph = kindStructure | 0x0021;

	public static final int runPage = kindStructure | 0x001C;

	public static final int runColumn = kindStructure | 0x0013;

	public static final int runLine = kindStructure | 0x000A;

	/**
	 * Line and Wrap share rank 0x08, so the rank checks cannot tell them apart.
	 */
	public static final int runWrap = kindStructure | 0x0009;

	// reserved kind runs

	public static final int runReservedKind = kindReserved;

	public static final int runReservedFirst = kindReserved | 0x0001;

	public static final int runReservedSecond = kindReserved | 0x0002;

	public static final int runReservedThird = kindReserved | 0x0003;

	/**
	 * Reserved-kind codes are not of the structure kind, so their rank is 0.
	 */
	public static final int runShape = kindReserved | 0x0004;

	private RunTypes() {
		;
	}

	public static boolean isBlockRun(int runType) {
		return kindText == (runType & runTypeMask);
	}

	public static boolean isNamedRun(int runType) {
		// Needs the kindText kind plus a low byte of at least 0x10: 0x2010 passes and 0x2001 does
		// not.
		return isBlockRun(runType) && ((runType & 0x00FF) >= 0x0010);
	}

	public static boolean isStructureKind(int runType) {
		return (runType & runTypeMask) == kindStructure;
	}

	public static boolean isPlainStructure(int runType) {
		return isStructureKind(runType) && (runType & subtypeMask) == subtypeNone;
	}

	public static boolean isFirstSubtype(int runType) {
		return isStructureKind(runType) && (runType & subtypeMask) == subtypeFirst;
	}

	public static boolean isSecondSubtype(int runType) {
		return isStructureKind(runType) && (runType & subtypeMask) == subtypeSecond;
	}

	public static boolean isThirdSubtype(int runType) {
		return isStructureKind(runType) && (runType & subtypeMask) == subtypeThird;
	}

	public static boolean isFourthSubtype(int runType) {
		return isStructureKind(runType) && (runType & subtypeMask) == subtypeFourth;
	}

	public static boolean isBelowParagraph(int runType) {
		// Any non-structure code has rank 0 and so counts as below a paragraph;
		// runParagraphUnknown shares Paragraph's rank 0x20, so it does not.
		return getRunRank(runType) < getRunRank(runParagraph);
	}

	public static boolean isAtLeastSection(int runType) {
		return getRunRank(runType) >= getRunRank(runSection);
	}

	public static boolean isAtLeastParagraph(int runType) {
		return getRunRank(runType) >= getRunRank(runParagraph);
	}

	public static boolean isAtLeastCell(int runType) {
		return getRunRank(runType) >= getRunRank(runCell);
	}

	public static boolean isAtLeastRow(int runType) {
		return getRunRank(runType) >= getRunRank(runRow);
	}

	public static boolean isAtLeastTable(int runType) {
		return getRunRank(runType) >= getRunRank(runTable);
	}

	// rank of a structure run, 0 for other kinds
	public static int getRunRank(int runType) {
		return (isStructureKind(runType)) ? (runType & rankMask) : 0;
	}

	public static final int runStoryAlias = runStory;

	// run type name versus value

	public final static String[] runTypeNames = { "None", "TextUnknown", "Text", "EmSpace", "EnSpace", "Em14Space", "NonBreakingSpace", "EmDash", "EnDash", "NonBreakingHyphen", "OptionalHyphen", "ZeroWidthNonJoiner", "ZeroWidthJoiner", "Story", "Section", "Table", "Row", "Cell", "ParagraphUnknown", "Paragraph", "Page", "Column", "Line", "Wrap", "Shape" };

	/**
	 * Both arrays list 25 entries in the same order, index i of one matching index i of the other.
	 * runReservedKind and the three runReserved codes have no name, and runStoryAlias resolves to
	 * "Story".
	 */
	public final static int[] runTypeValues = { runTypeNone, runTextUnknown, runText, runEmSpace, runEnSpace, runEm14Space, runNonBreakingSpace, runEmDash, runEnDash, runNonBreakingHyphen, runOptionalHyphen, runZeroWidthNonJoiner, runZeroWidthJoiner, runStory, runSection, runTable, runRow, runCell, runParagraphUnknown, runParagraph, runPage, runColumn, runLine, runWrap, runShape };

	private static final char[] whitespaceChars = { ' ', '\t' };

	public static boolean isRunTypeName(String key) {
		// Trims spaces and tabs and ignores case, so " Paragraph\t" matches.
		String searchName = StringUtils.trim(StringUtils.toLower(key), whitespaceChars);

		for (int i = 0; i < ArrayUtil2.wrap(runTypeNames).length(); i++)
			if (StringUtils.equalsIgnoreCase(StringUtils.toLower(runTypeNames[i]), searchName))
				return true;

		return false;
	}

	public static String getRunTypeName(int value) {
		for (int i = 0; i < ArrayUtil2.wrap(runTypeValues).length(); i++)
			if (runTypeValues[i] == value)
				return runTypeNames[i];

		// Codes without a name, such as runReservedFirst, end here.
		throw new ApplicationException("Invalid value for RunType.");
	}

	public static int getRunTypeValue(String key) {
		// Uses the same normalization as isRunTypeName, so " Paragraph\t" returns runParagraph,
		// 0x4021; an unknown name throws ArgumentException quoting the normalized key.
		key = StringUtils.trim(StringUtils.toLower(key), whitespaceChars);

		//check type name
		for (int i = 0; i < ArrayUtil2.wrap(runTypeNames).length(); i++)
			if (StringUtils.equalsIgnoreCase(StringUtils.toLower(runTypeNames[i]), key))
				return runTypeValues[i];

		throw new ArgumentException(StringUtils.concat("Value ", key, " cannot be converted to RunType."));
	}
}
