// The name under which the copied OkHttp socket adapters (net/ralmero) use okhttp3.Protocol; hands on to the real class.
package http

typealias Protocol = okhttp3.Protocol
