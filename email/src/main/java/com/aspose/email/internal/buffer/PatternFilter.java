/*
 * A FilenameFilter that turns a filter string into a regular expression through string
 * replacements and wrapping, then tests entry names against it. The filesOnly flag decides whether
 * only regular files or only directories can pass. For some file names the stored expression is
 * edited and recompiled before matching.
 */
package com.aspose.email.internal.buffer;

import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.internal.io.PathHelper;

import java.io.File;
import java.io.FilenameFilter;
import java.util.regex.Pattern;

class PatternFilter implements FilenameFilter
{
	private Pattern pattern;

	private boolean filesOnly;

	public PatternFilter(String pattern, boolean filesOnly)
	{
		// The reference comparison sends only this exact object to a fixed expression, which is
		// compiled without the case-insensitive flag.
		if (pattern == Messages.message(""))
			this.pattern = Pattern.compile(Messages.message(""));
		else
		{
			String baseFormat = pattern.replace(Messages.message(""), Messages.message(""));
			String regFormat = baseFormat.replace(Messages.message(""), Messages.message("")).replace(Messages.message(""), Messages.message(""));
			String filterPattern = Messages.message("") + regFormat + Messages.message("");

			this.pattern = Pattern.compile(filterPattern, Pattern.CASE_INSENSITIVE);
		}

		this.filesOnly = filesOnly;
	}

	@Override
	public boolean accept(File dir, String filename)
	{
		String filePath = PathHelper.combine(dir.getAbsolutePath(), filename);

		File file = new File(filePath);
		// With filesOnly true, anything that is not a regular file is rejected; with it false,
		// anything that is not a directory is rejected.
		if ((this.filesOnly && file.isFile() == false) || (this.filesOnly == false && file.isDirectory() == false))
			return false;

		// Here the expression is recompiled without flags, so this branch matches
		// case-sensitively, unlike the stored pattern.
		if (file.isFile() && !StringUtils.contains(filename, Messages.message("")))
		{
			String reg = this.pattern.pattern();

			if (reg.endsWith(Messages.message("")))
				reg = StringUtils.replaceAll(reg, Messages.message(""), Messages.message(""));

			if (reg.endsWith(Messages.message("")))
				reg = StringUtils.replaceAll(reg, Messages.message(""), Messages.message(""));

			return Pattern.compile(reg).matcher(filename).find();
		}
		// find accepts a match anywhere in the name unless the expression anchors itself.
		return this.pattern.matcher(file.getName()).find();
	}
}
