/*
 * Encodes an EventsDropped record as two fields, the dropped count and the reason, with
 * descriptors built once and shared by all calls.
 */
package transport;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import encoding.JsonBuilder;

import java.io.IOException;

import metrics.EventsDropped;

public final class EventsDroppedEncoder implements ObjectEncoder {
    public static final EventsDroppedEncoder INSTANCE = new EventsDroppedEncoder();

    public static final FieldDescriptor eventsDroppedCountDescriptor = JsonBuilder.withTag(1, FieldDescriptor.builder("eventsDroppedCount"));
    /**
     * The number passed for reason is 3, skipping 2; the numbers for the two fields need not be
     * consecutive.
     */
    public static final FieldDescriptor reasonDescriptor = JsonBuilder.withTag(3, FieldDescriptor.builder("reason"));

    @Override
    public final void encode(Object target, Object encodingHelper) throws IOException {
        EventsDropped eventsDropped = (EventsDropped) target;
        ObjectEncoderContext encoderContext = (ObjectEncoderContext) encodingHelper;

        // The count is held as a long, so the long overload of add is used rather than the Object
        // one.
        long eventsDroppedCount = eventsDropped.eventsDroppedCount;
        encoderContext.add(eventsDroppedCountDescriptor, eventsDroppedCount);
        encoderContext.add(reasonDescriptor, eventsDropped.reason);
    }
}
