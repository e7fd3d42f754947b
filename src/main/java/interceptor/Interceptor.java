/*
 * Defines one step that maps a response, together with its request context, to a response.
 */
package interceptor;

import request.RequestContext;

import response.Response;

public interface Interceptor {
    public abstract Response apply(Response response, RequestContext context);
}
