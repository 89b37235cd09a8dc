import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.aspose.email.FileFormatVersion;
import com.aspose.email.FolderInfo;
import com.aspose.email.PersonalStorage;

import java.awt.Desktop;
import java.awt.Dialog;
import java.awt.GraphicsEnvironment;
import java.awt.Window;
import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Assumptions;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class OlmToPstTest {

	/** The forms are Swing frames: without a display (no xvfb-run) the tests are skipped. */
	@BeforeEach
	void needsADisplay() {
		Assumptions.assumeFalse(GraphicsEnvironment.isHeadless());
	}

	/** One stored zip entry the way OlmReader reads it: local header plus a 20-byte zip64 size field. */
	private static void entry(ByteArrayOutputStream out, String name, String text) {
		byte[] n = name.getBytes(StandardCharsets.UTF_8), d = text.getBytes(StandardCharsets.UTF_8);
		ByteBuffer b = ByteBuffer.allocate(50 + n.length + d.length).order(ByteOrder.LITTLE_ENDIAN);
		b.putInt(0x04034b50).putShort((short) 45).putShort((short) 0).putShort((short) 0).putInt(0).putInt(0)
				.putInt(-1).putInt(-1).putShort((short) n.length).putShort((short) 20).put(n)
				.putShort((short) 1).putShort((short) 16).putLong(d.length).putLong(d.length).put(d);
		out.write(b.array(), 0, b.capacity());
	}

	/** The smallest OLM: the Inbox folder of a local account with one message (no central directory). */
	static Path olm(Path dir) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		entry(out, "Local/com.microsoft.__Messages/Inbox/", "");
		entry(out, "Local/com.microsoft.__Messages/Inbox/message_00000.xml",
				"<?xml version=\"1.0\"?><emails><email><OPFMessageCopySubject>Hello</OPFMessageCopySubject></email></emails>");
		return Files.write(dir.resolve("mail.olm"), out.toByteArray());
	}

	/** Runs a worker thread to its end, closing the modal trial notice it shows. */
	static void runClosingDialogs(Thread t) throws Exception {
		t.start();
		while (t.isAlive()) {
			for (Window w : Window.getWindows())
				if (w instanceof Dialog && w.isShowing())
					w.dispose();
			t.join(100);
		}
	}

	@Test
	void addOlmOpensTheFileButFindsNoFolders(@TempDir Path dir) throws Exception {
		MainFormDemo form = new MainFormDemo();
		form.olmDirectory = olm(dir).toString();
		new ConversionThread(new BrowseOlmListener(form)).run();
		assertNotNull(form.olmStorage);
		// OlmReader's folder and item name markers are hidden strings (""), so every entry counts as
		// neither folder nor message: the tree stays empty.
		assertEquals(0, form.rootNode.getChildCount());
		assertEquals(0, form.folderItems.size());
	}

	@Test
	void generateWritesThePstAndTheLog(@TempDir Path dir) throws Exception {
		MainFormDemo form = new MainFormDemo();
		form.olmDirectory = form.olmInputPath = olm(dir).toString();
		new ConversionThread(new BrowseOlmListener(form)).run();
		form.pstOutputPath = dir.resolve("pst_01_01_00_00_00.pst").toString();
		form.logPath = dir.resolve("mylogs_abc.log").toString();
		runClosingDialogs(new GenerateThread(new GenerateListener(form)));
		assertEquals("All Messages Processed", form.statusLabel.getText());
		assertTrue(Files.readString(dir.resolve("mylogs_abc.log")).contains("Start Logging"));
		PersonalStorage pst = PersonalStorage.fromFile(form.pstOutputPath);
		assertNotNull(pst.getRootFolder());
		pst.dispose();
	}

	@Test
	void olmPathsMapOntoNestedPstFoldersThatAreReused(@TempDir Path dir) throws Exception {
		MainFormDemo form = new MainFormDemo();
		form.pstStorage = PersonalStorage.create(dir.resolve("t.pst").toString(), FileFormatVersion.Unicode);
		FolderInfo work = form.getOrCreateFolder("Inbox\\Work");
		assertEquals("Work", work.getDisplayName());
		assertEquals(1, form.pstStorage.getRootFolder().getSubFolder("Inbox").getSubFolders().size());
		assertEquals(work.getEntryIdString(), form.getOrCreateFolder("Inbox\\Work").getEntryIdString());
		form.pstStorage.dispose();
		// with the store closed the lookup fails and the mail branch gets no folder
		assertNull(form.getOrCreateFolder("Inbox"));
	}

	@Test
	void buyLinkNeedsADesktopBrowser() {
		Assumptions.assumeFalse(Desktop.getDesktop().isSupported(Desktop.Action.BROWSE));
		assertThrows(UnsupportedOperationException.class,
				() -> new BrowserLinkListener(new MainFormDemo()).actionPerformed(null));
	}
}
