/*
 * Enum-style type backed by Integer values, with no public constructor.
 */
package com.aspose.email.internal.util;

import com.aspose.email.system.enums.Enum$SimpleEnum;

public final class ComparisonMode extends Enum$SimpleEnum {
	private ComparisonMode() { super(ComparisonMode.class, Integer.class); }
}
