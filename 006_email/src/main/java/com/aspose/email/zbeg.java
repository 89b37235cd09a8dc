package com.aspose.email;

/// 
	/// A block written as its start line, its content and its end line.
	///  
	 class zbeg extends zfw
	{
		/// 
		/// Creates an empty block.
		/// 
		public zbeg()
		{
			super(i);
		}
	
		/// 
		/// Creates a block from a list of lines.
		/// @param items The list of contents lines.
		/// 
		public zbeg(zgl items)
		{
			super(i, items);
		}
	
		/// 
		/// Serializes the block as a string of text.
		/// @return The block's string.
		/// 
		@Override
		public String toString()
		{
			com.aspose.email.internal.ae.zt result;
			result = new com.aspose.email.internal.ae.zt();

			result.a(a);
			result.a(':');
			result.a(h());
			result.a(zgr.a);
			result.a(i());
			result.a(b);
			result.a(':');
			result.a(h());
			result.a(zgr.a);

			return result.toString();
		}
	}
