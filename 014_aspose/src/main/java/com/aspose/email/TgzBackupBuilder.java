/*
 * Packs the message files found under a folder tree into a gzip-compressed tar archive. build
 * collects matching files recursively and sorts them by path, ignoring case. It then loads each
 * message, re-saves it as EML into memory, and writes two tar entries stamped with the message
 * date: a UTF-8 metadata entry and the EML bytes. relativePath makes the entry folders mirror the
 * source tree, and uniqueEntryName gives each message a numbered name that stays unique within the
 * run through a shared, case-insensitive set. A file that throws a RuntimeException is logged in
 * the result's error list and skipped, and it does not consume an index number.
 */
package com.aspose.email;

import com.aspose.email.internal.compression.GzipStream;
import com.aspose.email.internal.b.CharClass;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.TextBuffer2;
import com.aspose.email.internal.globalization.CodePageRecordInfo;
import com.aspose.email.internal.io.Path;
import com.aspose.email.system.io.FileStream;
import com.aspose.email.system.io.MemoryStream;

import java.util.HashSet;

/**
 * Builds a {@code .tgz} backup of the message files found in a folder tree. Each message
 * is written into the archive together with a metadata entry, under folders that mirror
 * the source tree.
 */
public class TgzBackupBuilder
{
	/**
	 * Recursively collects the files under {@code directory} whose names end with the
	 * message file extension.
	 */
	private static void collectArchives(java.io.File directory, java.util.List<java.io.File> sink)
	{
		// listFiles returns null when the path is not a readable directory, so a missing input
		// folder gives an empty list instead of an exception.
		java.io.File[] entries = directory.listFiles();
		if (entries == null)
		{
			return;
		}
		for (java.io.File entry : entries)
		{
			// Subfolders are walked depth-first; a file name is lowercased before the suffix test,
			// so the extension match ignores case.
			if (entry.isDirectory())
			{
				collectArchives(entry, sink);
			}
			else if (entry.getName().toLowerCase().endsWith(ResourceStringReader.decodeString(new byte[] {})))
			{
				sink.add(entry);
			}
		}
	}

	/**
	 * Builds the {@code .tgz} backup.
	 *
	 * @param inputDirectory
	 *            the folder tree to scan for message files
	 * @param outputArchive
	 *            the {@code .tgz} path to write
	 * @param rootFolderName
	 *            top-level folder name inside the archive
	 * @return the build result
	 */
	public static BuildResult build(String inputDirectory, String outputArchive, String rootFolderName)
	{
		BuildResult result = new BuildResult();

		java.util.List<java.io.File> archives = new java.util.ArrayList<java.io.File>();
		collectArchives(new java.io.File(inputDirectory), archives);
		// Sorting by full path, ignoring case, fixes the order in which messages get their index
		// numbers, because listFiles guarantees no order; for example, a/B comes before a/c.
		java.util.Collections.sort(archives, new java.util.Comparator<java.io.File>()
		{
			public int compare(java.io.File left, java.io.File right)
			{
				return left.getPath().compareToIgnoreCase(right.getPath());
			}
		});

		int total = archives.size();

		// The streams nest as file, then gzip, then tar, and the nested finally blocks dispose
		// them innermost first, so the tar is finished before the gzip stream and the file close.
		FileStream destination = com.aspose.email.internal.io.FileOpener.create(outputArchive);
		try
		{
			GzipStream gzip = new GzipStream(destination, 0);
			try
			{
				TarArchiveWriter tar = new TarArchiveWriter(gzip);
				try
				{
					// Holds the upper-cased entry names already taken in this run, so two names
					// that differ only in case still count as duplicates.
					HashSet<String> used = new HashSet<String>();
					// Starts at 1 and advances only after both entries for a message are written,
					// so it numbers messages written successfully; the same value feeds the entry
					// name and the metadata.
					int index = 1;

					for (java.io.File file : archives)
					{
						try
						{
							MailMessage message = MailMessage.load(file.getAbsolutePath(), new EmlLoadOptions());
							MessageSnapshot snapshot = MessageSnapshot.fromMessage(message, file.getAbsolutePath());

							// For a file directly inside inputDirectory the relative folder is
							// empty, so containerFolder is just rootFolderName.
							String relative = relativePath(inputDirectory, file.getAbsolutePath());
							String containerFolder = PathUtils.joinPaths(rootFolderName, relative);
							String baseName = uniqueEntryName(index, snapshot, used);
							String containerPath = PathUtils.joinPaths(containerFolder, baseName);

							// The message is saved into memory so that the same EML bytes reach
							// both the serializer and the tar entry; scratch is disposed even if
							// saving throws.
							MemoryStream scratch = new MemoryStream();
							byte[] eml;
							try
							{
								message.saveToStream(scratch, SaveOptions.getDefaultEml());
								eml = scratch.toArray();
							}
							finally
							{
								scratch.dispose();
							}

							String emlRelativePath = containerPath + ResourceStringReader.decodeString(new byte[] {});
							String metadata = MessageSerializer.serialize(snapshot, PathUtils.toRootedPath(containerFolder), eml, index);

							// The metadata entry, named containerPath plus a suffix, is written
							// before the EML entry at containerPath. Both names are converted to
							// forward slashes, the separator tar entry names use.
							tar.writeEntry(PathUtils.toForwardSlashes(emlRelativePath), com.aspose.email.internal.text.Encoding.getUTF8().encode(metadata), snapshot.getDate());
							tar.writeEntry(PathUtils.toForwardSlashes(containerPath), eml, snapshot.getDate());
							result.setMessagesWritten(result.getMessagesWritten() + 1);

							// Progress is printed every 100th message and when index reaches
							// total; with 250 files and no failures, it prints at 100, 200 and
							// 250.
							if (index % 100 == 0 || index == total)
							{
								com.aspose.email.internal.core.ConsoleOutput.writeLine(StringHelper.concat(new String[] { "  ", com.aspose.email.internal.b.Formatter.format(index, CodePageRecordInfo.getFormatProvider()), ResourceStringReader.decodeString(new byte[] {}) }) + com.aspose.email.internal.b.Formatter.format(total, CodePageRecordInfo.getFormatProvider()));
							}
							index++;
						}
						catch (RuntimeException error)
						{
							// The error text is the file path, a separator and the exception
							// message, and the loop then continues with the next file.
							result.getErrors().addItem(file + ResourceStringReader.decodeString(new byte[] {}) + error.getMessage());
						}
					}

					// finish runs only when the loop completes normally, while dispose runs in
					// every case.
					tar.finish();
				}
				finally
				{
					tar.dispose();
				}
			}
			finally
			{
				gzip.dispose();
			}
		}
		finally
		{
			destination.dispose();
		}
		return result;
	}

	/**
	 * The relative path of the folder of {@code file} under {@code directory}, with its
	 * segments sanitized and joined by forward slashes.
	 */
	private static String relativePath(String directory, String file)
	{
		// Both paths are made absolute so that relative arguments compare correctly, and the
		// file's containing folder is used rather than the file itself.
		String absoluteDirectory = Path.getFullPath(directory);
		String absoluteFileDirectory = Path.getDirectoryName(Path.getFullPath(file));

		// Both sides end with a separator so they are compared as folders; the relative result is
		// then unescaped.
		String relative = new TextBuffer2(ensureTrailingSeparator(absoluteDirectory)).makeRelative(new TextBuffer2(StringHelper.concat(new Object[] { absoluteFileDirectory, Path.DIRECTORY_SEPARATOR_CHAR }))).toString();
		relative = TextBuffer2.unescape(relative);
		// A file in the base folder itself gives an empty result or "./", and both map to an empty
		// string.
		if (StringHelper.isNullOrEmpty(relative) || ("./").equals(relative))
		{
			return StringHelper.EMPTY;
		}

		// sanitize every path segment
		String[] segments = relative.split(ResourceStringReader.decodeString(new byte[] {}));
		StringBuilder joined = new StringBuilder();
		// Empty segments produced by leading, trailing or doubled separators are dropped, and the
		// rest are sanitized and rejoined with '/'; for example, segments "a", "" and "b" give
		// "a/b".
		for (String segment : segments)
		{
			if (segment == null || segment.isEmpty())
			{
				continue;
			}
			String sanitized = PathUtils.sanitizeName(segment);
			if (joined.length() > 0)
			{
				joined.append("/");
			}
			joined.append(sanitized);
		}
		return joined.toString();
	}

	/**
	 * Appends the platform separator unless the path already ends with it, so "/data" becomes
	 * "/data/" while "/data/" is kept as it is.
	 */
	private static String ensureTrailingSeparator(String path)
	{
		return StringHelper.endsWith(path, CharClass.toString(Path.DIRECTORY_SEPARATOR_CHAR), (short) 4) ? path : StringHelper.concat(new Object[] { path, Path.DIRECTORY_SEPARATOR_CHAR });
	}

	/**
	 * A unique, sanitized entry name built from the index and the message subject.
	 */
	private static String uniqueEntryName(int index, MessageSnapshot snapshot, HashSet<String> used)
	{
		String subject = StringHelper.isNullOrEmpty(snapshot.getSubject()) ? ResourceStringReader.decodeString(new byte[] {}) : snapshot.getSubject();
		StringBuilder safe = new StringBuilder();
		// Only letters, digits, '-', '_' and space are kept, up to 40 kept characters, and skipped
		// characters don't count toward the limit; for example, "Re: Q3 plan!" becomes "Re Q3
		// plan".
		int kept = 0;
		for (char c : subject.toCharArray())
		{
			if (kept >= 40)
			{
				break;
			}
			if (Character.isLetterOrDigit(c) || c == '-' || c == '_' || c == ' ')
			{
				safe.append(c);
				kept++;
			}
		}
		String trimmed = safe.toString().trim();
		// A subject that had no keepable characters, or only spaces, falls back to a fixed name,
		// so the entry name is never just the index.
		if (StringHelper.isNullOrEmpty(trimmed))
		{
			trimmed = ResourceStringReader.decodeString(new byte[] {});
		}
		// The base name is the formatted index, a hyphen and the trimmed subject; because the
		// index is in the name, clashes only arise within the same index.
		String indexed = StringHelper.concat(new String[] { com.aspose.email.internal.b.Formatter.format(index, "", CodePageRecordInfo.getFormatProvider()), "-" }) + trimmed;
		String candidate = indexed + ResourceStringReader.decodeString(new byte[] {});
		int suffix = 1;
		// the first duplicate gets the suffix "-2"
		while (!used.add(candidate.toUpperCase()))
		{
			// Each retry rebuilds the name from the base, so a third clash produces "-3" rather
			// than a stacked suffix like "-2-3".
			suffix++;
			candidate = indexed + "-" + com.aspose.email.internal.b.Formatter.format(suffix, CodePageRecordInfo.getFormatProvider()) + ResourceStringReader.decodeString(new byte[] {});
		}
		return candidate;
	}
}
