/*
 * Font source whose bytes come from a Base64 string held in memory. openStream decodes the whole
 * string into a new MemoryStream on each call, and hasContent reports whether a non-empty string
 * is set.
 */
package com.belvovio.parser.internal.c.a.i.t.opentype;

import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.ValueConverter;
import com.belvovio.parser.internal.io2.MemoryStream;
import com.belvovio.parser.internal.io2.Stream;

public class NamedContent extends FontSource {
	
	private String content;
	private String name;
	
	public void setContent(String content) {
		this.content = content;
	}
	
	public String getName() {
		return this.name;
	}
	
	public void setName(String name) {
		this.name = name;
	}
	
	@Override
	public Stream openStream() {
		byte[] bytes = ValueConverter.fromBase64String(this.content);
		return new MemoryStream(bytes);
	}

	@Override
	public boolean hasContent() {
		return !StringHelper.isNullOrEmpty(this.content);
	}
}
