// Stand-in: the SDK sign-on's statuses that ScreenLambda kind 6 reports (sign-in is not rebuilt).
package status

enum class LoginEvent { LOGIN_COMPLETE, FAILED_TO_EXCHANGE_AUTHORIZATION_CODE }
