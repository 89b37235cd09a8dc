package View;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class HelpLabelMouseListener
extends MouseAdapter {
    final HomeWindow homeWindow;
    private final String link;

    HelpLabelMouseListener(HomeWindow homeWindow, String string) {
        this.homeWindow = homeWindow;
        this.link = string;
    }

    @Override
    public void mouseClicked(MouseEvent e) {
        HomeWindow.makeLink(this.link);
    }
}
