/*
 * Holds one effect's settings as plain fields with getters and setters on top of FillStateBase:
 * flags, name, text, index and an IEffect.
 */
package com.aspose.slides;

/**
 *  Represents effect settings.
 */
class EffectSettings extends FillStateBase 
{

	private byte flags;
	public byte getFlags()
	{
		return flags;
	}
	public void setFlags(byte value)
	{
		flags = value;
	}

	private String name;
	public String getName()
	{
		return name;
	}
	public void setName(String value)
	{
		name = value;
	}

	private String text;
	public String getText()
	{
		return text;
	}
	public void setText(String value)
	{
		text = value;
	}

	private int index;
	public int getIndex()
	{
		return index;
	}
	public void setIndex(int value)
	{
		index = value;
	}

	private IEffect effect;
	public IEffect getEffect()
	{
		return effect;
	}
	public void setEffect(IEffect value)
	{
		effect = value;
	}

	/**
	 *  Initializes a new instance of the EffectSettings class.
	 */
	public EffectSettings()
	{
		
		// Flags and index start at -1 instead of Java's default 0; name, text and effect stay null
		// until they are set.
		flags = -1;
		index = -1;
	} 
}
