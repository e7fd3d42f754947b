/*
 * Encodes GlobalMetrics as its single storageMetrics field and leaves the nested StorageMetrics to
 * the encoder the context has for that type.
 */
package transport;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import encoding.JsonBuilder;

import java.io.IOException;

import metrics.GlobalMetrics;
import metrics.StorageMetrics;

public final class GlobalMetricsEncoder implements ObjectEncoder {
    public static final GlobalMetricsEncoder INSTANCE = new GlobalMetricsEncoder();

    /**
     * Numbered 1 as the only field, following the same withTag pattern as the other encoders here.
     */
    public static final FieldDescriptor storageMetricsDescriptor = JsonBuilder.withTag(1, FieldDescriptor.builder("storageMetrics"));

    @Override
    public final void encode(Object target, Object encodingHelper) throws IOException {
        GlobalMetrics globalMetrics = (GlobalMetrics) target;
        ObjectEncoderContext encoderContext = (ObjectEncoderContext) encodingHelper;

        StorageMetrics storageMetrics = globalMetrics.storageMetrics;
        encoderContext.add(storageMetricsDescriptor, storageMetrics);
    }
}
