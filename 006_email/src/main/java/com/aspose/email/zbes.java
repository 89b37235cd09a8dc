package com.aspose.email;

import com.aspose.email.system.collections.generic.List;

import java.util.Iterator;

/// 
	/// A list of tags.
	///  
	 class zbes extends List
	{
		/// 
		/// Initializes a new empty list.
		/// 
		public zbes()
		{
		}
	
		/// 
		/// Initializes a new list from text.
		/// @param source The comma-separated tags.
		/// 
		public zbes(String source)
		{
			zgp tokens = new zgp(source, ",");
			while (tokens.b()) {
				String token = com.aspose.email.internal.b.zar.a(tokens.a(),
						" ", "");
	
				this.addItem(new zber(token));
			}
		}
	
		//------------------------------------------------------------------------
		//	Operators
		//------------------------------------------------------------------------
	
		/// 
		/// Serializes the list as a string of text.
		/// @return The string with comma-separated tags.
		/// 
		@Override
		public String toString()
		{
		    com.aspose.email.internal.ae.zt result;
			result = new com.aspose.email.internal.ae.zt();

			Iterator iterator = iterator();
			while (iterator.hasNext()) {
				result.a((zber) iterator.next()).a(',');
			}

			if (result.b() > 0) {
				return result.a(0, result.b() - 1);
			}

			return result.toString();
		}
	}
