/*
 * Singleton SObjectParser set up with the INT dispatcher. INSTANCE is the shared copy to use.
 */
package app.serialization;

import sobject.SObjectParser;

import json.SerializerDispatchers;

public final class IntSerializer extends SObjectParser {

    public static final IntSerializer INSTANCE = new IntSerializer();

    public IntSerializer() {
        super(SerializerDispatchers.INT);
    }
}
