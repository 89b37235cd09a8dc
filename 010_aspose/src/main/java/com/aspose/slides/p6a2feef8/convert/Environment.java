/*
 * Gives static access to process and platform facts such as processor count, command line, host
 * name, OS version, stack trace, root drives, special folder paths and environment variables.
 * Environment variables come from one process-wide cache, built lazily by running the platform's
 * shell command that lists them. Lookups, expansion and both setters read or change that cache,
 * and the three-argument setter also records each value in a separate overrides map. Special
 * folder paths branch on isWindows: the Windows side runs registry queries in a child process or
 * reads variables, while the Unix side derives paths from the home directory and XDG user-dirs
 * settings.
 */
package com.aspose.slides.p6a2feef8.convert;

import com.aspose.slides.Collections.Hashtable;
import com.aspose.slides.Collections.IDictionary;
import com.aspose.slides.internal.convert.fileio.Directory;
import com.aspose.slides.p6a2feef8.pbdb106a0.fileio.FileAlreadyExistsException;
import com.aspose.slides.p6a2feef8.pbdb106a0.fileio.FileStreams;
import com.aspose.slides.p6a2feef8.pbdb106a0.fileio.MissingFileException;
import com.aspose.slides.p6a2feef8.pbdb106a0.fileio.PathUtils;
import com.aspose.slides.p6a2feef8.pbdb106a0.fileio.ProcessStreamReader;
import com.aspose.slides.ms.convert.text.TextBuilder;
import com.aspose.slides.internal.platform.SystemProperties;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.UnknownHostException;

public class Environment
{
	/**
	 * Only stored and returned by its getter and setter; exit(int) takes its own code and does not
	 * read this field.
	 */
	private static int exitCode = 0;

	/**
	 * Null until the first variable lookup, then filled once and shared; setters change it in
	 * place, so later reads see those changes rather than the live process environment.
	 */
	private static Hashtable environmentCache = null;

	/**
	 * Filled only by the three-argument setter, under the name as given and not lowercased;
	 * getEnvironmentVariables returns this map for target 1.
	 */
	private static Hashtable overrides = new Hashtable();

	/**
	 * Public and writable, so getLineSeparator returns whatever value was last assigned here.
	 */
	public static String lineSeparator = SystemProperties.lineSeparator;

	// Selects the Windows or the Unix lookup of special folders.
	public static boolean isWindows = SystemProperties.isWindows;

	public static int getProcessorCount()
	{
		return Runtime.getRuntime().availableProcessors();
	}

	public static String[] getCommandLineArgs()
	{
		// Where set, this property holds the launch target followed by its arguments, so the first
		// element returned is that target rather than a user argument.
		String sunJavaCommand = System.getProperty("sun.java.command");
		if (sunJavaCommand == null)
		{
			// Without the property, no arguments are reported.
			return new String[0];
		}
		return StringUtils.splitCommandLine(System.getProperty("sun.java.command"));
	}

	public static String getCommandLineString()
	{
		TextBuilder result = new TextBuilder();
		// An argument is wrapped in double quotes only if it contains whitespace, and only wrapped
		// arguments get their inner quotes escaped; e.g. the arguments a b and c give "a b" c,
		// while x"y stays as is.
		for (String arg : getCommandLineArgs())
		{
			boolean bspaces = false;
			String quote = "";
			String arg0 = arg;
			// quote becomes non-empty at the first whitespace character, and bspaces records that
			// a double quote occurs anywhere in the argument, before or after that whitespace.
			for (int i = 0; i < arg0.length(); i++)
			{
				if ((quote.length() == 0) && CharHelper.isWhiteSpace(arg0.charAt(i)))
				{
					quote = "\"";
				}
				else if (arg0.charAt(i) == '"')
				{
					bspaces = true;
				}
			}
			if (bspaces && quote.length() != 0)
			{
				arg0 = StringUtils.replace(arg0, "\"", "\\\"");
			}
			// {0} is the quote, empty or a double quote, placed on both sides, {1} is the
			// argument, and one space follows as the separator.
			result.appendFormat("{0}{1}{0} ", quote, arg0);
		}

		// drop the trailing separator
		if (result.getLength() > 0)
		{
			result.setLength(result.getLength() - 1);
		}

		return result.toString();
	}

	public static String getDefaultPath()
	{
		return Directory.getCurrentDirectory();
	}

	public static void setWorkingDirectory(String value)
	{
		// Always throws, so the working directory can't be changed through this class.
		throw new NotSupportedException2();
	}

	public static int getExitCode()
	{
		return exitCode;
	}

	public static void setExitCode(int value)
	{
		exitCode = value;
	}

	public static boolean isSupported()
	{
		// Always throws.
		throw new NotSupportedException2();
	}

	public static String getHostName()
	{
		try
		{
			return InetAddress.getLocalHost().getHostName();
		}
		catch (UnknownHostException e)
		{
			// A failed local-host lookup is rethrown as ParseException carrying the original
			// cause.
			throw new ParseException(e.getMessage(), e);
		}
	}

	public static String getLineSeparator()
	{
		return lineSeparator;
	}

	public static OperatingSystem getOperatingSystem()
	{
		String p6LVal = SystemProperties.osName;
		String osVersion = SystemProperties.osVersion;
		String p5LVal = SystemProperties.servicePack;
		String osDetail = SystemProperties.osDetail;
		// The platform code starts at -1 and the version at 0.0; an OS name that matches no branch
		// keeps those values.
		int p1LVal = -1;
		int p2LVal = 0;
		int p3LVal = 0;

		// Windows versions come from a fixed table of exact names, e.g. "Windows 7" gives 2 and
		// 6.1; an unlisted Windows name keeps -1 and 0.0.
		if (p6LVal.indexOf("Win") >= 0)
		{
			if (p6LVal.equals("Windows XP"))
			{
				p1LVal = 2;
				p2LVal = 5;
				p3LVal = 1;
			}
			else if (p6LVal.equals("Windows 2000"))
			{
				p1LVal = 2;
				p2LVal = 5;
				p3LVal = 0;
			}
			else if (p6LVal.equals("Windows 2003"))
			{
				p1LVal = 2;
				p2LVal = 5;
				p3LVal = 2;
			}
			else if (p6LVal.equals("Windows NT"))
			{
				p1LVal = 2;
				// Only NT 4.0 is told apart; any other NT version string maps to 3.51.
				if (osVersion.equals("4.0"))
				{
					p2LVal = 4;
					p3LVal = 0;
				}
				else
				{
					p2LVal = 3;
					p3LVal = 51;
				}
			}
			else if (p6LVal.equals("Windows Vista"))
			{
				p1LVal = 2;
				p2LVal = 6;
				p3LVal = 0;
			}
			else if (p6LVal.equals("Windows 7"))
			{
				p1LVal = 2;
				p2LVal = 6;
				p3LVal = 1;
			}
			else if (p6LVal.equals("Windows 8"))
			{
				p1LVal = 2;
				p2LVal = 6;
				p3LVal = 2;
			}
			else if (p6LVal.equals("Windows Server 2003") || p6LVal.equals("Windows Server 2003 R2"))
			{
				p1LVal = 2;
				p2LVal = 5;
				p3LVal = 2;
			}
			else if (p6LVal.equals("Windows Server 2008"))
			{
				p1LVal = 2;
				p2LVal = 6;
				p3LVal = 0;
			}
			else if (p6LVal.equals("Windows Server 2008 R2"))
			{
				p1LVal = 2;
				p2LVal = 6;
				p3LVal = 1;
			}
			else if (p6LVal.equals("Windows Server 2012"))
			{
				p1LVal = 2;
				p2LVal = 6;
				p3LVal = 2;
			}
			else if (p6LVal.equals("Windows 95"))
			{
				p1LVal = 1;
				p2LVal = 4;
				p3LVal = 0;
			}
			else if (p6LVal.equals("Windows 98"))
			{
				p1LVal = 1;
				p2LVal = 4;
				p3LVal = 10;
			}
			else if (p6LVal.equals("Windows Me"))
			{
				p1LVal = 1;
				p2LVal = 4;
				p3LVal = 90;
			}
			else if (p6LVal.equals("Windows CE"))
			{
				p1LVal = 3;
				p2LVal = 3;
				p3LVal = 0;
			}
		}
		else if (p6LVal.indexOf("Mac") >= 0)
		{
			p1LVal = 6;
			// Major and minor come from the first two dot-separated parts, e.g. 10.15.7 gives
			// 10.15; a version with no dot keeps 0.0.
			String[] Ver = StringUtils.split(osVersion, '.');
			if (Ver.length > 1)
			{
				p2LVal = IntConverter.parse(Ver[0]);
				p3LVal = IntConverter.parse(Ver[1]);
			}
		}
		else if ((p6LVal.indexOf("nix") >= 0) || (p6LVal.indexOf("nux") >= 0))
		{
			p1LVal = 4;
			String[] Ver = StringUtils.split(osVersion, '.');
			if (Ver.length > 1)
			{
				p2LVal = IntConverter.parse(Ver[0]);
				try
				{
					// A minor part with a suffix fails to parse, so the text before the first dash
					// is used instead; e.g. 6.1-rc2 splits into 6 and 1-rc2, and the retry parses
					// 1.
					p3LVal = IntConverter.parse(Ver[1]);
				}
				catch (FormatException ex)
				{
					p3LVal = IntConverter.parse(StringUtils.split(Ver[1], '-')[0]);
				}
			}
		}
		// Build and revision are always 0, and the service pack string is passed through
		// unchanged.
		return new OperatingSystem(p1LVal, new Version(p2LVal, p3LVal, 0, 0), p5LVal);
	}

	public static String getStackTraceString()
	{
		StringBuilder sb = new StringBuilder();
		// A new exception captures the calling thread's stack at this point, so the frames run
		// from here outward to the thread's entry.
		StackTraceElement[] stack = (new ParseException()).getStackTrace();

		for (StackTraceElement elem : stack)
		{
			sb.append(elem.toString());
			sb.append(Environment.getLineSeparator());
		}

		return sb.toString();
	}

	public static String getSystemRoot()
	{
		// 37 is SpecialFolder.Windows: on Windows this reads the SystemRoot variable, and on other
		// platforms it yields an empty string.
		return getFolderPath(37);
	}

	public static int getHandleCount()
	{
		// Constant; no handle count is read.
		return 0;
	}

	public static String getMachineName()
	{
		return getHostName();
	}

	public static boolean isDebuggerAttached()
	{
		// Constant false; no debugger check is made.
		return false;
	}

	public static String getDirectorySeparator()
	{
		return SystemProperties.directorySeparator;
	}

	public static Version getVersion()
	{
		// Always throws.
		throw new NotSupportedException2();
	}

	public static long getTickCount()
	{
		// Constant 0; no clock is read.
		return 0;
	}

	public static void exit(int exitCode)
	{
		// Ends the JVM with the given code; the stored exitCode field is not consulted.
		System.exit(exitCode);
	}

	public static String expandVariables(String name)
	{
		String name2 = name;

		for (Object k : getEnvironmentTable().getKeys())
		{
			// Tokens are built from the cache's lowercased keys, e.g. %home%.
			String any = "%" + k + "%";

			// Each pass replaces the first remaining occurrence and then searches again from the
			// start, so every occurrence is replaced; e.g. with home=/u, %home%/x%home% becomes
			// /u/x/u.
			for (int index = StringUtils.indexOf(name2, any, (short) 3); index != -1; index = StringUtils.indexOf(name2, any,
					(short) 3))
			{
				name2 = StringUtils.insert(StringUtils.remove(name2, index, any.length()), index, (String) getEnvironmentTable().get_Item(k));
			}
		}

		return name2;
	}

	private static Hashtable getEnvironmentTable()
	{
		Runtime rt;
		Process proc = null;
		BufferedReader stdInput;

		// The table is filled only on first use, and later calls return the same table, so changes
		// made to the process environment after that are not seen.
		if (environmentCache == null)
		{
			rt = Runtime.getRuntime();
			String os = System.getProperty("os.name").toLowerCase();

			environmentCache = new Hashtable();

			try
			{
				// The OS name was lowercased, so "Windows 98" matches "windows 9" and runs
				// command.com; other Windows and NT names run cmd.exe, and every other system runs
				// env.
				if (os.contains("windows 9"))
				{
					proc = rt.exec("command.com /c set");
				}
				else if (os.contains("nt") || os.contains("windows"))
				{
					proc = rt.exec("cmd.exe /c set");
				}
				else
				{
					proc = rt.exec("env");
				}
				stdInput = new BufferedReader(new InputStreamReader(proc.getInputStream()));

				String line;

				while ((line = stdInput.readLine()) != null)
				{
					// The split is at the first '=', so a value may itself contain '='; e.g.
					// PATH=/bin becomes key path with value /bin.
					int idx = line.indexOf('=');
					String key = line.substring(0, idx);
					String value = line.substring(idx + 1);

					// Keys are stored lowercased so lookups in any case hit the same entry; a
					// repeated name keeps the value from its last line.
					environmentCache.set_Item(key.toLowerCase(), value);
				}
			}
			catch (IOException e)
			{
				// An I/O failure while starting or reading the command is rethrown as
				// FileAlreadyExistsException with the cause attached.
				throw new FileAlreadyExistsException(e.getMessage(), e);
			}
		}

		return environmentCache;
	}

	public static IDictionary getEnvironmentVariables()
	{
		return getEnvironmentTable();
	}

	public static String getFolderPath(int specialFolder)
	{
		String fPath = null;

		// Dispatches on the isWindows flag, which is set at class load but is public and writable.
		if (isWindows)
		{
			fPath = getWindowsFolderPath(specialFolder);
		}
		else
		{
			fPath = getUnixFolderPath(specialFolder);
		}

		return fPath;
	}

	/**
	 * If `envVar` is set and non-empty, return its value. Otherwise parse
	 * `${configHome}/user-dirs.dirs` for `envVar="$HOME/...path"` (or
	 * `envVar="/absolute/path"`) and return the resolved path; other
	 * relative values are resolved against `homeDir`.
	 * If `user-dirs.dirs` is missing or does not set `envVar`, fall back
	 * to `${homeDir}/${fallbackRelative}`.
	 */
	private static String getXdgFolder(String configHome, String homeDir, String envVar, String fallbackRelative)
	{
		String fromEnv = getEnvironmentVariable(envVar);
		if (fromEnv != null && !StringUtils.areEqual(fromEnv, StringUtils.EMPTY))
		{
			return fromEnv;
		}

		String userDirsPath = PathUtils.combine(configHome,"user-dirs.dirs");
		if (!FileStreams.exists(userDirsPath))
		{
			return PathUtils.combine(homeDir, fallbackRelative);
		}

		try
		{
			ProcessStreamReader reader = new ProcessStreamReader(userDirsPath);
			try
			{
				String line;
				while ((line = reader.readLine()) != null)
				{
					String trimmed = StringUtils.trim(line);
					int eq = StringUtils.indexOfChar(trimmed, '=');
					if (eq <= 8) // need at least "XDG_X_DIR="
					{
						continue;
					}
					// Only a line whose key equals envVar exactly, case included, is used, and the
					// first such line wins.
					if (!StringUtils.areEqual(StringUtils.substring(trimmed, 0, eq), envVar))
					{
						continue;
					}
					String rhs = StringUtils.substringFrom(trimmed, eq + 1);
					// Surrounding double quotes are dropped, e.g. "$HOME/Music" becomes
					// $HOME/Music.
					rhs = StringUtils.trimChar(rhs, '"');

					boolean relativeToHome = false;
					if (StringUtils.startsWith(rhs, "$HOME/"))
					{
						relativeToHome = true;
						// Six characters remove the $HOME/ prefix, so $HOME/Music becomes Music,
						// which is then combined with homeDir.
						rhs = StringUtils.substringFrom(rhs, 6);
					}
					else if (!StringUtils.startsWith(rhs, "/"))
					{
						relativeToHome = true;
					}
					return relativeToHome ? PathUtils.combine(homeDir, rhs) : rhs;
				}
			}
			finally
			{
				// The reader is disposed on every exit path, including the early return on a
				// match.
				if (reader != null)
				{
					reader.dispose();
				}
			}
		}
		catch (MissingFileException ignored)
		{
			// ignored
		}

		return PathUtils.combine(homeDir, fallbackRelative);
	}

	private static String getUnixFolderPath(int specialFolder)
	{
		// All Unix paths derive from the home directory; the data and config homes are fixed at
		// ~/.local/share and ~/.config, and no XDG_DATA_HOME or XDG_CONFIG_HOME variable is read.
		String path = SystemProperties.userHome;
		String xdgDataHome = PathUtils.combine(PathUtils.combine(path,".local"), "share");
		String xdgConfigHome = PathUtils.combine(path, ".config");
		boolean isMacOS = SystemProperties.isMacOs || SystemProperties.isMacOsX;

		switch (specialFolder)
		{
			case SpecialFolder.Personal:
				return path;
			case SpecialFolder.ApplicationData:
				return xdgConfigHome;
			case SpecialFolder.LocalApplicationData:
				return xdgDataHome;
			case SpecialFolder.MyPictures:
				// macOS uses fixed folders under the home directory, while other Unix systems go
				// through getXdgFolder.
				return isMacOS ? PathUtils.combine(path, "Pictures") : getXdgFolder(xdgConfigHome, path, "XDG_PICTURES_DIR", "Pictures");
			case SpecialFolder.MyMusic:
				return isMacOS ? PathUtils.combine(path, "Music") : getXdgFolder(xdgConfigHome, path, "XDG_MUSIC_DIR", "Music");
			case SpecialFolder.Desktop:
			case SpecialFolder.DesktopDirectory:
				return getXdgFolder(xdgConfigHome, path, "XDG_DESKTOP_DIR", "Desktop");
			case SpecialFolder.Templates:
				return getXdgFolder(xdgConfigHome, path, "XDG_TEMPLATES_DIR", "Templates");
			case SpecialFolder.CommonApplicationData:
				return "/usr/share";
			case SpecialFolder.Cookies:
			case SpecialFolder.History:
				return StringUtils.EMPTY;
			case SpecialFolder.Favorites:
				return isMacOS ? PathUtils.combine(PathUtils.combine(path, "Library"), "Favorites")
						: StringUtils.EMPTY;
			case SpecialFolder.InternetCache:
				return isMacOS ? PathUtils.combine(PathUtils.combine(path, "Library"), "Caches")
						: StringUtils.EMPTY;
			// These Windows-only folders yield an empty string here, as do codes with no case
			// below.
			case SpecialFolder.Windows:
			case SpecialFolder.Programs:
			case SpecialFolder.Startup:
			case SpecialFolder.Recent:
			case SpecialFolder.SendTo:
			case SpecialFolder.StartMenu:
			case SpecialFolder.Reserved:
			case SpecialFolder.CommonProgramFiles:
				return StringUtils.EMPTY;
			case SpecialFolder.ProgramFiles:
				return isMacOS ? "/Applications" : StringUtils.EMPTY;
		}
		return "";
	}

	private static String runCommand(String command)
	{
		String value = null;

		try
		{
			Process proc = Runtime.getRuntime().exec(command);
			// The process is waited on before reading, and then only as many bytes as available()
			// reports are read, in one call.
			proc.waitFor();
			InputStream stdout = proc.getInputStream();
			byte[] dataarr = new byte[stdout.available()];

			stdout.read(dataarr);
			stdout.close();

			String[] arr = new String(dataarr).split("\\s\\s+");

			if (arr.length == 0)
			{
				return "";
			}

			arr = arr[arr.length - 1].split("\\t");

			if (arr.length == 0)
			{
				return "";
			}

			value = arr[arr.length - 1];
		}
		catch (Throwable t)
		{
			// On any failure the throwable's message is returned in place of a path, and that
			// message may be null.
			value = t.getMessage();
		}

		return value;
	}

	private static String getWindowsFolderPath(int specialFolder)
	{
		String value = null;

		// Most folders are read from the current user's Shell Folders registry value.
		// ApplicationData and CommonApplicationData both read AppData, and ProgramFiles,
		// CommonProgramFiles and Windows read environment variables from the cache.
		switch (specialFolder)
		{
			case SpecialFolder.Personal:
				value = runCommand(
						"reg query \"HKCU\\Software\\Microsoft\\Windows\\CurrentVersion\\Explorer\\Shell Folders\" /v Personal");
				break;
			case SpecialFolder.Startup:
				value = runCommand(
						"reg query \"HKCU\\Software\\Microsoft\\Windows\\CurrentVersion\\Explorer\\Shell Folders\" /v Startup");
				break;
			case SpecialFolder.InternetCache:
				value = runCommand(
						"reg query \"HKCU\\Software\\Microsoft\\Windows\\CurrentVersion\\Explorer\\Shell Folders\" /v Cache");
				break;
			case SpecialFolder.Cookies:
				value = runCommand(
						"reg query \"HKCU\\Software\\Microsoft\\Windows\\CurrentVersion\\Explorer\\Shell Folders\" /v Cookies");
				break;
			case SpecialFolder.History:
				value = runCommand(
						"reg query \"HKCU\\Software\\Microsoft\\Windows\\CurrentVersion\\Explorer\\Shell Folders\" /v History");
				break;
			case SpecialFolder.Recent:
				value = runCommand(
						"reg query \"HKCU\\Software\\Microsoft\\Windows\\CurrentVersion\\Explorer\\Shell Folders\" /v Recent");
				break;
			case SpecialFolder.Programs:
				value = runCommand(
						"reg query \"HKCU\\Software\\Microsoft\\Windows\\CurrentVersion\\Explorer\\Shell Folders\" /v Programs");
				break;
			case SpecialFolder.StartMenu:
				value = runCommand(
						"reg query \"HKCU\\Software\\Microsoft\\Windows\\CurrentVersion\\Explorer\\Shell Folders\" /v \"Start Menu\"");
				break;
			case SpecialFolder.LocalApplicationData:
				value = runCommand(
						"reg query \"HKCU\\Software\\Microsoft\\Windows\\CurrentVersion\\Explorer\\Shell Folders\" /v \"Local AppData\"");
				break;
			case SpecialFolder.ApplicationData:
			case SpecialFolder.CommonApplicationData:
				value = runCommand(
						"reg query \"HKCU\\Software\\Microsoft\\Windows\\CurrentVersion\\Explorer\\Shell Folders\" /v AppData");
				break;
			case SpecialFolder.MyPictures:
				value = runCommand(
						"reg query \"HKCU\\Software\\Microsoft\\Windows\\CurrentVersion\\Explorer\\Shell Folders\" /v \"My Pictures\"");
				break;
			case SpecialFolder.ProgramFiles:
				value = Environment.getEnvironmentVariable("ProgramFiles");
				break;
			case SpecialFolder.CommonProgramFiles:
				value = Environment.getEnvironmentVariable("CommonProgramFiles");
				break;
			case SpecialFolder.Reserved:
				value = "";
				break;
			case SpecialFolder.Templates:
				value = runCommand(
						"reg query \"HKCU\\Software\\Microsoft\\Windows\\CurrentVersion\\Explorer\\Shell Folders\" /v Templates");
				break;
			case SpecialFolder.MyMusic:
				value = runCommand(
						"reg query \"HKCU\\Software\\Microsoft\\Windows\\CurrentVersion\\Explorer\\Shell Folders\" /v \"My Music\"");
				break;
			case SpecialFolder.SendTo:
				value = runCommand(
						"reg query \"HKCU\\Software\\Microsoft\\Windows\\CurrentVersion\\Explorer\\Shell Folders\" /v SendTo");
				break;
			case SpecialFolder.Desktop:
			case SpecialFolder.DesktopDirectory:
				value = runCommand(
						"reg query \"HKCU\\Software\\Microsoft\\Windows\\CurrentVersion\\Explorer\\Shell Folders\" /v Desktop");
				break;
			case SpecialFolder.Windows:
				value = Environment.getEnvironmentVariable("SystemRoot");
				break;
			case SpecialFolder.Favorites:
				value = runCommand(
						"reg query \"HKCU\\Software\\Microsoft\\Windows\\CurrentVersion\\Explorer\\Shell Folders\" /v Favorites");
				break;
			default:
				// Codes with no case give an empty string.
				value = "";
		}

		return value;
	}

	public static String[] getRootDirectories()
	{
		// One entry per file system root, as its path string, e.g. C:\ on Windows or / on Unix.
		File[] roots = File.listRoots();

		String[] drives = new String[roots.length];

		for (int idx = 0; idx < roots.length; idx++)
		{
			drives[idx] = roots[idx].toString();
		}

		return drives;
	}

	/** Retrieves an environment variable from the cached environment table. 
	 * 
	 * @param variable - Is the name of the environment variable.
	 * @return - null if not found, else returns value of the environment variable.
	 */
	public static String getEnvironmentVariable(String variable)
	{
		// The name is lowercased to match the cache keys, so lookups ignore case; a null name
		// throws before any lookup is made.
		return (String) getEnvironmentTable().get_Item(variable.toLowerCase());
	}

	public static String getEnvironmentVariable(String variable, int target)
	{

		// Targets 0 and 2 read the process cache, target 1 has no store here and always gives
		// null, and any other value throws.
		switch (target)
		{
			case 0 :
			case 2 :
				return Environment.getEnvironmentVariable(variable);
			case 1 :
				return null;
		}
		throw new ArgumentException("target");
	}

	public static IDictionary getEnvironmentVariables(int target)
	{
		switch (target)
		{
			case 0 :
			case 2 :
				return Environment.getEnvironmentVariables();

			case 1 :
				// Returns the overrides map itself rather than a copy, so callers see later
				// additions and can change it.
				return overrides;
		}
		throw new ArgumentException("target");
	}

	public static void setEnvironmentVariable(String variable, String value)
	{
		// The checks run in order, so the empty-name check guards the charAt(0) call below.
		if (variable == null)
		{
			throw new ArgumentNullException3("variable");
		}
		else if (value == null)
		{
			throw new ArgumentNullException3("value");
		}
		else if (StringUtils.areEqual(variable, StringUtils.EMPTY))
		{
			throw new ArgumentException("String cannot be of zero length.", "variable");
		}
		else if (StringUtils.indexOfChar(variable, '=') != -1)
		{

			throw new ArgumentException("Environment variable name cannot contain an equal character.", "variable");
		}
		else if (variable.charAt(0) == 0 /*\0*/)
		{
			throw new ArgumentException("The first char in the string is the null character.", "variable");
		}

		// The value is stored in the cache under the lowercased name, matching how lookups
		// lowercase names; only the cached table changes, not the process environment.
		String var = variable.toLowerCase();

		if (Environment.getEnvironmentTable().containsKey(var))
		{
			Environment.getEnvironmentTable().set_Item(var, value);
		}
		else
		{
			Environment.getEnvironmentTable().addItem(var, value);
		}
	}

	public static void setEnvironmentVariable(String variable, String value, int target)
	{
		if (variable == null)
		{
			throw new ArgumentNullException3("variable");
		}
		else if (value == null)
		{
			throw new ArgumentNullException3("value");
		}
		else if (StringUtils.areEqual(variable, StringUtils.EMPTY))
		{
			throw new ArgumentException("String cannot be of zero length.", "variable");
		}
		else if (StringUtils.indexOfChar(variable, '=') != -1)
		{
			throw new ArgumentException("Environment variable name cannot contain an equal character.", "variable");
		}
		else if (variable.charAt(0) == 0 /*\0*/)
		{
			throw new ArgumentException("The first char in the string is the null character.", "variable");
		}

		// The cache is updated only for targets 0 and 2, and an unknown target throws before
		// overrides is touched.
		switch (target)
		{
			case 0 :
			case 2 :
			{
				setEnvironmentVariable(variable, value);
				break;
			}

			case 1 :
			{
				break;
			}

			default :
			{
				throw new ArgumentException("target");
			}
		}

		// Every accepted target, including 1, is also recorded in overrides under the name as
		// given, so Path and PATH become two separate entries there.
		if (overrides.contains(variable))
		{
			overrides.set_Item(variable, value);
		}
		else
		{
			overrides.addItem(variable, value);
		}
	}

	public static void runFinalization(String s)
	{
		// The argument is ignored; this only asks the JVM to run pending finalizers.
		System.runFinalization();
	}
}
