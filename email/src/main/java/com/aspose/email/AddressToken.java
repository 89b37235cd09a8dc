package com.aspose.email;

import com.aspose.email.internal.text.TextBuilder;
import com.aspose.ms.System.StringHelper;
import java.util.List;

final class AddressToken {
	public AddressToken(int kind, String value) {
		this.kind = kind;
		this.value = value;
	}
	public AddressToken(int kind, List<AddressToken> children) {
		this.kind = kind;
		this.children = children;
	}
	private int kind;
	/**
	 * Gets the type of token.
	 */
	public final int getType() {
		return this.kind;
	}

	private String value;
	/**
	 * Gets the value of token.
	 */
	public final String getText() {
		return this.value;
	}

	/**
	 * Gets the type of token, under the name the address list parser uses.
	 */
	final int getKind() {
		return getType();
	}

	/**
	 * Gets the value of token, under the name the address list parser uses.
	 */
	final String getValue() {
		return getText();
	}

	private List<AddressToken> children;
	/**
	 * Gets the children of token.
	 */
	public final List<AddressToken> getChildren() {
		return this.children;
	}

	@Override
	public String toString() {
        String format;

        switch (getType()) {
            case 2:
                format = ResourceStringReader.decodeString(new byte[]{ });
                break;
            case 3:
                format = ResourceStringReader.decodeString(new byte[]{ });
                break;
            case 4:
                format = ResourceStringReader.decodeString(new byte[]{ });
                break;
            case 5:
                format = ResourceStringReader.decodeString(new byte[]{ });
                break;
            default:
                format = ResourceStringReader.decodeString(new byte[]{ });
                break;
        }

        if (StringHelper.isNullOrEmpty(getText())) {
            if (getChildren() == null || getChildren().size() == 0)
                return StringHelper.format(format, StringHelper.EMPTY);
            TextBuilder builder = new TextBuilder();
            for (AddressToken token : getChildren()) {
                builder.append(token.toString());
            }
            return StringHelper.format(format, builder.toString());
        }

        format = StringHelper.format(format, getText());
        return format;
    }
}
