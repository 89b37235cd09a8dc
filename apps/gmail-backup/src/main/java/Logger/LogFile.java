package Logger;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * The program's log: one line per message, with the time, appended to a file in the temp folder.
 */
public class LogFile {

	private static File logFile = new File(System.getProperty("java.io.tmpdir"), "gmail-backup.log");

	public static File getLogFile() {
		return logFile;
	}

	public static synchronized void writeMsg(String message) {
		try (FileWriter writer = new FileWriter(logFile, true)) {
			writer.write(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()) + " " + message
					+ System.lineSeparator());
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
