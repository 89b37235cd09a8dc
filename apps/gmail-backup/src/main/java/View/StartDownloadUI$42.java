package View;

import TorsaTix.CommonParam;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class StartDownloadUI$42 implements ActionListener {
   final StartDownloadUI outer;

   StartDownloadUI$42(StartDownloadUI ui) {
      this.outer = ui;
   }

   public void actionPerformed(ActionEvent e) {
      CommonParam.m_strExportType = DateLabelStrings.decrypt("");
      this.outer.EMLX_RadioButton.setSelected(true);
      this.outer.EML_RadioButton.setSelected(false);
      this.outer.MSG_RadioButton.setSelected(false);
      this.outer.PST_RadioButton.setSelected(false);
      this.outer.MBOX_RadioButton.setSelected(false);
   }
}
