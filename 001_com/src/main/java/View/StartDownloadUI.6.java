package View;

import Controller.Converter;

import Logger.LogFile;

import TorsaTix.CommonParam;
import TorsaTix.IEventListener;
import TorsaTix.MailReader;
import TorsaTix.StatusEventObject.Status;
import TorsaTix.StatusSendObject;
import java.awt.Font;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.io.File;
import javax.swing.AbstractAction;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;

import org.apache.commons.io.FilenameUtils;

// Main download window. This part handles status events, disk-space checks,
// export cancellation and the help, home and navigation button states.
public class StartDownloadUI extends JFrame implements MouseListener,
		IEventListener {

	ImageIcon icon;

	/*
	 * Thread that is suspended while the disk space is checked
	 */
	Thread m_objMainThread = null;

	/*
	 * Label showing the transfer rate
	 */
	public static JLabel actualRateValue;

	public Converter m_objConverter = null;

	ImageIcon f_ObjHomeImageIconSelected = null;
	ImageIcon f_ObjHomeImageIconDeSelected = null;

	ImageIcon f_ObjBackupImageIconSelected = null;
	ImageIcon f_ObjBackupImageIconDeSelected = null;

	ImageIcon f_ObjSupportImageIconDeSelected = null;

	ImageIcon f_ObjBuyImageIconSelected = null;
	ImageIcon f_ObjBuyImageIconDeSelected = null;

	ImageIcon f_ObjAboutUsImageIconSelected = null;
	ImageIcon f_ObjAboutUsImageIconDeSelected = null;

	ImageIcon f_ObjHelpImageIconSelected = null;
	ImageIcon f_ObjHelpImageIconDeSelected = null;

	ImageIcon f_ObjStopGif = null;

	ImageIcon f_ObjConnectedImageIcon = null;
	ImageIcon f_ObjDisConnectedImageIcon = null;

	/**
	 * This method is responsible to receive the events from different classes
	 * via establish listener mechanism.
	 * 
	 * Depending upon the event it updates the GUI or starts the matching
	 * handling.
	 */
	@Override
	public void eventRaised(Object event) {
		try {
			// event raise for completion
			if (event.getClass() == Status.class) {

				new PopUpView().ExportCompletedPopUp();
			}
			// this event id to update the GUI status lables.
			if (event.getClass() == StatusSendObject.class) {
				StatusSendObject obj = (StatusSendObject) event;

				if (obj.getStatusName() == StatusSendObject.StatusType.FolderName) {
					folder_Name_Label.setText(FilenameUtils
							.getBaseName(obj.getStatusValue()));
					folder_Name_Label.setToolTipText(obj.getStatusValue());

				}
				if (obj.getStatusName() == StatusSendObject.StatusType.MailCount) {
					m_lblMailCount.setText(obj.getStatusValue());

					actualRateValue.setText(CalculateRate(
							CommonParam.startDate,
							Integer.parseInt(obj.getStatusValue())));

				}
				// Connection restored
				if (obj.getStatusName() == StatusSendObject.StatusType.Connected) {
					System.out.println(AES.decrypt(""));
					Actualstatus_Label.setText(AES.decrypt(""));
					CommonParam.m_conn_DisConn_StatusLabel
							.setIcon(f_ObjConnectedImageIcon);
					CommonParam.m_progress_Bar_Label.setIcon(new ImageIcon(AES
							.decrypt("")));
					LogFile.writeMsg(this.getClass().getName() + AES.decrypt("")
							+ AES.decrypt("") + AES.decrypt("")
							+ AES.decrypt(""));
				}
				// Connection lost
				if (obj.getStatusName() == StatusSendObject.StatusType.DisConnected) {

					System.out.println(AES.decrypt(""));
					Actualstatus_Label.setText(AES.decrypt(""));
					CommonParam.m_conn_DisConn_StatusLabel
							.setIcon(f_ObjDisConnectedImageIcon);
					CommonParam.m_progress_Bar_Label.setIcon(f_ObjStopGif);

					LogFile.writeMsg(this.getClass().getName() + AES.decrypt("")
							+ AES.decrypt("") + AES.decrypt("")
							+ AES.decrypt(""));
				}

				// Check for Demo version
				if (obj.getStatusName() == StatusSendObject.StatusType.DemoCheck) {
					checkIsDemoVersion();

				}
				// Check for full disk
				if (obj.getStatusName() == StatusSendObject.StatusType.Full) {

					checkIsDiskFull();

				}

				// Check for TImeout exception
				if (obj.getStatusName() == StatusSendObject.StatusType.Exception) {

					new PopUpView().TimeOutExceptionPopUp();
					diskFullCancelExport();
				}
				// Check for Throttling exception
				if (obj.getStatusName() == StatusSendObject.StatusType.Throttling) {

					new PopUpView().ThrottlingExceptionPopUp();
					diskFullCancelExport();
				}

			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Checks the free space at the destination in a separate thread while the
	 * current thread is suspended; the checking thread is stopped afterwards.
	 */
	private void checkIsDiskFull() {
		Thread objThread = null;
		try {

			m_objMainThread = Thread.currentThread();
			objThread = new Thread() {

				@Override
				public void run() {
					// check the destination, then let the suspended thread go on
					checkDiskSpace();
					m_objMainThread.resume();
				}// run

			};

			objThread.start();
			m_objMainThread.suspend();

		} catch (final Exception exObj) {
			LogFile.writeMsg(this.getClass().getName()
					+ ConfigStringDecoder.decrypt("")
					+ ConfigStringDecoder.decrypt("")
					+ ConfigStringDecoder.decrypt("") + exObj.getMessage());
		} finally {
			objThread.stop();

			objThread = null;
		}
	}

	/**
	 * Checks if the destination folder has enough free space; if not, the user
	 * is asked by a popup. Choosing to retry checks the space again, otherwise
	 * the export is cancelled.
	 * 
	 * @return false if the export was cancelled
	 */
	final boolean checkDiskSpace() {
		File objFile = new File(browseFile_TextField.getText());

		if (objFile.getUsableSpace() < 1024L) {
			int iReturn = new PopUpView().DestinationFullPopUp();
			if (iReturn == 1) {

				checkDiskSpace();

			} else {
				diskFullCancelExport();

				return false;
			}
			objFile = null;
		}
		return true;
	}

	/**
	 * This method have code that need to be executed when Export cancel is
	 * selected due to disk at destnation is full. There will be only option for
	 * the cancel
	 */
	private void diskFullCancelExport() {
		try {

			javax.swing.ImageIcon speedIcon = new javax.swing.ImageIcon(
					AES.decrypt(""));
			final ImageIcon stopIcon = new ImageIcon(AES.decrypt(""));

			CommonParam.m_DownloadStatus = AES.decrypt("");
			CommonParam.StartButton.setText(AES.decrypt(""));

			CommonParam.m_actualstatus_Label.setText(AES.decrypt(""));
			CommonParam.m_conn_DisConn_StatusLabel.setIcon(speedIcon);
			CommonParam.m_progress_Bar_Label.setIcon(stopIcon);

			m_objConverter.UpdateConversion();

			if (m_objConverter.m_objReader != null) {
				MailReader objReader = (MailReader) m_objConverter.m_objReader;
				// Disposing thread if started already
				if ((objReader.startThread != null)
						&& (objReader.startThread.isAlive())) {
					objReader.startThread.stop();
				}

				MailReader.folders = null;
				objReader = null;
			}
		} catch (Exception Ex) {
			LogFile.writeMsg(this.getClass().getName() + AES.decrypt("")
					+ AES.decrypt("") + AES.decrypt("") + Ex.getMessage());
		}
	}

	private void updateExportTypeRedioButton() {
	}

	JButton btnHome;
	JButton btnBackup;
	JButton btnSupport;
	JButton btnBuy;
	JButton btnAboutUs;
	JButton btnHelp;

	public Boolean homeClick = false;
	public Boolean backupClick = true;
	public Boolean supportClick = false;
	public Boolean buyClick = false;
	public Boolean helpClick = false;
	public Boolean aboutUsClick = false;

	@Override
	public void mouseClicked(MouseEvent e) {
	}

	@Override
	public void mousePressed(MouseEvent e) {
	}

	@Override
	public void mouseReleased(MouseEvent e) {
	}

	@Override
	public void mouseEntered(MouseEvent e) {
	}

	@Override
	public void mouseExited(MouseEvent e) {
	}

	public JTabbedPane backupTabbedPane;

	JPanel f_objAboutUs_Panel = null;

	public void shortcutKeyForHelpButton() {

		try {
			KeyStroke keyStroke = KeyStroke.getKeyStroke(KeyEvent.VK_F1,
					Toolkit.getDefaultToolkit().getMenuShortcutKeyMask());

			AbstractAction abstractAction = new AbstractAction(
					ConfigStringDecoder.decrypt("")) {

				private static final long serialVersionUID = 1L;

				@Override
				public void actionPerformed(ActionEvent e) {
					mouseClickedOnHelpButton();

				}

			};

			btnHelp.setAction(abstractAction);
			btnHelp.setFont(new java.awt.Font(ConfigStringDecoder.decrypt(""),
					Font.PLAIN, 13));
			btnHelp.setIcon(f_ObjHelpImageIconDeSelected);
			btnHelp.setVerticalTextPosition(SwingConstants.BOTTOM);
			btnHelp.setHorizontalTextPosition(SwingConstants.CENTER);
			btnHelp.setToolTipText(ConfigStringDecoder.decrypt(""));
			btnHelp.getActionMap().put(ConfigStringDecoder.decrypt(""),
					abstractAction);

			btnHelp.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(
					keyStroke, ConfigStringDecoder.decrypt(""));

		} catch (Exception exs) {
			exs.printStackTrace();
		}
	}

	public void mouseClickedOnHelpButton() {

		try {

			homeClick = false;
			backupClick = false;
			supportClick = false;
			buyClick = false;
			aboutUsClick = false;
			helpClick = true;

			makeLink(readConfingFile(ConfigStringDecoder.decrypt("")));
			btnHelp.setIcon(f_ObjHelpImageIconSelected);

			if (!backupClick && !supportClick && !buyClick && !aboutUsClick
					&& !homeClick) {
				btnBackup.setIcon(f_ObjBackupImageIconDeSelected);
				btnSupport.setIcon(f_ObjSupportImageIconDeSelected);
				btnBuy.setIcon(f_ObjBuyImageIconDeSelected);
				btnAboutUs.setIcon(f_ObjAboutUsImageIconDeSelected);
				btnHome.setIcon(f_ObjHomeImageIconDeSelected);
			}

		} catch (Exception ex) {
			ex.printStackTrace();
		}

	}

	void mousemovedOnHomeButton() {

		btnHome.setIcon(f_ObjHomeImageIconSelected);

		if (!backupClick && !supportClick && !buyClick && !aboutUsClick
				&& !helpClick) {
			btnBackup.setIcon(f_ObjBackupImageIconDeSelected);
			btnSupport.setIcon(f_ObjSupportImageIconDeSelected);
			btnBuy.setIcon(f_ObjBuyImageIconDeSelected);
			btnAboutUs.setIcon(f_ObjAboutUsImageIconDeSelected);
			btnHelp.setIcon(f_ObjHelpImageIconDeSelected);
		}

	}

	private JTextField browseFile_TextField;
	JButton StartButton;

	void mouseClickedOnHomeButton() {

		if (!CommonParam.louOutClicked) {
			return;
		}

		StartButton.setVisible(false);

		homeClick = true;
		backupClick = false;
		supportClick = false;
		buyClick = false;
		aboutUsClick = false;
		helpClick = false;

		backupTabbedPane.setVisible(false);
		f_objAboutUs_Panel.setVisible(false);
		btnHome.setIcon(f_ObjHomeImageIconSelected);

	}

	final void helpbtnMouseMoved() {

		btnHelp.setIcon(f_ObjHelpImageIconSelected);

		if (!homeClick && !supportClick && !buyClick && !backupClick
				&& !aboutUsClick) {

			btnHome.setIcon(f_ObjHomeImageIconDeSelected);
			btnSupport.setIcon(f_ObjSupportImageIconDeSelected);
			btnBuy.setIcon(f_ObjBuyImageIconDeSelected);
			btnBackup.setIcon(f_ObjBackupImageIconDeSelected);
			btnHelp.setIcon(f_ObjHelpImageIconDeSelected);
		}

	}

	final void aboutBtnMouseMovedAction() {

		btnAboutUs.setIcon(f_ObjAboutUsImageIconSelected);

		if (!homeClick && !supportClick && !buyClick && !backupClick
				&& !helpClick) {
			btnHome.setIcon(f_ObjHomeImageIconDeSelected);
			btnSupport.setIcon(f_ObjSupportImageIconDeSelected);
			btnBuy.setIcon(f_ObjBuyImageIconDeSelected);
			btnBackup.setIcon(f_ObjBackupImageIconDeSelected);
			btnHelp.setIcon(f_ObjHelpImageIconDeSelected);
		}

	}

	void mousemovedOnBackupButton() {

		btnBackup.setIcon(f_ObjBackupImageIconSelected);

		if (!homeClick && !supportClick && !buyClick && !aboutUsClick
				&& !helpClick) {
			btnHome.setIcon(f_ObjHomeImageIconDeSelected);
			btnSupport.setIcon(f_ObjSupportImageIconDeSelected);
			btnBuy.setIcon(f_ObjBuyImageIconDeSelected);
			btnAboutUs.setIcon(f_ObjAboutUsImageIconDeSelected);
			btnHelp.setIcon(f_ObjHelpImageIconDeSelected);
		}

	}

	final void byeBtnMouseMovedAction() {

		btnBuy.setIcon(f_ObjBuyImageIconSelected);

		if (!homeClick && !backupClick && !supportClick && !aboutUsClick
				&& !helpClick) {
			btnHome.setIcon(f_ObjHomeImageIconDeSelected);
			btnBackup.setIcon(f_ObjBackupImageIconDeSelected);
			btnSupport.setIcon(f_ObjSupportImageIconDeSelected);
			btnAboutUs.setIcon(f_ObjAboutUsImageIconDeSelected);
			btnHelp.setIcon(f_ObjHelpImageIconDeSelected);
		}

	}

	private JLabel Actualstatus_Label;

	public static JLabel folder_Name_Label;

	public static JLabel m_lblMailCount;

}
