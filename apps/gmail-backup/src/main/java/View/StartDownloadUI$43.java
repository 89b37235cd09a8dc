/*
 * Selects EML as the export format. It stores the decrypted type string in the shared CommonParam
 * field, then leaves EML as the only selected button of the five.
 */
package View;

import TorsaTix.CommonParam;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class StartDownloadUI$43 implements ActionListener {
   final StartDownloadUI outer;

   StartDownloadUI$43(StartDownloadUI ui) {
      this.outer = ui;
   }

   public void actionPerformed(ActionEvent e) {
      CommonParam.m_strExportType = ConfigStringDecoder.decrypt("");
      // Setting all five buttons explicitly clears whichever format was selected before.
      this.outer.EML_RadioButton.setSelected(true);
      this.outer.EMLX_RadioButton.setSelected(false);
      this.outer.MSG_RadioButton.setSelected(false);
      this.outer.PST_RadioButton.setSelected(false);
      this.outer.MBOX_RadioButton.setSelected(false);
   }
}
