/*
 * Models identifiers that pair a Guid with an optional display label. Equality and hashing look
 * only at the Guid, so the label never affects comparison. Eight shared instances are built lazily
 * by static getters; all of them lock on one shared object, so each getter creates its instance at
 * most once and then returns that same instance.
 */
package com.aspose.email.internal.crypto2;

import com.aspose.email.internal.util.Guid;

public final class Constant {

	/**
	 * Private, so only the static getters below create instances; guidValue is parsed by the Guid
	 * constructor.
	 */
	private Constant(String text, String guidValue)
	{
		this.text = text;
		this.data = new Guid(guidValue);
	}

	@Override
	public boolean equals(Object obj)
	{
		// A null or non-Constant argument becomes null here, so equals returns false for it
		// instead of failing the cast.
		Constant instance = obj instanceof Constant ? (Constant)obj : null;

		// The text field is ignored, so two instances with the same Guid but different labels are
		// equal.
		return instance != null && instance.getData().equals(this.data);
	}

	@Override
	public int hashCode()
	{
		// Uses only the Guid, which keeps hashCode consistent with equals.
		return this.data.hashCode();
	}

	@Override
	public String toString()
	{
		// Without a label, the string is built from the Guid's own text with decoded pieces around
		// it.
		if (this.text != null)
		{
			return this.text;
		}
		else
		{
			return TextDecoder.decrypt("") + this.data.toString() + TextDecoder.decrypt("");
		}
	}

	//Field
	private Guid data = new Guid();

	//Field
	private String text;
	
	//Field
	private static Object lock = new Object();
	
	//Field
	private static Constant primary;
	
	//Field
	private static Constant secondary ;
	
	//Field
	private static Constant tertiary;
	
	//Field
	private static Constant quaternary;
	
	//Field
	private static Constant quinary;
	
	//Field
	private static Constant senary;
	
	//Field
	private static Constant septenary;
	
	//Field
	private static Constant octonary;

	//Property
	public Guid getData()
	{
		// Returns the stored field itself, so callers share this Guid object.
		return this.data;
	}

	//Property
	public static Constant getPrimary()
	{
		// Every getter locks this one object, so a first call to one getter waits for a first call
		// to any other.
		synchronized (lock)
		{
			if (primary == null)
			{
				primary = new Constant(StringDecoder.decrypt(""), StringDecoder.decrypt(""));
			}

			return primary;
		}
	}

	//Property
	public static Constant getSecondary()
	{
		synchronized (lock)
		{
			if (secondary == null)
			{
				secondary = new Constant(TextDecoder.decrypt(""), TextDecoder.decrypt(""));
			}

			return secondary;
		}
	}

	//Property
	public static Constant getTertiary()
	{
		synchronized (lock)
		{
			if (tertiary == null)
			{
				tertiary = new Constant(TextDecoder.decrypt(""), TextDecoder.decrypt(""));
			}

			return tertiary;
		}
	}

	//Property
	public static Constant getSenary()
	{
		synchronized (lock)
		{
			if (senary == null)
			{
				senary = new Constant(StringDecoder.decrypt(""), StringDecoder.decrypt(""));
			}

			return senary;
		}
	}

	//Property
	public static Constant getSeptenary()
	{
		synchronized (lock)
		{
			if (septenary == null)
			{
				septenary = new Constant(StringDecoder.decrypt(""), StringDecoder.decrypt(""));
			}

			return septenary;
		}
	}

	//Property
	public static Constant getQuinary()
	{
		synchronized (lock)
		{
			if (quinary == null)
			{
				quinary = new Constant(StringDecoder.decrypt(""), StringDecoder.decrypt(""));
			}

			return quinary;
		}
	}

	//Property
	public static Constant getQuaternary()
	{
		synchronized (lock)
		{
			if (quaternary == null)
			{
				quaternary = new Constant(TextDecoder.decrypt(""), TextDecoder.decrypt(""));
			}

			return quaternary;
		}
	}

	//Property
	public static Constant getOctonary()
	{
		synchronized (lock)
		{
			if (octonary == null)
			{
				octonary = new Constant(StringDecoder.decrypt(""), StringDecoder.decrypt(""));
			}

			return octonary;
		}
	}

}
