/*
 * Sends one event by packaging it with this transport's fixed context, name, transformer and
 * encoding, then queuing it on a dispatcher's executor. send rejects any null configuration field,
 * copies the values into a t_2 builder and reads them back, then builds a message through w_2. The
 * message carries times from the event clock and the uptime clock and the payload bytes made by
 * the transformer. A SendTask with the priority-adjusted context and the callback then goes to the
 * executor, and send returns without waiting for delivery.
 */
package transport;

import androidx.appcompat.widget.w_2;
import androidx.biometric.t_2;

import android.support.v4.media.c_2;

import event.Callback;
import event.Encoding;
import event.Event;
import event.Transformer;
import event.Transport;

import java.util.HashMap;

import scheduling.Dispatcher;
import scheduling.SendTask;

import clock.TimeProvider;

public final class EventTransport implements Transport {

    public final TransportContext transportContext;
    public final String transportName;
    public final Encoding encoding;
    public final Transformer transformer;
    public final ComponentsProvider component;

    public EventTransport(TransportContext transportContext, String transportName, Encoding encoding, Transformer transformer, ComponentsProvider component) {
        this.transportContext = transportContext;
        this.transportName = transportName;
        this.encoding = encoding;
        this.transformer = transformer;
        this.component = component;
    }

    public final void send(Event event, Callback callback) {
        t_2 builder = new t_2(3);
        TransportContext ctx = transportContext;

        // The checks run in the order context, name, transformer, encoding, so the first null one
        // names the exception; the event is not checked here, and a null event fails later at
        // event1.priority.
        if (ctx == null) {
            throw new NullPointerException("Null transportContext");
        }
        builder.e = ctx;
        builder.g = event;
        String name = transportName;
        if (name == null) {
            throw new NullPointerException("Null transportName");
        }
        builder.f = name;
        Transformer transformer = this.transformer;
        if (transformer == null) {
            throw new NullPointerException("Null transformer");
        }
        builder.h = transformer;
        Encoding encoding = this.encoding;
        if (encoding == null) {
            throw new NullPointerException("Null encoding");
        }
        builder.i = encoding;
        Encoding checkedEncoding = (Encoding) builder.i;
        String missing = "";
        if (checkedEncoding == null) {
            missing = c_2.k("", " encoding");
        }
        if (!missing.isEmpty()) {
            throw new IllegalStateException("Missing required properties:".concat(missing));
        }
        TransportContext context = (TransportContext) builder.e;
        String transportName = (String) builder.f;
        Event event1 = (Event) builder.g;
        Transformer transformer1 = (Transformer) builder.h;
        Encoding encoding1 = (Encoding) builder.i;

        // The component is cast to TransportComponents, so any other ComponentsProvider throws
        // ClassCastException; getClass() forces the null check.
        TransportComponents transportComponents = (TransportComponents) this.component;
        transportComponents.getClass();

        // SendTask gets the value returned by withPriority for this event's priority, not the
        // stored transportContext as is.
        TransportContext contextWithPriority = context.withPriority(event1.priority);

        w_2 messageBuilder = new w_2(4);
        messageBuilder.f = new HashMap<>();
        // Both times are read from two separate clocks when the message is built on the caller's
        // thread, not when the executor later runs the task.
        messageBuilder.d = ((TimeProvider) transportComponents.eventClock).getTime();
        messageBuilder.e = ((TimeProvider) transportComponents.uptimeClock).getTime();
        messageBuilder.q(transportName);
        // The transformer runs on the caller's thread, and its result must be a byte array or this
        // cast throws.
        byte[] payload = (byte[]) transformer1.apply(event1.payload);
        messageBuilder.o(new EncodedPayload(encoding1, payload));
        messageBuilder.b = null;

        Composer message = messageBuilder.f();

        Dispatcher dispatcher = (Dispatcher) transportComponents.dispatcher;
        dispatcher.getClass();

        SendTask task = new SendTask(dispatcher, contextWithPriority, callback, message, 0);
        // send returns once the task is queued; the callback goes with the SendTask, not to the
        // caller.
        dispatcher.executor.execute(task);
    }
}
