/*
 * Holds a comparison made of a relation code, a kind and an integer value, and gives it value
 * semantics. The three fields are set only by the constructor and by copyTo. equals and hashCode
 * both use all three fields, and copy, clone and Clone all build a fresh instance through copyTo.
 * toString prints the bare value when the relation is 0; otherwise it combines the relation's
 * symbol, the kind shown as a DayOfWeek name, and the value.
 */
package com.aspose.email;

import com.aspose.email.DayOfWeek;
import com.aspose.email.internal.core.IntFormatter;
import com.aspose.email.internal.b.ObjectUtil;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.EnumExtensions;
import com.aspose.email.system.Struct;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;

class ComparisonCondition extends Struct
{
	/// <summary>
	/// Initializes a new instance of the <see cref="ComparisonCondition"/> structure.
	/// </summary>
	public ComparisonCondition()
	{

	}

	/// <summary>
	/// Initializes a new instance of the <see cref="ComparisonCondition"/> structure.
	/// </summary>
	/// <param name="relation">The relation between <paramref name="kind"/> and <paramref name="value"/>.</param>
	/// <param name="kind">The kind to test.</param>
	/// <param name="value">The value to compare against.</param>
	public ComparisonCondition(int relation, int kind, int value)
	{
		this.relation = relation;
		this.kind = kind;
		this.value = value;
	}

	/**
	 * The no-argument constructor leaves all three at zero, so such an instance has relation 0 and
	 * prints as its value alone, 0.
	 */
	private int relation;
	private int kind;
	private int value;

	/// <summary>
	/// Gets the relation.
	/// </summary>
	public final int getRelation()
	{
		return this.relation;
	}

	/// <summary>
	/// Gets the value.
	/// </summary>
	public final int getValue()
	{
		return this.value;
	}

	/// <summary>
	/// Gets the kind
	/// </summary>
	public final int getKind()
	{
		return this.kind;
	}

	@Override
	public String toString()
	{
		// With relation 0 the kind is ignored; for example (0, 3, 5) prints as 5.
		if (relation == 0)
		{
			return IntFormatter.toString(this.value);
		}

		return StringHelper.format(zblm.a(new byte[]{}),
				new Object[] { relationSymbol(relation), EnumExtensions.toString(DayOfWeek.class, this.kind), Integer.valueOf(this.value) });
	}

	private static String relationSymbol(int relation)
	{
		// Codes 2 and 3 map to the symbols >= and <=, and any code outside 0 to 3 throws
		// ArgumentOutOfRangeException.
		switch (relation)
		{
			case 0:
				return " ";
			case 1:
				return zblm.a(new byte[]{});
			case 2:
				return ">=";
			case 3:
				return "<=";
		}

		throw new ArgumentOutOfRangeException(zblm.a(new byte[]{}));
	}

	public void copyTo(ComparisonCondition target)
	{
		target.relation = this.relation;
		target.kind = this.kind;
		target.value = this.value;
	}

	public ComparisonCondition copy()
	{
		ComparisonCondition result = new ComparisonCondition();
		this.copyTo(result);
		return result;
	}

	@Override
	public Object clone()
	{
		return this.copy();
	}

	private boolean isSameAs(ComparisonCondition other)
	{
		return other.relation == this.relation && other.kind == this.kind && other.value == this.value;
	}

	/**
	 * Mixes the same three fields that isSameAs compares, so equal instances hash alike.
	 */
	@Override
	public int hashCode()
	{
		final int prime = 31;
		int result = 1;
		result = prime * result + relation;
		result = prime * result + value;
		result = prime * result + kind;
		return result;
	}

	@Override
	public boolean equals(Object obj)
	{
		assert obj != null;

		if (ObjectUtil.referenceEquals(null, obj))
		{
			return false;
		}

		if (ObjectUtil.referenceEquals(this, obj))
		{
			return true;
		}

		if (!(obj instanceof ComparisonCondition))
		{
			return false;
		}

		return isSameAs((ComparisonCondition) obj);
	}

	@Override
	public Object Clone()
	{
		return copy();
	}

	/**
	 * The argument must be a ComparisonCondition; any other type fails the cast before anything is
	 * copied.
	 */
	@Override
	public void CloneTo(Object memberwiseClone)
	{
		copyTo((ComparisonCondition) memberwiseClone);
	}
}
