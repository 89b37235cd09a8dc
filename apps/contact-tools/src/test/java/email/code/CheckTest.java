/*
 * Runs check.main with java.io.tmpdir pointed at a JUnit temporary folder. It expects top-level
 * files and files one folder down to be deleted, and a folder left empty to be removed. A folder
 * holding a subfolder, and the file two levels down, must survive.
 */
package email.code;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class CheckTest {

	@Test
	void cleansFilesOfTheTempFolderAndItsSubfolders(@TempDir Path temp) throws Exception {
		Path top = Files.createFile(temp.resolve("top.txt"));
		Path emptied = Files.createDirectory(temp.resolve("emptied"));
		Path inner = Files.createFile(emptied.resolve("inner.txt"));
		Path kept = Files.createDirectory(temp.resolve("kept"));
		Path nested = Files.createDirectory(kept.resolve("nested"));
		Path deep = Files.createFile(nested.resolve("deep.txt"));
		// The old value is restored in finally, so later tests see the real temp folder even if
		// main throws.
		String old = System.getProperty("java.io.tmpdir");
		System.setProperty("java.io.tmpdir", temp.toString());
		try {
			check.main(new String[0]);
		} finally {
			System.setProperty("java.io.tmpdir", old);
		}
		assertFalse(Files.exists(top));
		assertFalse(Files.exists(inner));
		assertFalse(Files.exists(emptied));
		// a folder that still holds a subfolder stays, and files two levels down stay
		assertTrue(new File(kept.toString()).isDirectory());
		assertTrue(Files.exists(deep));
	}
}
