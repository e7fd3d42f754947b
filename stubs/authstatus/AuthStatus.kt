// Stand-in: the Salesforce Mobile SDK's IDP/SP sign-on statuses that LambdaDispatcher reports (sign-in is not rebuilt).
package authstatus

enum class AuthStatus { AUTH_CODE_SENT_TO_SP, ERROR_RECEIVED_FROM_SERVER }
