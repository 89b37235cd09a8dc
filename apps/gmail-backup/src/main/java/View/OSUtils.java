package View;

import java.io.File;

/**
 * Tells the operating system the program runs on.
 */
public class OSUtils {
	public static final boolean WINDOWS = File.separatorChar == '\\';
}
