/*
 * Keeps an ordered list of PhoneNumber entries and gives a getter and setter per phone category.
 * Each setter builds a preferred PhoneNumber and hands it to add. add, insert and set_Item all
 * clear the preferred flag on existing entries of the same category before storing, so the newest
 * preferred entry is the one the getters find. Getters scan in list order and return the first
 * preferred number of their category. The Object-typed IGenericList methods cast their argument
 * and route it to the typed overloads, which end in calls on the underlying List.
 */
package com.aspose.email;

import com.aspose.email.system.collections.generic.IGenericEnumerator;
import com.aspose.email.system.collections.generic.IGenericList;
import com.aspose.email.system.collections.generic.List;

import java.util.Iterator;

public class PhoneNumberList implements IGenericList {
    /**
     * The backing list; every read and change in this class ends in a call on it.
     */
    private final List numbers;
    
    public PhoneNumberList() {
        this.numbers = new List();
    }
    
    /**
     * Scans from the start and returns the number of the first Home entry whose preferred flag is
     * set. An empty list, or one holding only non-preferred Home entries, gives null. Each
     * category getter below follows this pattern with its own category.
     */
    public String getHome() {
        Iterator iterator = iterator();
        while (iterator.hasNext()) {
            PhoneNumber number = (PhoneNumber) iterator.next();
            if (PhoneNumberCategory.op_Equality(number.getCategory(), PhoneNumberCategory.getHome()) && number.getPrefered()) {
                return number.getNumber();
            }
        }
        return null;
    }

    /**
     * Appends rather than replaces: after setHome("111") then setHome("222"), the list holds two
     * Home entries, the first now non-preferred, and getHome returns "222". Every setter below
     * works this way, so repeated calls grow size().
     */
    public void setHome(String value) {
        PhoneNumber item = new PhoneNumber();
        item.setCategory(PhoneNumberCategory.getHome());
        item.setNumber(value);
        item.setPrefered(true);
        this.add(item);
    }

    public String getWork() {
        Iterator iterator = iterator();
        while (iterator.hasNext()) {
            PhoneNumber number = (PhoneNumber) iterator.next();
            if (PhoneNumberCategory.op_Equality(number.getCategory(), PhoneNumberCategory.getWork()) && number.getPrefered()) {
                return number.getNumber();
            }
        }
        return null;
    }

    public void setWork(String value) {
        PhoneNumber item = new PhoneNumber();
        item.setCategory(PhoneNumberCategory.getWork());
        item.setNumber(value);
        item.setPrefered(true);
        this.add(item);
    }

    public String getCustom() {
        Iterator iterator = iterator();
        while (iterator.hasNext()) {
            PhoneNumber number = (PhoneNumber) iterator.next();
            if (PhoneNumberCategory.op_Equality(number.getCategory(), PhoneNumberCategory.getCustom()) && number.getPrefered()) {
                return number.getNumber();
            }
        }
        return null;
    }

    public void setCustom(String value) {
        PhoneNumber item = new PhoneNumber();
        item.setCategory(PhoneNumberCategory.getCustom());
        item.setNumber(value);
        item.setPrefered(true);
        this.add(item);
    }

    /**
     * Looks up the Primary category, which is the one setPrefered writes.
     */
    public String getPrefered() {
        Iterator iterator = iterator();
        while (iterator.hasNext()) {
            PhoneNumber number = (PhoneNumber) iterator.next();
            if (PhoneNumberCategory.op_Equality(number.getCategory(), PhoneNumberCategory.getPrimary()) && number.getPrefered()) {
                return number.getNumber();
            }
        }
        return null;
    }

    /**
     * Stores value as a preferred Primary entry through add, so an earlier preferred Primary entry
     * loses its flag.
     */
    public void setPrefered(String value) {
        PhoneNumber num = new PhoneNumber();
        num.setCategory(PhoneNumberCategory.getPrimary());
        num.setPrefered(true);
        num.setNumber(value);
        num.setPrefered(true);
        this.add(num);
    }

    public String getMobile() {
        Iterator iterator = iterator();
        while (iterator.hasNext()) {
            PhoneNumber number = (PhoneNumber) iterator.next();
            if (PhoneNumberCategory.op_Equality(number.getCategory(), PhoneNumberCategory.getMobile()) && number.getPrefered()) {
                return number.getNumber();
            }
        }
        return null;
    }

    public void setMobile(String value) {
        PhoneNumber item = new PhoneNumber();
        item.setCategory(PhoneNumberCategory.getMobile());
        item.setNumber(value);
        item.setPrefered(true);
        this.add(item);
    }

    public String getFax() {
        Iterator iterator = iterator();
        while (iterator.hasNext()) {
            PhoneNumber number = (PhoneNumber) iterator.next();
            if (PhoneNumberCategory.op_Equality(number.getCategory(), PhoneNumberCategory.getFax()) && number.getPrefered()) {
                return number.getNumber();
            }
        }
        return null;
    }

    public void setFax(String value) {
        PhoneNumber item = new PhoneNumber();
        item.setCategory(PhoneNumberCategory.getFax());
        item.setNumber(value);
        item.setPrefered(true);
        this.add(item);
    }

    public String getPager() {
        Iterator iterator = iterator();
        while (iterator.hasNext()) {
            PhoneNumber number = (PhoneNumber) iterator.next();
            if (PhoneNumberCategory.op_Equality(number.getCategory(), PhoneNumberCategory.getPager()) && number.getPrefered()) {
                return number.getNumber();
            }
        }
        return null;
    }

    public void setPager(String value) {
        PhoneNumber item = new PhoneNumber();
        item.setCategory(PhoneNumberCategory.getPager());
        item.setNumber(value);
        item.setPrefered(true);
        this.add(item);
    }

    public String getCar() {
        Iterator iterator = iterator();
        while (iterator.hasNext()) {
            PhoneNumber number = (PhoneNumber) iterator.next();
            if (PhoneNumberCategory.op_Equality(number.getCategory(), PhoneNumberCategory.getCar()) && number.getPrefered()) {
                return number.getNumber();
            }
        }
        return null;
    }

    public void setCar(String value) {
        PhoneNumber item = new PhoneNumber();
        item.setCategory(PhoneNumberCategory.getCar());
        item.setNumber(value);
        item.setPrefered(true);
        this.add(item);
    }

    public String getIsdn() {
        Iterator iterator = iterator();
        while (iterator.hasNext()) {
            PhoneNumber number = (PhoneNumber) iterator.next();
            if (PhoneNumberCategory.op_Equality(number.getCategory(), PhoneNumberCategory.getIsdn()) && number.getPrefered()) {
                return number.getNumber();
            }
        }
        return null;
    }

    public void setIsdn(String value) {
        PhoneNumber item = new PhoneNumber();
        item.setCategory(PhoneNumberCategory.getIsdn());
        item.setNumber(value);
        item.setPrefered(true);
        this.add(item);
    }

    public String getTelex() {
        Iterator iterator = iterator();
        while (iterator.hasNext()) {
            PhoneNumber number = (PhoneNumber) iterator.next();
            if (PhoneNumberCategory.op_Equality(number.getCategory(), PhoneNumberCategory.getTelex()) && number.getPrefered()) {
                return number.getNumber();
            }
        }
        return null;
    }

    public void setTelex(String value) {
        PhoneNumber item = new PhoneNumber();
        item.setCategory(PhoneNumberCategory.getTelex());
        item.setNumber(value);
        item.setPrefered(true);
        this.add(item);
    }

    public String getCallback() {
        Iterator iterator = iterator();
        while (iterator.hasNext()) {
            PhoneNumber number = (PhoneNumber) iterator.next();
            if (PhoneNumberCategory.op_Equality(number.getCategory(), PhoneNumberCategory.getCallback()) && number.getPrefered()) {
                return number.getNumber();
            }
        }
        return null;
    }

    public void setCallback(String value) {
        PhoneNumber item = new PhoneNumber();
        item.setCategory(PhoneNumberCategory.getCallback());
        item.setNumber(value);
        item.setPrefered(true);
        this.add(item);
    }

    public String getRadio() {
        Iterator iterator = iterator();
        while (iterator.hasNext()) {
            PhoneNumber number = (PhoneNumber) iterator.next();
            if (PhoneNumberCategory.op_Equality(number.getCategory(), PhoneNumberCategory.getRadio()) && number.getPrefered()) {
                return number.getNumber();
            }
        }
        return null;
    }

    public void setRadio(String value) {
        PhoneNumber item = new PhoneNumber();
        item.setCategory(PhoneNumberCategory.getRadio());
        item.setNumber(value);
        item.setPrefered(true);
        this.add(item);
    }

    public String getCompany() {
        Iterator iterator = iterator();
        while (iterator.hasNext()) {
            PhoneNumber number = (PhoneNumber) iterator.next();
            if (PhoneNumberCategory.op_Equality(number.getCategory(), PhoneNumberCategory.getCompany()) && number.getPrefered()) {
                return number.getNumber();
            }
        }
        return null;
    }

    public void setCompany(String value) {
        PhoneNumber item = new PhoneNumber();
        item.setCategory(PhoneNumberCategory.getCompany());
        item.setNumber(value);
        item.setPrefered(true);
        this.add(item);
    }

    public String getTtyTdd() {
        Iterator iterator = iterator();
        while (iterator.hasNext()) {
            PhoneNumber number = (PhoneNumber) iterator.next();
            if (PhoneNumberCategory.op_Equality(number.getCategory(), PhoneNumberCategory.getTtyTdd())&& number.getPrefered()) {
                return number.getNumber();
            }
        }
        return null;
    }

    public void setTtyTdd(String value) {
        PhoneNumber item = new PhoneNumber();
        item.setCategory(PhoneNumberCategory.getTtyTdd());
        item.setNumber(value);
        item.setPrefered(true);
        this.add(item);
    }

    public String getAssistant() {
        Iterator iterator = iterator();
        while (iterator.hasNext()) {
            PhoneNumber number = (PhoneNumber) iterator.next();
            if (PhoneNumberCategory.op_Equality(number.getCategory(), PhoneNumberCategory.getAssistant()) && number.getPrefered()) {
                return number.getNumber();
            }
        }
        return null;
    }

    public void setAssistant(String value) {
        PhoneNumber item = new PhoneNumber();
        item.setCategory(PhoneNumberCategory.getAssistant());
        item.setNumber(value);
        item.setPrefered(true);
        this.add(item);
    }

    public String getWorkFax() {
        Iterator iterator = iterator();
        while (iterator.hasNext()) {
            PhoneNumber number = (PhoneNumber) iterator.next();
            if (PhoneNumberCategory.op_Equality(number.getCategory(), PhoneNumberCategory.getWorkFax()) && number.getPrefered()) {
                return number.getNumber();
            }
        }
        return null;
    }

    public void setWorkFax(String value) {
        PhoneNumber item = new PhoneNumber();
        item.setCategory(PhoneNumberCategory.getWorkFax());
        item.setNumber(value);
        item.setPrefered(true);
        this.add(item);
    }

    public String getHomeFax() {
        Iterator iterator = iterator();
        while (iterator.hasNext()) {
            PhoneNumber number = (PhoneNumber) iterator.next();
            if (PhoneNumberCategory.op_Equality(number.getCategory(), PhoneNumberCategory.getHomeFax()) && number.getPrefered()) {
                return number.getNumber();
            }
        }
        return null;
    }

    public void setHomeFax(String value) {
        PhoneNumber item = new PhoneNumber();
        item.setCategory(PhoneNumberCategory.getHomeFax());
        item.setNumber(value);
        item.setPrefered(true);
        this.add(item);
    }

    /**
     * A null item throws NullPointerException at getPrefered before anything changes. A
     * non-preferred item is appended without touching other entries.
     */
    public void add(PhoneNumber item) {
        // a new preferred number takes the preferred flag from the others of its category
        if (item.getPrefered()) {
            Iterator iterator = numbers.iterator();
            while (iterator.hasNext()) {
                PhoneNumber number = (PhoneNumber) iterator.next();
                if (PhoneNumberCategory.op_Equality(number.getCategory(), item.getCategory())) {
                    number.setPrefered(false);
                }
            }
        }
        numbers.addItem(item);
    }

    /**
     * Clears flags the same way add does, then places the item at index through insertItem on the
     * underlying list, which handles the index bounds.
     */
    public void insert(int index, PhoneNumber item) {
        if (item.getPrefered()) {
            Iterator iterator = numbers.iterator();
            while (iterator.hasNext()) {
                PhoneNumber number = (PhoneNumber) iterator.next();
                if (PhoneNumberCategory.op_Equality(number.getCategory(), item.getCategory())) {
                    number.setPrefered(false);
                }
            }
        }
        numbers.insertItem(index, item);
    }

    @Override
    public PhoneNumber get_Item(int index) {
        return (PhoneNumber) numbers.get_Item(index);
    }

    /**
     * Clears the flag on every entry of value's category, including the entry at index that is
     * about to be replaced, then stores value there.
     */
    public void set_Item(int index, PhoneNumber value) {
        if (value.getPrefered()) {
            Iterator iterator = numbers.iterator();
            while (iterator.hasNext()) {
                PhoneNumber number = (PhoneNumber) iterator.next();
                if (PhoneNumberCategory.op_Equality(number.getCategory(), value.getCategory())) {
                    number.setPrefered(false);
                }
            }
        }
        numbers.set_Item(index, value);
    }

    /**
     * Lookups and removal pass straight to the underlying List with no flag handling. After
     * removing the only preferred entry of a category, that category's getter returns null until
     * another preferred entry is added.
     */
    public boolean contains(PhoneNumber item) {
        return this.numbers.containsItem(item);
    }

    @Override
    public void clear() {
        this.numbers.clear();
    }

    public int indexOf(PhoneNumber item) {
        return this.numbers.indexOf(item);
    }

    public boolean remove(PhoneNumber item) {
        return this.numbers.removeItem(item);
    }

    @Override
    public void removeAt(int index) {
        this.numbers.removeAt(index);
    }

    @Override
    public boolean isReadOnly() {
        return this.numbers.isReadOnly();
    }

    /**
     * Copies the entries into array starting at arrayIndex through the underlying list's
     * copyToTArray.
     */
    public void copyTo(PhoneNumber[] array, int arrayIndex) {
        this.numbers.copyToTArray(array, arrayIndex);
    }

    @Override
    public int size() {
        return this.numbers.size();
    }

    /**
     * Returns the underlying list's enumerator; the category getters call this same method for
     * their scans.
     */
    @Override
    public IGenericEnumerator iterator() {
        return this.numbers.iterator();
    }
    
    /**
     * The Object-typed overloads cast to PhoneNumber, so an argument of another type throws
     * ClassCastException. The cast gives the static type PhoneNumber, so the call resolves to the
     * typed overload of the same name.
     */
    @Override
    public void set_Item(int index, Object value) {
        this.set_Item(index, (PhoneNumber)value);
    }

    @Override
    public void insertItem(int index, Object item) {
        this.insertItem(index, (PhoneNumber)item);
    }

    @Override
    public int indexOfItem(Object item) {
        // Chain example: indexOfItem(Object) casts, calls indexOfItem(PhoneNumber), which calls
        // indexOf, which asks the underlying List.
        return this.indexOfItem((PhoneNumber)item);
    }

    @Override
    public boolean removeItem(Object item) {
        return this.removeItem((PhoneNumber)item);
    }

    @Override
    public void copyToTArray(Object[] array, int arrayIndex) {
        this.copyToTArray((PhoneNumber[])array, arrayIndex);
    }

    @Override
    public boolean containsItem(Object item) {
        return this.containsItem((PhoneNumber)item);
    }

    /**
     * This path reaches add through addItem(PhoneNumber), so items added through the interface
     * also get the preferred-flag clearing.
     */
    @Override
    public void addItem(Object item) {
        this.addItem((PhoneNumber)item);
    }
    
    /**
     * The typed overloads forward to this class's public methods, which keeps the flag logic in
     * add, insert and set_Item.
     */
    public void addItem(PhoneNumber item) {
        add(item);
    }

    public boolean removeItem(PhoneNumber item) {
        return remove(item);
    }

    public void insertItem(int index, PhoneNumber item) {
        insert(index, item);
    }

    public int indexOfItem(PhoneNumber item) {
        return indexOf(item);
    }

    public boolean containsItem(PhoneNumber item) {
        return contains(item);
    }

    /**
     * Forwards to copyTo, which fills array from arrayIndex.
     */
    public void copyToTArray(PhoneNumber[] array, int arrayIndex) {
        copyTo(array, arrayIndex);
    }
}
