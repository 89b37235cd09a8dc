package View;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class HomeWindow$3
implements ActionListener {
    final HomeWindow homeWindow;

    HomeWindow$3(HomeWindow homeWindow) {
        this.homeWindow = homeWindow;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        HomeWindow.makeLink(this.homeWindow.readConfingFile(HomeStringDecoder.decryptString("")));
    }
}
