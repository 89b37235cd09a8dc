package com.aspose.defaultstyles.conversion.html;

import com.aspose.slides.p6a2feef8.convert.ArgumentException;
import com.aspose.slides.p6a2feef8.convert.DeepCloneable;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.p6a2feef8.pbdb106a0.fileio.PathUtils;

/**
 * Derives the folders for a converted document's files from the main HTML file path; the html
 * directory is fixed once built.
 */
public class ResourcePaths implements DeepCloneable
{

	private String htmlDirectory;

	private String outputFolder;

	private String imageFolder;

	private String resourcesFolder;

	/// <summary>
	/// Suffix of the resources folder name
	/// </summary>
	public static final String FILES_SUFFIX = "_files";

	/// <summary>
	/// The style file name.
	/// </summary>
	public static final String STYLE_FILE_NAME = "style.css";

	/// <summary>
	/// The style file pattern.
	/// </summary>
	public static final String STYLE_FILE_PATTERN = "style{0}p{1}.css";

	/**
	 * When imageFolder equals this value, images resolve to the resources folder on disk, and
	 * resolveImagePath keeps their paths unchanged.
	 */
	private static final String NO_FOLDER_MARKER = "a6622bbc-6ab7-4eeb-9fd5-09795537c25b";

	/// <summary>
	/// Initializes a new instance of the <see cref="ResourcePaths"/> class.
	/// </summary>
	private ResourcePaths() {
		super();
	}

	public ResourcePaths(String fullHtmlFilePath) {
		// Null, empty and whitespace-only paths all throw ArgumentException.
		if (StringHelper.isNullOrEmpty(fullHtmlFilePath) || StringHelper.trim(fullHtmlFilePath).length() == 0) {
			throw new ArgumentException("Path is null, empty or contains whitespace only.", "fullHtmlFilePath");
		}
		this.htmlDirectory = PathUtils.getDirectoryName(fullHtmlFilePath);
		// For "out/report.html" this is "report_files"; outputFolder and imageFolder start as
		// null.
		this.resourcesFolder = StringHelper.concat(PathUtils.getFileNameWithoutExtension(fullHtmlFilePath), ResourcePaths.FILES_SUFFIX);
	}

	/// <summary>
	/// Gets the full path of the directory of the main HTML file.
	/// </summary>
	public String getHtmlDirectory() {
		return this.htmlDirectory;
	}

	/// <summary>
	/// Gets or sets the output folder for files not considered to be images.
	/// Null: the resources folder.
	/// </summary>
	public String getOutputFolder() {
		return this.outputFolder;
	}

	public void setOutputFolder(String value) {
		this.outputFolder = value;
	}

	/// <summary>
	/// Gets or sets the folder for image files.
	/// Null: derived from main HTML file.
	/// Empty: directory of the main HTML file.
	/// </summary>
	public String getImageFolder() {
		return this.imageFolder;
	}

	public void setImageFolder(String value) {
		this.imageFolder = value;
	}

	/// <summary>
	/// Gets or sets the output folder for auxiliary files.
	/// </summary>
	public String getResourcesFolder() {
		return this.resourcesFolder;
	}

	public void setResourcesFolder(String value) {
		this.resourcesFolder = value;
	}

	/// <summary>
	/// Resolves the specified path in <see cref="OutputFolder"/> to the full path.
	/// </summary>
	/// <param name="path">
	/// a relative or full path to resolve.
	/// </param>
	public String resolveInOutputFolder(String path) {
		return this.resolveRelative(this.getOutputFolder(), path);
	}

	/// <summary>
	/// Resolves the specified path in <see cref="ImageFolder"/> to the full path.
	/// </summary>
	/// <param name="path">
	/// a relative or full path to resolve.
	/// </param>
	public String resolveInImageFolder(String path) {
		String folder = null;
		// The marker becomes null here, and resolveRelative then falls back to the resources
		// folder.
		if ((("a6622bbc-6ab7-4eeb-9fd5-09795537c25b").equals(this.getImageFolder())) == false) {
			folder = this.getImageFolder();
		}
		return this.resolveRelative(folder, path);
	}

	/// <summary>
	/// Resolves the specified path in <see cref="ResourcesFolder"/> under <see cref="HtmlDirectory"/> to the full path.
	/// </summary>
	/// <param name="path">
	/// a relative or full path to resolve.
	/// </param>
	public String resolveInHtmlDirectory(String path) {
		// A null resources folder counts as an empty string here.
		return PathUtils.combine(PathUtils.combine(this.getHtmlDirectory(), this.resourcesFolderOrDefault()), path);
	}

	/// <summary>
	/// Resolves the path suitable for referencing from the HTML file.
	/// </summary>
	/// <param name="path">
	/// The path.
	/// </param>
	public String resolveOutputPath(String path) {
		return ResourcePaths.normalizeSeparators(PathUtils.combine(this.defaultIfNull(this.getOutputFolder()), path));
	}

	public String resolveImagePath(String path) {
		// With the marker set, the path goes back unchanged and without separator normalizing.
		if ((("a6622bbc-6ab7-4eeb-9fd5-09795537c25b").equals(this.getImageFolder())) == false) {
			return ResourcePaths.normalizeSeparators(PathUtils.combine(this.defaultIfNull(this.getImageFolder()), path));
		}
		else {
			return path;
		}
	}

	/// <summary>
	/// Resolves the path suitable for referencing from the HTML file.
	/// </summary>
	/// <param name="path">
	/// The path.
	/// </param>
	public String resolveInDefaultFolder(String path) {
		return ResourcePaths.normalizeSeparators(PathUtils.combine(this.resourcesFolderOrDefault(), path));
	}

	private static String normalizeSeparators(String path) {
		// Paths written into HTML use '/', so "report_files\a.png" becomes "report_files/a.png".
		return StringHelper.replace(path, '\\', '/');
	}

	private String resolveRelative(String folder, String relativePath) {
		return PathUtils.combine(PathUtils.combine(this.getHtmlDirectory(), this.defaultIfNull(folder)), relativePath);
	}

	private String defaultIfNull(String folder) {
		// Only null is replaced; an empty string stays as it is.
		String string = folder;
		if (string == null) {
			string = this.resourcesFolderOrDefault();
		}
		return string;
	}

	private String resourcesFolderOrDefault() {
		String string = this.getResourcesFolder();
		if (string == null) {
			string = StringHelper.EMPTY;
		}
		return string;
	}

	@Override
	public Object deepClone() {
		// The private constructor skips path checks, and since the fields are immutable strings,
		// copying references is enough.
		final ResourcePaths result = new ResourcePaths();
		result.htmlDirectory = this.htmlDirectory;
		result.outputFolder = this.outputFolder;
		result.imageFolder = this.imageFolder;
		result.resourcesFolder = this.resourcesFolder;
		return result;
	}
}
