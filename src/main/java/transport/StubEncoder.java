/*
 * Holds a singleton ObjectEncoder. Its static block builds a "clientMetrics" field descriptor and
 * discards it, so encode has no descriptor it could use.
 */
package transport;

import android.support.v4.media.c_2;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class StubEncoder implements ObjectEncoder {
    public static final StubEncoder INSTANCE = new StubEncoder();

    static {
        FieldDescriptor.of("clientMetrics");
    }

    // Never encodes anything: always ends by throwing a NullPointerException.
    @Override
    public final void encode(Object obj, Object encodingHelper) {
        // c_2.w is applied to the target first, so whatever it does happens before the throw.
        c_2.w(obj);
        ObjectEncoderContext encoderContext = (ObjectEncoderContext) encodingHelper;
        throw null;
    }
}
