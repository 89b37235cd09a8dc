/*
 * Holds metadata about a parsed image: format and key identifiers, text fields, width, flags, and
 * raw thumbnail and profile byte arrays. Comment, flags, thumbnails and profiles have only setters
 * here.
 */
package com.aspose.email.internal.imaging4;

import com.aspose.email.internal.util.Guid;

/// <summary>
///     Storage parsed image info.
/// </summary>
public final class ImageInfo
		implements Cloneable {
	private Guid formatId = new Guid();
	private String title;
    private String author;
    private String subject;
	private int width;
	private String comment;
	private Guid keyId = new Guid();
    private int flags;

	private byte[][] thumbnails;
	private byte[][] profiles;

	/// <summary>
	///     Id  format
	/// </summary>
	public Guid getFormatId() {
		// Returns the held instance, so changes made through it change this object's stored
		// identifier.
		return formatId;
	}

	/**
	 * copyTo is called on the argument with the existing field as target, so the field keeps its
	 * own Guid instance and a null argument throws NullPointerException.
	 */
	public void setFormatId(Guid value) {
		value.copyTo(this.formatId);
	}

	/// <summary>
	///     Title
	/// </summary>
	public String getTitle() {
		return title;
	}

    public void setTitle(String value) {
        this.title = value;
    }

	/// <summary>
	///     Author
	/// </summary>
	public String getAuthor() {
		return author;
	}

    public void setAuthor(String value) {
        this.author = value;
    }

	/// <summary>
	///     Subject
	/// </summary>
	public String getSubject() {
		return subject;
	}

    public void setSubject(String value) {
        this.subject = value;
    }

	/// <summary>
	///     Width
	/// </summary>
	public int getWidth() {
		return width;
	}

    public void setWidth(int value) {
        this.width = value;
    }

    public void setComment(String value) {
        this.comment = value;
    }

	/// <summary>
	///     Key Id
	/// </summary>
	public Guid getKeyId() {
		return keyId;
	}

	public void setKeyId(Guid value) {
		value.copyTo(this.keyId);
	}

    /**
     * The array is stored by reference, so later changes the caller makes to it show through.
     */
    public void setProfiles(byte[][] value) {
        this.profiles = value;
    }

    public void setThumbnails(byte[][] value) {
        this.thumbnails = value;
    }

    public void setFlags(int value) {
        this.flags = value;
    }
}
