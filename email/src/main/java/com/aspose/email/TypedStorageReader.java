package com.aspose.email;

import com.aspose.email.system.io.Stream;

/**
 * Stand-in for the reader of the typed block storage that FileFormatUtil checks for the NSF format (FileFormatType 14).
 * No part of the tree holds that reader or the layout of its header, so this stand-in reads nothing: it has no root,
 * and the format check answers that the stream is not in this format.
 */
class TypedStorageReader
{
	TypedStorageReader(Stream stream, Object options)
	{
	}

	/** The root block of the storage; none, as this stand-in reads no storage. */
	final Block getRoot()
	{
		return null;
	}

	static final class Block
	{
		private final Header header = new Header();

		final Header getHeader()
		{
			return header;
		}
	}

	static final class Header
	{
		private final Info info = new Info();

		final Info getInfo()
		{
			return info;
		}
	}

	static final class Info
	{
		private long blockCount;
		private long kind;

		final long getBlockCount()
		{
			return blockCount;
		}

		final long getKind()
		{
			return kind;
		}
	}
}
