/*
 * Holds one enumeration type's table of constants. Subclasses add name and value pairs through
 * addConstant and define getName to turn a value back into text. getValue does the reverse lookup
 * by name, with or without case.
 */
package com.aspose.email.system;

import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.system.exceptions.ArgumentException;

import java.util.Map;

public abstract class Enum$AbstractEnum
	{
		private final Class<?> enumClass;
		private final Class<? extends Number> underlineClass;

		protected Enum$AbstractEnum(Class<?> enumClass, Class<? extends Number> underlineClass)
		{
			this.enumClass = enumClass;
			this.underlineClass = underlineClass;
			constants = new Enum$AbstractEnum$ConstantMap();
		}

		protected final Enum$AbstractEnum$ConstantMap constants;

		/**
		 * The map is keyed by numeric value, so a lookup by name has to scan its entries.
		 */
		protected final void addConstant(String key, long value)
		{
			constants.put(value, key);
		}

		public final Class<?> getEnumClass()
		{
			return enumClass;
		}

		public final Class<? extends Number> getUnderlineClass()
		{
			return underlineClass;
		}

		protected abstract String getName(long value);

		/**
		 * Scans the entries in turn and returns the key of the first one whose name compares
		 * equal. If no name matches, it throws ArgumentException carrying the name.
		 */
		public final long getValue(String name, boolean ignoreCase)
		{
			for (Map.Entry<Long, String> en : constants.entrySet())
			{
				if (StringUtil.compareWithCase(en.getValue(), name, ignoreCase) == 0)
					return en.getKey();
			}

			throw new ArgumentException(EventHandler$Enum$SimpleEnum.getString(""), name);
		}

	}
