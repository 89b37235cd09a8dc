/*
 * Shared state of every directory entry: the name, type code, clsid, start sector and size read
 * from or written to a 128-byte entry. It also holds the index toStream assigns and three links
 * that DirectoryBuilder rebuilds. A storage's left link points at the root of its children's tree,
 * while right and child join siblings. compareTo orders names by length, then by
 * StringHelper.compare, which is the order insertNode uses.
 */
package com.aspose.slides.compoundfile;

import com.aspose.slides.p6a2feef8.convert.StringHelper;

public abstract class DirectoryEntry {

    protected String name = "";
    protected short entryType = 0;
    protected short color = 0;
    protected byte[] clsid = null;
    protected long createTime = 0L;
    protected long modifyTime = 0L;
    protected DirectoryEntry parent = null;
    protected int startSector = 0;
    protected int size = 0;
    /**
     * Stays -1 until DirectoryBuilder.toStream numbers the entries. serializeEntry writes the
     * indexes of linked entries, so links must point at entries in the same flatten list.
     */
    protected int index = -1;

    private DirectoryEntry left = null;
    private DirectoryEntry right = null;
    private DirectoryEntry child = null;

    public int getStartSector() {
        return startSector;
    }

    public void setStartSector(int startSector) {
        this.startSector = startSector;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public byte[] getClsid() {
        return clsid;
    }

    public void setClsid(byte[] clsid) {
        this.clsid = clsid;
    }

    public DirectoryEntry getLeft() {
        return left;
    }

    public void setLeft(DirectoryEntry left) {
        this.left = left;
    }

    public DirectoryEntry getRight() {
        return right;
    }

    public void setRight(DirectoryEntry right) {
        this.right = right;
    }

    public DirectoryEntry getChild() {
        return child;
    }

    public void setChild(DirectoryEntry child) {
        this.child = child;
    }

    public short getEntryType() {
        return entryType;
    }

    public void setEntryType(short entryType) {
        this.entryType = entryType;
    }

    public short getColor() {
        return color;
    }

    public void setColor(short color) {
        this.color = color;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public DirectoryEntry getParent() {
        return parent;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public long getModifyTime() {
        return modifyTime;
    }

    public void setModifyTime(long modifyTime) {
        this.modifyTime = modifyTime;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

	/**
	 * Example: Data (4) sorts before Pictures (8) whatever the letters; only names of equal length
	 * reach StringHelper.compare.
	 */
	public int compareTo(DirectoryEntry obj) {
        if (this.name.length() > obj.getName().length())
            return 1;
        if (this.name.length() < obj.getName().length())
            return -1;
        return StringHelper.compare(this.name, obj.getName());
    }
}
