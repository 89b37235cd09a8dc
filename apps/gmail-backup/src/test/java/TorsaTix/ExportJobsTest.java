package TorsaTix;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import MelnoVan.MSGWriterFactory;
import TelroRen.Mail;

import java.io.File;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The backup job's writers: one per format (EML, EMLX, MBOX, MSG) as the
 * download screen picks it. Hidden strings stop it early: CommonParam's static setup reads a system property
 * under a hidden (empty) key, and MailMessage cannot be made (hidden Guid format), so no mail gets written.
 */
class ExportJobsTest {

	@TempDir
	Path dir;

	@Test
	void writersWriteNoMail() throws Exception {
		IWriterFactory[] factories = { new EMLWriterFactory(), new EMLXWriterFactory(), new MBOXWriterFactory(), new MSGWriterFactory() };
		File out = dir.resolve("out").toFile();
		for (IWriterFactory factory : factories) {
			IWriter writer = factory.CreateInstance(out.getPath());
			assertNotNull(writer);
			writer.setEventListener(event -> assertTrue(event instanceof CSVManager));
			Mail mail = new Mail();
			mail.setFolderName("INBOX");
			mail.setFolderPath("INBOX");
			try {
				writer.addItem(mail);
			} catch (LinkageError expected) {
				// CommonParam cannot be set up
			}
		}
		assertEquals(0, out.exists() ? out.list().length : 0);
	}
}
