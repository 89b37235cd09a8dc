package TorsaTix;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import BelvoNia.BelvoNiaFactory;
import MelnoVan.MSGWriterFactory;
import TelroRen.Mail;

import com.icegreen.greenmail.configuration.GreenMailConfiguration;
import com.icegreen.greenmail.junit5.GreenMailExtension;
import com.icegreen.greenmail.util.GreenMailUtil;
import com.icegreen.greenmail.util.ServerSetup;

import java.io.File;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.RegisterExtension;
import org.junit.jupiter.api.io.TempDir;

/**
 * The backup job: IMAP login (MailReader), then one writer per format (EML, EMLX, MBOX, MSG, PST) as the
 * download screen picks it. Hidden strings stop it early: CommonParam's static setup reads a system property
 * under a hidden (empty) key, and MailMessage cannot be made (hidden Guid format), so no mail gets written.
 */
class ExportJobsTest {

	@RegisterExtension
	static GreenMailExtension imap = new GreenMailExtension(new ServerSetup(3143, "127.0.0.1", ServerSetup.PROTOCOL_IMAP))
			.withConfiguration(GreenMailConfiguration.aConfig().withUser("u@x.org", "u", "p"));

	@TempDir
	Path dir;

	@Test
	void imapLoginStopsAtCommonParam() throws Exception {
		imap.getUserManager().getUser("u").deliver(GreenMailUtil.createTextEmail("u@x.org", "a@x.org", "S", "Body", imap.getImap().getServerSetup()));
		System.setProperty("gmail-backup.imap.host", "127.0.0.1");
		assertThrows(LinkageError.class, () -> new MailReader().makeConnection("u", "p"));
	}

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
		File pst = dir.resolve("out.pst").toFile();
		assertThrows(LinkageError.class, () -> new BelvoNiaFactory().CreateInstance(pst.getPath()));
	}
}
