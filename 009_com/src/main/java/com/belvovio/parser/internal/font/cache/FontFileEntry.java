/*
 * Font source backed by a file path, which it opens for reading and reports as available only when
 * the path is non-null and exists.
 */
package com.belvovio.parser.internal.font.cache;

import com.belvovio.parser.internal.core.port.impl.system.io.FileHelper;
import com.belvovio.parser.internal.io2.Stream;

public class FontFileEntry extends FontSource2 {
	private final String name;

	public final String getName() {
		return name;
	}

	public FontFileEntry(String fileName) {
		name = fileName;
	}

	@Override
	public Stream openStream() {
		return FileHelper.openRead(getName());
	}

	@Override
	public boolean isAvailable() {
		if (getName() == null) {
			return false;
		}
		return FileHelper.exists(getName());
	}

	/**
	 * Equality goes by path only, and only between instances of exactly this class; hashCode
	 * agrees, using 0 for a null path.
	 */
	@Override
	public boolean equals(Object o) {
		if (this == o)
			return true;
		if (o == null || getClass() != o.getClass())
			return false;

		FontFileEntry that = (FontFileEntry) o;

		return name != null ? name.equals(that.name) : that.name == null;
	}

	@Override
	public int hashCode() {
		return name != null ? name.hashCode() : 0;
	}
}
