// Stand-ins for the crash reporter's network request (an outside library's internals; CompositeLambda kind 26
// builds the upload of a crash's attachment with them).
package network

import filemeta.FileToUpload

class RequestParameter(@JvmField val key: String, @JvmField val value: Any?)

class Request(@JvmField val endpoint: String?, @JvmField val method: String?, @JvmField val headers: Map<String, String>,
              @JvmField val parameters: List<RequestParameter>, @JvmField val fileToUpload: FileToUpload?)

class RequestBuilder {
    @JvmField var endpoint: String? = null
    @JvmField var method: String? = null
    @JvmField var fileToUpload: FileToUpload? = null
    @JvmField val headers: MutableMap<String, String> = linkedMapOf()
    private val parameters = mutableListOf<RequestParameter>()

    fun addParameter(parameter: RequestParameter): RequestBuilder = apply { parameters.add(parameter) }

    fun build(): Request = Request(endpoint, method, headers.toMap(), parameters.toList(), fileToUpload)
}
