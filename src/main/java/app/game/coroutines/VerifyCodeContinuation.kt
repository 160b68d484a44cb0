/*
 * Passes a code to basicApi.verifyCode and converts the response with toNetworkResult.
 */
package app.game.coroutines

import networking.toNetworkResult

suspend fun verifyCode(code: String) = toNetworkResult(GameApis.basicApi.verifyCode(code))
