/*
 * Immutable value pairing a string with a number flag. Equality, hash and the text form all use
 * both fields, and a static helper counts leading zero characters.
 */
package app.dialog;

/* A piece of text, flagged as a number or not. */
public final class TextChunk {

    public final String value;
    public final boolean isNumber;

    public TextChunk(String value, boolean isNumber) {
        this.value = value;
        this.isNumber = isNumber;
    }

    /**
     * Counts leading '0' characters, not the digits after them. "0042" is cut to "00" and gives 2,
     * "123" gives 0, and an all-zero "000" never breaks out of the loop and gives 3.
     */
    public static int significantDigitCount(String str) {
        int length = str.length();
        for (int i = 0; i < length; i++) {
            if (!(str.charAt(i) == '0')) {
                str = str.substring(0, i);
                nj.a_2.g(str, "this as java.lang.String…ing(startIndex, endIndex)");
                break;
            }
        }
        return str.length();
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TextChunk)) {
            return false;
        }
        TextChunk chunk = (TextChunk) obj;
        String str = chunk.value;
        return nj.a_2.c(this.value, str) && this.isNumber == chunk.isNumber;
    }

    @Override
    public final int hashCode() {
        // Calls value.hashCode(), so a null value throws here. For example, ("7", true) hashes to
        // 55 * 31 + 1 = 1706.
        return this.value.hashCode() * 31 + (this.isNumber ? 1 : 0);
    }

    @Override
    public final String toString() {
        return "Chunk(value=" + this.value + ", isNumber=" + this.isNumber + ")";
    }
}
