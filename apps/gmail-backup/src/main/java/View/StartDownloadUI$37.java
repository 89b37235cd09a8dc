/*
 * Handles mouse events on the download screen's document category label. A click swaps the label's
 * icon between checked and unchecked images and sets DocumentCategoryFlag to match, while hovering
 * changes the colours of the document name label.
 */
package View;

import java.awt.Color;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.ImageIcon;
import javax.swing.UIManager;

class StartDownloadUI$37 extends MouseAdapter {
   final StartDownloadUI outer;

   StartDownloadUI$37(StartDownloadUI ui) {
      this.outer = ui;
   }

   // Toggles the document category check box between its checked and unchecked icons
   public void mouseClicked(MouseEvent a_event)
   {
      // Both icons are rebuilt on every click, and only their descriptions are compared later,
      // never the icon objects themselves.
      ImageIcon uncheckDocumentCatImg=new ImageIcon(AesStringDecoder.decrypt(""));
    	ImageIcon checkDocumentCatImg=new ImageIcon(AesStringDecoder.decrypt(""));
    	ImageIcon DocCheckBoxLabelCurr=(ImageIcon)outer.DoccheckBoxLabel.getIcon();
    	String CheckCatDescription = checkDocumentCatImg.getDescription();
    	String DocCatDescription= DocCheckBoxLabelCurr.getDescription();
      	// If the current icon carries the checked image's description, the box becomes unchecked.
      	// Any other description counts as unchecked, so the box becomes checked.
      	if(DocCatDescription.equals(CheckCatDescription) == true)
      	{
      		outer.DoccheckBoxLabel.setIcon(uncheckDocumentCatImg);
      		outer.DocumentCategoryFlag=false;
      	}
      	else
      	{
      		outer.DoccheckBoxLabel.setIcon(checkDocumentCatImg);
      		outer.DocumentCategoryFlag=true;
      	}
   }
	public void mouseEntered(MouseEvent e) 
	{
		// The hover colour is looked up from UIManager under a decrypted key.
		outer.DocumentNameLabel.setForeground( UIManager.getColor(DateLabelStrings.decrypt("")));
	}
	public void mouseExited(MouseEvent e) 
	{
		outer.DocumentNameLabel.setBackground(Color.black);
	}
}
