/*
 * Keeps one Pusher connection and presence channel for a game and forwards their events to a
 * single PusherListener on the main thread. connect strips profane words from the user name,
 * builds the auth request and options, stores the client and opens the socket. subscribePresence
 * must follow once pusher is set, and onSubscriptionSucceeded binds the game event names and emits
 * the first active-user list. refreshPresenceUsers, polled while active is true, compares the
 * channel's member ids with knownUserIds and emits active_users on a change. disconnect clears the
 * client, channel and listener.
 */
package app.pusher2

import android.os.Handler
import android.os.Looper
import android.util.Log
import app.pusher3.PusherListener
import app.session.UserStore
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.pusher.client.Pusher
import com.pusher.client.PusherOptions
import com.pusher.client.channel.Channel
import com.pusher.client.channel.PresenceChannel
import com.pusher.client.channel.PresenceChannelEventListener
import com.pusher.client.channel.PusherEvent
import com.pusher.client.channel.User
import com.pusher.client.util.HttpChannelAuthorizer
import events.PusherEventFactory
import java.util.Objects
import logging.Logger
import profanity.EnglishProfanityFilter
import profanity.Match
import profanity.Replacement
import profanity.Trie

object PusherManager : PresenceChannelEventListener {
    /** The client calls back on its own thread; the game and its screens take events on the main thread. */
    private val main = Handler(Looper.getMainLooper())
    @JvmField
    var pusher: Pusher? = null
    /**
     * Set by subscribePresence and cleared by disconnect; refreshPresenceUsers emits nothing while
     * it is null.
     */
    @JvmField
    var presenceChannel: PresenceChannel? = null
    /**
     * The active-users polling loop keeps calling refreshPresenceUsers every second while this is
     * true.
     */
    @JvmField
    var active = false
    @JvmField
    var eventListener: PusherListener? = null
    /**
     * Stored by subscribePresence and invoked at the start of onSubscriptionSucceeded.
     */
    @JvmField
    var onSubscribed: (() -> Unit)? = null
    /**
     * Ids last emitted as active_users; list equality is order-sensitive, so the same members in
     * another iteration order count as a change.
     */
    @JvmField
    val knownUserIds: MutableList<String> = mutableListOf()
    @JvmField
    val eventFactory = PusherEventFactory(13)

    /**
     * Synchronized so the polling loop and the subscription callback cannot compare and replace
     * knownUserIds at the same time.
     */
    @Synchronized
    fun refreshPresenceUsers() {
        presenceChannel?.users?.map {
            it.id
        }?.let { newUserIds ->
            if (knownUserIds == newUserIds) return
            emitActiveUsers(newUserIds)
        }
    }

    fun connect(gameId: String, gameCode: String, userName: String, eventListener: PusherListener?) {
        val options = PusherOptions()
        // Strip profane words from the user name: at each position find the longest
        // word of the profanity trie, then drop every match from the name.
        val builder = StringBuilder(userName.length)
        val chars = userName.toCharArray()
        val matches = ArrayList<Match>()
        var position = 0
        // Each pass searches from position for the next match; the loop ends on the first pass
        // that finds none.
        while (true) {
            var match: Match? = null
            // Tries each start in turn; position moves on by one when no word of the trie begins
            // there.
            while (position < chars.size) {
                val next = position + 1
                var matchEnd = -1
                var end = next
                // Grows the candidate end one char at a time: an exact hit records matchEnd and
                // keeps going for a longer word, a prefix keeps going, a dead end stops. Example:
                // trie holding "ab" and "abcd", name "abcx": "ab" sets matchEnd 2, "abc"
                // continues, "abcx" stops, so the match is "ab".
                while (end <= chars.size) {
                    val trie = EnglishProfanityFilter.trie
                    Objects.requireNonNull(trie)
                    if (position < 0 || position > end || end > chars.size) {
                        throw ArrayIndexOutOfBoundsException("start $position, end $end, length ${chars.size}")
                    }
                    // Walks the trie from the root along chars from position up to end; node ends
                    // null as soon as a char has no child.
                    var node: Trie.Node? = trie.root
                    for (index in position until end) {
                        if (!Trie.Node.hasChild(node!!, chars[index])) {
                            node = null
                            break
                        }
                        node = node.children[chars[index]]
                    }
                    val matchType = when {
                        node == null -> Trie.MatchType.IMPOSSIBLE
                        node.value != null -> Trie.MatchType.EXACTLY
                        else -> Trie.MatchType.POSSIBLY
                    }
                    if (matchType.exactMatch()) {
                        matchEnd = end
                        end++
                        continue
                    }
                    if (matchType.impossibleMatch()) {
                        break
                    }
                    end++
                }
                if (matchEnd != -1) {
                    // Walks the trie again for the matched word to read the Replacement stored at
                    // its final node.
                    val word = String(chars, position, matchEnd - position)
                    val wordTrie = EnglishProfanityFilter.trie
                    Objects.requireNonNull(wordTrie)
                    val wordChars = word.toCharArray()
                    val wordLength = word.length
                    if (wordLength < 0 || wordLength > wordChars.size) {
                        throw ArrayIndexOutOfBoundsException("start 0, end $wordLength, length ${wordChars.size}")
                    }
                    var wordNode: Trie.Node? = wordTrie.root
                    for (index in 0 until wordLength) {
                        if (!Trie.Node.hasChild(wordNode!!, wordChars[index])) {
                            wordNode = null
                            break
                        }
                        wordNode = wordNode.children[wordChars[index]]
                    }
                    val replacement: Replacement? = wordNode?.value
                    // Suffix is the two chars right after the match, or null when fewer than two
                    // remain.
                    val suffix = if (matchEnd + 2 <= chars.size) String(chars, matchEnd, 2) else null
                    match = Match(replacement, suffix, position, null)
                    break
                }
                position = next
            }
            if (match == null) {
                break
            }
            matches.add(match)
            // Scanning resumes at match.end(), the same end used below to skip the word in the
            // output.
            position = match.end()
        }
        // Copies the text between matches and skips each matched span, then appends the rest; with
        // no matches the name is copied whole.
        var copyFrom = 0
        for (found in matches) {
            builder.append(userName, copyFrom, found.start)
            builder.append("")
            copyFrom = found.end()
        }
        val finalUserName = builder.append(userName.substring(copyFrom)).toString()
        logMessage("UserName For channel: $finalUserName")
        val pusherChannelAuthorizer = PresenceAuthFactory(gameId, finalUserName)
        // The werewolf.pusher.auth system property overrides the default auth endpoint.
        val authorizer =
            HttpChannelAuthorizer(System.getProperty("werewolf.pusher.auth", "https://game-server.example/api/v1/pusher/auth"), pusherChannelAuthorizer)
        val headers = HashMap<String, String>()
        // The token is read from preferences at connect time; when none is stored the header
        // carries an empty token.
        headers["Authorization"] = "Bearer ${UserStore.preferences.getString("access.token", "")}"
        authorizer.setHeaders(headers)
        options.apply {
            setChannelAuthorizer(authorizer)
            setCluster("us2")
            System.getProperty("werewolf.pusher.host")?.let { setHost(it) }
            // TLS is on unless the werewolf.pusher.tls property parses as false.
            setUseTLS(System.getProperty("werewolf.pusher.tls", "true").toBoolean())
            // Both ports read the same werewolf.pusher.port property, so setting it gives secure
            // and plain sockets one port; unset they are 443 and 80.
            setWssPort(Integer.getInteger("werewolf.pusher.port", 443))
            setWsPort(Integer.getInteger("werewolf.pusher.port", 80))
            setPongTimeout(15000L)
            setActivityTimeout(180000L)
            setMaxReconnectionAttempts(10)
            setMaxReconnectGapInSeconds(180)
        }

        val pusher = Pusher("YOUR_PUSHER_APP_KEY", options)
        // Stored before pusher.connect(); subscribePresence reads this.pusher, so it has to be
        // called after connect.
        this.eventListener = eventListener
        this.pusher = pusher
        pusher.connect()
    }

    fun logMessage(message : String) {
        Logger.log("PusherManager", "PUSHER_LOG | $message")
    }

    /**
     * Puts the id list as a JSON string into the data field, e.g. ids a and b give
     * {"player_ids":["a","b"]}, posts the event to the main thread, then records the ids as known.
     */
    fun emitActiveUsers(newUserIds: List<String>) {
        Objects.requireNonNull(eventFactory)
        val json = JsonObject()
        json.addProperty("event", "active_users")
        json.addProperty("data", "{\"player_ids\":${Gson().toJson(newUserIds)}}")

        val event = PusherEvent(json)
        main.post { eventListener?.onEvent(event) }
        knownUserIds.clear()
        knownUserIds.addAll(newUserIds)
    }

    /**
     * Unsubscribes first, while presenceChannel still holds the channel name; posted callbacks
     * read eventListener when they run, so any still queued after this find null and do nothing.
     */
    fun disconnect() {
        unsubscribeChannel()
        pusher?.disconnect()
        presenceChannel = null
        pusher = null
        eventListener = null
    }

    /**
     * Subscribes only when the client has no channel of that name, so a repeat call keeps the
     * first onSubscribed; with pusher null, onSubscribed is still stored and presenceChannel
     * becomes null.
     */
    fun subscribePresence(gameId: String, onSubscribed: () -> Unit) {
        val channelName = "presence-$gameId"
        if (pusher?.getPresenceChannel(channelName) == null) {
            PusherManager.onSubscribed = onSubscribed
            presenceChannel = pusher?.subscribePresence(channelName, this)
        }
    }

    /**
     * With no channel, the name falls back to an empty string, which is still passed to
     * unsubscribe.
     */
    fun unsubscribeChannel() {
        val channel: Channel? = presenceChannel
        pusher?.unsubscribe(channel?.name ?: "")
    }

    /**
     * Receives every bound game event on the client's thread and re-posts it unchanged to the
     * listener on the main thread.
     */
    override fun onEvent(event: PusherEvent?) {
        logMessage("Pusher event <${event?.eventName}> received with data = ${event?.data}.")
        main.post { eventListener?.onEvent(event) }
    }

    /**
     * onSubscribed runs before the bindings, and the member list is emitted last; while
     * knownUserIds is still empty, any non-empty member list produces an active_users event.
     */
    override fun onSubscriptionSucceeded(channelName: String?) {
        logMessage("Subscription to channel $channelName succeeded.")
        onSubscribed?.invoke()
        presenceChannel?.apply {
            bind("join-channel", this@PusherManager)
            bind("leave-channel", this@PusherManager)
            bind("player_quit", this@PusherManager)
            bind("player_reveal", this@PusherManager)
            bind("role_selected", this@PusherManager)
            bind("game_ready", this@PusherManager)
            bind("everyone_sleep", this@PusherManager)
            bind("everyone_wakeup", this@PusherManager)
            bind("all_werewolf_turn", this@PusherManager)
            bind("werewolf_turn", this@PusherManager)
            bind("werewolf_sleep", this@PusherManager)
            bind("doctor_turn", this@PusherManager)
            bind("doctor_sleep", this@PusherManager)
            bind("seer_turn", this@PusherManager)
            bind("seer_sleep", this@PusherManager)
            bind("witch_turn", this@PusherManager)
            bind("witch_sleep", this@PusherManager)
            bind("villagers_win", this@PusherManager)
            bind("werewolf_win", this@PusherManager)
            bind("fool_win", this@PusherManager)
            bind("villagers_discussion", this@PusherManager)
            bind("ready_to_vote", this@PusherManager)
            bind("revote", this@PusherManager)
            bind("vote_info", this@PusherManager)
            bind("night_result", this@PusherManager)
            bind("moderator_night_result", this@PusherManager)
            bind("day_result", this@PusherManager)
            bind("moderator_day_result", this@PusherManager)
            bind("villagers_killed_nobody", this@PusherManager)
            bind("moderator_villagers_killed_nobody", this@PusherManager)
            bind("werewolf_killed_nobody", this@PusherManager)
            bind("moderator_mafia_killed_nobody", this@PusherManager)
            bind("moderator_werewolf_killed_nobody", this@PusherManager)
            bind("tied_votes", this@PusherManager)
            bind("moderator_tied_votes", this@PusherManager)
            bind("psycho_turn", this@PusherManager)
            bind("psycho_result", this@PusherManager)
            bind("angel_night", this@PusherManager)
            bind("priest_decide", this@PusherManager)
            bind("priest_results", this@PusherManager)
            bind("moderator_priest_results", this@PusherManager)
            bind("moderator_mafia_win", this@PusherManager)
            bind("moderator_werewolf_win", this@PusherManager)
            bind("moderator_villagers_win", this@PusherManager)
            bind("moderator_fool_win", this@PusherManager)
            bind("mafia_turn", this@PusherManager)
            bind("mafia_sleep", this@PusherManager)
            bind("mafia_win", this@PusherManager)
            bind("mafia_killed_nobody", this@PusherManager)
            bind("all_mafia_turn", this@PusherManager)
            bind("detective_turn", this@PusherManager)
            bind("detective_sleep", this@PusherManager)
        }
        refreshPresenceUsers()
    }

    override fun onAuthenticationFailure(message: String?, e: Exception?) {
        Log.e(
            "PresenceEventListener",
            "onAuthenticationFailure message = $message, e = ${e?.localizedMessage}"
        )
    }

    override fun onUsersInformationReceived(channelName: String?, users: MutableSet<User>?) {
        Log.e(
            "PresenceEventListener",
            "onUsersInformationReceived channel = $channelName with users = ${users.toString()}"
        )
    }

    /**
     * Builds a user_connected event whose data carries the user's id, e.g. id 7 gives
     * {"player_id":"7"}; a null user gives an empty id.
     */
    override fun userSubscribed(channelName: String?, user: User?) {
        Log.e(
            "PresenceEventListener",
            "userSubscribed to channel = $channelName with user = ${user.toString()}"
        )

        Objects.requireNonNull(eventFactory)
        val event =
            PusherEvent("user_connected", channelName, user?.id ?: "", "{\"player_id\":\"${user?.id ?: ""}\"}")
        main.post { eventListener?.onEvent(event) }
    }

    /**
     * Same as userSubscribed but emits user_disconnected, with the same data shape.
     */
    override fun userUnsubscribed(channelName: String?, user: User?) {
        Log.e(
            "PresenceEventListener",
            "userUnsubscribed from channel = $channelName with user = ${user.toString()}"
        )

        Objects.requireNonNull(eventFactory)
        val event =
            PusherEvent("user_disconnected", channelName, user?.id ?: "", "{\"player_id\":\"${user?.id ?: ""}\"}")
        main.post { eventListener?.onEvent(event) }
    }

    override fun onError(message: String?, e: java.lang.Exception?) {
        super.onError(message, e)
    }

}
