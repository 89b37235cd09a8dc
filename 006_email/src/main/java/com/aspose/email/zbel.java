package com.aspose.email;

/// 
	/// A name and value pair.
	///  
	final class zbel
	{
		/// 
		/// Private constructor.
		///  
		private zbel()
		{
		}
	
		/// 
		/// Creates a new pair.
		/// @param name The initial name value.
		/// @param value The initial data value.
		///  
		zbel(String name, String value)
		{
			this.a = name;
			this.b = value;
		}
	
		/// 
		/// Parses the item element.
		/// @param reader The reader positioned at the item element.
		/// @return A new instance, filled with data.
		///  
		static zbel a(zcs reader)
		{
		    zamk.a(reader, zbfa.a(new byte[]{}));

			zbel result = new zbel();

			do
			{
				reader.a();
				if (reader.l() == 1)
				{
					switch (c.a(reader.i()))
					{
						case 0:
							result.a((String) reader.a(String.class));
							break;
						case 1:
							result.b((String) reader.a(String.class));
							break;
						default:
							break;
					}
				}
			} while (!reader.e(10, zbfb.av));

			return result;
		}
	
		final void a(String name)
		{
			this.a = name;
		}
	
		final void b(String value)
		{
			this.b = value;
		}
	
		/// 
		/// The name.
		///  
		private String a;
		/// 
		/// The value.
		/// 
		private String b;
		private static final com.aspose.email.internal.hu.ze c = new com.aspose.email.internal.hu.ze(
				zbfa.a(new byte[]{}), zbfa.a(new byte[]{}));
	}
