package View;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class HomeWindow$28
implements ActionListener {
    final HomeWindow homeWindow;

    HomeWindow$28(HomeWindow homeWindow) {
        this.homeWindow = homeWindow;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        if (HomeWindow.m_btnBackButton.getText().equals(this.homeWindow.readConfingFile(StringLookupHelperAlt.decryptString("")))) {
            this.homeWindow.stopButtonClicked();
        }
    }
}
