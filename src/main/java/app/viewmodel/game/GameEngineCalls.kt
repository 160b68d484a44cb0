package app.viewmodel.game

import com.altarel.life.apps.modules.engine.GameEngine

// The engine's state in the function form the game screens call it in.
internal fun GameEngine.isCurrentUserTurn() = isCurrentUserTurn
internal fun GameEngine.isWerewolvesSkipTurn() = isWerewolvesSkipTurn
internal fun GameEngine.isMafiasSkipTurn() = isMafiasSkipTurn
internal fun GameEngine.isBadGuyRecognize() = isBadGuyRecognize
