/*
 * Encodes a TimeWindow as its start and end times in milliseconds, as fields numbered 1 and 2.
 */
package transport;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import encoding.JsonBuilder;

import java.io.IOException;

import metrics.TimeWindow;

public final class TimeWindowEncoder implements ObjectEncoder {
    public static final TimeWindowEncoder INSTANCE = new TimeWindowEncoder();

    public static final FieldDescriptor startMsDescriptor = JsonBuilder.withTag(1, FieldDescriptor.builder("startMs"));
    public static final FieldDescriptor endMsDescriptor = JsonBuilder.withTag(2, FieldDescriptor.builder("endMs"));

    @Override
    public final void encode(Object target, Object encodingHelper) throws IOException {
        TimeWindow timeWindow = (TimeWindow) target;
        ObjectEncoderContext encoderContext = (ObjectEncoderContext) encodingHelper;

        // Start is added before end, matching the numbers 1 and 2; the values are written as
        // given, without checking their order.
        long startMs = timeWindow.startMs;
        encoderContext.add(startMsDescriptor, startMs);
        encoderContext.add(endMsDescriptor, timeWindow.endMs);
    }
}
