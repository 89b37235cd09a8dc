package com.aspose.email;

/// 
	/// A helper for reading a sequence of bytes broken into chunks.
	/// 
	class  zbed
	{
		/// 
		/// Creates an empty instance.
		/// 
		zbed()
		{
			b = new zako();
		}
	
	
		/// 
		/// Creates a reader over a copy of the given chunks and loads the first one.
		/// @param items The byte slices to be read.
		///  
		zbed(zako items)
		{
			this.b = items.a(false);
			this.c = 0;
			this.d = null;
			this.e = 0;
			this.f = 0;
			this.g = 0;
			c();
		}
	
		/// 
		/// Reads the next byte.
		/// @return The next octet or zero if not available.
		///
		final byte a() {
			if (this.g == this.f
					&& !this.c()) {
				return 0;
			}
			return this.d[this.g++];
		}
	
		/// 
		/// Backs up to the previously read byte.
		/// 
		final void b() {
			this.g--;
		}
	
		/// 
		/// Copies a run that starts at the current byte and ends where the scanner reports its end.
		/// @param copy A value indicating whether to keep the copied items.
		/// @param items A list where the copied slices will be appended to.
		/// @param trimLast A value to indicate whether the opening and the closing byte should be skipped.
		///  
		final void a(boolean copy, zako items,
				boolean trimLast) {
			int state = 1;
			
			if (copy && (!trimLast)) {
				items.b(new zakn(this.d, this.g, 1));
			}
			g++;
			do {
				int[] stateRef = { state };
				int count = zakm.a(d,
						g, this.f - g, true,
						stateRef);
				state=stateRef[0];
				if (count != 0) {
					if (copy) {
						int skip = 0;
						if ((state == 0) && trimLast) {
							skip = 1;
						}
						items.b(new zakn(this.d, this.g, count
								- skip));
					}
					this.g += count;
					if (state == 0) {
						return;
					}
				}
	
				if (this.g == this.f) {
					if (!this.c()) {
						return;
					}
	
					continue;
				}
				
				if (this.d[this.g] == 14
						|| this.d[this.g] == 27)
					this.b(copy, items);
						
			} while (true);
		}

		/// 
		/// Copies a run that starts with a marker byte as a flagged slice.
		/// 
		private void b(boolean copy, zako items) {
			int length = zakm.a(this.d, this.g,
					this.f - g);

			if (copy) {
				zakn tmp = new zakn(this.d, g, length,
						536870912L);
				items.b(tmp);
			}

			g += length;
		}
	
		/// 
		/// Reads the next chunk of bytes from the source.
		/// @return true, if a chunk was loaded.
		/// 
		final boolean c() {
			zbo cursor = new zbo();
			if (this.c >= this.b.a()) {
				this.d = null;
				this.e = 0;
				this.g = 0;
				this.f = 0;
				return false;
			}
	
			zakn chunk = this.b.a(this.c);
	
			this.d = chunk.a(cursor);
			this.e = cursor.a();
			this.g = this.e;
			this.f = this.e + cursor.b();
			this.c++;
			return true;
		}
	
		/// 
		/// Copies a run of tokens, following each byte 40 into a nested run.
		/// @param copy A value indicating whether to keep the copied items.
		/// @param items A list where the copied slices will be appended to.
		///  
		final void a(boolean copy, zako items) {
			do {
				int tokenLength = zakm.b(this.d,
						this.g, this.f - g);
	
				if (copy && (tokenLength != 0)) {
					items.b(new zakn(this.d, this.g, tokenLength));
				}
	
				this.g += tokenLength;
				if (this.g == this.f) {
					if (!this.c()) {
						return;
					}
	
					continue;
				}
	
				if (this.d[this.g] != 40) {
					return;
				}
	
				this.a(copy, items, false);
			} while (true);
		}
	
		/// 
		/// Reads the next run found by the scanner.
		/// @return The captured byte run, or an empty slice if there is none.
		/// 
		final zakn d() {
			if (this.g == this.f && !this.c()) {
				return new zakn();
			}
	
			int length;
			if ((length = zakm.a((short) 1024, this.d,
					this.g, this.f - g)) == 0) {
				return new zakn();
			}
	
			int start = this.g;
			this.g += length;
			return new zakn(this.d, start, length);
		}
	
		private static final zakn a = new zakn(" ");
	
		private zako b;
		private int c;
		private byte[] d;
		private int e;
		private int f;
		private int g;
	}
