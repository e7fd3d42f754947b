// Bridge: dialogs.DialogStackNavigator is navigation-compose's DialogNavigator under an invented name.
package dialogs

typealias DialogStackNavigator = androidx.navigation.compose.DialogNavigator
