package View;

import Logger.LogFile;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Properties;
import java.util.prefs.Preferences;

import javafx.embed.swing.JFXPanel;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.table.DefaultTableModel;

@SuppressWarnings("serial")
public class HomeWindow extends JFrame {

	/**
	 * Declaration of global variables
	 */

	JFXPanel fxPanel = null;
	ArrayList<String> m_selectFilePathArrayList;
	DefaultTableModel m_tableModel;
	String m_StrDestinationFilePath;
	public JButton m_btnNextButton;
	JButton m_btnAddFileButton;
	JRadioButton m_rdbtnRadioButton1;
	JRadioButton m_rdbtnRadioButton2;
	JTextField m_destinationTextField;
	public static JButton m_btnBackButton;
	JButton m_btnBrowseButton;
	private String m_StrApplicationSupportPath;
	private String f_StrExportReportFolderName;
	private String f_StrLongSubjectReport;

	/**
	 * Function : readAllFolder Description : This function is used to select all
	 * files from folder and subFolder.
	 */
	private void readAllFolder(File[] subFiles) {

		String strProgrammePoint1 = LabelTextDecoder.decode("");
		String strProgrammePoint2 = LabelTextDecoder.decode("");

		try {

			if (m_selectFilePathArrayList == null) {
				m_selectFilePathArrayList = new ArrayList<>();
			}

			for (File file : subFiles) {
				if (file.isDirectory()) {
					readDirectory(file);
				}
				file = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
			LogFile.writeMsg(strProgrammePoint1 + LabelTextDecoder.decode("") + strProgrammePoint2
					+ LabelTextDecoder.decode("") + e.getMessage());
		}
	}

	/**
	 * Function : readDirectory Description : This function is used to readDirectory
	 * formFolder.
	 */
	private void readDirectory(File directory) {
		File[] files = directory.listFiles();
		if (files != null) {
			for (File file : files) {
				if (file.isDirectory()) {
					readDirectory(file);
				} else {
					m_selectFilePathArrayList.add(file.getAbsolutePath());
				}
				file = null;
			}
		}
		files = null;
	}

	/**
	 * Function : readAllFiles Description : This function is used to select file
	 * from file system.
	 */
	private void readAllFiles(File[] subFiles) {

		String strProgrammePoint1 = SplashTextDecoder.decode("");
		String strProgrammePoint2 = SplashTextDecoder.decode("");

		try {

			if (m_selectFilePathArrayList == null) {
				m_selectFilePathArrayList = new ArrayList<>();
			}

			for (File file : subFiles) {
				if (file.isFile()) {
					m_selectFilePathArrayList.add(file.getAbsolutePath());
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			LogFile.writeMsg(strProgrammePoint1 + SplashTextDecoder.decode("") + strProgrammePoint2
					+ SplashTextDecoder.decode("") + e.getMessage());
		}
	}

	/**
	 * Function : addFileButtonAction Description : This function is used to add
	 * file in application.
	 */
	final void addFileButtonAction() {
		String strProgrammePoint1 = SplashTextDecoder.decode("");
		String strProgrammePoint2 = SplashTextDecoder.decode("");
		String strLastFolderPath = "";
		File file = new File(SplashTextDecoder.decode(""));

		try {
			Preferences prefs = Preferences.userRoot().node(getClass().getName());
			JFileChooser chooser = new JFileChooser(prefs.get(strLastFolderPath, file.getAbsolutePath()));
			chooser.setDialogTitle(SplashTextDecoder.decode(""));
			/**
			 * @ To select multiple files
			 */
			chooser.setMultiSelectionEnabled(true);
			int state = chooser.showOpenDialog(this);
			if (state == JFileChooser.APPROVE_OPTION) {
				prefs.put(strLastFolderPath, chooser.getSelectedFile().getParent());
				File[] subFiles = chooser.getSelectedFiles();
				m_selectFilePathArrayList = null;
				readAllFiles(subFiles);
				addRecordInTableView();
				file = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
			LogFile.writeMsg(strProgrammePoint1 + SplashTextDecoder.decode("") + strProgrammePoint2
					+ SplashTextDecoder.decode("") + e.getMessage());
		} finally {
			file = null;
			fxPanel = null;
			strLastFolderPath = null;
		}
	}

	/**
	 * Function : addFileButtonClicked Description : This function is used to add
	 * button action Listener.
	 */
	public ArrayList<String> addFileButtonClicked() {
		ActionListener AddButtonAction = new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent arg0) {
				addFileButtonAction();
			}
		};
		m_btnAddFileButton.addActionListener(AddButtonAction);
		AddButtonAction = null;
		return m_selectFilePathArrayList;
	}

	/**
	 * Function : addRecordInTableView Description : This function is used to add
	 * the selected files as records in table view.
	 */
	private void addRecordInTableView() {
		String strProgrammePoint1 = LabelTextDecoder.decode("");
		String strProgrammePoint2 = LabelTextDecoder.decode("");
		int value = 4;
		File file = null;
		FileInputStream fileInputStream = null;
		int i = 0;
		byte[] array = null;
		Boolean isAlredyAddPopupView = false;

		try {

			long unitSize = getSizeFormat();
			String fileName = null;
			for (i = 0; i < m_selectFilePathArrayList.size(); i++) {

				/**
				 * @ To get a file from the file system.
				 */
				file = new File(m_selectFilePathArrayList.get(i));

				if (file.isFile()) {
					/**
					 * @ To access a file.
					 */
					fileInputStream = new FileInputStream(file);
					array = new byte[value];
					/**
					 * @ Read the file and store into an byte.
					 */
					fileInputStream.read(array);
					fileName = new String(array);
					/**
					 * @*** check whether file is using magic number
					 */
					if (fileName.equals(LabelTextDecoder.decode(""))
							&& !m_selectFilePathArrayList.get(i).endsWith(LabelTextDecoder.decode(""))) {

						if (!m_tableModel.getDataVector().toString().contains(m_selectFilePathArrayList.get(i))) {
							/**
							 * @ Function to add a new Row in table model.
							 */
							Object[] row = { m_selectFilePathArrayList.get(i), file.length() / unitSize };
							m_tableModel.addRow(row);
							row = null;
						} else {
							isAlredyAddPopupView = true;
						}
					}
					fileName = null;
					fileInputStream = null;
					array = null;
				}
			}

			if (isAlredyAddPopupView) {
				new PopUpView().AlreadyFileAddPopUp();
			}
			file = null;
		} catch (Exception e) {
			e.printStackTrace();
			LogFile.writeMsg(strProgrammePoint1 + LabelTextDecoder.decode("") + strProgrammePoint2
					+ LabelTextDecoder.decode("") + e.getMessage());
		} finally {
			file = null;
			fileInputStream = null;
			array = null;
		}
	}

	/**
	 * 
	 * @return long value
	 */
	private long getSizeFormat() {
		/**
		 * @ Checking the unit size in configuration file and changing the unitSize
		 *   depending on the user set unitSize.
		 */
		String string = readConfingFile(LabelTextDecoder.decode(""));
		/**
		 * @ Initializing a unit size variable to the default unit size of 1.
		 */
		long unitSize = 1L;
		switch (string.hashCode()) {
		case 2267:
			if (string.equals(LabelTextDecoder.decode(""))) {
				unitSize = 1024 * 1024 * 1024;
			}
			break;
		case 2391:
			if (string.equals(LabelTextDecoder.decode(""))) {
				unitSize = 1024;
			}
			break;
		case 2453:
			if (string.equals(LabelTextDecoder.decode(""))) {
				unitSize = 1024 * 1024;
			}
			break;
		case 2670:
			if (string.equals(LabelTextDecoder.decode(""))) {
				unitSize = 1024L * 1024L * 1024L * 1024L;
			}
			break;
		case 2086184:
			if (string.equals(LabelTextDecoder.decode(""))) {
				unitSize = 1L;
			}
			break;
		default:
			break;
		}

		return unitSize;
	}

	/**
	 * Function : browseButtonAction Description : This function is used to browse
	 * folder in application.
	 */
	final void browseButtonAction() {
		String strProgrammePoint1 = ConfigTextDecoder.decode("");
		String strProgrammePoint2 = ConfigTextDecoder.decode("");

		try {

			setMainStripLabel(readConfingFile(ConfigTextDecoder.decode(""))
					+ ConfigTextDecoder.decode("") + readConfingFile(ConfigTextDecoder.decode(""))
			);

			JFileChooser fileChooser = new JFileChooser(System.getProperty(ConfigTextDecoder.decode(""))
					+ readConfingFile(ConfigTextDecoder.decode(""))
					+ readConfingFile(ConfigTextDecoder.decode("")));

			fileChooser.setDialogTitle(ConfigTextDecoder.decode(""));
			fileChooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
			fileChooser.setMultiSelectionEnabled(false);

			int state = fileChooser.showOpenDialog(this);
			if (state == JFileChooser.APPROVE_OPTION) {
				m_StrDestinationFilePath = fileChooser.getSelectedFile().getAbsolutePath();
				/**
				 * Set File Path as a Text Path.
				 */
				m_destinationTextField.setText(m_StrDestinationFilePath);
				/**
				 * To enable the Next button.
				 */
				if (!m_destinationTextField.getText().equals("")) {
					m_btnNextButton.setEnabled(true);
					/**
					 * @ Function to set the tool tip to the destination field.
					 */
					m_destinationTextField.setToolTipText(m_StrDestinationFilePath);
				}
				fileChooser = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
			LogFile.writeMsg(strProgrammePoint1 + ConfigTextDecoder.decode("") + strProgrammePoint2
					+ ConfigTextDecoder.decode("") + e.getMessage());
		}
	}

	/**
	 * Function : browseButtonClicked Description : This function is used to browse
	 * button in application.
	 */
	private void browseButtonClicked() {
		String strProgrammePoint1 = HomeTextDecoder.decode("");
		String strProgrammePoint2 = HomeTextDecoder.decode("");

		try {
			ActionListener BrowseButton = new ActionListener() {

				@Override
				public void actionPerformed(ActionEvent arg0) {

					browseButtonAction();
				}
			};
			m_btnBrowseButton.addActionListener(BrowseButton);
			BrowseButton = null;
		} catch (Exception e) {
			e.printStackTrace();
			LogFile.writeMsg(strProgrammePoint1 + HomeTextDecoder.decode("") + strProgrammePoint2
					+ HomeTextDecoder.decode("") + e.getMessage());
		}
	}

	/**
	 * Function : setRadioButtonName Description : This function is used to set
	 * radio button name.
	 */
	public void setRadioButtonName() {
		String strProgrammePoint1 = LabelTextDecoder.decode("");
		String strProgrammePoint2 = LabelTextDecoder.decode("");

		try {
			m_rdbtnRadioButton1.setText(readConfingFile(LabelTextDecoder.decode("")));
			m_rdbtnRadioButton2.setText(readConfingFile(LabelTextDecoder.decode("")));
		} catch (Exception e) {
			e.printStackTrace();
			LogFile.writeMsg(strProgrammePoint1 + LabelTextDecoder.decode("") + strProgrammePoint2
					+ LabelTextDecoder.decode("") + e.getMessage());
		}
	}

	/**
	 * Function : showBackButton Description : This function is used to show back
	 * button.
	 */
	public void showBackButton() {
		String strProgrammePoint1 = HomeTextDecoder.decode("");
		String strProgrammePoint2 = HomeTextDecoder.decode("");
		try {
			m_btnBackButton.setVisible(true);
		} catch (Exception e) {
			e.printStackTrace();
			LogFile.writeMsg(strProgrammePoint1 + HomeTextDecoder.decode("") + strProgrammePoint2
					+ HomeTextDecoder.decode("") + e.getMessage());
		}
	}

	/**
	 * Function : hideBackButton Description : This function is used to hide back
	 * button.
	 */
	public void hideBackButton() {
		String strProgrammePoint1 = SplashTextDecoder.decode("");
		String strProgrammePoint2 = SplashTextDecoder.decode("");
		try {
			HomeWindow.m_btnBackButton.setVisible(false);
		} catch (Exception e) {
			e.printStackTrace();
			LogFile.writeMsg(strProgrammePoint1 + SplashTextDecoder.decode("") + strProgrammePoint2
					+ SplashTextDecoder.decode("") + e.getMessage());
		}
	}

	/**
	 * Function : getApplicationSupportPath Description : This function is used to
	 * get folder name and application support path.
	 */
	private void getApplicationSupportPath() {

		ConfigKeyConstants objConfigKeyConstants = null;
		try {
			objConfigKeyConstants = new ConfigKeyConstants();
			m_StrApplicationSupportPath = objConfigKeyConstants.ApplicationSupportPath;
			f_StrExportReportFolderName = objConfigKeyConstants.exportReportFolderName;
			f_StrLongSubjectReport = objConfigKeyConstants.LongSubjectReport;
			objConfigKeyConstants = null;
		} catch (Exception e) {
			e.printStackTrace();
			objConfigKeyConstants = null;
		}

	}

	/**
	 * Reads the value of the given key from the encrypted configuration file.
	 */
	public String readConfingFile(String strKeyName) {

		String strProgrammePoint1 = LabelTextDecoder.decode("");
		String strProgrammePoint2 = LabelTextDecoder.decode("");
		InputStream inputstream = null;
		Properties prop = null;
		String value = null;
		try {
			inputstream = decryptConfig(m_StrApplicationSupportPath + LabelTextDecoder.decode(""));
			prop = new Properties();
			prop.load(inputstream);
			value = prop.getProperty(strKeyName);

		} catch (Exception e) {
			e.printStackTrace();
			LogFile.writeMsg(strProgrammePoint1 + LabelTextDecoder.decode("") + strProgrammePoint2
					+ LabelTextDecoder.decode("") + e.getMessage());

		} finally {
			inputstream = null;
			prop = null;
		}
		return value;
	}
}
