/*
 * Wraps a request object that a factory call builds from the base URL, and passes each setter and
 * getter straight to it. d() gets a response directly from the wrapped request. a(callback, state)
 * starts the request and returns an IAsyncResult, which is then passed to a(IAsyncResult) to get
 * the response. Both ways cast the result to zah and wrap it in a zbeo with a null logger. The
 * logger argument of the constructor is not kept.
 */
package com.aspose.email;

import com.aspose.email.system.AsyncCallback;
import com.aspose.email.system.IAsyncResult;
import com.aspose.email.system.ICredentials;
import com.aspose.email.system.io.Stream;

///
/// A wrapper around a web request.
///
class zben {

	public final void a(boolean tracing) {
		this.a.f(tracing);
	}

	public final void b(boolean buffered) {
		this.a.b(buffered);
	}

	public final void c(boolean noDelay) {
		this.a.d(noDelay);
	}

	public zben(String baseUrl, Logger logger) {
		// The factory result is cast to zab, so a factory result of another type ends in a
		// ClassCastException here.
		this.a = (com.aspose.email.internal.o.zab) com.aspose.email.internal.o.zby
				.g(baseUrl);
	}

	public final void a(com.aspose.email.internal.o.zi v) {
		this.a.a(v);
	}

	public final com.aspose.email.internal.aa.zj a() {
		com.aspose.email.internal.aa.zj result = a.d();

		return result;
	}

	public final void a(String user) {
		this.a.f(user);
	}

	public final void a(String host, int port, int mode) {
		this.a.a(host, port, mode);
	}

	public final void b(String value) {
		this.a.d(value);
	}

	public final com.aspose.email.internal.o.zbx b() {
		return this.a.h();
	}

	/**
	 * Besides setting the value on the request, the same value is reported to Metered as usage.
	 */
	public final void a(long value) {
		this.a.a(value);

		Metered.reportUsage(value);
	}

	public final void c(String value) {
		this.a.c(value);
	}

	public final void a(ICredentials value) {
		this.a.a(value);
	}

	public final void a(com.aspose.email.internal.o.zar value) {
		this.a.a(value);
	}

	public final void d(boolean value) {
		this.a.e(value);
	}

	public final void a(int value) {
		this.a.b(value);
	}

	public final Stream c() {
		Stream result = this.a.x();
		return result;
	}

	public final zbeo d() {
		com.aspose.email.internal.o.zah r = (com.aspose.email.internal.o.zah) this.a
				.y();
		return new zbeo(r, null);
	}

	public final IAsyncResult a(AsyncCallback callback, Object state) {
		return a.b(callback, state);
	}

	public final zbeo a(IAsyncResult result) {
		com.aspose.email.internal.o.zah r = (com.aspose.email.internal.o.zah) this.a
				.b(result);
		return new zbeo(r, null);
	}

	///
	/// The wrapped request.
	///
	private final com.aspose.email.internal.o.zab a;
}
