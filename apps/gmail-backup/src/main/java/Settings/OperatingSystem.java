package Settings;

/**
 * The systems the program tells apart for its folders.
 */
public enum OperatingSystem {
	Windows, MacOSX
}
