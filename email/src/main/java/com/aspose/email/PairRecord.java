package com.aspose.email;

import com.aspose.email.private_.regex.RegexMatch;

class PairRecord
	implements SeekableStream
{
	private PropertyKey first;
	private LongFlagPair firstRef;

	private LongFlagPair secondRef;
	private PropertyKey second;

	/** 
	 Initializes a new instance of the <see cref="PairRecord" /> class with specified
	 <paramref name="data" /> and <paramref name="version" />.
	 
	 @param data The block data.
	 @param version The version.
	*/
	public PairRecord(byte[] data, int version)
	{
		// Version 0 uses a 4-byte key at 0, 8-byte references at 8 and 16, and a 4-byte key at 24,
		// so data needs at least 28 bytes; bytes 4 to 7 are not read. Other versions use 4-byte
		// fields at 0, 4, 8 and 12, so data needs at least 16 bytes.
		if (version == 0)
		{
			first = new PropertyKey(RegexMatch.readUInt32(data, 0));
			firstRef = new LongFlagPair(RegexMatch.readInt64(data, 8), version);
			secondRef = new LongFlagPair(RegexMatch.readInt64(data, 16), version);
			second = new PropertyKey(RegexMatch.readUInt32(data, 24));
		}
		else
		{
			first = new PropertyKey(RegexMatch.readUInt32(data, 0));
			firstRef = new LongFlagPair(RegexMatch.readUInt32(data, 4), version);
			secondRef = new LongFlagPair(RegexMatch.readUInt32(data, 8), version);
			second = new PropertyKey(RegexMatch.readUInt32(data, 12));
		}
	}

	/** 
	 Initializes a new instance of the <see cref="PairRecord" /> class with specified
	 <paramref name="first" />, <paramref name="firstRef" />, <paramref name="secondRef" />, <paramref name="second" /> and
	 <paramref name="version" />.
	 
	 @param first The first.
	 @param firstRef The first reference.
	 @param secondRef The second reference.
	 @param second The second.
	 @param version The version.
	*/
	public PairRecord(PropertyKey first, LongFlagPair firstRef, long secondRef, PropertyKey second, int version)
	{
		this.first = first;
		this.firstRef = firstRef;
		this.secondRef = new LongFlagPair(secondRef, version);
		this.second = second;
	}

	/** 
	 Initializes a new instance of the <see cref="PairRecord" /> class with specified
	 <paramref name="first" />, <paramref name="firstRef" />, <paramref name="secondRef" />, <paramref name="second" /> and
	 <paramref name="version" />.
	 
	 @param first The first.
	 @param firstRef The first reference.
	 @param secondRef The second reference.
	 @param second The second.
	 @param version The version.
	*/
	public PairRecord(long first, long firstRef, long secondRef, long second, int version)
	{
		this.first = new PropertyKey(first);
		// A zero reference becomes a default LongFlagPair instead of one built with the version.
		this.firstRef = (firstRef == 0) ? new LongFlagPair() : new LongFlagPair(firstRef, version);
		this.secondRef = (secondRef == 0) ? new LongFlagPair() : new LongFlagPair(secondRef, version);
		this.second = new PropertyKey(second);
	}

	/** 
	 Gets the second property.
	*/
	public final PropertyKey getSecond()
	{
		return this.second;
	}

	/** 
	 Gets or sets the second record reference.
	*/
	public final LongFlagPair getSecondRef()
	{
		return this.secondRef;
	}
	public final void setSecondRef(LongFlagPair value)
	{
		this.secondRef = value;
	}

	/** 
	 Gets or sets the first record reference.
	*/
	public final LongFlagPair getFirstRef()
	{
		return this.firstRef;
	}
	public final void setFirstRef(LongFlagPair value)
	{
		this.firstRef = value;
	}

	/** 
	 Gets the first property.
	*/
	public final PropertyKey getFirst()
	{
		return this.first;
	}

	/**
	 * Always reports 1.
	 */
	public final int available()
	{
		return 1;
	}

	/** 
	 Gets the packed value of the first property.
	*/
	public final long getLength()
	{
		PairRecord self = this;
		return self.first.getPacked();
	}

	/** 
	 Replaces the first property with one built from the given value.
	 
	 @param position The position.
	*/
	public final void seek(long position)
	{
		this.first = new PropertyKey(position);
	}
}
