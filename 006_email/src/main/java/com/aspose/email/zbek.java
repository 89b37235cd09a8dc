package com.aspose.email;

import com.aspose.email.system.io.MemoryStream;

/// 
	/// A segment read from a binary array.
	///  
	 class  zbek extends zast
	{
		/// 
		/// Creates an empty segment.
		///  
		public zbek()
		{
		}
	
		/// 
		/// Creates a segment at the given binary array.
		/// @param source The binary array holding the encoded data.
		/// @param sourceIndex The start index of the segment.
		/// @param sourceLength The length of the data left.
		///  
		public zbek(byte[] source,int[]sourceIndex, int[]sourceLength)
		{
			super(source, sourceIndex, sourceLength);

			int start = sourceIndex[0];
			int size = sourceLength[0];

			sourceIndex[0] -= super.c();
			sourceLength[0] += super.c();

			MemoryStream stream = new MemoryStream(source, sourceIndex[0], sourceLength[0]);
			try
			{
				com.aspose.email.internal.n.za br = new com.aspose.email.internal.n.za(stream);
				try
				{
					this.b = new com.aspose.email.internal.o.zam(br.b(16), 0L);
					this.c = br.d() & 0xff;

					this.a = br.b(super.c() - 5);

					sourceIndex[0] += super.c();
					sourceLength[0] -= super.c();
				}
				finally
				{
					br.dispose();
				}
			}
			finally
			{
				stream.dispose();
			}

			// The caller's position is left unchanged.
			sourceIndex[0] = start;
			sourceLength[0] = size;
		}
	
		
		private byte[] a;
		private com.aspose.email.internal.o.zam b;
		private int c;
	}
