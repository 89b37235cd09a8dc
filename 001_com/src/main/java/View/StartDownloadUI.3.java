package View;

import Controller.Converter;

import Logger.LogFile;

import TorsaTix.CommonParam;
import TorsaTix.IEventListener;
import TorsaTix.StatusEventObject.Status;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Font;
import java.awt.event.MouseListener;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.UIManager;

public class StartDownloadUI  extends JFrame implements MouseListener, IEventListener
{


	private JPanel contentPane;
	JComponent panel1;
	JPanel f_objAboutUs_Panel = null;
	public static Boolean startDownloading = false;
	public Converter m_objConverter = null;

	
	/**
	 * Logout Action From Controller
	 */
	final void logoutActionPerform()
	{
		if(!this.isEnabled())
			return;
		startDownloading = false;
		CommonParam.louOutClicked = true;
		CommonParam.m_objStatus = ActionKeyProvider.decode("");
		this.setVisible(false);
		m_objConverter.eventRaised(Status.LogOut);	
		disposeAllObjectes();
	}

	private void createAboutUsPage() 
	{      

		try 
		{
			f_objAboutUs_Panel= new JPanel();
			f_objAboutUs_Panel.setBackground(Color.WHITE);
			f_objAboutUs_Panel.setBounds(0, 193, 1024, 438);
			contentPane.add(f_objAboutUs_Panel);
			f_objAboutUs_Panel.setVisible(false);
			f_objAboutUs_Panel.setLayout(null);

			JPanel Form_1024x40_5 = new JPanel();
			Form_1024x40_5.setBounds(41, 22, 933, 40);
			f_objAboutUs_Panel.add(Form_1024x40_5);	

			Form_1024x40_5.setLayout(null);


			JPanel panel_1 = new JPanel();
			String colorEncript = ConfigStringDecoder.decrypt("");
			panel_1.setBackground(UIManager.getColor(colorEncript));
			panel_1.setBounds(0, 0, 8, 40);
			Form_1024x40_5.add(panel_1);


			colorEncript = ConfigStringDecoder.decrypt("");
			JLabel lblAboutUs = new JLabel(ConfigStringDecoder.decrypt(""));
			lblAboutUs.setForeground(UIManager.getColor(colorEncript));
			lblAboutUs.setFont(new Font(ConfigStringDecoder.decrypt(""), Font.PLAIN, 18));
			lblAboutUs.setBounds(48, 6, 93, 28);
			Form_1024x40_5.add(lblAboutUs);



			JLabel lblCompanyName = new JLabel(readConfingFile(ConfigStringDecoder.decrypt("")));
			lblCompanyName.setBounds(42, 110, 250, 16);
			f_objAboutUs_Panel.add(lblCompanyName);

			JLabel lblApplicationName = new JLabel(readConfingFile(ConfigStringDecoder.decrypt("")));
			lblApplicationName.setBounds(41, 137, 107, 16);
			f_objAboutUs_Panel.add(lblApplicationName);

			JLabel lblVersionNumber = new JLabel(readConfingFile(ConfigStringDecoder.decrypt("")));
			lblVersionNumber.setBounds(41, 167, 145, 16);
			f_objAboutUs_Panel.add(lblVersionNumber);

			JLabel lblLastPatchDate = new JLabel(readConfingFile(ConfigStringDecoder.decrypt("")));
			lblLastPatchDate.setBounds(41, 197, 151, 16);
			f_objAboutUs_Panel.add(lblLastPatchDate);

			JLabel lblWebSite = new JLabel(readConfingFile(ConfigStringDecoder.decrypt("")));
			lblWebSite.setBounds(41, 227, 87, 16);
			f_objAboutUs_Panel.add(lblWebSite);


			JLabel lblCompanyNameAR = new JLabel("");
			lblCompanyNameAR.setForeground(UIManager.getColor(ConfigStringDecoder.decrypt("")));

			lblCompanyNameAR.setBounds(352, 110, 328, 16);
			lblCompanyNameAR.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
			String text = readConfingFile(ConfigStringDecoder.decrypt(""));
			makeHyperLink(lblCompanyNameAR, text, text);	
			f_objAboutUs_Panel.add(lblCompanyNameAR);

			JLabel lblApplicationNameAR = new JLabel("");
			lblApplicationNameAR.setForeground(UIManager.getColor(ConfigStringDecoder.decrypt("")));
			lblApplicationNameAR.setBounds(352, 137, 230, 16);
			lblApplicationNameAR.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
			text = readConfingFile(ConfigStringDecoder.decrypt(""));
			makeHyperLink(lblApplicationNameAR, text, text);

			f_objAboutUs_Panel.add(lblApplicationNameAR);

			JLabel lblVersionAR = new JLabel("");
			lblVersionAR.setForeground(UIManager.getColor(ConfigStringDecoder.decrypt("")));
			lblVersionAR.setBounds(352, 167, 235, 16);
			lblVersionAR.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
			text = readConfingFile(ConfigStringDecoder.decrypt(""));
			makeHyperLink(lblVersionAR, text, text);
			f_objAboutUs_Panel.add(lblVersionAR);

			JLabel lblLastPatchDateAR = new JLabel("");
			lblLastPatchDateAR.setForeground(UIManager.getColor(ConfigStringDecoder.decrypt("")));
			lblLastPatchDateAR.setBounds(352, 197, 260, 16);
			lblLastPatchDateAR.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
			text = readConfingFile(ConfigStringDecoder.decrypt(""));
			makeHyperLink(lblLastPatchDateAR, text, text);
			f_objAboutUs_Panel.add(lblLastPatchDateAR);

			JLabel lblWebSiteAR = new JLabel("");
			lblWebSiteAR.setForeground(UIManager.getColor(ConfigStringDecoder.decrypt("")));
			lblWebSiteAR.setBounds(352, 227, 345, 16);
			lblWebSiteAR.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
			text = readConfingFile(ConfigStringDecoder.decrypt(""));
			makeHyperLink(lblWebSiteAR, text, text);
			f_objAboutUs_Panel.add(lblWebSiteAR);


			JLabel lblLicenseName = new JLabel(ConfigStringDecoder.decrypt(""));
			lblLicenseName.setFont(new Font(ConfigStringDecoder.decrypt(""), Font.PLAIN, 11));
			lblLicenseName.setBounds(41, 287, 810, 16);
			f_objAboutUs_Panel.add(lblLicenseName);

			JLabel lblAllContent = new JLabel(ConfigStringDecoder.decrypt(""));
			lblAllContent.setFont(new Font(ConfigStringDecoder.decrypt(""), Font.PLAIN, 11));
			lblAllContent.setBounds(41, 304, 810, 16);
			f_objAboutUs_Panel.add(lblAllContent);

			JLabel lblCompanyNotice = new JLabel(ConfigStringDecoder.decrypt(""));
			lblCompanyNotice.setFont(new Font(ConfigStringDecoder.decrypt(""), Font.PLAIN, 11));
			lblCompanyNotice.setBounds(41, 319, 799, 16);
			f_objAboutUs_Panel.add(lblCompanyNotice);

			JLabel lblAllRightReserved = new JLabel(ConfigStringDecoder.decrypt("")+readConfingFile(ConfigStringDecoder.decrypt(""))+ConfigStringDecoder.decrypt(""));

			lblAllRightReserved.setFont(new Font(ConfigStringDecoder.decrypt(""), Font.PLAIN, 12));
			lblAllRightReserved.setBounds(41, 347, 810, 16);
			f_objAboutUs_Panel.add(lblAllRightReserved);

			String websiteURL = readConfingFile(ConfigStringDecoder.decrypt("")) ;
			JLabel lblCompanyWebSite = new JLabel(websiteURL );
			lblCompanyWebSite.setForeground(UIManager.getColor(ConfigStringDecoder.decrypt("")));
			lblCompanyWebSite.setFont(new Font(ConfigStringDecoder.decrypt(""), Font.PLAIN, 11));
			lblCompanyWebSite.setBounds(41, 373, 175, 16);
			lblCompanyWebSite.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
			makeHyperLink(lblCompanyWebSite, websiteURL, websiteURL);
			f_objAboutUs_Panel.add(lblCompanyWebSite);

			JLabel lblNewLabel_1 = new JLabel(ConfigStringDecoder.decrypt(""));
			lblNewLabel_1.setBounds(345, 110, 5, 16);
			f_objAboutUs_Panel.add(lblNewLabel_1);

			JLabel lblNewLabel_3 = new JLabel(ConfigStringDecoder.decrypt(""));
			lblNewLabel_3.setBounds(345, 137, 5, 16);
			f_objAboutUs_Panel.add(lblNewLabel_3);

			JLabel lblNewLabel_4 = new JLabel(ConfigStringDecoder.decrypt(""));
			lblNewLabel_4.setBounds(345, 167, 5, 16);
			f_objAboutUs_Panel.add(lblNewLabel_4);

			JLabel lblNewLabel_5 = new JLabel(ConfigStringDecoder.decrypt(""));
			lblNewLabel_5.setBounds(345, 197, 5, 16);
			f_objAboutUs_Panel.add(lblNewLabel_5);

			JLabel lblNewLabel_6 = new JLabel(ConfigStringDecoder.decrypt(""));
			lblNewLabel_6.setBounds(345, 227, 5, 16);
			f_objAboutUs_Panel.add(lblNewLabel_6);

		}
		catch (Exception ex)
		{
			LogFile.writeMsg(this.getClass()+ConfigStringDecoder.decrypt("")+ConfigStringDecoder.decrypt("")+ConfigStringDecoder.decrypt("")+ex.getMessage());
			ex.printStackTrace();

		}
	}
}
