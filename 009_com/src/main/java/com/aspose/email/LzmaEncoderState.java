/*
 * Tracks the numeric state of a block tokenizer and records what it finds in two growable arrays
 * of the shared ItemSource: match records with name and value ranges, and literal records. The
 * step methods close the current record's ranges at states.cursor.offset and move this.state. On
 * the match side, growMatchStates gives 44, emitShortMatch 45, beginRepMatch 46, markLongRep 47,
 * and advanceTo returns to 43. On the literal side, beginLengthMatch gives 24, emitLongMatch 25,
 * emitLiteral 26 and markDistance 27. Names in a range are resolved against ShortMatchTable or
 * LongMatchTable buckets, and flushBlock closes any open match before handing a cursor snapshot to
 * the reader's sink.
 */
package com.aspose.email;

import com.belvovio.parser.internal.c.a.e.system.SystemArray;
import com.belvovio.parser.internal.core.api.engine.util.lang.NumericConverter;

class LzmaEncoderState extends LzmaEncoderBase {
	    
	/**
	 * Field initializers run after the base constructor returns, so this reads the ItemSource
	 * passed to super and is ready before the constructor body sizes its arrays.
	 */
	protected ItemSource states = (ItemSource)super.getStates();
    
    /**
     * Upper sizes for the match and literal arrays when growMatchStates and beginLengthMatch
     * enlarge them; also the bounds tested by hasShortSpace and hasLongSpace.
     */
    protected int shortLimit;
    protected int longLimit;
	
    LzmaEncoderState(char[] charMap, int shortLimit, int longLimit, int compressionPolicy)
    {
        super(new ItemSource(), charMap, compressionPolicy);
        
        this.shortLimit = shortLimit;
        this.longLimit = longLimit;

        // Both arrays start at 16 slots and grow on demand up to shortLimit and longLimit.
        int matchCount = 16;
        int literalCount = 16;

        states.matches = (ItemSource.MatchState[])(ItemSource.MatchState[])SystemArray.unwrap( SystemArray.createInstance(NumericConverter.typeOf(ItemSource.MatchState.class), matchCount));
        states.literals = (ItemSource.LiteralState[])(ItemSource.LiteralState[])SystemArray.unwrap( SystemArray.createInstance(NumericConverter.typeOf(ItemSource.LiteralState.class), literalCount));
    }
    
    final void resetBlock()
    {
        // Opens a fresh literal record and immediately closes its name with a zero-length lookup,
        // leaving state 25.
        beginLengthMatch();
        emitLongMatch(0, (short)0);
    }
    
    final boolean hasShortSpace()
    {
        // True while fewer than shortLimit match records lie between matchStart and matchCount.
        return ((int)(states.matchCount - states.matchStart)) < this.shortLimit;
    }
    
    final boolean hasLongSpace()
    {
        return ((int)(states.literalCount - states.literalStart)) < this.longLimit;
    }
    
    final void endMatch()
    {
        // Except in state 20, the open range is closed at the cursor: the name range in 44, the
        // value range in 46.
        if (this.state != 20)
        {
            if (this.state == 44)
            {
                states.matches[(int)states.matchCount].nameRange.end = states.cursor.offset;
            }
            else if (this.state == 46)
            {
                states.matches[(int)states.matchCount].valueRange.end = states.cursor.offset;
            }
        }
        
        // From 44 or 46 these calls move the state to 45 or 47, so the check below commits the
        // record in the same call; from 45 or 47 the record is committed directly.
        if (this.state == 44)
        {
            emitShortMatch(0, (short)0);
        }
        else if (this.state == 46)
        {
            markLongRep();
        }
        
        if (this.state == 45 || this.state == 47)
        {
            advanceTo();
        }
        
        // Whatever the entry state, the tokenizer returns to 43 and the block is marked changed.
        this.state = 43;
        states.flags = (short)(states.flags | 6);
        this.changed = true;
    }
    
    final void advanceTo()
    {
        // Marks the current record finished and advances the count. The next slot is cleared only
        // if it exists; otherwise growMatchStates enlarges the array before that slot is used.
        states.matches[(int)states.matchCount].flags = (short)(states.matches[(int)states.matchCount].flags | 6);
        ++states.matchCount;
        
        if (states.matchCount < states.matches.length)
        {
            states.matches[(int)states.matchCount].flags = 0;
            states.matches[(int)states.matchCount].mask = 0;
        }

        // Mode 24, set by growMatchStates for a block's first record, becomes 128; 16 becomes 48;
        // any other mode just gains bit 128.
        if (states.mode == 24)
        {
            states.mode = 128;
        }
        else if (states.mode == 16)
        {
            states.mode = 48;
        }
        else
        {
            states.mode = (short)(states.mode | 128);
        }
        
        this.state = 43;
    }
    
    final void emitShortMatch(int length, short posState)
    {
        states.matches[(int)states.matchCount].nameRange.end = states.cursor.offset;
        states.matches[(int)states.matchCount].mask = (short)(states.matches[(int)states.matchCount].mask | 6);

        // The lookup runs only when the record asks for it; the name length and posState choose
        // the ShortMatchTable bucket.
        if (states.matches[(int)states.matchCount].needsLookup())
        {
            states.matches[(int)states.matchCount].index = findShortMatch(length, posState, states.matches[(int)states.matchCount].nameRange.toCursor());
        }

        this.state = 45;
    }
    
    final void markLongRep()
    {
        // Closes the value range at the cursor and adds mask bits 48 to the 24 set by
        // beginRepMatch.
        states.matches[(int)states.matchCount].valueRange.end = states.cursor.offset;
        states.matches[(int)states.matchCount].mask = (short)(states.matches[(int)states.matchCount].mask | 48);
        this.state = 47;
    }
    
    final void flushBlock()
    {
        // An open match (low byte 43 or more) is committed first, so it is not lost when the state
        // drops to 6.
        if ((this.state & 255) >= 43)
        {
            endMatch();
        }
        this.changed = true;
        this.state = 6;
        this.reader.sink.accept(this.reader.cursor.snapshot());
    }
    
    final void markDistance()
    {
        states.literals[(int)states.literalCount].valueRange.end = states.cursor.offset;
        this.state = 27;
    }
    
    final void emitLongMatch(int length, short posState)
    {
        states.literals[(int)states.literalCount].nameRange.end = states.cursor.offset;
        // A failed lookup yields 6, the same index beginLengthMatch stores, so the record keeps
        // its starting value.
        states.literals[(int)states.literalCount].index = findLongMatch(length, posState, states.literals[(int)states.literalCount].nameRange.toCursor());
        this.state = 25;
    }
    
    final void incrementLongIndex()
    {
        // Only the count moves; the next literal's slot is prepared, and the array grown, by
        // beginLengthMatch.
        ++states.literalCount;
    }
    
    final void trimLastMatch(long val)
    {
        // Walks backward from the cursor to the nearest symbol with non-zero flags. That symbol's
        // flags are cleared only when its id equals val, and the walk stops there either way.
        int index = this.reader.cursor.offset;
        
        do
        {
            --index;
            TokenReader.CoderSymbol symbol = this.reader.symbols[index].getSymbol();
            
            if (symbol.getFlags() != 0L)
            {
                if (val == symbol.getId())
                {
                    this.reader.symbols[index].setSymbol(0L, symbol.getKind(), symbol.getId(), symbol.getValue(), symbol.getLength());
                }
                
                break;
            }
        }
        while (index > 0);
    }	
    
    final int findShortMatch(int length, short posState, TokenReader.CoderCursor coderPos)
    {
        // Lengths above 26 return 0 without a lookup.
        if (length <= 26)
        {
            // The head is read as an unsigned 16-bit index, and 0 means an empty bucket. The walk
            // moves forward while each entry's hash still equals posState and returns the first
            // entry of the same length whose text matches at coderPos.offset.
            int index = (int)ShortMatchTable.INSTANCE.getHeads()[(int)posState] & 65535;
            
            if (index > 0)
            {
                do
                {
                    String str = ShortMatchTable.INSTANCE.getEntries()[index].name;
                    
                    if (str.length() == length && this.reader.matchesAt(coderPos.offset, str, 0))
                    {
                        return index;
                    }
                    
                    ++index;
                }
                while (ShortMatchTable.INSTANCE.getEntries()[index].hash == posState);
            }
        }
        return 0;
    }
    
    final short findLongMatch(int length, short posState, TokenReader.CoderCursor coderPos)
    {
        // Same bucket walk as findShortMatch, for lengths up to 14, returning 6 instead of 0 when
        // nothing matches.
        if (length <= 14)
        {
            int index = (int)LongMatchTable.heads[(int)posState];
            if (index > 0)
            {
                do
                {
                    String str = LongMatchTable.entries[index].name;
                    
                    if (str.length() == length)
                    {
                        // When high is exactly low + 1, the lowered first char is compared first,
                        // then the rest of str through matchesAt from the next offset; other
                        // ranges go through matchesRange.
                        if (coderPos.high == coderPos.low + 1)
                        {
                            if (str.charAt(0) == CharUtils.toLower(this.reader.chars[coderPos.offset]))
                            {
                                if (length == 1 || this.reader.matchesAt((int)(coderPos.offset + 1), str, 1))
                                {
                                    return (short)index;
                                }
                            }
                        }
                        else
                        {
                            TokenReader.CoderCursor[] coderPoses = new TokenReader.CoderCursor[] { coderPos };
                            boolean flag = this.reader.matchesRange(coderPoses, str);
                            coderPoses[0].copyFrom(coderPos);
                            
                            if (flag)
                            {
                                return (short)index;
                            }
                        }
                    }
                    
                    ++index;
                }
                while (LongMatchTable.entries[index].hash == posState);
            }
        }
        return 6;
    }

    @Override
    public final byte translate(byte b)
    {
        return super.translate((byte)(b & 255));
    }
	
	final void setCurrentFlag()
	{
		ItemSource.MatchState[] matchStates = states.matches;
		int index = (int)states.matchCount;
		matchStates[index].setFlag(true);
	}
	
	final boolean emitMatchIfNeeded(long val, int length, int repLimit) 
	{
		// Nothing is emitted when length already equals repLimit, which counts as success.
		// Otherwise one slot must be reserved first, and false means it could not be.
		if (length != repLimit) 
		{
			if (!super.reserve(1)) return false;
			// Example: val 0 passes 0 and 805306368 as the first two arguments; val 134217728
			// passes 2147483648 and 134217728.
			super.emit((val == 0L) ? 0L : 2147483648L, (val == 134217728L) ? 134217728L : 805306368L, val, length, repLimit, 0);
		}
		return true;
	}
	
	@Override
	public void finish()
	{
		// Only states whose low byte is 6 or more release the ItemSource before the base class
		// finishes.
		if ((this.state & 255) >= 6)
		{
			states.release();
		}

		super.finish();
	}
	
    final void setCommittedByte(byte b, boolean decrementIndex)
    {
        // decrementIndex targets the previous literal, such as the one just counted by
        // incrementLongIndex.
        int index = states.literalCount;
        if (decrementIndex)
        {
            --index;
        }
        states.literals[index].committed = b;
    }	
	
    final void startBlock(int position)
    {
        this.state = 43;
        
        // A kind set earlier, for example by startEnd, is kept; only 0 is replaced by 5.
        if (states.kind == 0)
        {
            states.kind = 5;
        }
        
        states.flags = 3;
        states.mode = 0;
        // cursor.start and tokenStart are set together, and later ranges are begun with
        // tokenStart.
        states.cursor.start = position;
        tokenStart = position;
    }  
    
    final void growMatchStates()
    {
        // Grows only when every slot is used. The length doubles while shortLimit / 2 exceeds it,
        // then jumps to shortLimit; with shortLimit 100 the sizes run 16, 32, 64, 100.
        if (states.matchCount == states.matches.length)
        {
            int newLength;
            
            if (this.shortLimit / 2 > states.matches.length)
            {
                newLength = states.matches.length * 2;
            }
            else
            {
                newLength = this.shortLimit;
            }
            
            ItemSource.MatchState[] newStates = (ItemSource.MatchState[]) SystemArray.unwrap(SystemArray.createInstance(NumericConverter.typeOf(ItemSource.MatchState.class), newLength));
            SystemArray.copy(SystemArray.wrap(states.matches), 0, SystemArray.wrap(newStates), 0, (int)states.matchCount);
            states.matches = newStates;
        }

        // Mode 0, set by startBlock, marks the block's first record; advanceTo later turns 24 into
        // 128.
        if (states.mode == 0)
        {
            states.mode = 24;
        }
        
        // Every field of the slot is reset here, because advanceTo clears only the flags and mask
        // of the next slot.
        states.matches[(int)states.matchCount].index = 0;
        states.matches[(int)states.matchCount].flags = 3;
        states.matches[(int)states.matchCount].mask = 3;
        states.matches[(int)states.matchCount].extra = 0;
        states.matches[(int)states.matchCount].nameRange.begin(states.cursor.offset, tokenStart);
        states.matches[(int)states.matchCount].valueRange.reset();
        
        this.state = 44;
    }
    
    final void beginRepMatch()
    {
        // The value range starts at the cursor; mask bit 24 is added now and 48 later in
        // markLongRep.
        states.matches[(int)states.matchCount].valueRange.begin(states.cursor.offset, tokenStart);
        states.matches[(int)states.matchCount].mask = (short)(states.matches[(int)states.matchCount].mask | 24);
        this.state = 46;
    }	  
    
    final void startEnd(int position, byte b)
    {
        this.state = 23;
        states.kind = (byte)(b & 255);
        states.cursor.start = position;
        tokenStart = position;
    }
    
    final void emitLiteral(byte b)
    {
        states.literals[(int)states.literalCount].valueRange.begin(states.cursor.offset, tokenStart);
        states.literals[(int)states.literalCount].marker = b;
        this.state = 26;
    }    
    
    final void beginLengthMatch()
    {
        // Same growth rule as growMatchStates, bounded by longLimit instead.
        if (states.literalCount == states.literals.length)
        {
            int newLength;
            
            if (this.longLimit / 2 > states.literals.length)
            {
                newLength = states.literals.length * 2;
            }
            else
            {
                newLength = this.longLimit;
            }
            
            ItemSource.LiteralState[] newStates = (ItemSource.LiteralState[]) SystemArray.unwrap(SystemArray.createInstance(NumericConverter.typeOf(ItemSource.LiteralState.class), newLength));
            SystemArray.copy(SystemArray.wrap(states.literals), 0, SystemArray.wrap(newStates), 0, (int)states.literalCount);
            states.literals = newStates;
        }

        // Index 6 is also the value findLongMatch returns when nothing matches.
        states.literals[(int)states.literalCount].index = 6;
        states.literals[(int)states.literalCount].nameRange.begin(states.cursor.offset, tokenStart);
        states.literals[(int)states.literalCount].valueRange.reset();
        
        this.state = 24;
    }     
        
    final boolean isInMatch()
    {
        // States 23 to 27 and 43 to 47 count as inside a match; state 6, set by flushBlock, does
        // not.
        return (this.state & 255) > 10;
    }   

    final ItemSource getState()
    {
          return states;
    }		
    
}
