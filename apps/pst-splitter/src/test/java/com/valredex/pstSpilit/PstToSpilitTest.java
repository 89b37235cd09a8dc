/*
 * Builds a small Unicode PST with two folders under the root and loads it into a PstToSpilit form.
 * Each split job's worker method is then called directly on the test thread, so every job has
 * finished before the assertions check the files it wrote under the output directory. The tests
 * cover the sender scan, the sender, date, folder and size splits, the Stop button, the naming of
 * a repeated output folder, the password option, and the duplicate keys for contacts and tasks.
 */
package com.valredex.pstSpilit;

import static org.junit.jupiter.api.Assertions.*;

import com.aspose.email.FileFormatVersion;
import com.aspose.email.MapiContact;
import com.aspose.email.MapiTask;
import com.aspose.email.PersonalStorage;

import java.awt.Component;
import java.awt.Container;
import java.io.File;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Date;

import javax.swing.JButton;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The library cannot build a MapiMessage under hidden strings, so the source PST holds folders only;
 * each job runs through its worker as the form joins it and its output files are checked.
 */
class PstToSpilitTest {
	/** Store property the library sets on changePassword. */
	private static final long PASSWORD_TAG = 1744764931L;
	/**
	 * JUnit supplies a new directory for each test, so output folders left by one test cannot
	 * shift the folder names another test expects.
	 */
	@TempDir
	Path dir;
	PstToSpilit form;
	String source;
	String dest;
	ArrayList<String> folders = new ArrayList<>();

	@BeforeEach
	void setUp() {
		source = dir.resolve("mail.pst").toString();
		// The storage is disposed before loadSource, so the form opens the file only after this
		// handle has been released.
		PersonalStorage s = PersonalStorage.create(source, FileFormatVersion.Unicode);
		s.getRootFolder().addSubFolder("Inbox");
		s.getRootFolder().addSubFolder("Work");
		s.dispose();
		dest = dir.resolve("out").toString();
		// The output directory is created up front because every job writes its mail_split* folder
		// inside it.
		new File(dest).mkdirs();
		form = new PstToSpilit();
		form.loadSource(source);
		folders.add(""); // retrieveFullPath gives "" for every folder (hidden format string)
	}

	private JTable senderTable() {
		// The first column has an empty header, and splitBySender fills it with true next to the
		// sender's name and address.
		return new JTable(new DefaultTableModel(new Object[] { "", "Name", "Address" }, 0));
	}

	private void splitBySender(boolean applyPassword) {
		JTable table = senderTable();
		((DefaultTableModel) table.getModel()).addRow(new Object[] { true, "Ann", "ann@example.com" });
		// The worker is built with the same arguments its method takes. The method is then called
		// directly instead of starting a thread, so the split runs synchronously.
		new ByEmailSplitThread(form, source, dest, table, false, applyPassword, "secret",
				form.bysenderprocessinglabel, form.progressbysender, folders).bysenderemail(source, dest, table, false,
						applyPassword, "secret", form.bysenderprocessinglabel, form.progressbysender);
	}

	private void splitBySize() {
		// The size value 1024.0 * 1024 = 1048576 goes to both the constructor and the method. The
		// temporary directory is passed as a further path argument alongside dest.
		new SplitBySizeThread(form, 1024.0 * 1024, source, dest, dir.toString(), false, false, "", folders,
				form.bysizefolderprocessinglabel).bysizeSplit(1024.0 * 1024, source, dest, dir.toString(), false,
						false, "", folders, form.bysizefolderprocessinglabel);
	}

	@Test
	void senderScanWalksTheSelectedFolders() {
		JTable table = senderTable();
		new EmailTracingThread(form, source, table, folders, form.progressbysender).emailtrace(form, source, table,
				folders, form.progressbysender);
		// The source PST holds folders but no messages, so walking them finds no sender to add as
		// a row.
		assertEquals(0, table.getRowCount());
	}

	@Test
	void splitBySenderWritesOnePst() {
		splitBySender(false);
		assertTrue(new File(dest, "mail_splitbyemail/mail_0.pst").isFile());
	}

	@Test
	void splitByDateWritesOnePstPerRange() {
		for (int i = 0; i < 2; i++) {
			// This builds two ranges, starting at new Date(0) and new Date(1) and both ending now.
			// Each range gets its own file, numbered mail_0 and mail_1 in list order.
			form.fromList.add(new Date(i));
			form.toList.add(new Date());
		}
		new SpilitByDate(form, source, dest, false, form.fromList, form.toList, false, folders, false, "",
				form.bydateprocessinglabel, form.progressbysender).date(source, dest, false, form.fromList,
						form.toList, false, folders, false, "", form.bydateprocessinglabel, form.progressbysender);
		assertTrue(new File(dest, "mail_splitbydate/mail_0.pst").isFile());
		assertTrue(new File(dest, "mail_splitbydate/mail_1.pst").isFile());
	}

	@Test
	void splitByFolderWritesOnePstPerMatchingFolder() {
		new SpilitByFolder(form, source, dest, false, true, folders, "", false, false, form.byfolderprocessinglabel,
				form.progressbysender).byfolder(source, dest, false, true, folders, "", false, false);
		// every folder matches the one "" path; each gets a numbered directory with <name>_.pst
		assertTrue(new File(dest, "mail_splitbyfolders/1/mail_.pst").isFile());
	}

	@Test
	void stopEndsASplitBeforeItsFirstFolder() {
		// Stop is pressed before the split starts, so byfolder must end before it creates the
		// first numbered folder.
		clickStop(form.frame.getContentPane());
		new SpilitByFolder(form, source, dest, false, true, folders, "", false, false, form.byfolderprocessinglabel,
				form.progressbysender).byfolder(source, dest, false, true, folders, "", false, false);
		assertFalse(new File(dest, "mail_splitbyfolders/1").exists());
	}

	private static void clickStop(Container c) {
		// The search recurses through nested containers and clicks every button labelled Stop. A
		// matching button is not searched any further.
		for (Component x : c.getComponents()) {
			if (x instanceof JButton && "Stop".equals(((JButton) x).getText())) {
				((JButton) x).doClick();
			} else if (x instanceof Container) {
				clickStop((Container) x);
			}
		}
	}

	@Test
	void splitBySizeWritesTheFirstPart() {
		splitBySize();
		assertTrue(new File(dest, "mail_splitbysize/mail_0.pst").isFile());
	}

	@Test
	void outputRules() {
		// a second run picks the next free output folder
		splitBySize();
		// The first run already took mail_splitbysize, so the second run writes to
		// mail_splitbysize1.
		splitBySize();
		assertTrue(new File(dest, "mail_splitbysize1/mail_0.pst").isFile());
		// the password option sets the store password on the written file
		splitBySender(true);
		PersonalStorage out = PersonalStorage.fromFile(new File(dest, "mail_splitbyemail/mail_0.pst").getPath());
		// The written file is reopened from disk to check that the password property was stored in
		// it.
		assertTrue(out.getStore().getProperties().containsKey(PASSWORD_TAG));
		out.dispose();
	}

	@Test
	void duplicateKeysTellItemsApart() {
		// Two contacts built from the same name and address give equal keys, while a different
		// name and address give a different key.
		assertEquals(PstToSpilit.duplicacymapiContact(new MapiContact("Ann", "ann@example.com")),
				PstToSpilit.duplicacymapiContact(new MapiContact("Ann", "ann@example.com")));
		assertNotEquals(PstToSpilit.duplicacymapiContact(new MapiContact("Ann", "ann@example.com")),
				PstToSpilit.duplicacymapiContact(new MapiContact("Bob", "bob@example.com")));
		Date day = new Date(86400000L);
		// Tasks that differ only in their first constructor argument must still get different
		// keys.
		assertNotEquals(PstToSpilit.duplicacymapiTask(new MapiTask("a", "b", day, day)),
				PstToSpilit.duplicacymapiTask(new MapiTask("c", "b", day, day)));
	}
}
