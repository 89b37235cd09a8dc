package com.belvovio.parser.internal.pdf.annotations;

import com.belvovio.parser.internal.pdf.core.pd.internal.utils.ContentOperatorSet;

/**
 * Represents a tab stop.
 */
public class TabStop
{
    /**
     * Position value of tab stop
     */
    private float position = -1;
    /**
     * Alignment of tab stop
     */
    private int alignment = 3;
    /**
     * Lock value of tab stop
     */
    private boolean locked;
    /**
     * Leader value of tab stop
     */
    private int leader;
	
    /**
     * Names of the tab stop properties
     */
	private static final ContentOperatorSet propertyNames = new ContentOperatorSet("AlignmentType", "LeaderType", "Position");
	/**
	 * Defaults are position -1, alignment 3, leader 0 and unlocked.
	 */
	public TabStop() 
    {
		leader = 0;
		alignment = 3;
	}

    /**
     *  Constructor
     * @param position position
     */
	public TabStop(float position) 
	{
		// Only position differs from the defaults; alignment stays 3 and leader 0.
		this.position = position;
	}

	/**
     *  Gets position value
     * @return position of tab stop element
     */	
	public float getPosition() 
	{
		return position;
	}

	/**
     *  Sets position value
     * @param position position of tab stop element
     */	
	public void setPosition(float position)
	{
		// Once locked, setters ignore new values silently; the same applies to alignment and
		// leader.
		if (!this.locked)
		{
			this.position = position;
		}
	}

	/**
     *  Gets Alignment value
     * @return Alignment value of tab stop element
     */	
	public int getAlignment()
	{
		return alignment;
	}

	/**
     *  Sets Alignment value
     * @param alignment value of tab stop element
     */	
	public void setAlignment(int alignment) 
	{
		if (!this.locked)
		{
			this.alignment = alignment;
		}
	}

	/**
     *  Gets leader value
     * @return leader value
     */	
	public int getLeader() 
	{
		return leader;
	}

	/**
     *  Set leader value
     *  @param leader value
     */	
	public void setLeader(int leader) 
	{
		if (!this.locked)
		{
			this.leader = leader;
		}
	}

	void lock(boolean value) 
	{
		// OR-assignment means lock(false) never unlocks; once locked, a tab stop stays locked.
		this.locked |= value;
	}

}
