/*
 * Builds the main window, skipping when there is no display, and checks that the Buy button's
 * first action listener is a BuyLinkListener. The frame is disposed afterwards.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.GraphicsEnvironment;

import org.junit.jupiter.api.Assumptions;
import org.junit.jupiter.api.Test;

class GmailDemoTest {

	@Test
	void windowStartsWithTheBuyLinkWired() {
		Assumptions.assumeFalse(GraphicsEnvironment.isHeadless());
		GmailDemo demo = new GmailDemo();
		try {
			assertTrue(demo.buyButton.getActionListeners()[0] instanceof BuyLinkListener);
		} finally {
			demo.frame.dispose();
		}
	}
}
