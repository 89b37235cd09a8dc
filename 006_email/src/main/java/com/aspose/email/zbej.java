package com.aspose.email;

/// 
	/// A token whose value is unescaped from the given text.
	///  
	class  zbej extends zgh
	{
		/// 
		/// Initializes a new instance.
		/// 
		/// @param sourceStream The escaped token text.
		/// 
		public zbej(String sourceStream)
		{
			super(w);

			this.x = zgr.a(sourceStream);
		}
	
		
		/// 
		/// Gets the value of the element.
		///  
		@Override protected String a()
		{
			return this.x;
		}
	
		private final String x;
	}
