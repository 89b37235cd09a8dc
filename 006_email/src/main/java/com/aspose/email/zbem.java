package com.aspose.email;

import com.aspose.email.system.collections.generic.List;

/// 
	/// A list of item elements.
	///  
	final class zbem
	{
		/// 
		/// Parses the list element.
		/// @param reader The reader positioned at the list element.
		/// @return A new instance, filled with data.
		///  
		static zbem a(zcs reader)
		{
		    zamk.a(reader, zbfa.a(new byte[]{}));

			zbem result = new zbem();

			do
			{
				reader.a();
				if (reader.l() == 1 && (zbfb.av.equals(reader.i())))
				{
					result.a().addItem(zbel.a(reader));
				}
			} while (!reader.e(10, zbfb.au));
			return result;
		}
	
		final List a()
		{
			return this.a;
		}
	
		/// 
		/// The parsed items.
		///  
		private final List a = new List();
	}
