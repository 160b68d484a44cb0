/*
 * Takes Pusher events, writes each one with its name, raw data and time of receipt to the game
 * report, and turns it into a typed GameEvent for GameEngine.onGameEventReceived. Control runs
 * from onEvent to the logging call, then through a name-based mapping, then into the engine, all
 * in that one call on whatever thread delivers the event. Most names are decoded from the payload
 * by PusherEventDecoder into the matching event class. Five result names are parsed by
 * EventParser.parseDayNightResults and wrapped by hand. A null event is dropped before anything is
 * logged, and names not listed become UnknownEvent, so the engine still hears about them.
 */
package app.pusher

import com.pusher.client.channel.PusherEvent
import com.altarel.life.apps.enums.GameLogType
import com.altarel.life.apps.modules.engine.ActivePlayersChangedEvent
import com.altarel.life.apps.modules.engine.AllMafiaTurnEvent
import com.altarel.life.apps.modules.engine.AllWerewolfTurnEvent
import com.altarel.life.apps.modules.engine.AngelNightEvent
import com.altarel.life.apps.modules.engine.DayResultEvent
import com.altarel.life.apps.modules.engine.DetectiveSleepEvent
import com.altarel.life.apps.modules.engine.DetectiveTurnEvent
import com.altarel.life.apps.modules.engine.DoctorSleepEvent
import com.altarel.life.apps.modules.engine.DoctorTurnEvent
import com.altarel.life.apps.modules.engine.EveryoneSleepEvent
import com.altarel.life.apps.modules.engine.EveryoneWakeUpEvent
import com.altarel.life.apps.modules.engine.FoolWinEvent
import com.altarel.life.apps.modules.engine.GameEngine
import com.altarel.life.apps.modules.engine.GameEvent
import com.altarel.life.apps.modules.engine.GameReadyEvent
import com.altarel.life.apps.modules.engine.MafiaKilledNobodyEvent
import com.altarel.life.apps.modules.engine.MafiaSleepEvent
import com.altarel.life.apps.modules.engine.MafiaTurnEvent
import com.altarel.life.apps.modules.engine.MafiaWinEvent
import com.altarel.life.apps.modules.engine.ModeratorDayResultEvent
import com.altarel.life.apps.modules.engine.ModeratorFoolWinEvent
import com.altarel.life.apps.modules.engine.ModeratorMafiaKilledNobodyEvent
import com.altarel.life.apps.modules.engine.ModeratorMafiaWinEvent
import com.altarel.life.apps.modules.engine.ModeratorNightResultEvent
import com.altarel.life.apps.modules.engine.ModeratorPriestResultsEvent
import com.altarel.life.apps.modules.engine.ModeratorTiedVotesEvent
import com.altarel.life.apps.modules.engine.ModeratorVillagersKilledNobodyEvent
import com.altarel.life.apps.modules.engine.ModeratorVillagersWinEvent
import com.altarel.life.apps.modules.engine.ModeratorWerewolfKilledNobodyEvent
import com.altarel.life.apps.modules.engine.ModeratorWerewolfWinEvent
import com.altarel.life.apps.modules.engine.NightResultEvent
import com.altarel.life.apps.modules.engine.PlayerConnectedEvent
import com.altarel.life.apps.modules.engine.PlayerDisconnectedEvent
import com.altarel.life.apps.modules.engine.PlayerJoinedToGameEvent
import com.altarel.life.apps.modules.engine.PlayerLeaveFromGameEvent
import com.altarel.life.apps.modules.engine.PlayerQuitFromGameEvent
import com.altarel.life.apps.modules.engine.PlayerRevealEvent
import com.altarel.life.apps.modules.engine.PriestResultsEvent
import com.altarel.life.apps.modules.engine.PriestTurnEvent
import com.altarel.life.apps.modules.engine.PsychoResultEvent
import com.altarel.life.apps.modules.engine.PsychoTurnEvent
import com.altarel.life.apps.modules.engine.ReVoteEvent
import com.altarel.life.apps.modules.engine.ReadyToVoteEvent
import com.altarel.life.apps.modules.engine.RoleSelectedEvent
import com.altarel.life.apps.modules.engine.SeerSleepEvent
import com.altarel.life.apps.modules.engine.SeerTurnEvent
import com.altarel.life.apps.modules.engine.TiedVotesEvent
import com.altarel.life.apps.modules.engine.UnknownEvent
import com.altarel.life.apps.modules.engine.VillagersDiscussionEvent
import com.altarel.life.apps.modules.engine.VillagersKilledNobodyEvent
import com.altarel.life.apps.modules.engine.VillagersWinEvent
import com.altarel.life.apps.modules.engine.VoteInfoEvent
import com.altarel.life.apps.modules.engine.WerewolfKilledNobodyEvent
import com.altarel.life.apps.modules.engine.WerewolfSleepEvent
import com.altarel.life.apps.modules.engine.WerewolfTurnEvent
import com.altarel.life.apps.modules.engine.WerewolfWinEvent
import com.altarel.life.apps.modules.engine.WitchSleepEvent
import com.altarel.life.apps.modules.engine.WitchTurnEvent
import events.EventBuffer
import app.game.EventParser
import app.pusher3.PusherListener
import app.report.GameReportUploader
import java.util.Date

/**
 * Plugs into the Pusher connection as a PusherListener. It keeps no per-event state between calls:
 * each onEvent logs, maps and forwards one event on its own, so the order in which the engine sees
 * events is the order in which the listener is called. Supporting a new server event means adding
 * a branch and an import here; otherwise that name reaches the engine only as UnknownEvent.
 */
class PusherEventHandler : PusherListener
{
    // Each handler gets its own EventBuffer at construction, exposed as a plain Java field.
    // onEvent below neither reads nor writes it, so any buffering depends on other holders of this
    // handler.
    @JvmField val buffer : EventBuffer = EventBuffer()

    // Does two things in fixed order: logging, then dispatch. If the logging call threw, the
    // engine would not get the event, and a failure during decoding happens only after the raw
    // payload is already in the report. Nothing is returned, so the only outcome for callers is
    // what GameReportUploader and GameEngine do with the values passed to them.
    override fun onEvent(event: PusherEvent?) {
        // Pusher may hand over a null event. It is ignored entirely: no report entry is written
        // and the engine is not called, so it never sees UnknownEvent for it.
        if (event != null) {
            // The log entry is built before any decoding, from the raw name and data, so payloads
            // that later map to UnknownEvent or fail to parse are still recorded. Kotlin string
            // templates print a null name or data as the text null rather than failing. The entry
            // is stamped with a fresh Date at receipt, not a server time, and is tagged
            // GameLogType.GAME_EVENT. For example, an event named vote_info carrying a JSON body
            // is logged as its name in angle brackets followed by Data = and that body on the next
            // line.
            GameReportUploader.writeToReport(
                GameReportUploader.formatLogEntry(
                    "Pusher event <${event.eventName}> received\nData = ${event.data}",
                    GameLogType.GAME_EVENT,
                    Date()
                )
            )

            // The when is an expression, so every branch must produce a value the engine accepts,
            // and exactly one event object is sent per non-null Pusher event. Names match exactly
            // and by case: join-channel and leave-channel use hyphens while the rest use
            // underscores, priest_decide yields PriestTurnEvent, active_users yields
            // ActivePlayersChangedEvent, and user_connected and user_disconnected yield the player
            // connection events. Decode branches all pass the fixed label "event.data" together
            // with the target class. day_result, moderator_day_result, night_result,
            // moderator_night_result and psycho_result instead parse event.data directly and build
            // their events from the result. A null name falls to else.
            GameEngine.onGameEventReceived(
                when (event.eventName) {
                    "mafia_win" -> PusherEventDecoder.decode(
                        event,
                        "event.data",
                        MafiaWinEvent::class.java
                    )

                    "werewolf_win" -> PusherEventDecoder.decode(
                        event,
                        "event.data",
                        WerewolfWinEvent::class.java
                    )

                    "villagers_win" -> PusherEventDecoder.decode(
                        event,
                        "event.data",
                        VillagersWinEvent::class.java
                    )

                    "fool_win" -> PusherEventDecoder.decode(
                        event,
                        "event.data",
                        FoolWinEvent::class.java
                    )

                    "everyone_wakeup" -> PusherEventDecoder.decode(
                        event,
                        "event.data",
                        EveryoneWakeUpEvent::class.java
                    )

                    "mafia_turn" -> PusherEventDecoder.decode(
                        event,
                        "event.data",
                        MafiaTurnEvent::class.java
                    )

                    "all_mafia_turn" -> PusherEventDecoder.decode(
                        event,
                        "event.data",
                        AllMafiaTurnEvent::class.java
                    )

                    "werewolf_turn" -> PusherEventDecoder.decode(
                        event,
                        "event.data",
                        WerewolfTurnEvent::class.java
                    )

                    "all_werewolf_turn" -> PusherEventDecoder.decode(
                        event,
                        "event.data",
                        AllWerewolfTurnEvent::class.java
                    )

                    "doctor_turn" -> PusherEventDecoder.decode(
                        event,
                        "event.data",
                        DoctorTurnEvent::class.java
                    )

                    "detective_turn" -> PusherEventDecoder.decode(
                        event,
                        "event.data",
                        DetectiveTurnEvent::class.java
                    )

                    "seer_turn" -> PusherEventDecoder.decode(
                        event,
                        "event.data",
                        SeerTurnEvent::class.java
                    )

                    "psycho_turn" -> PusherEventDecoder.decode(
                        event,
                        "event.data",
                        PsychoTurnEvent::class.java
                    )

                    "priest_decide" -> PusherEventDecoder.decode(
                        event,
                        "event.data",
                        PriestTurnEvent::class.java
                    )

                    "witch_turn" -> PusherEventDecoder.decode(
                        event,
                        "event.data",
                        WitchTurnEvent::class.java
                    )


                    "revote" -> PusherEventDecoder.decode(
                        event,
                        "event.data",
                        ReVoteEvent::class.java
                    )

                    "ready_to_vote" -> PusherEventDecoder.decode(
                        event,
                        "event.data",
                        ReadyToVoteEvent::class.java
                    )

                    "priest_results" -> PusherEventDecoder.decode(
                        event,
                        "event.data",
                        PriestResultsEvent::class.java
                    )

                    "moderator_priest_results" -> PusherEventDecoder.decode(
                        event,
                        "event.data",
                        ModeratorPriestResultsEvent::class.java
                    )

                    "user_connected" -> PusherEventDecoder.decode(
                        event,
                        "event.data",
                        PlayerConnectedEvent::class.java
                    )

                    "user_disconnected" -> PusherEventDecoder.decode(
                        event,
                        "event.data",
                        PlayerDisconnectedEvent::class.java
                    )

                    "everyone_sleep" -> PusherEventDecoder.decode(
                        event,
                        "event.data",
                        EveryoneSleepEvent::class.java
                    )

                    "werewolf_sleep" -> PusherEventDecoder.decode(
                        event,
                        "event.data",
                        WerewolfSleepEvent::class.java
                    )

                    "mafia_sleep" -> PusherEventDecoder.decode(
                        event,
                        "event.data",
                        MafiaSleepEvent::class.java
                    )

                    "doctor_sleep" -> PusherEventDecoder.decode(
                        event,
                        "event.data",
                        DoctorSleepEvent::class.java
                    )

                    "detective_sleep" -> PusherEventDecoder.decode(
                        event,
                        "event.data",
                        DetectiveSleepEvent::class.java
                    )

                    "seer_sleep" -> PusherEventDecoder.decode(
                        event,
                        "event.data",
                        SeerSleepEvent::class.java
                    )

                    "witch_sleep" -> PusherEventDecoder.decode(
                        event,
                        "event.data",
                        WitchSleepEvent::class.java
                    )

                    "tied_votes" -> PusherEventDecoder.decode(
                        event,
                        "event.data",
                        TiedVotesEvent::class.java
                    )

                    "moderator_tied_votes" -> PusherEventDecoder.decode(
                        event,
                        "event.data",
                        ModeratorTiedVotesEvent::class.java
                    )

                    "day_result" -> DayResultEvent(
                        EventParser.parseDayNightResults(event.data)
                    )

                    "moderator_day_result" -> ModeratorDayResultEvent(
                        EventParser.parseDayNightResults(event.data)
                    )

                    "night_result" -> NightResultEvent(
                        EventParser.parseDayNightResults(event.data)
                    )

                    "moderator_night_result" -> ModeratorNightResultEvent(
                        EventParser.parseDayNightResults(event.data)
                    )

                    "psycho_result" -> PsychoResultEvent(
                        EventParser.parseDayNightResults(event.data)
                    )

                    "mafia_killed_nobody" -> PusherEventDecoder.decode(
                        event,
                        "event.data",
                        MafiaKilledNobodyEvent::class.java
                    )

                    "moderator_mafia_killed_nobody" -> PusherEventDecoder.decode(
                        event,
                        "event.data",
                        ModeratorMafiaKilledNobodyEvent::class.java
                    )

                    "werewolf_killed_nobody" -> PusherEventDecoder.decode(
                        event,
                        "event.data",
                        WerewolfKilledNobodyEvent::class.java
                    )

                    "moderator_werewolf_killed_nobody" -> PusherEventDecoder.decode(
                        event,
                        "event.data",
                        ModeratorWerewolfKilledNobodyEvent::class.java
                    )

                    "villagers_discussion" -> PusherEventDecoder.decode(
                        event,
                        "event.data",
                        VillagersDiscussionEvent::class.java
                    )

                    "vote_info" -> PusherEventDecoder.decode(
                        event,
                        "event.data",
                        VoteInfoEvent::class.java
                    )

                    "role_selected" -> PusherEventDecoder.decode(
                        event,
                        "event.data",
                        RoleSelectedEvent::class.java
                    )

                    "moderator_villagers_killed_nobody" -> PusherEventDecoder.decode(
                        event,
                        "event.data",
                        ModeratorVillagersKilledNobodyEvent::class.java
                    )

                    "moderator_werewolf_win" -> PusherEventDecoder.decode(
                        event,
                        "event.data",
                        ModeratorWerewolfWinEvent::class.java
                    )

                    "moderator_mafia_win" -> PusherEventDecoder.decode(
                        event,
                        "event.data",
                        ModeratorMafiaWinEvent::class.java
                    )

                    "moderator_villagers_win" -> PusherEventDecoder.decode(
                        event,
                        "event.data",
                        ModeratorVillagersWinEvent::class.java
                    )

                    "moderator_fool_win" -> PusherEventDecoder.decode(
                        event,
                        "event.data",
                        ModeratorFoolWinEvent::class.java
                    )

                    "villagers_killed_nobody" -> PusherEventDecoder.decode(
                        event,
                        "event.data",
                        VillagersKilledNobodyEvent::class.java
                    )

                    "player_reveal" -> PusherEventDecoder.decode(
                        event,
                        "event.data",
                        PlayerRevealEvent::class.java
                    )

                    "angel_night" -> PusherEventDecoder.decode(
                        event,
                        "event.data",
                        AngelNightEvent::class.java
                    )

                    "join-channel" -> PusherEventDecoder.decode(
                        event,
                        "event.data",
                        PlayerJoinedToGameEvent::class.java
                    )

                    "leave-channel" -> PusherEventDecoder.decode(
                        event,
                        "event.data",
                        PlayerLeaveFromGameEvent::class.java
                    )

                    "player_quit" -> PusherEventDecoder.decode(
                        event,
                        "event.data",
                        PlayerQuitFromGameEvent::class.java
                    )

                    "game_ready" -> PusherEventDecoder.decode(
                        event,
                        "event.data",
                        GameReadyEvent::class.java
                    )

                    "active_users" -> PusherEventDecoder.decode(
                        event,
                        "event.data",
                        ActivePlayersChangedEvent::class.java
                    )

                    else -> UnknownEvent()
                }
            )
        }
    }

}
