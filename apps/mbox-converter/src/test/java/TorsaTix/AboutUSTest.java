/*
 * Checks that a new AboutUS dialog is modal, 684 pixels wide and holds at least one component. The
 * test is skipped on a headless JVM, and the dialog is disposed even when an assertion fails.
 */
package TorsaTix;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.GraphicsEnvironment;

import org.junit.jupiter.api.Assumptions;
import org.junit.jupiter.api.Test;

class AboutUSTest {

	@Test
	void theAboutDialogIsBuiltModalWithItsContent() {
		Assumptions.assumeFalse(GraphicsEnvironment.isHeadless(), "needs a display (xvfb-run)");
		AboutUS about = new AboutUS("");
		try {
			assertTrue(about.isModal());
			assertEquals(684, about.getWidth());
			assertTrue(about.getContentPane().getComponentCount() > 0);
		} finally {
			about.dispose();
		}
	}
}
