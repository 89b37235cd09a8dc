/*
 * Builds a gzipped tar archive from message files found recursively under a directory. Files are
 * sorted by path without regard to case, then each is loaded, snapshotted and serialized in
 * memory. For each one, an info entry and then the message bytes are written under a path made
 * from the root folder name, the sanitized relative directory and a unique name built from a
 * counter and the subject. A message that throws a RuntimeException is recorded in the result's
 * errors and the loop continues. The tar, gzip and file streams are nested and disposed in reverse
 * order through finally blocks.
 */
package com.aspose.email;

import com.aspose.email.internal.a.GzipWriter;
import com.aspose.email.internal.text.Encodings;
import com.aspose.email.internal.b.CharUtil;
import com.aspose.email.internal.b.ConsoleLog;
import com.aspose.email.internal.b.NumberFormatter;
import com.aspose.email.internal.core.RequestContext;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.ms.System.StringComparison;
import com.aspose.email.internal.globalization.CultureInfoProvider;
import com.aspose.email.internal.io.FileHelper;
import com.aspose.email.internal.binaryio.FileSystemPaths;
import com.aspose.email.system.io.FileStream;
import com.aspose.email.system.io.MemoryStream;

import java.io.File;
import java.util.Collections;
import java.util.Comparator;

/**
 Packs the message files of a directory tree into a gzipped tar archive.
*/
public class TgzBackupBuilder
{
	/**
	 * Walks the tree depth first. A null from listFiles, for a non-directory or an unreadable one,
	 * ends that branch quietly. The suffix match is made on the lowercased name.
	 */
	private static void collectMessageFiles(java.io.File root, java.util.List<java.io.File> output)
	{
		java.io.File[] children = root.listFiles();
		if (children == null)
		{
			return;
		}

		for (java.io.File child : children)
		{
			if (child.isDirectory())
			{
				collectMessageFiles(child, output);
			}
			else if (child.getName().toLowerCase().endsWith(zbpb.a(new byte[]{})))
			{
				output.add(child);
			}
		}
	}

	/**
	 Collects the message files under <c>inputDirectory</c> recursively, sorts
	 them by path, and writes for each message an info entry and the message
	 itself into <c>outputArchive</c> below <c>rootFolderName</c>.
	 <p>
	 A message that fails is recorded in the result's errors without aborting
	 the build. Progress is printed every 100 messages and after the last one.
	*/
	public static BuildResult build(String inputDirectory, String outputArchive, String rootFolderName)
	{
		BuildResult result = new BuildResult();
		java.util.List<java.io.File> files = new java.util.ArrayList<java.io.File>();
		collectMessageFiles(new java.io.File(inputDirectory), files);
		// Sorting by path without regard to case makes the order, and so the counters and entry
		// names, independent of file-system listing order.
		Collections.sort(files, new Comparator() {
			public int compareByPath(java.io.File first, java.io.File second)
			{
				return first.getPath().compareToIgnoreCase(second.getPath());
			}

			@Override
			public int compare(Object o1, Object o2)
			{
				return compareByPath((File)o1, (File)o2);
			}
		});
		int total = files.size();

		FileStream outStream = FileHelper.open(outputArchive);
		try
		{
			GzipWriter gzipStream = new GzipWriter(outStream, 0);
			try
			{
				TarWriter tarWriter = new TarWriter(gzipStream);
				try
				{
					// usedNames spans the whole archive, so names stay unique across every
					// directory, not only within one.
					java.util.HashSet<String> usedNames = new java.util.HashSet<String>();
					// The counter starts at 1 and grows only after a message is written, so a
					// failed file uses no number.
					int counter = 1;
					for (java.io.File file : files)
					{
						try
						{
							com.aspose.email.MailMessage m = MailMessage.load(file.getAbsolutePath(), new EmlLoadOptions());

							MessageSnapshot info = MessageSnapshot.fromMessage(m, file.getAbsolutePath());

							String relDir = relativeEntryPath(inputDirectory, file.getAbsolutePath());
							String root2 = PathUtils.joinPaths(rootFolderName, relDir);
							String safeSubject = uniqueEntryName(counter, info, usedNames);
							String entryPrefix = PathUtils.joinPaths(root2, safeSubject);

							// Serialize the message into a memory buffer.
							byte[] emlBytes;
							MemoryStream emlBuffer = new MemoryStream();
							try
							{
								m.saveToStream(emlBuffer, SaveOptions.getDefaultEml());
								emlBytes = emlBuffer.toArray();
							}
							finally
							{
								// The buffer is disposed even if saving fails. The exception then
								// reaches the per-file catch.
								emlBuffer.dispose();
							}

							// Info entry first, then the message itself.
							String entryName = entryPrefix + zbpb.a(new byte[]{});
							byte[] infoBytes;

							String infoEntryPrefix = PathUtils.wrapInSlashes(root2);
							String infoTxt = MessageSerializer.serialize(info, infoEntryPrefix, emlBytes, counter);
							infoBytes = Encodings.getUtf8().getBytes(infoTxt);
							// Both entries take the message date as their timestamp, and the info
							// entry is written before the message.
							tarWriter.writeEntry(PathUtils.normalizeSlashes(entryName), infoBytes, info.getDate());

							String messagePath = PathUtils.normalizeSlashes(entryPrefix);
							tarWriter.writeEntry(messagePath, emlBytes, info.getDate());

							result.setMessagesWritten(result.getMessagesWritten() + 1);
							// For example, with 250 messages progress prints at 100, 200 and 250.
							if (counter % 100 == 0 || counter == total)
							{
								ConsoleLog.writeLine(StringHelper.concat(new String[]{"  ", NumberFormatter.format(counter, CultureInfoProvider.getCurrent()), zbpb.a(new byte[]{})}) + NumberFormatter.format(total, CultureInfoProvider.getCurrent()));
							}
							counter++;
						}
						catch (RuntimeException ex)
						{
							result.getErrors().addItem(file + zbpb.a(new byte[]{}) + ex.getMessage());
						}
					}
					// finish is reached only after the loop. If an exception escapes, the finally
					// blocks still dispose the tar, gzip and file streams.
					tarWriter.finish();
				}
				finally
				{
					tarWriter.dispose();
				}
			}
			finally
			{
				gzipStream.dispose();
			}
		}
		finally
		{
			outStream.dispose();
		}
		return result;
	}

	private static String relativeEntryPath(String fullRootPath, String fullPath)
	{
		// Both paths are made absolute and end in a separator, so the file's directory resolves as
		// a directory against the root.
		RequestContext baseUri = new RequestContext(withTrailingSeparator(FileSystemPaths.getFullPath(fullRootPath)));
		RequestContext abs = new RequestContext(StringHelper.concat(new Object[]{FileSystemPaths.getDirectoryName(FileSystemPaths.getFullPath(fullPath)), Character.valueOf(FileSystemPaths.SEPARATOR_CHAR)}));
		RequestContext relUri = baseUri.resolve(abs);
		String decoded = RequestContext.normalize(relUri.toString());
		// A file directly in the root gives an empty result, so its entries sit right under the
		// root folder name.
		if (StringHelper.isNullOrEmpty(decoded) || "./".equals(decoded))
		{
			return StringHelper.EMPTY;
		}

		String[] parts = decoded.split(zbpb.a(new byte[]{}));
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < parts.length; i++)
		{
			String part = parts[i];
			// Empty segments are skipped, and each kept segment is sanitized and joined with '/'.
			if (part == null || part.isEmpty())
			{
				continue;
			}

			String safe = PathUtils.sanitizeFileName(part);
			if (sb.length() > 0)
			{
				sb.append("/");
			}
			sb.append(safe);
		}
		return sb.toString();
	}

	private static String withTrailingSeparator(String path)
	{
		// For example, with a '/' separator "/data" becomes "/data/" and "/data/" is unchanged.
		return StringHelper.endsWith(path, CharUtil.charToString(FileSystemPaths.SEPARATOR_CHAR), StringComparison.Ordinal) ? path : StringHelper.concat(new Object[]{path, Character.valueOf(FileSystemPaths.SEPARATOR_CHAR)});
	}

	private static String uniqueEntryName(int counter, MessageSnapshot info, java.util.HashSet<String> usedNames)
	{
		String subject = StringHelper.isNullOrEmpty(info.getSubject()) ? zbpb.a(new byte[]{}) : info.getSubject();
		StringBuilder sanitized = new StringBuilder();
		int added = 0;
		// Keeps at most 40 allowed characters (letters, digits, '-', '_' and space) and drops the
		// rest. Trimming afterwards can shorten the result further.
		for (char ch : subject.toCharArray())
		{
			if (added >= 40)
			{
				break;
			}

			if (Character.isLetterOrDigit(ch) || ch == '-' || ch == '_' || ch == ' ')
			{
				sanitized.append(ch);
				added++;
			}
		}
		String safeSubject = sanitized.toString().trim();
		if (StringHelper.isNullOrEmpty(safeSubject))
		{
			safeSubject = zbpb.a(new byte[]{});
		}

		String baseName = StringHelper.concat(new String[]{NumberFormatter.format(counter, "", CultureInfoProvider.getCurrent()), "-"}) + safeSubject;
		String name = baseName + zbpb.a(new byte[]{});
		int suffix = 1;
		// Names are compared in upper case, so entries differing only in case collide. The first
		// collision adds "-2", the next "-3", and so on.
		while (!usedNames.add(name.toUpperCase()))
		{
			suffix++;
			name = baseName + "-" + NumberFormatter.format(suffix, CultureInfoProvider.getCurrent()) + zbpb.a(new byte[]{});
		}

		return name;
	}
}
