package Controller;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Finds the program's support folder and opens its configuration file. The file's cipher stands nowhere,
 * so the file is read as it is.
 */
public class Security {

	/** The folder the program keeps its configuration in (the user's home folder, ending in a separator). */
	public String getApplicationSupportPath() {
		return System.getProperty("user.home") + File.separator;
	}

	public InputStream decryptConfig(String configFilePath) throws IOException {
		return new FileInputStream(configFilePath);
	}
}
