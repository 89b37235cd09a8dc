/*
 * Keeps a raw value and derives from it a flag read from bit 1 and a value with bit 0 cleared.
 * Format 0 uses all 64 bits; any other format first truncates the value to its low 32 bits.
 */
package com.aspose.email;

import com.aspose.email.net.sf.retrotranslator.runtime.java.lang._Long;

final class LongFlagPair
{
	public LongFlagPair()
	{
		m_rawValue = 0;
		m_lowBits64 = 0;
		m_flag = false;
	}
	
	public LongFlagPair(long rawValue, int pstFormat)
	{
		m_rawValue = rawValue;
		if (pstFormat == 0)
		{
			// Example: raw 0x7 gives low bits 0x6 and flag true; bit 1 stays set in the low bits.
			m_lowBits64 = rawValue & 0xFFFFFFFFFFFFFFFEL;
			m_flag = ((rawValue & (long) 0x2) >> 1) != 0L;
		}
		else
		{
			// Example: raw 0x100000003 is truncated to 0x3, giving low bits 0x2 and flag true.
			m_lowBits64 = _Long.valueOf(rawValue & 0xffffffffL).longValue() & 0xfffffffeL;
			m_flag = ((_Long.valueOf(rawValue & 0xffffffffL).longValue() & (long) 0x2) >> 1) != 0L;
		}
		
	}
	
	/**
	 Low 31/63 bits
	 
	*/
	private long m_lowBits64;
	public final long getLowBits()
	{
		return m_lowBits64;
	}
	
	/**
	 Flag bit
	 
	*/
	private boolean m_flag;
	public final boolean isFlag()
	{
		return m_flag;
	}
	
	/**
	 Raw
	 
	*/
	private long m_rawValue;
	public final long getRawValue()
	{
		return m_rawValue;
	}
	
	
}
