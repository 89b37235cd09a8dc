/*
 * Keeps an ordered list of font slots in the inherited items list, each slot carrying an integer
 * id. Slots enter by name through setByName, by index through createByIndex and createNamed, or by
 * id through put, and mergeFrom rebuilds copies of another collection's slots through
 * createByIndex. setByName and put keep one slot per id, while createByIndex only appends.
 */
package com.belvovio.parser.internal.output;

import com.belvovio.parser.internal.output.runtime.system.collections.ListHelper;
import com.belvovio.parser.internal.output.runtime.text.lookup.StringSwitchMap;

class FontSlots extends ViewBase {
    /**
     * A name's position in this key list, 0 to 3, picks the slot class in setByName.
     */
    private static final StringSwitchMap fontSlotKeys = new StringSwitchMap("cs", "ea", "latin", "sym");

    public FontSlot itemAt(int index) {
        return items.get(index);
    }

    /**
     * Linear scan that returns the first slot whose id matches, or null if none does.
     */
    FontSlot findById(int index) {
        for (FontSlot slot : items) {
            if (slot.getId() == index) {
                return slot;
            }
        }
        return null;
    }

    FontSlot setByName(String name) {
        FontSlot slot;
        // A name outside the key list falls to the default case and returns null without changing
        // the list.
        switch (fontSlotKeys.indexOf(name)) {
            case 0:
                slot = new ComplexScriptFont();
                break;
            case 1:
                slot = new EastAsiaFont();
                break;
            case 2:
                slot = new CsFont();
                break;
            case 3:
                slot = new SymbolFont();
                break;
            default:
                slot = null;
                break;
        }

        if (slot != null) {
            // replace any slot that has the same id
            for (int i = 0; i < getCount(); i = i + 1) {
                if (itemAt(i).getId() == slot.getId()) {
                    removeAt(i);
                    break;
                }
            }
            ListHelper.add(items, slot);
            return slot;
        }
        return slot;
    }

    /**
     * index must be 0 to 3; otherwise createByIndex returns null and setting the name throws a
     * NullPointerException.
     */
    FontSlot createNamed(int index, String name) {
        FontSlot slot = createByIndex(index);
        slot.name = name;
        return slot;
    }

    FontSlot createByIndex(int index) {
        FontSlot slot = null;
        switch (index) {
            case 0:
                slot = new CsFont();
                break;
            case 1:
                slot = new EastAsiaFont();
                break;
            case 2:
                slot = new ComplexScriptFont();
                break;
            case 3:
                slot = new SymbolFont();
                break;
        }
        // Appends with no id check, so calling twice with the same index leaves two slots.
        if (slot != null) {
            ListHelper.add(items, slot);
        }
        return slot;
    }

    void resetDefaults(String name) {
        // Leaves exactly two slots, built from indices 0 and 1, both given the same name.
        clear();
        createNamed(0, name);
        createNamed(1, name);
    }

    void put(int id, String name) {
        FontSlot slot = FontSlot.create(id, name);

        for (int i = 0; i < getCount(); i = i + 1) {
            if (itemAt(i).getId() == id) {
                // Unlike setByName, the existing slot is replaced in place and keeps its position.
                items.set(i, slot);
                return;
            }
        }
        ListHelper.add(items, slot);
    }

    void mergeFrom(FontSlots slots) {
        for (FontSlot slot : (Iterable<FontSlot>) slots) {
            // The source slot's id is used as the index, so ids outside 0 to 3 are skipped; each
            // copy is appended before its contents are copied.
            FontSlot copy = createByIndex(slot.getId());
            if (copy != null) {
                copy.copyFrom(slot);
            }
        }
    }

    @Override
    public Object get(int i) {
        return itemAt(i);
    }
}
