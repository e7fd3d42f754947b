/*
 * Singleton SObjectParser set up with the STRING dispatcher. INSTANCE is the shared copy to use.
 */
package app.serialization;

import sobject.SObjectParser;

import json.SerializerDispatchers;

public final class StringSerializer extends SObjectParser {

    public static final StringSerializer INSTANCE = new StringSerializer();

    public StringSerializer() {
        super(SerializerDispatchers.STRING);
    }
}
