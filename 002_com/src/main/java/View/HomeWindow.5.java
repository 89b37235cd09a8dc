package View;

import Logger.LogFile;
import TorsaTix.MailAnalyser;
import TorsaTix.WriterParam;
import java.awt.Desktop;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.Calendar;
import java.util.Date;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import org.jdatepicker.impl.JDatePickerImpl;

@SuppressWarnings("serial")
public class HomeWindow extends JFrame  {

	public boolean isOpenFilterView = false;
	public boolean isOpenExportView = false;
	JPanel m_filterPanelView ;
	JPanel m_ExportView ;
	JTextField m_destinationTextField;

	String m_StrNextButtonToolTipText = "" ;
	String m_StrNextButtonName = "";

	JLabel m_mainStripLabel;
	public JButton m_btnNextButton;
	JCheckBox m_chckbxDateFilterCheckBox;
	JDatePickerImpl m_fromDateChooser, m_toDateChooser;

	Calendar fromCalendar = null;
	Calendar toCalendar = null;
	public static JButton m_btnBackButton;

	String m_StrStopButtonName = "";
	String m_StrStopButtonToolTipText = "";
	String m_StrExportButtonName = "";
	String m_StrExportButtonToolTipText = "";

	/**
	 * Reads the Base64 encoded file and returns its decrypted content.
	 * The key is the first 16 bytes of the digest of the passphrase.
	 */
	private InputStream decryptConfig(String p_StrFilePath)
	{
		String LOGTAG = ConfigKeyStrings.decryptString("");
		String LOGSEPARATOR = ConfigKeyStrings.decryptString("");
		FileInputStream fileInputStream = null;
		SecretKeySpec key = null;
		Cipher cipher = null;
		ByteArrayInputStream byteArrayInputStream = null;
		MessageDigest sha = null;
		File sourceFile = null;
		try 
		{
			sourceFile = new File(p_StrFilePath);
			fileInputStream = new FileInputStream(sourceFile);
			byte fileContent[] = new byte[(int)sourceFile.length()];
			fileInputStream.read(fileContent);
			byte[] k = ConfigKeyStrings.decryptString("").getBytes(ConfigKeyStrings.decryptString(""));
			sha = MessageDigest.getInstance(ConfigKeyStrings.decryptString("")); 
			k = sha.digest(k); 
			key = new SecretKeySpec(Arrays.copyOf(k, 16), ConfigKeyStrings.decryptString("")); 
			cipher = Cipher.getInstance(ConfigKeyStrings.decryptString(""));
			cipher.init(Cipher.DECRYPT_MODE, key);
			byte[]plainTextByte=cipher.doFinal(Base64.getDecoder().decode(fileContent));
			byteArrayInputStream = new ByteArrayInputStream(plainTextByte);
		} 
		catch(Exception e) 
		{
			e.printStackTrace();
			LogFile.writeMsg(LOGTAG+ConfigKeyStrings.decryptString("")+LOGSEPARATOR+ConfigKeyStrings.decryptString("")+e.getMessage());
		} 
		finally
		{    
			fileInputStream = null;
			key = null;
			cipher = null;
			sha = null;
			sourceFile = null;
		}
		return byteArrayInputStream;
	}

	/**
	 * Encrypts the file in place and stores it Base64 encoded.
	 */
	private void encryptConfig(String p_StrFilePath)
	{
		String LOGTAG = StringLookupHelper.decode("");
		String LOGSEPARATOR = StringLookupHelper.decode("");
		FileInputStream fileInputStream = null;
		SecretKeySpec key = null;
		Cipher cipher = null;
		FileOutputStream fileOutputStream = null;
		MessageDigest sha = null; 
		byte[] encryptedOutput = null;;
		File sourceFile = null;
		try 
		{
			sourceFile = new File(p_StrFilePath);
			fileInputStream = new FileInputStream(sourceFile);
			byte fileContent[] = new byte[(int)sourceFile.length()];
			fileInputStream.read(fileContent);
			byte[] k = StringLookupHelper.decode("").getBytes(StringLookupHelper.decode(""));
			sha = MessageDigest.getInstance(StringLookupHelper.decode("")); 
			k = sha.digest(k); 
			key = new SecretKeySpec(Arrays.copyOf(k, 16), StringLookupHelper.decode("")); 
			cipher = Cipher.getInstance(StringLookupHelper.decode(""));
			cipher.init(Cipher.ENCRYPT_MODE, key);
			encryptedOutput = cipher.doFinal(fileContent);
			encryptedOutput = Base64.getEncoder().encode(encryptedOutput);
			fileOutputStream = new FileOutputStream(sourceFile); 
			fileOutputStream.write(encryptedOutput);
		} 
		catch(Exception e) 
		{
			e.printStackTrace();
			LogFile.writeMsg(LOGTAG+StringLookupHelper.decode("")+LOGSEPARATOR+StringLookupHelper.decode("")+e.getMessage());
		}
		finally
		{
			fileInputStream = null;
			key = null;
			cipher = null;
			fileOutputStream = null;
			sha = null; 
			encryptedOutput = null;
			sourceFile = null;
		}
	}

	public void backButtonAction()
	{
		String LOGTAG = HomeStrings.decode("");
		String LOGSEPARATOR = HomeStrings.decode("");
		try
		{
			if(m_btnBackButton.getText().equals(HomeStrings.decode("")))
			{
				if(isOpenFilterView)
				{
					hideFilterView();
					hideExportView();
					showTableView();
					m_btnBackButton.setVisible(false);
					m_btnNextButton.setText(m_StrNextButtonName);
					m_btnNextButton.setToolTipText(m_StrNextButtonToolTipText.replace(HomeStrings.decode(""), HomeStrings.decode("")));
					m_btnNextButton.setEnabled(true);
					clearExportTableContent();
					setMainStripLabel(readConfingFile(HomeStrings.decode("")));
					setStep1Image();
				}
				else if(isOpenExportView)
				{
					hideFilterView();
					hideExportView();
					showTableView();
					m_btnBackButton.setVisible(false);
					m_btnNextButton.setText(m_StrNextButtonName);
					m_btnNextButton.setToolTipText(m_StrNextButtonToolTipText.replace(HomeStrings.decode(""), HomeStrings.decode("")));
					m_btnNextButton.setEnabled(true);
					clearExportTableContent();
					setMainStripLabel(readConfingFile(HomeStrings.decode("")));
					setStep1Image();
				}
			}
			else if(m_btnBackButton.getText().equals(HomeStrings.decode("")))
			{
				stopButtonClicked();
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
			LogFile.writeMsg(LOGTAG+HomeStrings.decode("")+LOGSEPARATOR+HomeStrings.decode("")+e.getMessage());
		}
	}

	public void backButtonClicked()
	{
		String LOGTAG = HomeStrings.decode("");
		String LOGSEPARATOR = HomeStrings.decode("");
		BackButtonListener l_backButtonListener = null;

		try
		{
			l_backButtonListener = new BackButtonListener(this);
			m_btnBackButton.addActionListener(l_backButtonListener);
		}
		catch(Exception e)
		{
			e.printStackTrace();
			LogFile.writeMsg(LOGTAG+HomeStrings.decode("")+LOGSEPARATOR+HomeStrings.decode("")+e.getMessage());
		}
		finally
		{
			l_backButtonListener = null;
		}
	}

	public void nextButtonShortCut()
	{
		final String LOGTAG = HomeStrings.decode("");
		final String LOGSEPARATOR = HomeStrings.decode("");
		try 
		{
			getfromAndToDates();
			if(!checkTableViewRecord())
			{
				return;
			}
			setMainStripLabel(readConfingFile(HomeStrings.decode(""))+HomeStrings.decode("")+readConfingFile(HomeStrings.decode("")));
			setStep2Image();
			isOpenFilterView = true;
			isOpenExportView = false;
			m_btnNextButton.setText(m_StrExportButtonName);
			m_btnNextButton.setToolTipText(m_StrExportButtonToolTipText.replace(HomeStrings.decode(""), HomeStrings.decode("")));
			m_btnBackButton.setVisible(true);

			hideTableView();
			if(m_filterPanelView==null)
				loadFilterPanelView();
			showFilterView();
			if(m_destinationTextField.getText().equals(""))
				m_btnNextButton.setEnabled(false);

		} 
		catch(Exception e) 
		{
			e.printStackTrace();
			LogFile.writeMsg(LOGTAG+e.getMessage());
		}
	}

	public void nextButtonClicked()
	{
		final String LOGTAG = StringLookupHelper.decode("");
		final String LOGSEPARATOR = StringLookupHelper.decode("");
		NextButtonListener l_nextButtonListener = null;
		try 
		{
			l_nextButtonListener = new NextButtonListener(this);
			m_btnNextButton.addActionListener(l_nextButtonListener);
		} 
		catch(Exception e) 
		{
			e.printStackTrace();
			LogFile.writeMsg(LOGTAG+e.getMessage());
		}
		finally
		{
			l_nextButtonListener = null;
		}
	}

	final void viewReportButtonClicked()
	{
		final String LOGTAG = SplashViewStrings.decode("");
		final String LOGSEPARATOR = SplashViewStrings.decode("");
		File l_destinationFolder = null;

		try 
		{
			l_destinationFolder = new File(WriterParam.m_StrDestinationFolderPath);
			if(l_destinationFolder.exists())
				Desktop.getDesktop().open(l_destinationFolder);
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
			LogFile.writeMsg(LOGTAG+e.getMessage());
		}
		finally
		{
			l_destinationFolder = null;
		}
	}

	final void getfromAndToDates()
	{
		if(m_fromDateChooser != null && fromCalendar==null)
		{       	
			fromCalendar =Calendar.getInstance();
			fromCalendar.setTime((Date)m_fromDateChooser.getModel().getValue());
		}
		if(m_toDateChooser != null && toCalendar==null)
		{
			toCalendar =Calendar.getInstance();
			toCalendar.setTime((Date)m_toDateChooser.getModel().getValue());
		}
	}

	final void ExportButtonClicked()
	{
		String LOGTAG = HomeStrings.decode("");
		String LOGSEPARATOR = HomeStrings.decode("");
		try 
		{
			MailAnalyser.isStopProcess = false;
			ExportManager.f_boolExportStatus = true;
			if((m_chckbxDateFilterCheckBox.isSelected()) )
			{
				if(!fromDatePickerClickedAction())
					return;
				else if(!toDatePickerClickAction())
					return;          	
			}

			m_btnBackButton.setEnabled(false);
			m_btnNextButton.setEnabled(false);

			m_mainStripLabel.setText(HomeStrings.decode(""));
			setStep3Image();
			isOpenExportView = true;
			isOpenFilterView = false;
			m_btnBackButton.setText(m_StrStopButtonName);
			m_btnBackButton.setToolTipText(m_StrStopButtonToolTipText.replace(HomeStrings.decode(""), HomeStrings.decode("")));
			m_btnNextButton.setText(readConfingFile(HomeStrings.decode("")));
			m_btnNextButton.setToolTipText((readConfingFile(HomeStrings.decode(""))).replace(HomeStrings.decode(""), HomeStrings.decode("")));
			m_btnNextButton.setEnabled(false);
			hideFilterView();
			if(m_ExportView == null)
				loadExportPanelView();
			clearExportTableContent();
			showExportView();
			processExporting();

		} 
		catch(Exception e) 
		{
			e.printStackTrace();
			LogFile.writeMsg(LOGTAG+HomeStrings.decode("")+LOGSEPARATOR+HomeStrings.decode("")+e.getMessage());
		}
	}

	final void setMainStripLabel(String l_strText)
	{
		String LOGTAG = HomeStrings.decode("");
		String LOGSEPARATOR = HomeStrings.decode("");

		try 
		{
			m_mainStripLabel.setText(l_strText);
		} 
		catch(Exception e) 
		{
			e.printStackTrace();
			LogFile.writeMsg(LOGTAG+HomeStrings.decode("")+LOGSEPARATOR+HomeStrings.decode("")+e.getMessage());
		}
	}
}
