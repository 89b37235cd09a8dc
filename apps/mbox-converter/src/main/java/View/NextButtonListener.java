/*
 * Drives the home window's forward button: each click reads the button's current caption and runs
 * the matching step, which is moving from the table view to the filter view, opening the report,
 * or starting the export. All state lives in the home window, which this listener only reads and
 * calls into. An exception in any step is printed and logged and does not propagate to the event
 * thread.
 */
package View;

import Logger.LogFile;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class NextButtonListener
implements ActionListener {
    final HomeWindow homeWindow;

    NextButtonListener(HomeWindow homeWindow) {
        this.homeWindow = homeWindow;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        String nxtBtnTxt = this.homeWindow.m_btnNextButton.getText();
        // the button caption picks the step: matched by hash, then confirmed by equals
        switch (nxtBtnTxt.hashCode()) {
            case 2424595: {
                if (!nxtBtnTxt.equals(StringLookupHelper.decryptString(""))) break;
                try {
                    this.homeWindow.getfromAndToDates();
                    // When the table check fails, break leaves the whole switch, so the window
                    // stays on the table view unchanged.
                    if (!this.homeWindow.checkTableViewRecord()) break;
                    this.homeWindow.setMainStripLabel(String.valueOf(this.homeWindow.readConfingFile(StringLookupHelper.decryptString(""))) + StringLookupHelper.decryptString("") + this.homeWindow.readConfingFile(StringLookupHelper.decryptString("")));
                    this.homeWindow.setStep2Image();
                    this.homeWindow.isOpenFilterView = true;
                    this.homeWindow.isOpenExportView = false;
                    // Relabelling the button means the next click is dispatched by the new caption
                    // rather than by this case.
                    this.homeWindow.m_btnNextButton.setText(this.homeWindow.m_StrExportButtonName);
                    this.homeWindow.m_btnNextButton.setToolTipText(this.homeWindow.m_StrExportButtonToolTipText.replace(StringLookupHelper.decryptString(""), StringLookupHelper.decryptString("")));
                    HomeWindow.m_btnBackButton.setVisible(true);
                    this.homeWindow.hideTableView();
                    // The filter panel is built only on the first pass and reused on later ones.
                    if (this.homeWindow.m_filterPanelView == null) {
                        this.homeWindow.loadFilterPanelView();
                    }
                    this.homeWindow.showFilterView();
                    // With no destination entered yet, the button is disabled so an export cannot
                    // start without a target.
                    if (!this.homeWindow.m_destinationTextField.getText().equals("")) break;
                    this.homeWindow.m_btnNextButton.setEnabled(false);
                }
                catch (Exception e) {
                    e.printStackTrace();
                    LogFile.writeMsg(String.valueOf(StringLookupHelper.decryptString("")) + e.getMessage());
                }
                break;
            }
            case 773309199: {
                if (!nxtBtnTxt.equals(StringLookupHelper.decryptString(""))) break;
                try {
                    this.homeWindow.viewReportButtonClicked();
                }
                catch (Exception e) {
                    e.printStackTrace();
                    LogFile.writeMsg(String.valueOf(StringLookupHelper.decryptString("")) + e.getMessage());
                }
                break;
            }
            case 2089680852: {
                if (!nxtBtnTxt.equals(StringLookupHelper.decryptString(""))) break;
                try {
                    // An empty destination makes the click do nothing; export runs only once a
                    // destination is filled in.
                    if (this.homeWindow.m_destinationTextField.getText().equals("")) break;
                    this.homeWindow.ExportButtonClicked();
                }
                catch (Exception e) {
                    e.printStackTrace();
                    LogFile.writeMsg(String.valueOf(StringLookupHelper.decryptString("")) + e.getMessage());
                }
                break;
            }
            default:
                break;
        }
    }
}
