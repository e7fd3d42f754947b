/*
 * Encodes StorageMetrics as two long fields, the current and the maximum cache size in bytes,
 * numbered 1 and 2.
 */
package transport;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import encoding.JsonBuilder;

import java.io.IOException;

import metrics.StorageMetrics;

public final class StorageMetricsEncoder implements ObjectEncoder {
    public static final StorageMetricsEncoder INSTANCE = new StorageMetricsEncoder();

    public static final FieldDescriptor currentCacheSizeDescriptor = JsonBuilder.withTag(1, FieldDescriptor.builder("currentCacheSizeBytes"));
    public static final FieldDescriptor maxCacheSizeDescriptor = JsonBuilder.withTag(2, FieldDescriptor.builder("maxCacheSizeBytes"));

    @Override
    public final void encode(Object target, Object encodingHelper) throws IOException {
        StorageMetrics storageMetrics = (StorageMetrics) target;
        ObjectEncoderContext encoderContext = (ObjectEncoderContext) encodingHelper;

        // Both sizes are longs and use the long overload of add; the encoder writes them as given
        // and does not compare them.
        long currentCacheSize = storageMetrics.currentCacheSizeBytes;
        encoderContext.add(currentCacheSizeDescriptor, currentCacheSize);
        encoderContext.add(maxCacheSizeDescriptor, storageMetrics.maxCacheSizeBytes);
    }
}
