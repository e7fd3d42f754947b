/*
 * Encodes LogSourceMetrics as the log source name followed by its logEventDropped value, using two
 * shared descriptors numbered 1 and 2.
 */
package transport;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import encoding.JsonBuilder;

import java.io.IOException;

import metrics.LogSourceMetrics;

public final class LogSourceMetricsEncoder implements ObjectEncoder {
    public static final LogSourceMetricsEncoder INSTANCE = new LogSourceMetricsEncoder();

    public static final FieldDescriptor logSourceDescriptor = JsonBuilder.withTag(1, FieldDescriptor.builder("logSource"));
    public static final FieldDescriptor logEventDroppedDescriptor = JsonBuilder.withTag(2, FieldDescriptor.builder("logEventDropped"));

    @Override
    public final void encode(Object target, Object encodingHelper) throws IOException {
        LogSourceMetrics logSourceMetrics = (LogSourceMetrics) target;
        ObjectEncoderContext encoderContext = (ObjectEncoderContext) encodingHelper;

        String logSource = logSourceMetrics.logSource;
        encoderContext.add(logSourceDescriptor, logSource);
        // logEventDropped is passed as whatever object the field holds, so the context picks the
        // encoder registered for that value's type.
        encoderContext.add(logEventDroppedDescriptor, logSourceMetrics.logEventDropped);
    }
}
