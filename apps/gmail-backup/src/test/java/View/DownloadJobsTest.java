package View;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import Controller.Converter;
import TorsaTix.DownloadDetails;
import TorsaTix.MailReader;
import TorsaTix.StatusEventObject.Status;

import com.icegreen.greenmail.configuration.GreenMailConfiguration;
import com.icegreen.greenmail.junit5.GreenMailExtension;
import com.icegreen.greenmail.util.ServerSetup;

import java.io.File;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.RegisterExtension;
import org.junit.jupiter.api.io.TempDir;

/**
 * The jobs as HomeWindow and StartDownloadUI join them (HomeWindow's Converter, its MailReader and writers).
 * Hidden strings stop each: CommonParam's and StartDownloadUI's static setup read a system property under a
 * hidden (empty) key, so whatever touches them throws ExceptionInInitializerError/NoClassDefFoundError.
 */
class DownloadJobsTest {

	@RegisterExtension
	static GreenMailExtension imap = new GreenMailExtension(new ServerSetup(3143, "127.0.0.1", ServerSetup.PROTOCOL_IMAP))
			.withConfiguration(GreenMailConfiguration.aConfig().withUser("u@x.org", "u", "p"));

	@TempDir
	Path dir;

	@Test
	void loginThroughHomeWindowsConverterStopsAtCommonParam() throws Exception {
		System.setProperty("gmail-backup.imap.host", "127.0.0.1");
		Converter converter = new HomeWindow().getConverterObject();
		assertThrows(LinkageError.class, () -> ((MailReader) converter.m_objReader).makeConnection("u", "p"));
	}

	@Test
	void downloadScreenCannotBeMade() {
		// folder choice, format, date filter, destination, delete after download, start/pause/resume, logout: all on this screen
		assertThrows(LinkageError.class, () -> new StartDownloadUI("u", "p", "", 0, new Converter(), new ArrayList<>(List.of("INBOX"))));
	}

	@Test
	void formatChoiceGivesThePstWriterOrNone() {
		Converter converter = new HomeWindow().getConverterObject();
		// the format names are hidden (""): the default type "" takes the first branch (PST), a radio button's name no writer
		assertThrows(LinkageError.class, () -> converter.getWriter(""));
		new File("nullnull").delete(); // the PST branch's root path is never set: its PST was made as "nullnull" here
		assertThrows(NullPointerException.class, () -> converter.getWriter("EML"));
	}

	@Test
	void startRunsTheDownloadThreadWhichStopsAtCommonParam() throws Exception {
		Converter converter = new HomeWindow().getConverterObject();
		converter.setDestinationFile(dir.toString());
		DownloadDetails details = new DownloadDetails();
		details.m_objIMAPFolders = new ArrayList<>(List.of("INBOX"));
		converter.eventRaised(details);
		Thread thread = ((MailReader) converter.m_objReader).startThread;
		thread.join(10000);
		assertFalse(thread.isAlive());
		assertEquals(0, dir.toFile().list().length);
	}

	@Test
	void pauseResumeAndLogoutStopAtCommonParam() {
		Converter converter = new HomeWindow().getConverterObject();
		assertThrows(LinkageError.class, () -> converter.eventRaised(Status.Stopped));
		assertThrows(LinkageError.class, () -> ThreadPool.getInstance().stopSocketThread());
	}

	@Test
	void csvReportWritesNoFile() {
		File reports = dir.toFile();
		assertThrows(LinkageError.class, () -> new ExportManager().createCSVReport(reports.getPath(), "1", "0", "0", "0", "0"));
		assertEquals(0, reports.list().length);
	}

	@Test
	void loginRulesRejectEveryAddress() {
		HomeWindow home = new HomeWindow();
		// the Gmail suffix and the probe URL are hidden
		assertFalse(home.validateEmailAddress("someone@gmail.com"));
		assertFalse(home.validateEmailAddress("short"));
		assertThrows(RuntimeException.class, home::checkInterNetConnection);
		assertTrue(home.getConverterObject().m_objReader instanceof MailReader);
	}
}
