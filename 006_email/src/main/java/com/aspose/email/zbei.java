package com.aspose.email;

/// 
	/// A content line whose value may hold a part before a semicolon and the rest after it.
	///  
	 class zbei extends zgk
	{
		/// 
		/// A shared default line.
		///  
		public static final zbei a = new zbei(new zann(true), zbfa.a(new byte[]{}));
	
		/// 
		/// Creates an empty line.
		/// 
		public zbei()
		{
			super(g);
		}
	
		/// 
		/// Creates a content line with the given value.
		/// @param content The value of the line.
		/// 
		public zbei(zann preamble, String content)
		{
			super(g, preamble);

			if (com.aspose.email.internal.b.zar.d(content, ';') >= 0) {
				this.b = com.aspose.email.internal.b.zar.b(content, 0, com.aspose.email.internal.b.zar.d(content, ';') - 1);
				this.c = com.aspose.email.internal.b.zar.b(content, com.aspose.email.internal.b.zar.d(content, ';'));
			} else {
				this.c = content;
			}
		}
	
		//------------------------------------------------------------------------
		//	Properties
		//------------------------------------------------------------------------
		/// 
		/// Gets the part starting at the semicolon, or the whole value.
		/// 
		public final String b()
		{
			return c;
		}
	
		/// Gets the part before the semicolon.
		public final String c() {
			return b;
		}
	
		/// 
		/// Sets the value and splits it at the first semicolon.
		/// 
		@Override protected void a(String value)
		{
		    zamk.a(value, zbfa.a(new byte[]{}));

			if (com.aspose.email.internal.b.zar.d(value, ';') >= 0) {
				this.b = com.aspose.email.internal.b.zar.b(value, 0, com.aspose.email.internal.b.zar.d(value, ';') - 1);
				this.c = com.aspose.email.internal.b.zar.b(value, com.aspose.email.internal.b.zar.d(value, ';'));
			} else {
				this.c = value;
			}
		}

		@Override protected String a() {
		    com.aspose.email.internal.ae.zt result;
			result = new com.aspose.email.internal.ae.zt();

			if (c() != null) {
				result.a(c());

				if (b() != null) {
					result.a(';');
				}
			}

			if (b() != null) {
				result.a(b());
			}

			return result.toString();
		}
	
		private String b;
		private String c;
	}
