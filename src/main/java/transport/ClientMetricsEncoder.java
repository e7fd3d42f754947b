/*
 * Writes a ClientMetrics object through the Firebase encoders API as four fields: window,
 * logSourceMetrics, globalMetrics and appNamespace. The descriptors are built once as statics and
 * shared by every encode call. Nested values are handed to the context, which writes them with the
 * encoder it has for their type.
 */
package transport;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import encoding.JsonBuilder;

import java.io.IOException;

import metrics.ClientMetrics;
import metrics.TimeWindow;

public final class ClientMetricsEncoder implements ObjectEncoder {
    public static final ClientMetricsEncoder INSTANCE = new ClientMetricsEncoder();

    /**
     * The numbers 1 to 4 passed to withTag follow the order in which encode adds the fields.
     */
    public static final FieldDescriptor windowDescriptor = JsonBuilder.withTag(1, FieldDescriptor.builder("window"));
    public static final FieldDescriptor logSourceMetricsDescriptor = JsonBuilder.withTag(2, FieldDescriptor.builder("logSourceMetrics"));
    public static final FieldDescriptor globalMetricsDescriptor = JsonBuilder.withTag(3, FieldDescriptor.builder("globalMetrics"));
    public static final FieldDescriptor appNamespaceDescriptor = JsonBuilder.withTag(4, FieldDescriptor.builder("appNamespace"));

    @Override
    public final void encode(Object target, Object encodingHelper) throws IOException {
        // Both arguments are cast without checks, so this encoder must be registered only for
        // ClientMetrics; any other target throws ClassCastException.
        ClientMetrics clientMetrics = (ClientMetrics) target;
        ObjectEncoderContext encoderContext = (ObjectEncoderContext) encodingHelper;

        TimeWindow timeWindow = clientMetrics.window;
        encoderContext.add(windowDescriptor, timeWindow);
        encoderContext.add(logSourceMetricsDescriptor, clientMetrics.logSourceMetrics);
        encoderContext.add(globalMetricsDescriptor, clientMetrics.globalMetrics);
        encoderContext.add(appNamespaceDescriptor, clientMetrics.appNamespace);
    }
}
