/*
 * Writes a vCard in advance, runs testcontact.main, and checks that it writes a second vCard whose
 * personal info reports gender 1. Both files are deleted afterwards.
 */
package email.code;

import static org.junit.jupiter.api.Assertions.*;

import com.aspose.email.ContactSaveFormat;
import com.aspose.email.MapiContact;

import java.io.File;

import org.junit.jupiter.api.Test;

class TestcontactTest {

	@Test
	void setsTheGenderAndSavesTheVCard() {
		// the coded Windows paths are plain file names in the working folder on Linux
		File in = new File("C:\\Users\\admin\\Desktop\\Test Folder\\Row0.vcf");
		// This Java literal holds doubled backslashes, so on Linux its name differs from the
		// input's single-backslash name.
		File out = new File("C:\\\\Users\\\\admin\\\\Desktop\\\\Test Folder\\\\Row253.vcf");
		try {
			new MapiContact("Ann Lee", "ann@example.com").save(in.getPath(), ContactSaveFormat.VCard);
			testcontact.main(new String[0]);
			assertTrue(out.isFile());
			assertEquals(1, MapiContact.fromVCard(out.getPath()).getPersonalInfo().getGender());
		} finally {
			in.delete();
			out.delete();
		}
	}
}
