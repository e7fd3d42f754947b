// Bridge: welcome.WelcomeMessageState is Instabug's WelcomeMessage.State.
package welcome

typealias WelcomeMessageState = com.instabug.library.ui.onboarding.WelcomeMessage.State
