/*
 * Names the AnimationEventType codes -1 through 10 when constructed, passing each name with its
 * value widened to long to addConstant.
 */
package com.aspose.slides.chartxml;

import com.aspose.slides.internal.convert.EnumConstants;

final class AnimationEventTypeConstants extends EnumConstants
{
	AnimationEventTypeConstants(Class enumType, Class valueType)
	{
		super(enumType, valueType);
		// -1 is the NotDefined entry and matches AnimationEventType.VALUE_NEG1.
		addConstant("NotDefined", -1L);
		addConstant("OnBegin", 0L);
		addConstant("OnEnd", 1L);
		addConstant("Begin", 2L);
		addConstant("End", 3L);
		addConstant("OnClick", 4L);
		addConstant("OnDoubleClick", 5L);
		addConstant("OnMouseOver", 6L);
		addConstant("OnMouseOut", 7L);
		addConstant("OnNext", 8L);
		addConstant("OnPrev", 9L);
		addConstant("OnStopAudio", 10L);
	}
}
