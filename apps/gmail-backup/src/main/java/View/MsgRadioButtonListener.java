/*
 * Selects MSG as the export format. It stores the decrypted type string in the shared CommonParam
 * field, then leaves MSG as the only selected button of the five.
 */
package View;

import TorsaTix.CommonParam;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class MsgRadioButtonListener implements ActionListener {
   final StartDownloadUI outer;

   MsgRadioButtonListener(StartDownloadUI ui) {
      this.outer = ui;
   }

   public void actionPerformed(ActionEvent e) {
      CommonParam.m_strExportType = DateLabelStrings.decrypt("");
      // All five buttons are set explicitly, so MSG ends up alone in the selected state whatever
      // was chosen before.
      this.outer.EML_RadioButton.setSelected(false);
      this.outer.MSG_RadioButton.setSelected(true);
      this.outer.EMLX_RadioButton.setSelected(false);
      this.outer.PST_RadioButton.setSelected(false);
      this.outer.MBOX_RadioButton.setSelected(false);
   }
}
