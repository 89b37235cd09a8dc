/*
 * Static helpers for HTML output: a shared en-US culture, point and pixel strings, and the
 * companion "_files" folder beside an output path.
 */
package com.aspose.html.writer;

import com.aspose.slides.p6a2feef8.convert.FloatUtil;
import com.aspose.slides.p6a2feef8.convert.IntConverter;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.p6a2feef8.format.datetime.CultureInfo;
import com.aspose.slides.internal.system.drawing.ColorValue;
import com.aspose.slides.internal.system.drawing.NamedColors;
import com.aspose.slides.internal.convert.fileio.DirectoryUtils;
import com.aspose.slides.p6a2feef8.pbdb106a0.fileio.PathUtils;

public class HtmlResourceUtils
{
	static CultureInfo defaultCulture;

	private HtmlResourceUtils()
	{
	}

	public static CultureInfo getDefaultCulture()
	{
		// Created on the first call and reused after that. The field is visible to the whole
		// package, so other code there can replace it.
		if (defaultCulture == null)
		{
			defaultCulture = new CultureInfo("en-US");
		}
		
		return defaultCulture;
	}

	public static String formatFontName(ColorValue color)
	{
		return NamedColors.toName(color.getColor());
	}

	public static String formatPoints(float value)
	{
		return StringHelper.concat(FloatUtil.toStringWithProvider(value, getDefaultCulture()), "pt");
	}

	public static String formatPixels(float value)
	{
		// The cast truncates toward zero, so 3.9 gives "3" and -1.5 gives "-1".
		return IntConverter.toString((int)value);
	}

	public static String buildFilesPath(String fileName)
	{
		String dirName = PathUtils.getDirectoryName(fileName);
		String dataPath = PathUtils.getFileNameWithoutExtension(fileName);
		// For "out/page.html", the directory "out" is joined with "page_files".
		return PathUtils.combinePath(dirName, StringHelper.concat(dataPath, "_files"));
	}

	public static String ensureFolderExists(String path)
	{
		String sDir = PathUtils.getDirectoryName(path);
		if (!DirectoryUtils.exists(sDir))
		{
			DirectoryUtils.createDirectory(sDir);
		}

		// Returns the path unchanged, so the call can wrap an argument inline, as the
		// HtmlStyleRenderer path constructor does.
		return path;
	}

}
