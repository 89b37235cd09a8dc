/*
 * Adapts an inner request object to the MessageSource interface by forwarding each setter and
 * getter to it, and wraps the inner response it obtains as a CoreResponse. An exception caught
 * while obtaining that response is rethrown as a ResultWrapper holding an ErrorResponse, so
 * callers handle a single error type. A static block installs a certificate callback once, when
 * the class loads. formatRequest builds a text dump of the request line and headers from the same
 * inner object the setters write to.
 */
package com.aspose.email;

import com.belvovio.parser.internal.c.a.e.i.aa.f;
import com.belvovio.parser.internal.c.a.e.i.aa.j;
import com.belvovio.parser.internal.encoding.unicode.t;
import com.belvovio.parser.internal.conversion.r;
import com.belvovio.parser.internal.conversion.y;
import com.belvovio.parser.internal.c.a.e.i.o.aa;
import com.belvovio.parser.internal.c.a.e.i.o.ai;
import com.belvovio.parser.internal.c.a.e.i.o.s;
import com.belvovio.parser.internal.c.a.e.i.o.z;
import com.belvovio.parser.internal.c.a.e.i.ssl.c;
import com.belvovio.parser.internal.exceptions.ad;
import com.belvovio.parser.internal.system.io.e;
import com.belvovio.parser.internal.c.a.e.system.p;

class CoreRequest implements MessageSource
{
	public CoreRequest(y url)
	{
		// The object built from the URL is cast to the concrete request type, so the constructor
		// throws ClassCastException if it is any other type.
		request = (com.belvovio.parser.internal.c.a.e.i.o.c) aa.c(url);
	}

	@Override
	public e getRequestStream()
	{
		return request.bnx();
	}

	@Override
	public ContentHolder getResponse() throws ResultWrapper
	{
		try
		{
			// Only the caught exception type is translated; any other runtime failure passes
			// through unchanged.
			return new CoreResponse(request.bny());
		}
		catch (ad ex)
		{
			throw new ResultWrapper(new ErrorResponse(ex));
		}
	}

	@Override
	public void setVerbose(boolean verbose)
	{
		request.e(verbose);
	}

	@Override
	public void setTimeout(int timeoutMillis)
	{
		request.b(timeoutMillis);
	}

	@Override
	public void setMethod(String method)
	{
		request.d(method);
	}

	@Override
	public void setUserAgent(String value)
	{
		request.f(value);
	}

	@Override
	public void setFollowRedirects(boolean followRedirects)
	{
		request.a(followRedirects);
	}

	@Override
	public void setExpect100Continue(boolean value)
	{
		request.d(value);
	}

	@Override
	public void setAccept(String value)
	{
		request.b(value);
	}

	static
	{
		// Runs once when the class loads and hands over a callback whose only job is to delegate
		// to validateCertificate.
		z.a(new c()
		{
			@Override
			public boolean a(Object o, f f, j j, int i)
			{
				return CoreRequest.validateCertificate(o, f, j, i);
			}
		});
	}

	// accepts a certificate only when no policy errors were reported
	public static boolean validateCertificate(Object certificate, f chain, j policy, int policyErrors)
	{
		// The certificate, chain and policy arguments are ignored, so a policyErrors count of 1 or
		// 2 returns false whatever the certificate is.
		return policyErrors == 0;
	}

	@Override
	public void addRequiredHeaders()
	{
		// setup required headers
		request.c(StringDecoder.decode(new byte[]{ }));
		request.a(StringDecoder.decode(new byte[]{ }));
	}

	@Override
	public void setCredentials(p value)
	{
		request.a(value);
	}

	@Override
	public void setKeepAlive(boolean value)
	{
		request.g(value);
	}

	@Override
	public boolean isKeepAlive()
	{
		return request.r();
	}

	@Override
	public void setProxy(ai value)
	{
		request.a(value);
	}

	@Override
	public void setHeader(String name, String value)
	{
		// Headers go into the inner request's header collection, which is the same collection
		// formatRequest iterates later.
		request.bnr().c(name, value);
	}

	@Override
	public void setCachePolicy(s source)
	{
		request.a(source);
	}

	@Override
	public String formatRequest()
	{
		final t buffer = new t();

		// The first line is formatted from a pattern with two values read from the inner request.
		// One line per header follows, and a final newline ends the block.
		buffer.jv(r.a(StringDecoder.decode(new byte[]{ }), new Object[]{request.l(), request.bnt().b()}));

		// The cast to Iterable<String> is unchecked, and each name is looked up again to get its
		// value.
		for (final String name : (Iterable<String>) request.bnr().bhK())
		{
			buffer.jv(r.a(StringDecoder.decode(new byte[]{ }), new Object[]{name, request.bnr().c(name)}));
		}
		buffer.jv("\n");

		return buffer.toString();
	}

	private final com.belvovio.parser.internal.c.a.e.i.o.c request;
}
