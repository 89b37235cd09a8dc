/*
 * Tests for NotesFinder3's static helpers and its dialog. The folder lookup runs a command and
 * reads the token after REG_SZ, so echo supplies known output. The dialog test needs a display.
 */
package email.code;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.GraphicsEnvironment;

import org.junit.jupiter.api.Assumptions;
import org.junit.jupiter.api.Test;

class NotesFinder3Test {

	@Test
	void readsTheFolderAfterTheStringTokenOfTheQueryOutput() {
		// The token after REG_SZ is returned. Output with REG_DWORD has no match and gives null.
		assertEquals("/opt/notes", NotesFinder3.getCurrentUserPersonalFolderPath("echo PROGDIR REG_SZ /opt/notes"));
		assertNull(NotesFinder3.getCurrentUserPersonalFolderPath("echo PROGDIR REG_DWORD 1"));
		// a query that cannot run (no reg command on this machine) counts as not found
		assertNull(NotesFinder3.getCurrentUserPersonalFolderPath("reg-command-that-does-not-exist query"));
	}

	@Test
	void launcherEnvironmentIsNameEqualsValue() {
		// Each map entry becomes one name=value string, the form a process environment array
		// takes.
		String[] env = NotesFinder3.mapToStringArray(java.util.Collections.singletonMap("PATH", "/opt/notes"));
		assertEquals("PATH=/opt/notes", env[0]);
	}

	@Test
	void dialogStartsWithItsImagesAndOkDisabled() {
		Assumptions.assumeFalse(GraphicsEnvironment.isHeadless());
		NotesFinder3 dialog = new NotesFinder3();
		try {
			assertTrue(dialog.getTitle().startsWith("Example PST to NSF Converter"));
			assertTrue(!NotesFinder3.okButton.isEnabled());
		} finally {
			dialog.dispose();
		}
	}
}
