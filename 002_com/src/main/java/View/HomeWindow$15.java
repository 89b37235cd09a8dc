package View;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class HomeWindow$15
implements ActionListener {
    final HomeWindow homeWindow;

    HomeWindow$15(HomeWindow homeWindow) {
        this.homeWindow = homeWindow;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        this.homeWindow.setMainStripLabel(String.valueOf(this.homeWindow.readConfingFile(ConfigStringDecoder.decryptString(""))) + ConfigStringDecoder.decryptString("") + this.homeWindow.readConfingFile(ConfigStringDecoder.decryptString("")));
    }
}
