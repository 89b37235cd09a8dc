/*
 * Wraps a StringList and exposes it as a number plus a flag. getNumber maps NaN to 0, isFlagSet
 * passes through, and both equals and getName are built from those two values.
 */
package com.belvovio.parser.internal.chart.render;

import com.belvovio.parser.internal.core.api.slides.internal.utils.TypeHelper;
import com.belvovio.parser.internal.core.api.slides.ms.System.DoubleHelper;
import com.belvovio.parser.internal.core.api.slides.ms.System.ObjectUtil;
import com.belvovio.parser.internal.core.api.slides.ms.System.StringHelper;

final class OptionalDouble extends ValueWrapper<StringList> implements NumericValue, Transformable, Marker2
{
	OptionalDouble(final StringList value)
	{
		super(value);
	}
	
	@java.lang.Override
	public final double getNumber()
	{
		// NaN is tested with ObjectUtil.areEqual rather than ==, because == is false for NaN even
		// against itself; when the test matches, the number reads as 0.
		return (!ObjectUtil.areEqual(super.value.getNumber(), Double.NaN)) ? super.value.getNumber() : 0;
	}
	
	@java.lang.Override
	public final boolean isFlagSet()
	{
		return super.value.isFlagSet();
	}
	
	@java.lang.Override
	public boolean equals(final java.lang.Object obj)
	{
		if (ObjectUtil.referenceEquals(this, obj))
		{
			return true;
		}
		final OptionalDouble objAsT = TypeHelper.asType(obj, OptionalDouble.class);
		if (objAsT == null)
		{
			return false;
		}
		// Equality uses the values from getNumber and isFlagSet rather than comparing the wrapped
		// StringList objects.
		return (this.getNumber() == objAsT.getNumber()) && (this.isFlagSet() == objAsT.isFlagSet());
	}
	
	@java.lang.Override
	public final Bitmap convert(final Bitmap other)
	{
		return other;
	}
	
	@java.lang.Override
	public final String getName()
	{
		return StringHelper.concatObjects(ObjectUtil.getType(this).getFullName(), ' ', DoubleHelper.formatGeneral(this.getNumber()), ' ', this.isFlagSet());
	}
}
