/*
 * Picks a BorderInfo from runStart's items by code.
 */
package com.aspose.markup.dom;

import com.aspose.markup.dom.style.BorderInfo;

public class SymbolSelector extends com.aspose.markup.dom.style.BaseSelector {

    @Override
    public BorderInfo select(int code, BorderInfo runStart, com.aspose.markup.dom.style.StyleElement element, ErrorHandler errorHandler) {
        // Six codes map to indexes 0 to 5; for example, code 144 gives 2.
        int index = -1;
        switch (code) {
            case 103:
                index = 0;
                break;
            case 101:
                index = 1;
                break;
            case 144:
                index = 2;
                break;
            case 106:
                index = 3;
                break;
            case 107:
                index = 4;
                break;
            case 108:
                index = 5;
                break;
        }
        // Any other code leaves index at -1, which get_Item receives unchanged.
        return (BorderInfo) runStart.getItems().get_Item(index);
    }

}
