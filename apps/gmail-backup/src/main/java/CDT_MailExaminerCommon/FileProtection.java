package CDT_MailExaminerCommon;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * Reads a protected XML settings file. Its cipher stands nowhere, so the file is read as it is.
 */
public class FileProtection {
	public String DecryptXMLFile(String filePath) throws IOException {
		return new String(Files.readAllBytes(Paths.get(filePath)), StandardCharsets.UTF_8);
	}
}
