/*
 * Receives a HubResult through its single onResult method.
 */
package app.cache.hub;

import hubresults.HubResult;

public interface ResultCallback {
    void onResult(HubResult result);
}
