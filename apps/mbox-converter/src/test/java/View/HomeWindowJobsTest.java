package View;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import Control.HomeWindowController;
import Model.HomwWindowModel;
import TorsaTix.MailAnalyser;

import java.awt.GraphicsEnvironment;
import java.awt.Window;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Assumptions;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The home window's jobs, through its controller, listeners and ExportManager (needs xvfb-run). */
class HomeWindowJobsTest {

	/** Stand-in for the encrypted config file (path, keys and cipher are hidden): every key reads "". */
	static class Home extends HomeWindow {
		Home() throws Exception {
		}

		@Override
		public String readConfingFile(String key) {
			return "";
		}
	}

	@TempDir
	File dir;
	HomeWindow w;
	File mbox;

	@BeforeEach
	void open() throws Exception {
		Assumptions.assumeFalse(GraphicsEnvironment.isHeadless(), "needs a display (xvfb-run)");
		mbox = new File(dir, "box/in.mbox");
		mbox.getParentFile().mkdirs();
		Files.write(mbox.toPath(), "From a@x.org Mon Jan  1 00:00:00 2024\nSubject: S\n\nBody\n".getBytes());
		w = new Home();
		new HomeWindowController(new HomwWindowModel(), w).load();
	}

	@AfterEach
	void close() {
		if (w != null)
			w.dispose();
	}

	/** The component of type T in a dialog that shows within 10 s, or null. */
	private static <T> T inDialog(Class<T> type) throws InterruptedException {
		for (int i = 0; i < 100; i++) {
			Thread.sleep(100);
			for (Window win : Window.getWindows())
				if (win.isShowing() && win instanceof JDialog && type.isInstance(((JDialog) win).getContentPane().getComponent(0)))
					return type.cast(((JDialog) win).getContentPane().getComponent(0));
		}
		return null;
	}

	/** Clicks the button, then picks the files in the file chooser it opens. */
	private void choose(JButton button, File... files) throws Exception {
		SwingUtilities.invokeLater(button::doClick);
		JFileChooser c = inDialog(JFileChooser.class);
		SwingUtilities.invokeAndWait(() -> {
			c.setSelectedFiles(files);
			c.approveSelection();
		});
		Thread.sleep(300);
		SwingUtilities.invokeAndWait(() -> { });
	}

	/** Step 1 -> options, with one file row and a chosen destination. */
	private void toOptions() throws Exception {
		w.m_tableModel.addRow(new Object[] { mbox.getPath(), 1 });
		w.m_btnNextButton.doClick();
		// the Next listener picks its step by the button caption, a hidden config text: no step matches
		assertNull(w.m_filterPanelView);
		w.nextButtonShortCut(); // the body of Next's first step
		// Browse opens no chooser (System.getProperty of a hidden key throws) and the field is read-only
		w.m_btnBrowseButton.doClick();
		assertFalse(w.m_btnNextButton.isEnabled() || w.m_destinationTextField.isEditable());
		w.m_destinationTextField.setText(dir.getAbsolutePath());
		w.m_btnNextButton.setEnabled(true);
	}

	@Test
	void theRealWindowStopsAtTheDemoValueOfTheHiddenConfigFile() {
		NullPointerException e = assertThrows(NullPointerException.class, () -> new HomeWindow());
		assertTrue(e.getMessage().contains("strDemoPropertyValue"), e.getMessage());
	}

	@Test
	void addFilesAndAddFolderReadTheFilesButListNone() throws Exception {
		choose(w.m_btnAddFileButton, mbox);
		assertEquals(Collections.singletonList(mbox.getAbsolutePath()), w.m_selectFilePathArrayList);
		choose(w.m_btnAddFolderButton, mbox.getParentFile());
		assertEquals(Collections.singletonList(mbox.getAbsolutePath()), w.m_selectFilePathArrayList);
		// a file is listed only if its first 4 bytes equal the MBOX marker, a hidden text
		assertEquals(0, w.m_tableModel.getRowCount());
	}

	@Test
	void removeTakesTheSelectedRowAndRemoveAllTheRest() {
		for (String name : Arrays.asList("a", "b", "c"))
			w.m_tableModel.addRow(new Object[] { name, 1 });
		JTable table = (JTable) ((JScrollPane) w.m_TableView.getComponent(0)).getViewport().getView();
		table.setRowSelectionInterval(1, 1);
		w.m_btnNewRemoveButton.doClick();
		assertEquals(2, w.m_tableModel.getRowCount());
		w.m_btnNewRemoveAllButton.doClick();
		assertEquals(0, w.m_tableModel.getRowCount());
	}

	@Test
	void optionsSwitchTypeDateFilterAndTakeTheDestination() throws Exception {
		toOptions();
		assertTrue(w.m_filterPanelView.isVisible());
		w.m_rdbtnRadioButton1.doClick();
		assertFalse(w.m_rdbtnRadioButton2.isSelected() || w.m_jcbComboBox.isEnabled());
		w.m_rdbtnRadioButton2.doClick();
		assertTrue(w.m_jcbComboBox.isEnabled());
		w.m_chckbxDateFilterCheckBox.doClick();
		assertTrue(w.m_fromDateChooser.getComponent(1).isEnabled() && w.m_toDateChooser.getComponent(1).isEnabled());
		assertTrue(w.m_chckbxMaintainFoldHeirarchyCheckBox.isSelected());
		// the naming choices come from the config file through setNamingConvension, which nothing calls
		assertEquals(0, w.m_jcbComboBox.getItemCount());
	}

	@Test
	void exportStopsAtExportManagerAndStopGoesBack() throws Exception {
		toOptions();
		w.m_rdbtnRadioButton1.doClick();
		w.ExportButtonClicked(); // what Next does at the options step
		assertTrue(w.m_ExportView.isVisible() && w.isOpenExportView);
		// ExportManager's temp-folder field reads System.getProperty of a hidden key: no manager, no Converter
		assertThrows(IllegalArgumentException.class, ExportManager::new);
		assertNull(w.m_ObjConverter);
		assertEquals(0, w.m_exportTableModel.getRowCount());
		// Stop stays disabled (ExportManager enables it per file); were it enabled, Stop and Back both compare
		// the caption with a hidden text, so the first (Back) branch runs
		assertFalse(HomeWindow.m_btnBackButton.isEnabled() || w.m_btnNextButton.isEnabled());
		HomeWindow.m_btnBackButton.setEnabled(true);
		HomeWindow.m_btnBackButton.doClick();
		assertTrue(w.m_TableView.isVisible());
		assertFalse(MailAnalyser.isStopProcess);
	}

	@Test
	void buyLinkIsShownInDemoModeAndAClickHandsItToTheDesktop() {
		assertTrue(w.m_lblbuyLabel.isVisible());
		w.BuyButtonClicked(w.readConfingFile(""));
		// makeLink browses only where Desktop supports BROWSE (not under xvfb)
		w.m_lblbuyLabel.dispatchEvent(new MouseEvent(w.m_lblbuyLabel, MouseEvent.MOUSE_CLICKED, 0, 0, 1, 1, 1, false));
	}

	@Test
	void aboutKeyShowsTheWindowTitleInAMessageBox() throws Exception {
		ActionListener about = ((JComponent) w.getContentPane())
				.getActionForKeyStroke(KeyStroke.getKeyStroke(KeyEvent.VK_A, InputEvent.CTRL_DOWN_MASK));
		SwingUtilities.invokeLater(() -> about.actionPerformed(null));
		JOptionPane box = inDialog(JOptionPane.class);
		// the title comes from the config file through setProjectTitle, which nothing calls
		assertEquals("", box.getMessage());
		SwingUtilities.invokeAndWait(() -> SwingUtilities.getWindowAncestor(box).dispose());
	}
}
