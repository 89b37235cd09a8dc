package com.aspose.email;

import com.aspose.email.internal.lang.IntegerParser;
import com.aspose.email.internal.b.StringExtensions;
import com.aspose.email.internal.runtime.StringSwitchMap;
import com.aspose.email.system.exceptions.ArgumentNullException;

/**
 * Represents basic folder information.
 */
public class ExchangeFolderInfo {
    private String displayName;
    private int childFolderCount;
    private int totalCount;
    private int unreadCount;
    private String uri;
    private String parentUri;
    private int folderType;
    /**
     * The index order here must match the case numbers in applyProperties: 0 is displayname
     * through 5 parentname. Names are compared after lower-casing.
     */
    private static final StringSwitchMap propertyNames = new StringSwitchMap(
            "displayname", "href", "visiblecount", "childcount", "objectcount", "parentname");

    /**
     * Initializes a new instance of the ExchangeFolderInfo class.
     */
    public ExchangeFolderInfo() {
    }

    /**
     * Creates folder information from property status entries; only entries
     * with status "200 OK" are applied.
     */
    ExchangeFolderInfo(PropStat[] propStat) {
        // A null array is rejected before any entry is read.
        if (propStat == null) {
            throw new ArgumentNullException("propStat");
        }
        // Only entries whose status contains "200 OK" contribute; null or other statuses are
        // skipped. Later successful entries overwrite values from earlier ones.
        for (PropStat h : propStat) {
            if (h.getStatus() == null || !StringExtensions.contains(h.getStatus(), "200 OK")) {
                continue;
            }
            if (h.getProp() != null && h.getProp().getProperties() != null && h.getProp().getProperties().length > 0) {
                applyProperties(h.getProp().getProperties());
            }
        }
    }

    /**
     * Creates folder information from a list of properties.
     */
    ExchangeFolderInfo(DavProperty[] values) {
        applyProperties(values);
    }

    /**
     * Gets the display name of folder.
     */
    public String getDisplayName() {
        return displayName;
    }

    /**
     * Sets the display name of folder.
     */
    void setDisplayName(String value) {
        displayName = value;
    }

    /**
     * Gets the number of child folders in this folder.
     */
    public int getChildFolderCount() {
        return childFolderCount;
    }

    /**
     * Sets the number of child folders in this folder.
     */
    void setChildFolderCount(int value) {
        childFolderCount = value;
    }

    /**
     * Gets the total number of items in the folder.
     */
    public int getTotalCount() {
        return totalCount;
    }

    /**
     * Sets the total number of items in the folder.
     */
    void setTotalCount(int value) {
        totalCount = value;
    }

    /**
     * Gets the number of unread items in the folder.
     */
    public int getUnreadCount() {
        return unreadCount;
    }

    /**
     * Sets the number of unread items in the folder.
     */
    void setUnreadCount(int value) {
        unreadCount = value;
    }

    /**
     * Gets the URI of folder.
     */
    public String getUri() {
        return uri;
    }

    /**
     * Sets the URI of folder.
     */
    void setUri(String s) {
        uri = s;
    }

    /**
     * Gets the parent URI.
     */
    public String getParentUri() {
        return parentUri;
    }

    /**
     * Sets the parent URI.
     */
    void setParentUri(String value) {
        parentUri = value;
    }

    /**
     * Gets the type of the folder (an {@link ExchangeFolderType} value).
     */
    public int getFolderType() {
        return folderType;
    }

    /**
     * Sets the type of the folder.
     */
    void setFolderType(int value) {
        folderType = value;
    }

    /**
     * Entries with a null name or an unknown name are ignored. A repeated name keeps its last
     * value.
     */
    private void applyProperties(DavProperty[] values) {
        // childCount and objectCount are local to one call, so both must appear in the same
        // property list to be combined.
        int childCount = 0;
        int objectCount = 0;
        for (DavProperty p : values) {
            if (p.getName() == null) {
                continue;
            }
            switch (propertyNames.indexOf(StringExtensions.toLower(p.getName()))) {
                case 0:
                    // "displayname"
                {
                    displayName = p.getValue();
                }
                break;
                case 1:
                    // "href"
                {
                    uri = p.getValue();
                }
                break;
                case 2:
                    // "visiblecount"
                {
                    // The current value seeds a one-element array that serves as the parse output
                    // slot.
                    int[] tmpTotalCount = new int[]{totalCount};
                    IntegerParser.tryParse(p.getValue(), tmpTotalCount);
                    totalCount = tmpTotalCount[0];
                }
                break;
                case 3:
                    // "childcount"
                {
                    int[] tmpChildCount = new int[]{childCount};
                    IntegerParser.tryParse(p.getValue(), tmpChildCount);
                    childCount = tmpChildCount[0];
                }
                break;
                case 4:
                    // "objectcount"
                {
                    int[] tmpObjectCount = new int[]{objectCount};
                    IntegerParser.tryParse(p.getValue(), tmpObjectCount);
                    objectCount = tmpObjectCount[0];
                }
                break;
                case 5:
                    // "parentname"
                {
                    parentUri = p.getValue();
                }
                break;
                default:
                    break;
            }
        }
        // Child folders are childcount minus objectcount; for example, 5 and 3 give 2. When
        // childcount is 0 or absent, childFolderCount keeps its previous value.
        if (childCount > 0) {
            childFolderCount = childCount - objectCount;
        }
    }
}
