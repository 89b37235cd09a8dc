/*
 * Lists the seventeen formula operation codes, 0 to 16, as int constants, and registers their
 * names in the static block; ShapeGroupStructure checks parsed codes against this class through
 * EnumUtil.isDefined.
 */
package com.aspose.slides.escher;

import com.aspose.slides.compat.system.EnumUtil;

public final class FormulaOperations extends EnumUtil {
	public static final int SUM = 0;
	public static final int PRODUCT = 1;
	public static final int MID = 2;
	public static final int ABSOLUTE = 3;
	public static final int MIN = 4;
	public static final int MAX = 5;
	public static final int IF = 6;
	public static final int MOD = 7;
	public static final int ATAN2 = 8;
	public static final int SIN = 9;
	public static final int COS = 10;
	public static final int COS_ATAN2 = 11;
	public static final int SIN_ATAN2 = 12;
	public static final int SQRT = 13;
	public static final int SUM_ANGLE = 14;
	public static final int ELLIPSE = 15;
	public static final int TAN = 16;

	static {
		EnumUtil.register(new FormulaOperationNames(FormulaOperations.class, Integer.class));
	}
	/**
	 * The class only carries constants and is never instantiated.
	 */
	private FormulaOperations() {
	}
}
