/*
 * Exercises the export and failure reports on temporary files. It checks that updating a
 * conversion report replaces its last line, that a failure report file is created only once for a
 * folder and name, and that a failure row carries the file, folder and reason.
 */
package TorsaTix;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.FileWriter;
import java.io.RandomAccessFile;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ExportReportTest {

	@TempDir
	Path dir;

	@Test
	void updatingTheConversionReportReplacesItsLastLine() throws Exception {
		File report = dir.resolve("report.csv").toFile();
		// The report starts with a header and one data row ending in a newline; the update must
		// keep the header and drop that row.
		Files.write(report.toPath(), "header\nold,1\n".getBytes(StandardCharsets.UTF_8));
		try (FileWriter writer = new FileWriter(report, true)) {
			// An appending writer and a read-write RandomAccessFile are both opened on the same
			// report, which is how updateConversionReport gets its inputs.
			new ExportReport().updateConversionReport(writer, new RandomAccessFile(report, "rw"), "in.mbox", 7);
		}
		String text = new String(Files.readAllBytes(report.toPath()), StandardCharsets.UTF_8);
		assertTrue(text.startsWith("header\n"), text);
		// The new row must hold the file name and end with the count 7 with no trailing newline,
		// and the old row must be gone.
		assertTrue(text.contains("in.mbox") && text.endsWith("7") && !text.contains("old"), text);
	}

	@Test
	void theFailureReportFileIsCreatedOnlyOnce() {
		String folder = dir.resolve("reports").toString();
		// The first call creates the reports folder and the file; a second call for the same name
		// returns null.
		FileWriter first = new FailureReport().createFailureReport(folder, "failed.csv");
		assertNotNull(first);
		assertTrue(new File(folder).isDirectory());
		assertNull(new FailureReport().createFailureReport(folder, "failed.csv"));
	}

	@Test
	void aFailureIsAppendedWithItsReason() throws Exception {
		String folder = dir.resolve("reports").toString();
		FileWriter writer = new FailureReport().createFailureReport(folder, "failed.csv");
		new FailureReport().addFailureReport(writer, "box.mbox", "Inbox", "bad header");
		writer.close();
		File[] files = dir.toFile().listFiles();
		// The temporary folder must hold exactly two entries, and the loop reads the one that is a
		// regular file, which is the report.
		assertEquals(2, files.length);
		String text = "";
		for (File f : files) {
			if (f.isFile()) {
				text = new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
			}
		}
		// The reason must be the last thing written, with no trailing newline.
		assertTrue(text.contains("box.mbox") && text.contains("Inbox") && text.endsWith("bad header"), text);
	}
}
