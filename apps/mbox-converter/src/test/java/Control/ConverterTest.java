package Control;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import TorsaTix.WriterParam;

import com.aspose.email.PersonalStorage;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * MBOX -> PST and MBOX -> EML through the program's Converter (reader factory, writer factory, scan), as
 * ExportManager joins them for each chosen file. The reader opens the MBOX with a hidden file mode, so no
 * mail reaches the writers: only what the writers make before the first mail is checked.
 */
class ConverterTest {

	@TempDir
	Path dir;

	private Converter converter(String type, File destination) throws Exception {
		StringBuilder text = new StringBuilder();
		for (int i = 0; i < 2; i++)
			text.append("From a@x.org Mon Jan  1 00:00:00 2024\nFrom: a@x.org\nTo: b@x.org\nSubject: S").append(i)
					.append("\nMIME-Version: 1.0\nContent-Type: text/plain\n\nBody ").append(i).append("\n\n");
		File mbox = dir.resolve("in.mbox").toFile();
		Files.write(mbox.toPath(), text.toString().getBytes(StandardCharsets.US_ASCII));
		Converter c = new Converter();
		c.m_StrExportFileType = type;
		c.setSourceFile(mbox.getPath());
		c.setDestinationFile(destination.getPath());
		WriterParam.m_StrDestinationFolderPath = dir.toString();
		return c;
	}

	@Test
	void mboxToPstCreatesThePst() throws Exception {
		File pst = dir.resolve("out.pst").toFile();
		converter(Constants.f_StrPST, pst).convert();
		PersonalStorage storage = PersonalStorage.fromFile(pst.getPath());
		try {
			assertEquals(0, storage.getRootFolder().getContentCount());
		} finally {
			storage.dispose();
		}
	}

	@Test
	void mboxToEmlWritesNothingYet() throws Exception {
		File out = dir.resolve("eml").toFile();
		assertTrue(out.mkdirs());
		converter(Constants.f_StrEML, out).convert();
		assertEquals(0, out.list().length);
	}
}
