// The names under which the copied OkHttp socket adapters (net/ralmero) use OkHttp's own platform classes; hand on to them.
package net.platform

typealias Platform = okhttp3.internal.platform.Platform
typealias BouncyCastlePlatform = okhttp3.internal.platform.BouncyCastlePlatform
typealias ConscryptPlatform = okhttp3.internal.platform.ConscryptPlatform
