// Bridge: app.navigation.NavController is a stand-in name for androidx.navigation.NavHostController.
package app.navigation

typealias NavController = androidx.navigation.NavHostController
