package com.aspose.email;

import com.aspose.email.system.IDisposable;
import com.aspose.email.system.io.Stream;

///
/// A response wrapper.
///
class zbeo implements IDisposable {

	public zbeo(com.aspose.email.internal.o.zah response, Logger logger) {
		this.a = response;
	}

	@Override
	public void dispose()
	{
		if (this.a != null)
			this.a.dispose();
	}

	///
	/// Gets the status code.
	///
	/// @return The integer
	/// status code value.
	///
	public final int a() {
		int result = this.a.h();

		return result;
	}

	///
	/// Gets the status text.
	///
	/// @return The status text.
	///
	public final String b() {
		String result = this.a.i();

		return result;
	}

	///
	/// Gets a stream with the response body.
	///
	/// @return The stream with body data.
	///
	public final Stream c() {
		return this.a.k();
	}

	///
	/// Gets the response headers.
	///
	/// @return The headers received with the response.
	///
	public final com.aspose.email.internal.o.zbx d() {
		return this.a.d();
	}

	public final void e() {
		this.a.l();
	}

	///
	/// The wrapped response.
	///
	private final com.aspose.email.internal.o.zah a;

}
