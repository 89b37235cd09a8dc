package com.aspose.email;

import com.aspose.email.internal.b.ArrayComparer;
import com.aspose.email.internal.lang.IntFormat;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.types.Factory;
import com.aspose.email.internal.types.TypeHelper;
import com.aspose.email.system.Struct;

class ResultRecord extends Struct
{
	private int code;
	
	private Measure details = new Measure();
	
	static ResultRecord DEFAULT;
	static {
		DEFAULT = new ResultRecord();
		TypeHelper.register(ResultRecord.class, new Factory()
		{
			public ResultRecord newInstance()
			{
					return new ResultRecord();
			}
			@Override
			public Object create()
			{
				return newInstance();				
			}
		});
	}

	
	public ResultRecord() {}
	
	ResultRecord(int code, Measure details)
	{
		this.code = code;
		details.copyTo(this.details);
	}
	
	/// 
	/// Checks whether the code of this instance is 0
	/// 
	final boolean isZero()
	{
		return this.code == 0;
	}
	
	final int getCode()
	{
		return this.code;
	}
	
	final Measure getDetails()
	{
		return this.details;
	}
	
	/// 
	/// Copies the given measure into the current <c>details</c>
	/// 
	final void copyDetailsTo(Measure other)
	{
		other.copyTo(this.details);
	}
	
	/// 
	/// Updates the current instance with the provided values
	/// 
	final void set(int code, Measure details)
	{
		this.code = code;
		details.copyTo(this.details);
	}
	
	/// 
	/// Returns a human readable representation of the current record
	/// 
	/// <returns>A string representing this record instance</returns>
	public String toString()
	{
		return StringHelper.concat(new String[]{IntFormat.format(this.code), ResourceStringReader.decodeString(new byte[]{}), this.details.toString()});
	}
	
	public void copyTo(ResultRecord other)
	{
		other.code = this.code;
		this.details.copyTo(other.details);
	}
	
	public ResultRecord copy()
	{
		ResultRecord tmp = new ResultRecord();
		this.copyTo(tmp);
		return tmp;
	}
	
	public Object clone()
	{
		return this.copy();
	}

	/// 
	/// Compares the code and details of <code>that</code> with the
	/// corresponding ones in this instance.
	/// 
	private boolean equalsRecord(ResultRecord that)
	{
		return (that.code == this.code) && ArrayComparer.areEqual(that.details, this.details);
	}
	
	public int hashCode()
	{
		final int prime = 31;
		int result = 1;
		result = prime * result + code;
		result = prime * result + (details == null ? 0 : details.hashCode());
		return result;
	}
	
	public boolean equals(Object that)
	{
		assert that != null;
		if (ArrayComparer.referenceEquals(null, that))
		{
			return false;
		}
		if (ArrayComparer.referenceEquals(this, that))
		{
			return true;
		}
		if (!(that instanceof ResultRecord))
		{
			return false;
		}
		return equalsRecord((ResultRecord)that);
	}

	public Object Clone()
	{
		return this.copy();
	}

	public void CloneTo(Object structObject)
	{
		this.copyTo((ResultRecord)structObject);
	}

}
