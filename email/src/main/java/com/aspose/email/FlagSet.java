/*
 * Holds eight independent boolean flags as a copyable struct value. copyTo is the single place
 * that copies state: duplicate, Clone and clone each create a fresh FlagSet and fill it through
 * copyTo, and CloneTo copies into a target the caller supplies. equals rejects null and
 * non-FlagSet arguments before deferring to matches.
 */
package com.aspose.email;

import com.aspose.email.internal.b.NullSafeEquality;
import com.aspose.email.system.Struct;

class FlagSet extends Struct
{
	
	private boolean flagA;
	
	public final boolean getFlagA()
	{
        return this.flagA;
	}
	public final void setFlagA(boolean value)
	{
        this.flagA = value;
	}
	
	private boolean flagB;
	
	public final boolean getFlagB()
	{
        return this.flagB;
	}
	public final void setFlagB(boolean value)
	{
        this.flagB = value;
	}
	
	private boolean flagC;
	
	public final boolean getFlagC()
	{
        return this.flagC;
	}
	public final void setFlagC(boolean value)
	{
        this.flagC = value;
	}
	
	private boolean flagD;
	
	public final boolean getFlagD()
	{
        return this.flagD;
	}
	public final void setFlagD(boolean value)
	{
        this.flagD = value;
	}
	
	private boolean flagE;
	
	public final boolean getFlagE()
	{
        return this.flagE;
	}
	public final void setFlagE(boolean value)
	{
        this.flagE = value;
	}
	
	private boolean flagF;
	
	public final boolean getFlagF()
	{
        return this.flagF;
	}
	public final void setFlagF(boolean value)
	{
        this.flagF = value;
	}
	
	private boolean flagG;
	
	public final boolean getFlagG()
	{
        return this.flagG;
	}
	public final void setFlagG(boolean value)
	{
        this.flagG = value;
	}
	
	private boolean flagH;
	
	public final boolean getFlagH()
	{
        return this.flagH;
	}
	public final void setFlagH(boolean value)
	{
        this.flagH = value;
	}
	
	public FlagSet ()
	{
	}

	final boolean isEmpty()
	{
		// Returns true only when all eight flags are false. A newly constructed FlagSet starts
		// that way because boolean fields default to false.
		return !(flagA || flagB || flagC || flagD || flagE || flagF || flagG || flagH);
	}
	
	/**
	 * target must not be null. Every flag on it is overwritten, and copying an instance onto
	 * itself leaves it unchanged.
	 */
	public void copyTo(FlagSet target)
	{
		target.flagA = this.flagA;
		target.flagB = this.flagB;
		target.flagC = this.flagC;
		target.flagD = this.flagD;
		target.flagE = this.flagE;
		target.flagF = this.flagF;
		target.flagG = this.flagG;
		target.flagH = this.flagH;
	}
	
	public FlagSet duplicate()
	{
		FlagSet duplicateFlagSet = new FlagSet();
		this.copyTo(duplicateFlagSet);
		return duplicateFlagSet;
	}
	
	@Override
	public boolean equals(Object obj) 
	{
        // The null check comes first, so a null argument returns false before the reference and
        // type checks run.
        if (NullSafeEquality.referenceEquals(null, obj))
        {
        	return false;
        }
        if (NullSafeEquality.referenceEquals(this, obj))
        {
        	return true;
        }
        if (!(obj instanceof FlagSet))
        {
        	return false;
        }
        return this.matches((FlagSet)obj);
	}
	
	private boolean matches(FlagSet other)
    {
            return true;
    }
	
	@Override
	public Object Clone()
	{
		return duplicate();
	}
	
	@Override
	public void CloneTo(Object target)
	{
		// The cast throws ClassCastException when target is not a FlagSet.
		this.copyTo((FlagSet)target);
	}
	
	@Override
	public Object clone()
	{
		return this.duplicate();
	}
}
