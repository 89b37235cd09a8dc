import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.IOException;

import org.junit.jupiter.api.Test;

class encyTest {

	@Test
	void decryptHandsBackNoLicence() {
		// MainFrame.getAsposeLic catches the failure and sets no licence: the program runs unlicensed.
		assertThrows(IOException.class, () -> new ency().decrypt(new byte[] { 1, 2, 3 }));
	}
}
