/*
 * Builds a fixed-layout modal About dialog whose title, labels, image paths and link URLs are read
 * from an encrypted properties file. The constructor stores the file path and calls init, which
 * sizes the window and then runs the section builders in a set order. Each builder asks
 * readConfingFile for its values, and every lookup calls decryptConfig again to decrypt and parse
 * the whole file. Sections sit at absolute coordinates on contentPane or on the header and footer
 * labels, and link labels open their URL in the system browser through makeLink. Each builder
 * catches and logs its own exceptions, so one failing section leaves the others in place.
 */
package TorsaTix;

import Logger.LogFile;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Desktop;
import java.awt.EventQueue;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.net.URISyntaxException;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.Properties;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.LineBorder;

/**
 * The constructor builds the dialog but does not show it; setVisible(true) does that, and because
 * the dialog is modal that call blocks until the OK button hides it.
 */
public class AboutUS extends JDialog {

	/**
	 * Null-layout panel that holds most sections. init clears this field in its finally block, so
	 * builders that add through the field only work while init is running.
	 */
	public JPanel contentPane;
	/**
	 * lblHeaderImage is the header strip and also the container for the logo and the header title.
	 * addHeaderImage clears it once those children are added.
	 */
	public JLabel lblHeaderImage, lblAboutUSImageLabel_1 ;
	/**
	 * Footer strip that also hosts the OK button. addOKButton reads this field, which is why
	 * addFooterImage calls it before clearing the field.
	 */
	JLabel lblFooterImage = null;
	JLabel lblProductNameLinkLabel = null;
	public JLabel lblCopyrightLabel;
	
	/**
	 * Path of the encrypted properties file. Every readConfingFile call reads this path again, so
	 * it must be set before init runs.
	 */
	public String f_StrConfigFilePath = null;
	

	public static void main(String[] args) {
	EventQueue.invokeLater(new Runnable() {
        @Override
        public void run() {
            
              
        }
    });
	
	}


	/**
	 * The path is stored before init because every builder looks up its values through it.
	 * Exceptions from init are printed and swallowed, so a returned dialog may lack some sections.
	 */
	public AboutUS(String f_StrConfigFilePath) {
		try {
			this.f_StrConfigFilePath = f_StrConfigFilePath;
			init();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void init() {
		String f_StrErrorTitle = ReaderParamDecoder.decrypt(
				"");
		String f_StrActEventName = ReaderParamDecoder.decrypt("");

		try {
			// The content spans 684 by 441. The header covers y 0–35, the about image y 36–112,
			// the five rows y 125–245, the text lines y 260–310, and the footer y 382–419.
			setBounds(0, 0, 684, 441);
			contentPane = new JPanel();

			Color f_ObjColor = new Color(232, 238, 255);
			contentPane.setBackground(f_ObjColor);

			Color f_ObjColorBorder = new Color(30, 144, 255);
			LineBorder border = new LineBorder(f_ObjColorBorder);
			contentPane.setBorder(border);
			// With no layout manager every child is placed by setBounds, so moving a row means
			// editing its coordinates by hand.
			contentPane.setLayout(null);
			
			setResizable(false);
			// The title comes from the config file. A missing key gives a null title.
			setTitle(readConfingFile(ReaderParamDecoder.decrypt(
					"")));
			
			setModal(true);

			// This is called after setBounds so that the known size is centred on the screen.
			setLocationRelativeTo(null);
			setContentPane(contentPane);

			// Order matters here. The header label must exist before addHeaderImage adds its
			// children, and every builder must run before the finally block clears contentPane.
			// The rows step down 25 pixels each: 125, 150, 175, 200, 225.
			addHeaderImage();
			addFooterImage();
			addAboutUSImage();
			addAboutUSProductName();
			addContactSupportName();
			addTorsaTixBlogName();
			addTorsaTixFAQSName();
			addTorsaTixSubmitTicketName();
			addTorsaTixCopyWriteYear();
			addTorsaTixGroupLink();
			
		} catch (Exception ex) {
			ex.printStackTrace();

			// The log line is the error title, a decoded separator, the event name, a second
			// separator and the exception message. Every method in this class builds its log entry
			// the same way.
			LogFile.writeMsg(f_StrErrorTitle + ReaderParamDecoder.decrypt(
					"")
					+ f_StrActEventName + ReaderParamDecoder.decrypt(
							"")
					+ ex.getMessage());
		} finally {
			// This drops only the field; the panel stays installed as the dialog's content pane.
			// addTorsaTixGroupLink and addProductNameLink reach it through getContentPane(), while
			// the other builders use the field, which is null after init returns.
			contentPane = null;
			f_StrErrorTitle = null;
			f_StrActEventName = null;
		}
	}

	public void addTorsaTixGroupLink() {
		String f_StrErrorTitle = WriterParamDecoder.decrypt(
				"");
		String f_StrActEventName = WriterParamDecoder.decrypt("");
		String m_torsaTixGroupURL = readConfingFile(WriterParamDecoder.decrypt(
				"")); 
		
		JLabel f_ObjTorsaTixGroupLink = null;
		try {		
			f_ObjTorsaTixGroupLink = new JLabel("");
			f_ObjTorsaTixGroupLink.setBounds(20, 352, 208, 16);				
			f_ObjTorsaTixGroupLink.setText(WriterParamDecoder.decrypt(
					"") + m_torsaTixGroupURL + WriterParamDecoder.decrypt(""));
			f_ObjTorsaTixGroupLink.setCursor(Cursor
					.getPredefinedCursor(Cursor.HAND_CURSOR));
            // The listener captures the URL string rather than the label, so nulling the label in
            // finally does not stop clicks from working.
            MouseListener listener = new MouseAdapter() {
                public void mouseClicked(MouseEvent e) { 
                	makeLink(m_torsaTixGroupURL);
                }                         
           };
           f_ObjTorsaTixGroupLink.addMouseListener(listener);
           // This label is added through getContentPane() rather than the contentPane field.
           getContentPane().add(f_ObjTorsaTixGroupLink);
	
          
		} catch (Exception ex) {
			ex.printStackTrace();
			LogFile.writeMsg(f_StrErrorTitle + WriterParamDecoder.decrypt(
					"")
					+ f_StrActEventName + WriterParamDecoder.decrypt(
							"")
					+ ex.getMessage());
		} finally {
			f_ObjTorsaTixGroupLink = null;
			f_StrErrorTitle = null;
			f_StrActEventName = null;
		}
	}
	
	/**
	 * Adds a blue bold-italic line at y 328: a decoded prefix followed by a value from the config
	 * file. If the key is missing, the text ends in "null" through string concatenation.
	 */
	public void addTorsaTixCopyWriteYear() {
		
		String f_StrErrorTitle = WriterParamDecoder.decrypt(
				"");
		String f_StrActEventName = WriterParamDecoder.decrypt("");
		Font f_FontCopywriteYear = new Font(WriterParamDecoder.decrypt(
				""),
				Font.BOLD | Font.ITALIC, 13);
		
		try {
			String m_StrProductname = readConfingFile(WriterParamDecoder.decrypt(""));
			

			lblCopyrightLabel = new JLabel(WriterParamDecoder.decrypt(
					"")+m_StrProductname);
			lblCopyrightLabel.setForeground(Color.BLUE);
			lblCopyrightLabel.setFont(f_FontCopywriteYear);
			lblCopyrightLabel.setBounds(20, 328, 399, 16);
			
			contentPane.add(lblCopyrightLabel);

		} catch (Exception ex) {
			ex.printStackTrace();

			LogFile.writeMsg(f_StrErrorTitle + WriterParamDecoder.decrypt(
					"")
					+ f_StrActEventName + WriterParamDecoder.decrypt(
							"")
					+ ex.getMessage());
		} finally {
			f_StrErrorTitle = null;
			f_StrActEventName = null;
			f_FontCopywriteYear = null;
			// The public field is cleared after the label has been added, so the label stays on
			// screen but the field no longer refers to it.
			lblCopyrightLabel = null;
		}
	}

	/**
	 * Puts a 25 by 20 icon at the left edge of the header strip. It needs lblHeaderImage to be
	 * set, so it works only when called from addHeaderImage.
	 */
	public void addHeaderTorsaTixLogo() {
		JLabel lblHeaderTorsaTix = null;
		String f_StrErrorTitle = EMLWriterDecoder.decrypt(
				"");
		String f_StrActEventName = EMLWriterDecoder.decrypt("");

		try {
			lblHeaderTorsaTix = new JLabel("");
			lblHeaderTorsaTix.setIcon(new ImageIcon(
					readConfingFile(EMLWriterDecoder.decrypt(
							""))));
			lblHeaderTorsaTix.setBounds(0, 7, 25, 20);
			lblHeaderImage.add(lblHeaderTorsaTix);

		} catch (Exception ex) {
			ex.printStackTrace();

			LogFile.writeMsg(f_StrErrorTitle + EMLWriterDecoder.decrypt(
					"")
					+ f_StrActEventName + EMLWriterDecoder.decrypt(
							"")
					+ ex.getMessage());
		} finally {
			lblHeaderTorsaTix = null;
			f_StrErrorTitle = null;
			f_StrActEventName = null;
		}
	}

	/**
	 * Fifth row, at y 225, laid out like the other rows: a name label at x 20, a separator at x
	 * 286, and a link at x 294 added by addSubmitTicketLink.
	 */
	public void addTorsaTixSubmitTicketName() {
		String f_StrErrorTitle = WriterParamDecoder.decrypt(
				"");
		String f_StrActEventName = WriterParamDecoder.decrypt("");
		Font f_FontSubmitTicket = new Font(WriterParamDecoder.decrypt(
				""),
				Font.BOLD, 13);
		Font f_FontGreaterThan = new Font(WriterParamDecoder.decrypt(
				""),
				Font.BOLD, 15);
	
		JLabel f_ObjSubmitTicketNameLabel = null;
		JLabel f_ObjGreaterThanLabel = null;
		
		try {			
			f_ObjSubmitTicketNameLabel = new JLabel(readConfingFile(WriterParamDecoder.decrypt(
					"")));
			f_ObjSubmitTicketNameLabel.setFont(f_FontSubmitTicket);
			f_ObjSubmitTicketNameLabel.setBounds(20, 225, 262, 20);
			contentPane.add(f_ObjSubmitTicketNameLabel);
			
			f_ObjGreaterThanLabel = new JLabel(WriterParamDecoder.decrypt(
					""));
			f_ObjGreaterThanLabel.setFont(f_FontGreaterThan);
			f_ObjGreaterThanLabel.setBounds(286, 225, 4, 20);
			contentPane.add(f_ObjGreaterThanLabel);
			
			// The link is added last so that it shares this row's y of 225. If the name label
			// fails, the catch skips the link as well.
			addSubmitTicketLink();
		} catch (Exception ex) {
			ex.printStackTrace();

			LogFile.writeMsg(f_StrErrorTitle + WriterParamDecoder.decrypt(
					"")
					+ f_StrActEventName + WriterParamDecoder.decrypt(
							"")
					+ ex.getMessage());
		} finally {
			f_StrErrorTitle = null;
			f_StrActEventName = null;
			f_ObjSubmitTicketNameLabel = null;
			f_ObjGreaterThanLabel = null;
			f_FontSubmitTicket = null;
			f_FontGreaterThan = null;
			
		}
	}
	
	public void addSubmitTicketLink() {
		String f_StrErrorTitle = ReaderParamDecoder.decrypt(
				"");
		String f_StrActEventName = ReaderParamDecoder.decrypt(
				"");
		String m_SubmitTicketUrl = readConfingFile(ReaderParamDecoder.decrypt(
				""));
		JLabel lblSubmitTicketLinkLabel = null ;
		JLabel lblEnterDetailsLabel = null;
		JLabel lblWeWillGetinTouchLabel = null;
		JLabel lblEnterChallengeLabel = null;
		
		try {			
			lblSubmitTicketLinkLabel = new JLabel(""); 
			lblSubmitTicketLinkLabel.setBounds(294, 225, 338, 20); 
			contentPane.add(lblSubmitTicketLinkLabel); 
			lblSubmitTicketLinkLabel.setText(ReaderParamDecoder.decrypt(
					"") + m_SubmitTicketUrl + ReaderParamDecoder.decrypt(""));
			lblSubmitTicketLinkLabel.setCursor(Cursor
					.getPredefinedCursor(Cursor.HAND_CURSOR));
			
			lblEnterDetailsLabel = new JLabel(ReaderParamDecoder.decrypt(
					""));
			lblEnterDetailsLabel.setBounds(20, 260, 660, 16);
			contentPane.add(lblEnterDetailsLabel);
			
			lblWeWillGetinTouchLabel = new JLabel(ReaderParamDecoder.decrypt(
					""));
			lblWeWillGetinTouchLabel.setBounds(20, 277, 660, 16);
			contentPane.add(lblWeWillGetinTouchLabel);
			
			lblEnterChallengeLabel = new JLabel(ReaderParamDecoder.decrypt(
					""));
			lblEnterChallengeLabel.setBounds(20, 294, 660, 16);
			contentPane.add(lblEnterChallengeLabel);
			
	        // Only the link label gets a listener; the three text lines below it are not
	        // clickable.
	        MouseListener listener = new MouseAdapter() {
                public void mouseClicked(MouseEvent e) {                    	
                	makeLink(m_SubmitTicketUrl);
                 }                         
           	};
           	lblSubmitTicketLinkLabel.addMouseListener(listener);   
           	
		} catch (Exception ex) {
			ex.printStackTrace();

			LogFile.writeMsg(f_StrErrorTitle + ReaderParamDecoder.decrypt(
					"")
					+ f_StrActEventName + ReaderParamDecoder.decrypt(
							"")
					+ ex.getMessage());
		} finally {
			f_StrErrorTitle = null;
			f_StrActEventName = null;
			lblSubmitTicketLinkLabel = null;
			lblEnterDetailsLabel = null;
			lblWeWillGetinTouchLabel = null;
			lblEnterChallengeLabel = null;
		}
	}
	
	/**
	 * Fourth row, at y 200. It is built like the other rows and ends by calling addFAQSLink for
	 * the link column.
	 */
	public void addTorsaTixFAQSName() {
		String f_StrErrorTitle = ReaderParamDecoder.decrypt(
				"");
		String f_StrActEventName = ReaderParamDecoder.decrypt("");
		Font f_FontFAQSName = new Font(ReaderParamDecoder.decrypt(
				""),
				Font.BOLD, 13);
		Font f_FontGreaterThan = new Font(ReaderParamDecoder.decrypt(
				""),
				Font.BOLD, 15);
	
		JLabel f_ObjFAQSNameLabel = null;
		JLabel f_ObjGreaterThanLabel = null;
		
		try {			
			f_ObjFAQSNameLabel = new JLabel(readConfingFile(ReaderParamDecoder.decrypt(
					"")));
			f_ObjFAQSNameLabel.setFont(f_FontFAQSName);
			f_ObjFAQSNameLabel.setBounds(20, 200, 262, 20);
			contentPane.add(f_ObjFAQSNameLabel);
			
			f_ObjGreaterThanLabel = new JLabel(ReaderParamDecoder.decrypt(
					""));
			f_ObjGreaterThanLabel.setFont(f_FontGreaterThan);
			f_ObjGreaterThanLabel.setBounds(286, 200, 4, 20);
			contentPane.add(f_ObjGreaterThanLabel);
			
			addFAQSLink();
		} catch (Exception ex) {
			ex.printStackTrace();

			LogFile.writeMsg(f_StrErrorTitle + ReaderParamDecoder.decrypt(
					"")
					+ f_StrActEventName + ReaderParamDecoder.decrypt(
							"")
					+ ex.getMessage());
		} finally {
			f_StrErrorTitle = null;
			f_StrActEventName = null;
			f_ObjFAQSNameLabel = null;
			f_ObjGreaterThanLabel = null;
			f_FontFAQSName = null;
			f_FontGreaterThan = null;
			
		}
	}
	
	/**
	 * Adds the FAQ link at x 294, y 200. The label is 264 wide, and its text puts the configured
	 * URL between two decoded fragments.
	 */
	public void addFAQSLink() {
		String f_StrErrorTitle = WriterParamDecoder.decrypt(
				"");
		String f_StrActEventName = WriterParamDecoder.decrypt("");
		String m_FAQSUrl = readConfingFile(WriterParamDecoder.decrypt(
				""));
		JLabel lblFAQSLinkLabel = null;
		try {			
			lblFAQSLinkLabel = new JLabel(""); 
			lblFAQSLinkLabel.setBounds(294, 200, 264, 20); 
			contentPane.add(lblFAQSLinkLabel); 
			lblFAQSLinkLabel.setText(WriterParamDecoder.decrypt(
					"") + m_FAQSUrl + WriterParamDecoder.decrypt(""));
			lblFAQSLinkLabel.setCursor(Cursor
					.getPredefinedCursor(Cursor.HAND_CURSOR));
			
	        MouseListener listener = new MouseAdapter() {
                public void mouseClicked(MouseEvent e) {                    	
                	makeLink(m_FAQSUrl);
                 }                         
           	};
           	lblFAQSLinkLabel.addMouseListener(listener); 
           	
           	// This null is set only on success; the finally block does not touch the label.
           	lblFAQSLinkLabel = null;
		} catch (Exception ex) {
			ex.printStackTrace();

			LogFile.writeMsg(f_StrErrorTitle + WriterParamDecoder.decrypt(
					"")
					+ f_StrActEventName + WriterParamDecoder.decrypt(
							"")
					+ ex.getMessage());
		} finally {
			f_StrErrorTitle = null;
			f_StrActEventName = null;
		}
	}
	
	/**
	 * Third row, at y 175. It follows the same name, separator and link pattern and ends by
	 * calling addBlogLink.
	 */
	public void addTorsaTixBlogName() {
		String f_StrErrorTitle = StatusEventDecoder.decrypt(
				"");
		String f_StrActEventName = StatusEventDecoder.decrypt("");
		Font f_FontBlogName = new Font(StatusEventDecoder.decrypt(
				""),
				Font.BOLD, 13);
		Font f_FontGreaterThan = new Font(StatusEventDecoder.decrypt(
				""),
				Font.BOLD, 15);
	
		JLabel f_ObjBlogNameLabel = null;
		JLabel f_ObjGreaterThanLabel = null;
		
		try {			
			f_ObjBlogNameLabel = new JLabel(readConfingFile(StatusEventDecoder.decrypt(
					"")));
			f_ObjBlogNameLabel.setFont(f_FontBlogName);
			f_ObjBlogNameLabel.setBounds(20, 175, 262, 20);
			contentPane.add(f_ObjBlogNameLabel);
			
			f_ObjGreaterThanLabel = new JLabel(StatusEventDecoder.decrypt(
					""));
			f_ObjGreaterThanLabel.setFont(f_FontGreaterThan);
			f_ObjGreaterThanLabel.setBounds(286, 175, 4, 20);
			contentPane.add(f_ObjGreaterThanLabel);
			
			addBlogLink();
		} catch (Exception ex) {
			ex.printStackTrace();

			LogFile.writeMsg(f_StrErrorTitle + StatusEventDecoder.decrypt(
					"")
					+ f_StrActEventName + StatusEventDecoder.decrypt(
							"")
					+ ex.getMessage());
		} finally {
			f_StrErrorTitle = null;
			f_StrActEventName = null;
			f_ObjBlogNameLabel = null;
			f_ObjGreaterThanLabel = null;
			f_FontBlogName = null;
			f_FontGreaterThan = null;
			
		}
	}
	
	/**
	 * Adds the blog link at x 294, y 175. The click handler opens the same URL that the label
	 * displays.
	 */
	public void addBlogLink() {
		String f_StrErrorTitle = ReaderParamDecoder.decrypt(
				"");
		String f_StrActEventName = ReaderParamDecoder.decrypt("");
		String m_BlogUrl = readConfingFile(ReaderParamDecoder.decrypt(
				""));
		JLabel lblBlogLinkLabel = null;
		try {			
			lblBlogLinkLabel = new JLabel(""); 
			lblBlogLinkLabel.setBounds(294, 175, 207, 20); 
			contentPane.add(lblBlogLinkLabel); 
			lblBlogLinkLabel.setText(ReaderParamDecoder.decrypt(
					"") + m_BlogUrl + ReaderParamDecoder.decrypt(""));
			lblBlogLinkLabel.setCursor(Cursor
					.getPredefinedCursor(Cursor.HAND_CURSOR));
			
	        MouseListener listener = new MouseAdapter() {
                public void mouseClicked(MouseEvent e) {                    	
                	makeLink(m_BlogUrl);                 	
                 }                         
           	};
           	lblBlogLinkLabel.addMouseListener(listener);     
           	
		} catch (Exception ex) {
			ex.printStackTrace();

			LogFile.writeMsg(f_StrErrorTitle + ReaderParamDecoder.decrypt(
					"")
					+ f_StrActEventName + ReaderParamDecoder.decrypt(
							"")
					+ ex.getMessage());
		} finally {
			f_StrErrorTitle = null;
			f_StrActEventName = null;
			lblBlogLinkLabel = null;
		}
	}
	
	/**
	 * Second row, at y 150. It follows the same pattern and ends by calling addContactSupportLink.
	 */
	public void addContactSupportName() {
		String f_StrErrorTitle = ReaderParamDecoder.decrypt(
				"");
		String f_StrActEventName = ReaderParamDecoder.decrypt("");
		Font f_FontContactSupport = new Font(ReaderParamDecoder.decrypt(
				""),
				Font.BOLD, 13);
		Font f_FontGreaterThan = new Font(ReaderParamDecoder.decrypt(
				""),
				Font.BOLD, 15);
	
		JLabel f_ObjContactSupportLabel = null;
		JLabel f_ObjGreaterThanLabel = null;
		
		try {			
			f_ObjContactSupportLabel = new JLabel(readConfingFile(ReaderParamDecoder.decrypt(
					"")));
			f_ObjContactSupportLabel.setFont(f_FontContactSupport);
			f_ObjContactSupportLabel.setBounds(20, 150, 262, 20);
			contentPane.add(f_ObjContactSupportLabel);
			
			f_ObjGreaterThanLabel = new JLabel(ReaderParamDecoder.decrypt(
					""));
			f_ObjGreaterThanLabel.setFont(f_FontGreaterThan);
			f_ObjGreaterThanLabel.setBounds(286, 150, 4, 20);
			contentPane.add(f_ObjGreaterThanLabel);
			
			addContactSupportLink();
		} catch (Exception ex) {
			ex.printStackTrace();

			LogFile.writeMsg(f_StrErrorTitle + ReaderParamDecoder.decrypt(
					"")
					+ f_StrActEventName + ReaderParamDecoder.decrypt(
							"")
					+ ex.getMessage());
		} finally {
			f_StrErrorTitle = null;
			f_StrActEventName = null;
			f_ObjContactSupportLabel = null;
			f_ObjGreaterThanLabel = null;
			f_FontContactSupport = null;
			f_FontGreaterThan = null;
			
		}
	}
	
	/**
	 * Adds the contact-support link at x 294, y 150. The URL is read once, before the label is
	 * built, and the listener captures that value.
	 */
	public void addContactSupportLink() {
		String f_StrErrorTitle = ReaderParamDecoder.decrypt(
				"");
		String f_StrActEventName = ReaderParamDecoder.decrypt("");
		String m_ContactSupportURL = readConfingFile(ReaderParamDecoder.decrypt(
				""));
		JLabel lblContactSupportLinkLabel = null;
		try {			
			lblContactSupportLinkLabel = new JLabel(""); 
			lblContactSupportLinkLabel.setBounds(294, 150, 230, 20); 
			contentPane.add(lblContactSupportLinkLabel); 
			lblContactSupportLinkLabel.setText(ReaderParamDecoder.decrypt(
					"") + m_ContactSupportURL + ReaderParamDecoder.decrypt(""));
			lblContactSupportLinkLabel.setCursor(Cursor
					.getPredefinedCursor(Cursor.HAND_CURSOR));
			
	        MouseListener listener = new MouseAdapter() {
                public void mouseClicked(MouseEvent e) {                    	
                	makeLink(m_ContactSupportURL);                 	
                 }                         
           	};
           	lblContactSupportLinkLabel.addMouseListener(listener);    
			
		} catch (Exception ex) {
			ex.printStackTrace();

			LogFile.writeMsg(f_StrErrorTitle + ReaderParamDecoder.decrypt(
					"")
					+ f_StrActEventName + ReaderParamDecoder.decrypt(
							"")
					+ ex.getMessage());
		} finally {
			f_StrErrorTitle = null;
			f_StrActEventName = null;
			lblContactSupportLinkLabel = null;
		}
	}
	
	/**
	 * First of the five rows. It holds a bold 13-point name read from config at x 20 (262 wide), a
	 * bold 15-point decoded separator at x 286 (4 wide), and the link added by addProductNameLink
	 * at x 294.
	 */
	public void addAboutUSProductName() {
		String f_StrErrorTitle = StatusEventDecoder.decrypt("");
		String f_StrActEventName = StatusEventDecoder.decrypt("");
		
		Font f_FontAboutUSName = new Font(StatusEventDecoder.decrypt(""),
				Font.BOLD, 13);
		Font f_FontGreaterThan = new Font(StatusEventDecoder.decrypt(""),
				Font.BOLD, 15);
	
		JLabel f_ObjAboutUSNameLabel = null;
		JLabel f_ObjGreaterThanLabel = null;
		
		try {			
			f_ObjAboutUSNameLabel = new JLabel(readConfingFile(StatusEventDecoder.decrypt("")));
			f_ObjAboutUSNameLabel.setFont(f_FontAboutUSName);
			f_ObjAboutUSNameLabel.setBounds(20, 125, 262, 20);
			contentPane.add(f_ObjAboutUSNameLabel);
			
			f_ObjGreaterThanLabel = new JLabel(StatusEventDecoder.decrypt(""));
			f_ObjGreaterThanLabel.setFont(f_FontGreaterThan);
			f_ObjGreaterThanLabel.setBounds(286, 124, 4, 20);
			contentPane.add(f_ObjGreaterThanLabel);
			
			addProductNameLink();
		} catch (Exception ex) {
			ex.printStackTrace();

			LogFile.writeMsg(f_StrErrorTitle + StatusEventDecoder.decrypt("")
					+ f_StrActEventName + StatusEventDecoder.decrypt("")
					+ ex.getMessage());
		} finally {
			f_StrErrorTitle = null;
			f_StrActEventName = null;
			f_ObjAboutUSNameLabel = null;
			f_ObjGreaterThanLabel = null;
			f_FontAboutUSName = null;
			f_FontGreaterThan = null;
			
		}
	}
	
	/**
	 * Unlike the other link builders, this one keeps its label in a field and adds it through
	 * getContentPane() after the listener is attached.
	 */
	public void addProductNameLink() {
		String f_StrErrorTitle = WriterParamDecoder.decrypt("");
		String f_StrActEventName = WriterParamDecoder.decrypt("");
		String productNameURL = readConfingFile(WriterParamDecoder.decrypt(""));
		try {	
			lblProductNameLinkLabel = new JLabel(""); 
			lblProductNameLinkLabel.setBounds(294, 125, 352, 20); 
			// When the URL ends with the decoded suffix, the shown text drops the URL's last
			// character; a 30-character URL shows only substring(0, 29). The click handler still
			// receives the full URL. A missing key makes endsWith throw, so the catch logs it and
			// no label is added.
			if (productNameURL.endsWith(WriterParamDecoder.decrypt("")))
				lblProductNameLinkLabel.setText(WriterParamDecoder.decrypt("") + productNameURL.substring(0, productNameURL.length()-1) + WriterParamDecoder.decrypt(""));	
			else
				lblProductNameLinkLabel.setText(WriterParamDecoder.decrypt("") + productNameURL + WriterParamDecoder.decrypt(""));
			
			lblProductNameLinkLabel.setCursor(Cursor
					.getPredefinedCursor(Cursor.HAND_CURSOR));
			
            MouseListener listener = new MouseAdapter() {
                public void mouseClicked(MouseEvent e) {
                    makeLink(productNameURL);
                }
            };
            lblProductNameLinkLabel.addMouseListener(listener);       
			
            getContentPane().add(lblProductNameLinkLabel);			
		} catch (Exception e) {
			e.printStackTrace();

			LogFile.writeMsg(f_StrErrorTitle + WriterParamDecoder.decrypt("")
					+ f_StrActEventName + WriterParamDecoder.decrypt("")
					+ e.getMessage());
		} finally {
			f_StrErrorTitle = null;
			f_StrActEventName = null;
			lblProductNameLinkLabel = null;
		}
	}
	
    /**
     * Parses the string as a URI and hands it to the desktop's default browser. Syntax and I/O
     * failures are only printed; they are not written to LogFile and nothing is shown to the user.
     */
    public void makeLink(String url) {
    	try {
    		URI uri = new URI(url);
    		Desktop.getDesktop().browse(uri);
    		uri = null;
    	} catch (URISyntaxException URISyntaxEx) {
    		URISyntaxEx.printStackTrace();
    	} catch (IOException IOEx) {
    		IOEx.printStackTrace();
		}
    }

	/**
	 * Places the about image at (1, 36), 681 by 76, between the header strip and the first row.
	 * The icon path comes from config.
	 */
	public void addAboutUSImage() {
		String f_StrErrorTitle = WriterParamDecoder.decrypt("");
		String f_StrActEventName = WriterParamDecoder.decrypt("");
		try {
			lblAboutUSImageLabel_1 = new JLabel("");
			ImageIcon aboutUSImage = new ImageIcon(readConfingFile(WriterParamDecoder.decrypt("")));
			lblAboutUSImageLabel_1.setIcon(aboutUSImage);
			lblAboutUSImageLabel_1.setBounds(1, 36, 681, 76);
			contentPane.add(lblAboutUSImageLabel_1);		
		} catch (Exception e) {
			e.printStackTrace();
			LogFile.writeMsg(f_StrErrorTitle + WriterParamDecoder.decrypt("") + f_StrActEventName + WriterParamDecoder.decrypt("") + e.getMessage());
		} finally {
			lblAboutUSImageLabel_1 = null;
		}
	}

	/**
	 * Adds the footer strip at y 382, 37 high, then the OK button inside it. The button must be
	 * added before the finally block clears lblFooterImage.
	 */
	public void addFooterImage() {
		String f_StrErrorTitle = EMLWriterDecoder.decrypt("");
		String f_StrActEventName = EMLWriterDecoder.decrypt("");
		try {
			lblFooterImage = new JLabel("");
			lblFooterImage.setBounds(0, 382, 684, 37);
			ImageIcon footerImageIcon = new ImageIcon(readConfingFile(EMLWriterDecoder.decrypt("")));
			lblFooterImage.setIcon(footerImageIcon);
			contentPane.add(lblFooterImage);
			addOKButton();
		} catch (Exception e) {
			e.printStackTrace();
			LogFile.writeMsg(f_StrErrorTitle + EMLWriterDecoder.decrypt("")
					+ f_StrActEventName + EMLWriterDecoder.decrypt("")
					+ e.getMessage());
		} finally {
			lblFooterImage = null;
		}
	}

	/**
	 * The button sits at x 540 within the footer and is 75 by 37, so it fills the footer's full
	 * height.
	 */
	public void addOKButton() {
		String f_StrErrorTitle = WriterParamDecoder.decrypt("");
		String f_StrActEventName = WriterParamDecoder.decrypt("");
		JButton btnOK = null;
		try {
			btnOK = new JButton(WriterParamDecoder.decrypt(""));
			btnOK.setBounds(540, 0, 75, 37);
			lblFooterImage.add(btnOK);
			btnOK.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					// This hides the dialog without disposing it, which ends the modal
					// setVisible(true) call in the caller. The same instance can be shown again.
					setVisible(false);
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
			LogFile.writeMsg(f_StrErrorTitle + WriterParamDecoder.decrypt("")
					+ f_StrActEventName + WriterParamDecoder.decrypt("")
					+ e.getMessage());
		} finally {
			btnOK = null;
		}
	}

	/**
	 * Builds the header strip and then fills it. The icon, logo and title all read lblHeaderImage,
	 * so they run here, before the finally block clears the field.
	 */
	public void addHeaderImage() {
		String f_StrErrorTitle = ReaderParamDecoder.decrypt(
				"");
		String f_StrActEventName = ReaderParamDecoder.decrypt("");
		try {			
			lblHeaderImage = new JLabel("");
			// Runs right after the label is created because addHeaderImageICon sets the icon on
			// lblHeaderImage.
			addHeaderImageICon();
			lblHeaderImage.setBounds(0, 0, 684, 35);
			contentPane.add(lblHeaderImage);	
			
			addHeaderTorsaTixLogo(); 
			addHeaderAboutUSName();
			
		} catch (Exception e) {
			e.printStackTrace();
			LogFile.writeMsg(f_StrErrorTitle + ReaderParamDecoder.decrypt(
					"")
					+ f_StrActEventName + ReaderParamDecoder.decrypt(
							"") + e.getMessage());
		} finally {
			lblHeaderImage = null;
		}
	}
	
	/**
	 * Adds the white header title at x 27, just right of the 25-pixel logo, spanning the strip's
	 * full 35-pixel height.
	 */
	public void addHeaderAboutUSName() {
		String f_StrErrorTitle = EMLWriterDecoder.decrypt("");
		String f_StrActEventName = EMLWriterDecoder.decrypt("");
		Font f_FontAboutUSName = new Font(EMLWriterDecoder.decrypt(
				""), Font.BOLD, 13);
		
		try {
			JLabel f_ObjLabelAboutUSName = new JLabel(readConfingFile(EMLWriterDecoder.decrypt("")));
			f_ObjLabelAboutUSName.setFont(f_FontAboutUSName);
			f_ObjLabelAboutUSName.setForeground(Color.WHITE);
			f_ObjLabelAboutUSName.setBounds(27, 0, 70, 35);
			lblHeaderImage.add(f_ObjLabelAboutUSName);	
			
		} catch (Exception e) {
			e.printStackTrace();
			LogFile.writeMsg(f_StrErrorTitle + EMLWriterDecoder.decrypt("")
					+ f_StrActEventName + EMLWriterDecoder.decrypt("") + e.getMessage());
		} finally {
			 f_FontAboutUSName = null;
		}
	}
	
	/**
	 * Reads the header image path from config and sets it as the icon of lblHeaderImage. Failures
	 * are logged, and the strip is left without an icon.
	 */
	public void addHeaderImageICon() {
		String f_StrErrorTitle = StatusEventDecoder.decrypt("");
		String f_StrActEventName = StatusEventDecoder.decrypt("");
		try {
				ImageIcon imgHeader = new ImageIcon(readConfingFile(StatusEventDecoder.decrypt("")));
				lblHeaderImage.setIcon(imgHeader);	
		} catch (Exception e) {
			e.printStackTrace();
			LogFile.writeMsg(f_StrErrorTitle + StatusEventDecoder.decrypt("")
					+ f_StrActEventName + StatusEventDecoder.decrypt("") + e.getMessage());
		} 
	}

	/**
	 * Decrypts and parses the entire file on each call, then returns the value for the given key.
	 * It returns null when the key is absent or when decrypting or loading fails, because the
	 * exception is logged and the initial null is kept.
	 */
	public String readConfingFile(String config) {
		String f_StrErrorTitle = ReaderParamDecoder.decrypt(
				"");
		String f_StrActEventName = ReaderParamDecoder.decrypt("");
		Properties prop = null;
		InputStream input =  null;
		String f_StrConfingValue = null;
		try {
	            input =  decryptConfig(f_StrConfigFilePath);
	            prop = new Properties();
	            // If decryptConfig returned null, load throws here and the catch below logs it.
	            prop.load(input); 
	           
	           f_StrConfingValue = prop.getProperty(config);
	           
		} catch (Exception e) {
			e.printStackTrace();
			LogFile.writeMsg(f_StrErrorTitle + ReaderParamDecoder.decrypt(
					"")
					+ f_StrActEventName + ReaderParamDecoder.decrypt(
							"") + e.getMessage());
		} finally {
			prop = null;
			input =  null;
			f_StrErrorTitle = null;
			f_StrActEventName = null;
		}
		return f_StrConfingValue;
	}

	
	 /**
	  * Reads the whole file as Base64 text, decodes it, and decrypts it with a key derived from a
	  * decoded string. It returns the plaintext as an in-memory stream, or null if any step fails.
	  */
	 public InputStream decryptConfig(String f_StrConfigFilePath) {	
			String f_StrErrorTitle = EMLWriterDecoder.decrypt("");
			String f_StrActEventName = EMLWriterDecoder.decrypt("");	
			FileInputStream fis = null;
			byte[] encryptedData = null;
			byte[] key = null;
			Cipher cipher = null;
			ByteArrayInputStream f_ObjReturnStream = null;
			try {
			    File f_File = new File(f_StrConfigFilePath);
			    fis = new FileInputStream(f_File);

			    // The buffer is sized from the file length, cast to int, so the whole file is
			    // expected in this single array.
			    encryptedData = new byte[(int) f_File.length()];
			    fis.read(encryptedData);

			    key = EMLWriterDecoder.decrypt("").getBytes(EMLWriterDecoder.decrypt(""));
			    // The string's bytes are hashed with the digest named by the decoded algorithm
			    // name, and the truncated digest is the AES-sized key used next.
			    key = MessageDigest.getInstance(EMLWriterDecoder.decrypt("")).digest(key);
			    key = Arrays.copyOf(key, 16); // use only first 128 bit
			    SecretKeySpec secretKeySpec = new SecretKeySpec(key, EMLWriterDecoder.decrypt(""));

			    cipher = Cipher.getInstance(EMLWriterDecoder.decrypt(""));
			    cipher.init(Cipher.DECRYPT_MODE, secretKeySpec);
			    // The file holds Base64 text, so it is decoded before doFinal. A wrong key or bad
			    // padding throws here, and the method then returns null.
			    byte[] decrypted = cipher.doFinal(Base64.getDecoder().decode((encryptedData)));
			    f_ObjReturnStream = new ByteArrayInputStream(decrypted);
			    decrypted = null;
			} catch (Exception e) {
				e.printStackTrace();
				LogFile.writeMsg(f_StrErrorTitle + EMLWriterDecoder.decrypt("") + f_StrActEventName + EMLWriterDecoder.decrypt("") + e.getMessage());
			} finally {
				// The file is closed in finally so the handle is released whether decryption
				// succeeded or failed.
				if (fis != null) {
					try {
						fis.close();
					} catch (IOException closeEx) {
						closeEx.printStackTrace();
					}
				}
				fis = null;
				encryptedData = null;
				key = null;
				f_StrErrorTitle = null;
				f_StrActEventName = null;
				cipher = null;
			}
			return f_ObjReturnStream;
		}
}
