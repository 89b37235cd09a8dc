/*
 * Wraps an inner response object behind the ContentHolder interface and reads the status, headers,
 * body stream and URI from it on each call, without caching. The constructor casts the given
 * source to the concrete response type. getHeaders copies the header names and values into a new
 * map, while getHeader and getLocation query the inner header collection directly. dispose
 * releases the inner response.
 */
package com.aspose.email;

import com.belvovio.parser.internal.encoding.unicode.t;
import com.belvovio.parser.internal.conversion.r;
import com.belvovio.parser.internal.conversion.y;
import com.belvovio.parser.internal.c.a.e.i.ht.b;
import com.belvovio.parser.internal.c.a.e.i.o.ab;
import com.belvovio.parser.internal.c.a.e.i.o.aw;
import com.belvovio.parser.internal.c.a.e.i.o.i;
import com.belvovio.parser.internal.collections.generic.a_2;
import com.belvovio.parser.internal.collections.generic.c;
import com.belvovio.parser.internal.system.io.e;
import com.belvovio.parser.internal.c.a.e.system.j;
import com.belvovio.parser.internal.c.a.e.system.q;

class CoreResponse implements ContentHolder, q
{
	public CoreResponse(ab source)
	{
		this.response = (i) source;
	}

	@Override
	public boolean isRedirect()
	{
		// Only 301, 302, 303 and 307 count as redirects, so 304 or 308 returns false. The status
		// getter is called up to four times.
		return response.h() == 302
			|| response.h() == 301
			|| response.h() == 307
			|| response.h() == 303;
		}

	@Override
	public String formatResponse()
	{
		final t buffer = new t();
		buffer.jv(r.a(StringDecoder.decode(new byte[]{ }), new Object[]{response.bnB(), b.sp(response.h()), response.i()}));

		for (final String name : (Iterable<String>) response.d().bhK())
		{
			buffer.jv(r.a(StringDecoder.decode(new byte[]{ }), new Object[]{name, response.d().c(name)}));
		}

		buffer.jv("\n");
		return buffer.toString();
	}

	@Override
	public boolean hasExpectedContentType()
	{
		// The result is true only when the first check on the content type is false and at least
		// one of the two comparisons, which both pass the constant 5, is true.
		return
			!r.a(response.b())
			&& (
				r.a(
					response.b(),
					StringDecoder.decode(new byte[]{ }), (short) 5)
				||
				r.a(
					response.b(),
					StringDecoder.decode(new byte[]{ }), (short) 5)
			);
	}

	@Override
	public String getLocation()
	{
		// The header name comes from a lookup on a class with the constant 23, not from a literal.
		return response.d().c(j.getName(aw.class, 23L));
	}

	@Override
	public String getContentEncoding()
	{
		return response.a();
	}

	@Override
	public e getResponseStream()
	{
		return response.k();
	}

	@Override
	public y getResponseUri()
	{
		return response.g();
	}

	@Override
	public c<String, String> getHeaders()
	{
		final c<String, String> headers = new a_2<String, String>();
		// A new map is built on every call, so changing it does not alter the response's own
		// headers.
		for (final String name : response.d().d())
		{
			headers.addItem(name, response.d().c(name));
		}
		return headers;
	}

	@Override
	public int getStatusCode()
	{
		return response.h();
	}

	@Override
	public String getStatusDescription()
	{
		return response.i();
	}

	@Override
	public String getHeader(String name)
	{
		return response.d().c(name);
	}

	@Override
	public void dispose()
	{
		response.dispose();
	}

	private final i response;
}
