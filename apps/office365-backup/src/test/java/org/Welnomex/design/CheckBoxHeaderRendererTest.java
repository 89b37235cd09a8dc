/*
 * Checks that clicking the check box header writes the new state into every row. A synthetic click
 * is handed straight to the renderer's own listener, with no window shown.
 */
package org.Welnomex.design;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.JTableHeader;

import org.junit.jupiter.api.Test;

class CheckBoxHeaderRendererTest {

	@Test
	void clickOnHeaderChecksAndUnchecksEveryRow() {
		DefaultTableModel model = new DefaultTableModel(
				new Object[][] { { false, "", "a@x" }, { true, "", "b@x" } }, new Object[] { "", "", "Mailbox" });
		JTable table = new JTable(model);
		// Sizes are set by hand so the column model can map the click's x to column 0 without
		// layout.
		table.setSize(300, 100);
		JTableHeader header = table.getTableHeader();
		header.setSize(300, 20);
		table.getColumnModel().getColumn(0).setHeaderRenderer(new CheckBoxHeaderRenderer(header, 0));
		int x = table.getColumnModel().getColumn(0).getWidth() / 2;

		click(header, x);
		assertEquals(true, model.getValueAt(0, 0));
		assertEquals(true, model.getValueAt(1, 0));

		click(header, x);
		assertEquals(false, model.getValueAt(0, 0));
		assertEquals(false, model.getValueAt(1, 0));
	}

	private static void click(JTableHeader header, int x) {
		MouseEvent e = new MouseEvent(header, MouseEvent.MOUSE_CLICKED, 0L, 0, x, 5, 1, false, MouseEvent.BUTTON1);
		for (MouseListener l : header.getMouseListeners()) {
			// Only the listener the renderer added, an anonymous class inside
			// CheckBoxHeaderRenderer, gets the click.
			if (l.getClass().getEnclosingClass() == CheckBoxHeaderRenderer.class) {
				l.mouseClicked(e);
			}
		}
	}
}
