package app.viewmodel.game

import com.altarel.life.apps.modules.engine.GameEngine

// What the in-game screens ask of the shared GameViewModel under these names.

/** The good-night screen has run out: the engine moves to the next turn. */
fun GameViewModel.onNextTurn() = GameEngine.onNextTurn()

/** The good-morning screen has run out: everyone is awake. */
fun GameViewModel.onEveryoneWakeUp() = GameEngine.onEveryoneWakeUp()

/** A player voted: target id first, voter second. */
val GameViewModel.playerPairEvent get() = playerVotedEvent

/** A player quit the game. */
val GameViewModel.playerEvent get() = playerQuitEvent

/** The moderator's back button: the same exit rules as every game screen's. */
fun GameViewModel.proceed() = handleGameExit()
