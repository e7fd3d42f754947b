// Stand-in for the Salesforce Mobile SDK's IdP manager (see README, stubs): the partner apps this app may
// sign in as identity provider.
package app.auth

class IdpConfigList(@JvmField val allowedSpApps: List<SpConfig>)
