package com.aspose.email;

import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.system.collections.generic.IGenericEnumerator;

class TokenEnumerator implements IGenericEnumerator {

    final String input;

    public TokenEnumerator(String input) {
        this.input = input;
    }

    public int nextTokens(int number, String[] buffer) {
        int index = 0;
        while (number > 0 && hasNext()) {
            buffer[index] = currentToken();
            number--;
            index++;
        }

        return index;
    }

    /**
     * Tests if character is delimiter
     *
     * @param ch The character.
     * @return Returns true if character is delimiter
     */
    private boolean isDelimiter(char ch) {
        switch (ch) {
            case '\n':
            case '\r':
            case ' ':
            case '[':
            case ']':
            case '(':
            case ')':
                return true;
            default:
                return false;
        }
    }

    /**
     * Advances the enumerator to the next element of the collection.
     *
     * @return true if the enumerator was successfully advanced to the next element
     */
    @Override
    public boolean hasNext() {

        //go to next token
        start = end++;
        while (start < input.length()) {
            //skip delimiters
            for (; start < input.length(); start++) {
                if (isDelimiter(input.charAt(start))) {
                    continue;
                }
                break;
            }
            if (start == input.length()) {
                break;
            }

            end = start + 1;

            if (input.charAt(start) == '"') {
                //search for the end of quote
                for (; end < input.length(); end++) {
                    if (input.charAt(end) == '"') {
                        end++;
                        break;
                    }
                }
            } else {
                for (; end < input.length(); end++) {
                    if (isDelimiter(input.charAt(end))) {
                        break;
                    }
                }
            }
            return true;
        }

        return false;
    }

    /**
     * Sets the enumerator to its initial position, which is before the first element in the collection
     */
    @Override
    public void reset() {
        start = 0;
        end = 0;
    }

    private int start = 0;
    private int end = 0;

    /**
     * Gets the current element in the collection
     *
     * @return Current element in the collection
     */
    public String currentToken() {
        String result = StringUtil.substring(input, start, end - start);

        if (result.length() > 2 && result.charAt(0) == '"' && result.charAt(result.length() - 1) == '"') {
            return StringUtil.substring(result, 1, result.length() - 2);
        }

        return result;
    }

    /**
     * Performs application-defined tasks associated with freeing, releasing, or resetting
     */
    @Override
    public void dispose() {
    }

    @Override
    public void remove() {
        throw new UnsupportedOperationException();
    }

    @Override
    public Object next() {
        return currentToken();
    }
}
