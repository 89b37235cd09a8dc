package View;

import Logger.LogFile;

import TorsaTix.ExportReport;
import TorsaTix.MailAnalyser;
import TorsaTix.ReaderParam;
import TorsaTix.StatusEventObject;
import TorsaTix.WriterParam;

import com.aspose.email.License;
import java.awt.Desktop;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.io.File;
import java.io.FileWriter;
import java.net.URI;
import java.util.Calendar;
import java.util.Date;
import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.KeyStroke;
import javax.swing.table.DefaultTableModel;
import org.jdatepicker.impl.JDatePickerImpl;

public class HomeWindow extends JFrame 
{

	private String f_StrLongSubjectReport;
	
	private String f_StrExportReportFolderName;
	
	private JPanel contentPane;
	
	JLabel m_lblbuyLabel;
	
	JLabel m_lblbuyNameLabel;
	
	JLabel m_lblhelpLabel;
	
	JLabel m_lblhelpNameLabel;
	
	DefaultTableModel m_tableModel;
	
	JDatePickerImpl m_fromDateChooser;
	
	JDatePickerImpl m_toDateChooser;
	
	public JButton m_btnNextButton;
	
	public static JButton m_btnBackButton;



/**
 * Create key pressed event on add folder button.
 */
public void shortCutKeyForAddFolderButton()
{
	try
	{
		KeyStroke KeyCntrl_D = KeyStroke.getKeyStroke(KeyEvent.VK_D,Toolkit.getDefaultToolkit().getMenuShortcutKeyMask());

		Action KeyCntrl_D_Action = new AbstractAction() 
		{
			public void actionPerformed(ActionEvent actionEvent)
			{		
				
				m_btnSelectFolderButton.doClick();
			}
		};
		contentPane.registerKeyboardAction(KeyCntrl_D_Action, KeyCntrl_D, JComponent.WHEN_IN_FOCUSED_WINDOW);
		
	}
	catch (Exception e)
	{
		e.printStackTrace();
		LogFile.writeMsg(StringLookupHelperAlt.lookup("")+
				StringLookupHelperAlt.lookup("")+StringLookupHelperAlt.lookup("")+StringLookupHelperAlt.lookup("")+e.getMessage());    	 
	}
}


/**
 * Create key pressed event on remove button.
 */
public void shortCutKeyForRemoveButton()
{
	try
	{
		KeyStroke KeyCntrl_R = KeyStroke.getKeyStroke(KeyEvent.VK_R,Toolkit.getDefaultToolkit().getMenuShortcutKeyMask());

		Action KeyCntrl_R_Action = new AbstractAction() 
		{
			public void actionPerformed(ActionEvent actionEvent)
			{		
				
				m_btnRemoveButton_1.doClick();
			}
		};
		contentPane.registerKeyboardAction(KeyCntrl_R_Action, KeyCntrl_R, JComponent.WHEN_IN_FOCUSED_WINDOW);
		
	}
	catch (Exception e)
	{
		e.printStackTrace();
		LogFile.writeMsg(WindowStringLookup.decryptString("")+
				WindowStringLookup.decryptString("")+WindowStringLookup.decryptString("")+WindowStringLookup.decryptString("")+e.getMessage());    	 
	}
}





/**
 * Help button click perform using mouse.
 *
 * @param strHelpLabelText the str help label text
 */
public void helpButtonClicked(final String strHelpLabelText)
{
	try
	{
		MouseListener mouseListener_Help = new MouseListener()
		{
			public void mouseClicked(MouseEvent e)
			{
				makeLink(strHelpLabelText);
			}

			public void mousePressed(MouseEvent e)
			{
				
			}

			public void mouseReleased(MouseEvent e)
			{
				makeLink(strHelpLabelText);
			}

			public void mouseEntered(MouseEvent e)
			{
				
			}

			public void mouseExited(MouseEvent e)
			{
				
			}		    	
		};
		m_lblhelpLabel.addMouseListener(mouseListener_Help);

		MouseListener mouseListener_HelpLabel = new MouseListener()
		{

			public void mouseClicked(MouseEvent e)
			{
				makeLink(strHelpLabelText);
			}

			public void mousePressed(MouseEvent e)
			{
				
			}

			public void mouseReleased(MouseEvent e)
			{
				makeLink(strHelpLabelText);
			}

			public void mouseEntered(MouseEvent e)
			{
				
			}

			public void mouseExited(MouseEvent e)
			{
				
			}
		};
		m_lblhelpNameLabel.addMouseListener(mouseListener_HelpLabel);

	}
	catch (Exception e)
	{
		e.printStackTrace();
	}
}

/**
 * Make link.
 *
 * @param strLink the str link
 */
public static void makeLink(String strLink) 
{
	
	Desktop desktop = Desktop.isDesktopSupported() ? Desktop.getDesktop() : null;

	if (desktop != null && desktop.isSupported(Desktop.Action.BROWSE))
	 {
		try
		 {
			desktop.browse(new URI(strLink));
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}    
	}
	

}

/**
 * Create key pressed event on help button.
 *
 * @param strHelpLabelText the str help label text
 */
public void shortCutKeyForHelpFileButton(final String strHelpLabelText)
{
	try
	{
		KeyStroke KeyF1 = KeyStroke.getKeyStroke(KeyEvent.VK_F1,Toolkit.getDefaultToolkit().getMenuShortcutKeyMask());

		Action KeyF1_Action = new AbstractAction() 
		{
			@Override
			public void actionPerformed(ActionEvent actionEvent)
			{
				makeLink(strHelpLabelText);
			}
		};
		contentPane.registerKeyboardAction(KeyF1_Action, KeyF1, JComponent.WHEN_IN_FOCUSED_WINDOW);
		
	}
	catch (Exception e)
	{
		e.printStackTrace();
		LogFile.writeMsg(WindowStringLookup.decryptString("")+
				WindowStringLookup.decryptString("")+WindowStringLookup.decryptString("")+WindowStringLookup.decryptString("")+e.getMessage());    	 
	}
}




/**
 * Sets the buy image.
 *
 * @param strBuyImagePath the str buy image path
 * @param strBuyTooltip the str buy tooltip
 */
public void setBuyImage(String strBuyImagePath,String strBuyTooltip)
{
	ImageIcon buyIcon = new ImageIcon(strBuyImagePath);
	m_lblbuyLabel.setIcon(buyIcon);
	m_lblbuyLabel.setToolTipText(strBuyTooltip.replace(WindowStringLookup.decryptString(""), WindowStringLookup.decryptString("")));
	m_lblbuyNameLabel.setToolTipText(strBuyTooltip.replace(WindowStringLookup.decryptString(""), WindowStringLookup.decryptString("")));
	
}

/**
 * Buy button clicked.
 *
 * @param strBuyLabelText the str buy label text
 */
public void BuyButtonClicked(final String strBuyLabelText)
{
	try
	{
		MouseListener mouseListener_Buy = new MouseListener()
		{
			public void mouseClicked(MouseEvent e)
			{
				makeLink(strBuyLabelText);
			}

			public void mousePressed(MouseEvent e)
			{
				
			}

			public void mouseReleased(MouseEvent e)
			{
				makeLink(strBuyLabelText);
			}

			public void mouseEntered(MouseEvent e)
			{
				
			}

			public void mouseExited(MouseEvent e)
			{
				
			}		    	
		};
		m_lblbuyLabel.addMouseListener(mouseListener_Buy);

		MouseListener mouseListener_BuyLabel = new MouseListener()
		{

			public void mouseClicked(MouseEvent e)
			{
				makeLink(strBuyLabelText);
			}

			public void mousePressed(MouseEvent e)
			{
				
			}

			public void mouseReleased(MouseEvent e)
			{
				makeLink(strBuyLabelText);
			}

			public void mouseEntered(MouseEvent e)
			{
				
			}

			public void mouseExited(MouseEvent e)
			{
				
			}

		};
		m_lblbuyNameLabel.addMouseListener(mouseListener_BuyLabel);

	}
	catch (Exception e)
	{
		e.printStackTrace();
	}
}

/**
 * Create key pressed event on buy button.
 *
 * @param strBuyLabelText the str buy label text
 */
public void shortCutKeyForBuyFileButton(final String strBuyLabelText)
{
	try
	{
		KeyStroke KeyF2 = KeyStroke.getKeyStroke(KeyEvent.VK_F2,Toolkit.getDefaultToolkit().getMenuShortcutKeyMask());

		Action KeyF2_Action = new AbstractAction() 
		{
			@Override
			public void actionPerformed(ActionEvent actionEvent)
			{
				makeLink(strBuyLabelText);
			}
		};
		contentPane.registerKeyboardAction(KeyF2_Action, KeyF2, JComponent.WHEN_IN_FOCUSED_WINDOW);
		
	}
	catch (Exception e)
	{
		e.printStackTrace();
		LogFile.writeMsg(StringLookupHelperAlt.lookup("")+
				StringLookupHelperAlt.lookup("")+StringLookupHelperAlt.lookup("")+StringLookupHelperAlt.lookup("")+e.getMessage());    	 
	}
}



/**
 * Update export report.
 *
 * @param m_StrOriginalFileLongPathName the m str original file long path name
 * @param m_IntLongPathCount the m int long path count
 * @param m_StrOriginalNewPathName the m str original new path name
 */
public void updateExportReport(String m_StrOriginalFileLongPathName,
			int m_IntLongPathCount, String m_StrOriginalNewPathName)
{
	StringLookupHelper.lookup("");
	StringLookupHelper.lookup(""); 
	
}


/**
 * Activate aspose license.
 */
public void activateAsposeLicenese()
{
	try
	{
		ConfigKeyConstants f_ObjConfigKeyConstants = new ConfigKeyConstants();
		License lic = new License();
		String l_StrLicenesePath = f_ObjConfigKeyConstants.ApplicationSupportPath + StringLookupHelper.lookup("")+ f_ObjConfigKeyConstants.licenseFileName;

		lic.setLicense(l_StrLicenesePath);
	}
	catch(Exception exception)
	{
		exception.printStackTrace();
		LogFile.writeMsg(StringLookupHelper.lookup("")+
				StringLookupHelper.lookup("")+StringLookupHelper.lookup("")+StringLookupHelper.lookup("")+exception.getMessage());    	

	}
}

/** The m str naming convensions. */
String m_StrNamingConvensions;

/**
 * Sets the naming convension.
 *
 * @param p_StrNamingConvensions the new naming convension
 */
public void setNamingConvension(String p_StrNamingConvensions)
{
	try
	{
		m_StrNamingConvensions=p_StrNamingConvensions;
	}
	catch (Exception e)
	{
		e.printStackTrace();
		LogFile.writeMsg(StringLookupHelperAlt.lookup("") +
				StringLookupHelperAlt.lookup("")+StringLookupHelperAlt.lookup("")+
				StringLookupHelperAlt.lookup("") + e.getMessage());    	 
	}
	
}



/** The from calendar. */
Calendar fromCalendar = null;

/**
 * From date picker clicked.
 */
public void fromDatePickerClicked()
{
	try
	{
		ActionListener actionListener = new ActionListener() {

	        public void actionPerformed(ActionEvent actionEvent)
	        {
	        	if(!fromDatePickerClickedAction())
				{
					return;
				}
	        }

	    };
	    m_fromDateChooser.addActionListener(actionListener);

		
	}
	catch (Exception e)
	{
		e.printStackTrace();
		LogFile.writeMsg(StringLookupHelper.lookup("")+
				StringLookupHelper.lookup("")+StringLookupHelper.lookup("")+StringLookupHelper.lookup("")+e.getMessage());    	 
	}
}

/**
 * From date picker clicked action.
 *
 * @return true, if successful
 */
final boolean fromDatePickerClickedAction()
{
	try
	{
		PopUpView popUp = new PopUpView();
		Date l_ObjDateFrom = (Date) m_fromDateChooser.getModel().getValue();
		Date l_ObjCurrentDate = new Date();
		Date l_ObjToDate = (Date) m_toDateChooser.getModel().getValue();
		
		if (l_ObjDateFrom != null && l_ObjToDate != null)
		{
			if (l_ObjDateFrom.after(l_ObjCurrentDate)
					|| l_ObjDateFrom.after(l_ObjToDate))
			{
				
				popUp.ValidDateFilterPopUp();
				m_fromDateChooser.getModel().setDate(fromCalendar.get(Calendar.YEAR),
						fromCalendar.get(Calendar.MONTH),
						fromCalendar.get(Calendar.DATE));
				return false;
			}
			else
			{
				
				fromCalendar.setTime((Date) m_fromDateChooser.getModel().getValue());
			}
		}
		else
		{
			m_fromDateChooser.getModel().setDate(fromCalendar.get(Calendar.YEAR),
					fromCalendar.get(Calendar.MONTH),
					fromCalendar.get(Calendar.DATE));
			m_fromDateChooser.getModel().setSelected(true);
		}
	}
	catch (Exception e)
	{
		e.printStackTrace();
		LogFile.writeMsg(WindowStringLookup.decryptString("")+
				WindowStringLookup.decryptString("")+WindowStringLookup.decryptString("")+WindowStringLookup.decryptString("")+e.getMessage());    	 
	}
	return true;
}


FileWriter m_ObjLongSubjectWriter=null ;

/**
 * Creates the long file path report.
 */
public void createLongFilePathReport()
{
	try
	{
		ExportReport f_Report = new ExportReport();
		FileWriter ObjFileWriter= f_Report.createLongFilePathReport(WriterParam.m_StrDestinationFolderPath 
				+ StringLookupHelperAlt.lookup("")+ f_StrExportReportFolderName,f_StrLongSubjectReport);
		if (ObjFileWriter!=null)
		{
			m_ObjLongSubjectWriter=ObjFileWriter;
		}
		f_Report.addLongFilePathName(m_ObjLongSubjectWriter, WriterParam.m_StrOriginalFileName,
				WriterParam.m_StrChangeFileName);
	}
	catch(Exception e)
	{
		
	}
}

/**
 * Update export button status.
 */
public void updateExportButtonStatus()
{	
	
	
	m_btnBackButton.setEnabled(true);


	
}



/** The p_ str destination file path2. */
String p_StrDestinationFilePath2 = null;

/** The m_mail thread. */
Thread m_mailThread = null;
/**
 * Raises the destination-full popup on a new thread and suspends the calling thread.
 * @param p_StrDestinationFilePath2 the destination file path
 */
@SuppressWarnings("deprecation")
public void updateExportingFullStatus(String p_StrDestinationFilePath2) 
{
	try 
	{
		this.p_StrDestinationFilePath2 = p_StrDestinationFilePath2;
		m_mailThread = Thread.currentThread();
		isDestinationFullPopUpRaised().start();
		m_mailThread.suspend();
	}
	catch (Exception e) 
	{
		e.printStackTrace();
		LogFile.writeMsg(SplashStringLookup
				.decryptString("")
				+ SplashStringLookup.decryptString("")
				+ SplashStringLookup
						.decryptString("")
				+ SplashStringLookup.decryptString("")
				+ e.getMessage());
	} 
	finally 
	{
		m_mailThread=null;
		this.p_StrDestinationFilePath2=null;		
		
	}
}

/**
 * Creates the thread that raises the destination-full popup.
 * @return Thread
 */
private  Thread isDestinationFullPopUpRaised()
{
	return new Thread() 
	{

		@Override
		public void run() 
		{
			checkDisk();
		}
	};

	
	
}

/**
 * Shows the destination-full popup; stops the export on the first choice,
 * otherwise asks again while the destination still lacks space.
 */
final void checkDisk()
{
	PopUpView popUp = new PopUpView();
	int destinationFullpopUpReturn;destinationFullpopUpReturn = -1;
	File f_ObjFile;f_ObjFile = null;
	long	f_LongLength;
	try 
	{
		destinationFullpopUpReturn=popUp.DestinationFullPopUp();
		if(destinationFullpopUpReturn==0)
		{
			MailAnalyser.isStopProcess = true;					
			ExportManager.f_boolExportStatus=false;
			m_btnBackButton.setText(readConfingFile(StringLookupHelper.lookup("")));
			m_btnBackButton.setToolTipText(readConfingFile(StringLookupHelper.lookup((""))).replace(StringLookupHelper.lookup(""), StringLookupHelper.lookup("")));
			m_btnNextButton.setEnabled(true);
			StatusEventObject statusEventObject = new StatusEventObject();
			statusEventObject.setStatus(StatusEventObject.Status.Stopped);
			updateExportingStatus(StringLookupHelper.lookup(("")));
		}
		else
		{
			f_ObjFile= new File(p_StrDestinationFilePath2);
			f_LongLength=f_ObjFile.getUsableSpace();
			if(f_LongLength < ReaderParam.m_LongMailSize+5000000L)
			{
				checkDisk();
			}
		}
	}
	
	catch(Exception e)
	{
		e.printStackTrace();
		LogFile.writeMsg(StringLookupHelper.lookup("")+
				StringLookupHelper.lookup("")+StringLookupHelper.lookup("")+StringLookupHelper.lookup("")+e.getMessage());    	 
	}
	
}

/** The m JButton btn new remove all button. */
JButton 	m_btnNewRemoveAllButton=null;
/**
 * Remove all button clicked.
 */
public void removeAllButtonClicked()
{
	try 
	{
		m_btnNewRemoveAllButton.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e) 
			{
				removeAllButtonAction();
			}
		});
	}
	
	catch (Exception e) 
	{
		e.printStackTrace();
		
	}
}

/**
 * Remove all button action.
 */
public void removeAllButtonAction()
{
	try
	{
		m_tableModel.getDataVector().clear();
		m_tableModel.fireTableDataChanged();
		
	}
	catch (Exception e)
	{
		e.printStackTrace();
		LogFile.writeMsg(WindowStringLookup.decryptString("")+
				WindowStringLookup.decryptString("")+WindowStringLookup.decryptString("")+WindowStringLookup.decryptString("")+e.getMessage());    	 
	}
}
	

}
