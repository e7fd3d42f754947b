/*
 * Holds one application's package, component and OAuth client settings. It overrides the data
 * class's equals, hashCode and toString so the scope array is compared, hashed and printed by
 * content rather than by reference.
 */
package app.auth

import java.util.Arrays

data class SpConfig(
    val appPackageName: String,
    val componentName: String,
    val oauthClientId: String,
    val oauthCallbackUrl: String,
    val oauthScopes: Array<String>
) {
    /**
     * Configs with equal fields and the same scopes in the same order are equal even when they
     * hold different array instances; scope order matters.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as SpConfig
        if (appPackageName != other.appPackageName) return false
        if (componentName != other.componentName) return false
        if (oauthClientId != other.oauthClientId) return false
        if (oauthCallbackUrl != other.oauthCallbackUrl) return false
        if (!oauthScopes.contentEquals(other.oauthScopes)) return false
        return true
    }

    /**
     * Mixes fields with the 31 multiplier and uses contentHashCode for scopes, so equal configs
     * always hash alike.
     */
    override fun hashCode(): Int {
        var result = appPackageName.hashCode()
        result = 31 * result + componentName.hashCode()
        result = 31 * result + oauthClientId.hashCode()
        result = 31 * result + oauthCallbackUrl.hashCode()
        result = 31 * result + oauthScopes.contentHashCode()
        return result
    }

    override fun toString(): String {
        return "SPConfig(appPackageName=" + appPackageName + ", componentName=" + componentName +
            ", oauthClientId=" + oauthClientId + ", oauthCallbackUrl=" + oauthCallbackUrl +
            ", oauthScopes=" + Arrays.toString(oauthScopes) + ')'
    }
}
