/*
 * Wraps property 383 as 32-bit flags with six pairs, each bit from 16 to 21 paired with the bit
 * sixteen positions lower, 0 to 5. Single-bit accessors go through hasMask and setMask; combined
 * getters read a pair either as an implication or as a conjunction, and sameValueAs compares the
 * six readings rather than the raw value.
 */
package com.aspose.slides.escher;

import com.aspose.slides.compat.system.ObjectUtil;

public class ShapeFlags2 extends EscherProperty
{
	public ShapeFlags2(long value)
	{
		// Uses the two-argument EscherProperty constructor, unlike ShapeBoolFlags, which passes
		// isBlip explicitly.
		super(383, value);
	}
	public ShapeFlags2()
	{
		super(383, 0L);
	}
	public boolean isBit21()
	{
		return hasMask(0x200000);
	}

	public void setBit21(boolean value)
	{
		setMask(0x200000, value);
	}
	public boolean isBit20()
	{
		return hasMask(0x100000);
	}

	public void setBit20(boolean value)
	{
		setMask(0x100000, value);
	}
	public boolean isBit19()
	{
		return hasMask(0x80000);
	}

	public void setBit19(boolean value)
	{
		setMask(0x80000, value);
	}
	public boolean isBit18()
	{
		return hasMask(0x40000);
	}

	public void setBit18(boolean value)
	{
		setMask(0x40000, value);
	}
	public boolean isBit17()
	{
		return hasMask(0x20000);
	}

	public void setBit17(boolean value)
	{
		setMask(0x20000, value);
	}
	public boolean isBit16()
	{
		return hasMask(0x10000);
	}

	public void setBit16(boolean value)
	{
		setMask(0x10000, value);
	}
	public boolean isBit5()
	{
		return hasMask(0x20);
	}

	public void setBit5(boolean value)
	{
		setMask(0x20, value);
	}
	public boolean isBit4()
	{
		return hasMask(0x10);
	}

	public void setBit4(boolean value)
	{
		setMask(0x10, value);
	}
	public boolean isBit3()
	{
		return hasMask(0x8);
	}

	public void setBit3(boolean value)
	{
		setMask(0x8, value);
	}
	public boolean isBit2()
	{
		return hasMask(0x4);
	}

	public void setBit2(boolean value)
	{
		setMask(0x4, value);
	}
	public boolean isBit1()
	{
		return hasMask(0x2);
	}

	public void setBit1(boolean value)
	{
		setMask(0x2, value);
	}
	public boolean isBit0()
	{
		return hasMask(0x1);
	}

	public void setBit0(boolean value)
	{
		setMask(0x1, value);
	}

	// Combined accessors: each setter marks the upper bit and stores the value in the paired lower bit.
	public boolean isBit21ImpliesBit5()
	{
		// Implication: true when bit 21 is clear or bit 5 is set; only 0x200000 without 0x20 reads
		// false.
		if (!isBit21())
		{
			return true;
		}
		else if (isBit5())
		{
			return true;
		}
		else
		{
			return false;
		} 
	}

	public void setBit21AndBit5(boolean value)
	{
		// Setting bit 21 first makes isBit21ImpliesBit5 return exactly the argument afterwards.
		setBit21(true);
		setBit5(value);
	}

	public boolean isBit20ImpliesBit4()
	{
		if (!isBit20())
		{
			return true;
		}
		else if (isBit4())
		{
			return true;
		}
		else
		{
			return false;
		} 
	}

	public void setBit20AndBit4(boolean value)
	{
		setBit20(true);
		setBit4(value);
	}

	public boolean isBit19ImpliesBit3()
	{
		if (!isBit19())
		{
			return true;
		}
		else if (isBit3())
		{
			return true;
		}
		else
		{
			return false;
		} 
	}

	public void setBit19AndBit3(boolean value)
	{
		setBit19(true);
		setBit3(value);
	}

	public boolean isBit18AndBit2()
	{
		// Conjunction, unlike its neighbours above: bit 18 (0x40000) and bit 2 (0x4) must both be
		// set.
		if (!isBit18())
		{
			return false;
		}
		else if (isBit2())
		{
			return true;
		}
		else
		{
			return false;
		} 
	}

	public void setBit18AndBit2(boolean value)
	{
		setBit18(true);
		setBit2(value);
	}

	public boolean isBit17AndBit1()
	{
		// Also a conjunction: bit 17 and bit 1 must both be set.
		if (!isBit17())
		{
			return false;
		}
		else if (isBit1())
		{
			return true;
		}
		else
		{
			return false;
		} 
	}

	public void setBit17AndBit1(boolean value)
	{
		setBit17(true);
		setBit1(value);
	}

	public boolean isBit16ImpliesBit0()
	{
		// Implication again: true when bit 16 is clear or bit 0 is set.
		if (!isBit16())
		{
			return true;
		}
		else if (isBit0())
		{
			return true;
		}
		else
		{
			return false;
		} 
	}

	public void setBit16AndBit0(boolean value)
	{
		setBit16(true);
		setBit0(value);
	}

	@Override
	protected boolean sameValueAs(EscherProperty property)
	{
		if (ObjectUtil.getType(this) != ObjectUtil.getType(property))
			return false;
		ShapeFlags2 gProperty = (ShapeFlags2) property;
		// Values differing only outside bits 0 to 5 and 16 to 21, or in a lower bit whose upper
		// partner is clear, compare equal; 0x4 and 0 match because bit 18 is clear in both.
		return isBit21ImpliesBit5() == gProperty.isBit21ImpliesBit5() && isBit20ImpliesBit4() == gProperty.isBit20ImpliesBit4()
			&& isBit19ImpliesBit3() == gProperty.isBit19ImpliesBit3() && isBit18AndBit2() == gProperty.isBit18AndBit2()
			&& isBit17AndBit1() == gProperty.isBit17AndBit1() && isBit16ImpliesBit0() == gProperty.isBit16ImpliesBit0();
	}

	private boolean hasMask(int mask)
	{
		// The int mask is widened to long and cut to 32 bits, so 0x200000 tests bit 21 of the low
		// word; any nonzero overlap counts, which for these single-bit masks means the bit is set.
		long s = (getValue() & 0xFFFFFFFFL);
		long m = (mask & 0xFFFFFFFFL);
		return (s & m) != 0;
	}

	private void setMask(int mask, boolean value)
	{
		long pr = getValue() & 0xFFFFFFFFL;
		long m = mask & 0xFFFFFFFFL;
		// Writes back only the low 32 bits: clearing 0x20 on 0x200020 leaves 0x200000.
		setValue(value ? (pr | m) : (pr & ~m));
	}
}
