package View;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class HomeWindow$24
implements ActionListener {
    final HomeWindow homeWindow;

    HomeWindow$24(HomeWindow homeWindow) {
        this.homeWindow = homeWindow;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        if (HomeWindow.m_btnBackButton != null && HomeWindow.m_btnBackButton.isVisible() && HomeWindow.m_btnBackButton.getText().equals(HomeStringDecoder.decryptString(""))) {
            this.homeWindow.backButtonAction();
        }
    }
}
