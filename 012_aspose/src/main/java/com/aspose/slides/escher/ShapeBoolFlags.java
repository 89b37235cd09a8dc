/*
 * Wraps property 447, a non-blip value, as a 32-bit set of paired flags: each bit from 16 to 22
 * pairs with the bit sixteen positions lower, 0 to 6. Single-bit accessors read and write the
 * value, combined accessors read a pair as one boolean, and sameValueAs compares two instances
 * pair by pair, so bits outside the pairs and lower bits a pair's reading ignores never affect
 * equality.
 */
package com.aspose.slides.escher;

import com.aspose.slides.compat.system.ObjectUtil;

public class ShapeBoolFlags extends EscherProperty
{
	public ShapeBoolFlags(long value)
	{
		super(447, false, value);
	}
	public ShapeBoolFlags()
	{
		super(447, false, 0L);
	}
	public boolean isBit22()
	{
		// Masking with 0xFFFFFFFFL keeps only the low 32 bits of the stored long before testing
		// 0x400000, which is bit 22.
		return ((getValue() & 0xFFFFFFFFL) & 0x400000L) == 0x400000L;
	}

	public void setBit22(boolean value)
	{
		// Setters rebuild the value from its low 32 bits, so any higher bits are dropped on write;
		// for example 0x400040 set to false becomes 0x40.
		setValue(value ? ((getValue() & 0xFFFFFFFFL) | 0x400000L) : ((getValue() & 0xFFFFFFFFL) & (~0x400000L)));
	}
	public boolean isBit21()
	{
		return ((getValue() & 0xFFFFFFFFL) & 0x200000L) == 0x200000L;
	}

	public void setBit21(boolean value)
	{
		setValue(value ? ((getValue() & 0xFFFFFFFFL) | 0x200000L) : ((getValue() & 0xFFFFFFFFL) & (~0x200000L)));
	}
	public boolean isBit20()
	{
		return ((getValue() & 0xFFFFFFFFL) & 0x100000L) == 0x100000L;
	}

	public void setBit20(boolean value)
	{
		setValue(value ? ((getValue() & 0xFFFFFFFFL) | 0x100000L) : ((getValue() & 0xFFFFFFFFL) & (~0x100000L)));
	}
	public boolean isBit19()
	{
		return ((getValue() & 0xFFFFFFFFL) & 0x80000L) == 0x80000L;
	}

	public void setBit19(boolean value)
	{
		setValue(value ? ((getValue() & 0xFFFFFFFFL) | 0x80000L) : ((getValue() & 0xFFFFFFFFL) & (~0x80000L)));
	}
	public boolean isBit18()
	{
		return ((getValue() & 0xFFFFFFFFL) & 0x40000L) == 0x40000L;
	}

	public void setBit18(boolean value)
	{
		setValue(value ? ((getValue() & 0xFFFFFFFFL) | 0x40000L) : ((getValue() & 0xFFFFFFFFL) & (~0x40000L)));
	}
	public boolean isBit17()
	{
		return ((getValue() & 0xFFFFFFFFL) & 0x20000L) == 0x20000L;
	}

	public void setBit17(boolean value)
	{
		setValue(value ? ((getValue() & 0xFFFFFFFFL) | 0x20000L) : ((getValue() & 0xFFFFFFFFL) & (~0x20000L)));
	}
	public boolean isBit16()
	{
		return ((getValue() & 0xFFFFFFFFL) & 0x10000L) == 0x10000L;
	}

	public void setBit16(boolean value)
	{
		setValue(value ? ((getValue() & 0xFFFFFFFFL) | 0x10000L) : ((getValue() & 0xFFFFFFFFL) & (~0x10000L)));
	}
	public boolean isBit6()
	{
		// Bit 6 (0x40) is the lower partner of bit 22.
		return ((getValue() & 0xFFFFFFFFL) & 0x40L) == 0x40L;
	}

	public void setBit6(boolean value)
	{
		setValue(value ? ((getValue() & 0xFFFFFFFFL) | 0x40L) : ((getValue() & 0xFFFFFFFFL) & (~0x40L)));
	}
	public boolean isBit5()
	{
		return ((getValue() & 0xFFFFFFFFL) & 0x20L) == 0x20L;
	}

	public void setBit5(boolean value)
	{
		setValue(value ? ((getValue() & 0xFFFFFFFFL) | 0x20L) : ((getValue() & 0xFFFFFFFFL) & (~0x20L)));
	}
	public boolean isBit4()
	{
		return ((getValue() & 0xFFFFFFFFL) & 0x10L) == 0x10L;
	}

	public void setBit4(boolean value)
	{
		setValue(value ? ((getValue() & 0xFFFFFFFFL) | 0x10L) : ((getValue() & 0xFFFFFFFFL) & (~0x10L)));
	}
	public boolean isBit3()
	{
		return ((getValue() & 0xFFFFFFFFL) & 0x8L) == 0x8L;
	}

	public void setBit3(boolean value)
	{
		setValue(value ? ((getValue() & 0xFFFFFFFFL) | 0x8L) : ((getValue() & 0xFFFFFFFFL) & (~0x8L)));
	}
	public boolean isBit2()
	{
		return ((getValue() & 0xFFFFFFFFL) & 0x4L) == 0x4L;
	}

	public void setBit2(boolean value)
	{
		setValue(value ? ((getValue() & 0xFFFFFFFFL) | 0x4L) : ((getValue() & 0xFFFFFFFFL) & (~0x4L)));
	}
	public boolean isBit1()
	{
		return ((getValue() & 0xFFFFFFFFL) & 0x2L) == 0x2L;
	}

	public void setBit1(boolean value)
	{
		setValue(value ? ((getValue() & 0xFFFFFFFFL) | 0x2L) : ((getValue() & 0xFFFFFFFFL) & (~0x2L)));
	}
	public boolean isBit0()
	{
		return ((getValue() & 0xFFFFFFFFL) & 0x1L) == 0x1L;
	}

	public void setBit0(boolean value)
	{
		setValue(value ? ((getValue() & 0xFFFFFFFFL) | 0x1L) : ((getValue() & 0xFFFFFFFFL) & (~0x1L)));
	}

	// Combined accessors: each setter marks the upper bit and stores the value in the paired lower bit.
	public boolean isBit22AndBit6()
	{
		// True only when bits 22 and 6 are both set; 0x40 alone reads false, just like 0.
		if (!isBit22())
		{
			return false;
		}
		else if (isBit6())
		{
			return true;
		}
		else
		{
			return false;
		} 
	}

	public void setBit22AndBit6(boolean value)
	{
		// Bit 22 is set whatever the argument, so setBit22AndBit6(false) on 0 leaves 0x400000 and
		// the getter reads false.
		setBit22(true);
		setBit6(value);
	}

	public boolean isBit21AndBit5()
	{
		if (!isBit21())
		{
			return false;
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
		setBit21(true);
		setBit5(value);
	}

	public boolean isBit20ImpliesBit4()
	{
		// Unlike the And getters, a clear bit 20 reads true whatever bit 4 holds: 0 and 0x10 both
		// give true, and only bit 20 without bit 4, such as 0x100000, gives false.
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
		// Bit 20 ends up set, so isBit20ImpliesBit4 then returns exactly the argument.
		setBit20(true);
		setBit4(value);
	}

	public boolean isBit19ImpliesBit3()
	{
		// Same implication reading: true when bit 19 is clear or bit 3 is set.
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

	public boolean isBit18ImpliesBit2()
	{
		// True when bit 18 is clear or bit 2 is set.
		if (!isBit18())
		{
			return true;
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
		// Conjunction like isBit22AndBit6: needs both bit 17 (0x20000) and bit 1 (0x2).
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

	public boolean isBit16AndBit0()
	{
		// Needs both bit 16 (0x10000) and bit 0 (0x1).
		if (!isBit16())
		{
			return false;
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
		// Objects of another class never match; after this check the cast below cannot fail.
		if (ObjectUtil.getType(this) != ObjectUtil.getType(property))
			return false;
		ShapeBoolFlags gProperty = (ShapeBoolFlags) property;
		// Compares the seven pair readings, not raw values: 0x40 and 0 are equal here because bit
		// 22 is clear in both, while the base class would call them different.
		return isBit22AndBit6() == gProperty.isBit22AndBit6()
			&& isBit21AndBit5() == gProperty.isBit21AndBit5()
			&& isBit20ImpliesBit4() == gProperty.isBit20ImpliesBit4()
			&& isBit19ImpliesBit3() == gProperty.isBit19ImpliesBit3()
			&& isBit18ImpliesBit2() == gProperty.isBit18ImpliesBit2()
			&& isBit17AndBit1() == gProperty.isBit17AndBit1()
			&& isBit16AndBit0() == gProperty.isBit16AndBit0();
	}
}
