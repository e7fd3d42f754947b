// Bridge: text.Charsets is an invented name for kotlin.text.Charsets; UTF_8 hands on to it.
package text;

import java.nio.charset.Charset;

public final class Charsets {
    public static final Charset UTF_8 = kotlin.text.Charsets.UTF_8;

    private Charsets() {
    }
}
