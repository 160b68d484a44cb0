// Stand-in for the Facebook SDK: the app's copy of its LoginResult (app/login/LoginResult.kt)
// names the token classes under the package "auth"; these aliases hand on to the stand-ins in
// com.facebook.
package auth

typealias AccessToken = com.facebook.AccessToken
typealias AuthenticationToken = com.facebook.AuthenticationToken
