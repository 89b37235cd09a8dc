package com.aspose.email;

import com.aspose.email.system.Enum;

/**
 * Specifies the type of item to search.
 * 
 */
public final class SearchItemType extends Enum {

    private SearchItemType() {
    }

    static {
        Enum.register(new com.aspose.email.system.Enum.SimpleEnum(SearchItemType.class, Integer.class) {
            {
                addConstant(zbny.a(new byte[]{}), 0);
                addConstant(zbny.a(new byte[]{}), 1);
                addConstant(zbny.a(new byte[]{}), 2);
                addConstant(zbny.a(new byte[]{}), 3);
                addConstant("", 4);
                addConstant(zbny.a(new byte[]{}), 5);
                addConstant(zbny.a(new byte[]{}), 6);
                addConstant(zbny.a(new byte[]{}), 7);
                addConstant(zbny.a(new byte[]{}), 8);
                addConstant(zbny.a(new byte[]{}), 9);
                addConstant(zbny.a(new byte[]{}), 10);
                addConstant(zbny.a(new byte[]{}), 11);
            }
        });
    }

    /**
     * Search for an item in contacts.
     * 
     */
    public static final int Contacts = 0;

    /**
     * Search for an item in documents.
     * 
     */
    public static final int Docs = 1;

    /**
     * Search for an item in email items.
     * 
     */
    public static final int Email = 2;

    /**
     * Search for an item in faxes.
     * 
     */
    public static final int Faxes = 3;

    /**
     * Search for an item in instant messages.
     * 
     */
    public static final int Im = 4;

    /**
     * Search for an item in journals.
     * 
     */
    public static final int Journals = 5;

    /**
     * Search for an item in meetings.
     * 
     */
    public static final int Meetings = 6;

    /**
     * Search for an item in notes.
     * 
     */
    public static final int Notes = 7;

    /**
     * Search for an item in posts.
     * 
     */
    public static final int Posts = 8;

    /**
     * Search for an item in RSS feeds.
     * 
     */
    public static final int RssFeeds = 9;

    /**
     * Search for an item in tasks.
     * 
     */
    public static final int Tasks = 10;

    /**
     * Search for an item in voicemails.
     * 
     */
    public static final int Voicemail = 11;
}
