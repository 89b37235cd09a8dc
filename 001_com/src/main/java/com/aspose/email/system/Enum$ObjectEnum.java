/*
 * Wraps one long value and its caption as an enum instance. OR, XOR and AND combine the values
 * bitwise. getEnum rebuilds each result reflectively as the receiver's runtime class, with the
 * caption taken from the registered name lookup.
 */
package com.aspose.email.system;

import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.system.exceptions.InvalidOperationException;

public abstract class Enum$ObjectEnum extends Enum
	{
		/**
		 * Create an instance of this enum.
		 * 
		 * @param value
		 *            the value which represented by this enum.
		 * @param caption
		 *            the description value of this enum.
		 */
		protected Enum$ObjectEnum(long value, String caption)
		{
			this.value = value;
			this.caption = caption;
		}

		private long value;
		private String caption;

		@Override
		public final long get_Value()
		{
			return value;
		}

		@Override
		public final String get_Caption()
		{
			return caption;
		}

		public static <T extends Enum$ObjectEnum> T getEnum(Class<T> clazz, long value)
		{
			// Enum.getName requires clazz to be registered, so an unregistered class fails here.
			String caption = Enum.getName(clazz, value);
			T ret;
			try
			{
				// This needs a public constructor taking (long, String) on clazz. Any reflective
				// failure, including a missing constructor, becomes InvalidOperationException.
				ret = (T) clazz.getConstructor(long.class, String.class).newInstance(value, caption);
			}
			catch (Exception ex)
			{
				throw new InvalidOperationException();
			}
			return ret;
		}

		public <T extends Enum$ObjectEnum> T OR(T other)
		{
			long l = this.get_Value() | other.get_Value();
			// The result takes this object's class, not the class of other. For example, 1 OR 4
			// builds a new instance with value 5.
			return getEnum((Class<T>) this.getClass(), l);
		}

		public <T extends Enum$ObjectEnum> T XOR(T other)
		{
			long l = this.get_Value() ^ other.get_Value();
			return getEnum((Class<T>) this.getClass(), l);
		}

		public <T extends Enum$ObjectEnum> T AND(T other)
		{
			long l = this.get_Value() & other.get_Value();
			return getEnum((Class<T>) this.getClass(), l);
		}

		@Override
		public int hashCode()
		{
			// The cast keeps only the low 32 bits of the value.
			return (int) value;
		}

		@Override
		public boolean equals(Object obj)
		{
			if (obj instanceof Enum$ObjectEnum)
			{
				Enum$ObjectEnum abEnum = (Enum$ObjectEnum) obj;
				// Both value and caption must match. Instances of different subclasses that carry
				// the same pair therefore compare equal.
				return abEnum.value == value && StringUtil.equalsOrdinal(abEnum.caption, caption);
			}

			return false;
		}
	}
