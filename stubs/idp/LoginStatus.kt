// Stand-in for the Salesforce Mobile SDK's SP login status: where a login through a partner
// (identity-provider) app stands (see README, stubs).
package idp

enum class LoginStatus {
    LOGIN_REQUEST_SENT_TO_IDP,
    AUTH_CODE_RECEIVED_FROM_IDP,
    FAILED_TO_SEND_REQUEST_TO_IDP,
    LOGIN_COMPLETE,
}
