package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.types.TypeHelper;
import com.aspose.email.internal.text.Encoding;
import com.aspose.email.internal.regex.PatternMatch;

class TaskResult {
    private byte[] data;
    private String text;
    private Encoding decoder;

    /**
     * @return the text
     */
    final String getText() {
        if (text == null) {
            if (data == null) {
                return null;
            }
            text = decoder.decode(data);
        }

        return text;
    }

    /**
     * @return the data
     */
    final byte[] getData() {
        return data;
    }

    /**
     * @return the kind
     */
    final int getKind() {
        return kind;
    }

    /**
     * @return whether the kind is 1
     */
    final boolean isKindOne() {
        return kind == 1;
    }

    private int kind;

    TaskResult() {
    }

    /**
     * Initializes a new instance of the {@link TaskResult} class.
     *
     * @param kind the kind
     * @param textDecoder the text decoder
     * @param rawData the raw data
     */
    TaskResult(int kind, Encoding textDecoder, byte[] rawData) {
        this.kind = kind;
        this.data = rawData;

        decoder = textDecoder == null ? Encoding.getUTF8() : textDecoder;
    }

    @Override
    public String toString() {
        return StringHelper.format(StringDecoder.decodeString(new byte[]{}), new Object[]{TypeHelper.box(kind), text}); //$NON-NLS-1$
    }


	public final PatternMatch getOutput() {
		return output;
	}

	public final void setOutput(PatternMatch value) {
		output = value;
	}

private PatternMatch output;

	public final boolean isFailed() {
		return failed;
	}

	public final void setFailed(boolean value) {
		failed = value;
	}

private boolean failed;
}
