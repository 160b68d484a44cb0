/*
 * Keeps three untyped slots, roles, pool and selected, whose meaning depends on the constructor
 * that filled them. Built with variant 3, pool holds the current game's roles and roles the
 * displayed list. In that mode selected holds up to three picks, and updateSelection rebuilds
 * roles from pool on every tap, stamping the picks first, second and third. Built from a Logger
 * and a Queue, pool holds the logger, roles its name and selected the queue, and every trace or
 * error call becomes a LogRecord added to that queue. startRequest reads the same slots as a
 * messaging instance, a topic string and a callback, and each method casts the slots to the types
 * it needs.
 */
package app.roles

import android.os.Bundle
import com.google.firebase.messaging.FirebaseMessaging
import com.altarel.life.apps.entity.role.Role
import com.altarel.life.apps.enums.ModeratedByType
import com.altarel.life.apps.modules.engine.GameEngine
import com.altarel.life.apps.werewolf.R
import extensions.addIf
import extensions.setAll
import game.roles.RoleFactory
import logging.BasicLogger
import logging.Marker
import logging.events.LogLevel
import logging.events.LogRecord
import logging.helpers.Logger
import state.RoleState
import tasks.PendingTask
import utils.lastItem
import java.util.Queue
import java.util.concurrent.Executor

/**
 * Implements BasicLogger by sending every level-specific call through log, which queues records
 * instead of writing them.
 */
class RoleSelectionTracker : BasicLogger {

    /**
     * The displayed role list in selection mode, the logger's name in logging mode, or the topic
     * string read by startRequest.
     */
    var roles: Any? = null
    /**
     * The full role list loaded from the game, the Logger attached to each record, or the
     * messaging instance used by startRequest.
     */
    var pool: Any? = null
    /**
     * The picks in pick order (at most three), the queue that receives LogRecords, or the callback
     * passed on by startRequest.
     */
    var selected: Any? = null

    /**
     * Stores the slots as given without checking their types, so only the later casts decide
     * whether they fit the method being called.
     */
    constructor(pool: Any?, roles: Any?, selected: Any?) {
        this.pool = pool
        this.roles = roles
        this.selected = selected
    }


    /**
     * Any variant other than 3 leaves all three slots null, so the list methods have nothing to
     * cast.
     */
    constructor(variant: Int) {
        if (variant != 3) {
            this.roles = null
            this.pool = null
            this.selected = null
        } else {
            this.roles = mutableListOf<Role>()
            this.pool = mutableListOf<Role>()
            this.selected = mutableListOf<Role>()
            // The pool must be loaded before it is copied into roles, so the display starts as the
            // full pool with no picks. With no current game, both lists stay empty.
            loadGameRoles()
            (roles as MutableList<Role>).setAll(pool as MutableList<Role>)
        }
    }

    /**
     * Returns a marked copy and leaves the given role unchanged. The overlay is always hidden and
     * the stamp is shown, while the caller picks the background and divider from the card's place
     * among the picks.
     */
    fun markFirstPick(role: Role, drawableRect: Int, isDivider: Boolean): Role {
        return role.copy(
            backdropResId = drawableRect,
            dividerVisible = isDivider,
            overlayVisible = false,
            coinStampResId = R.string.first_pick,
            coinVisible = true
        )
    }

    /**
     * Same marking as markFirstPick, with the second-pick stamp text.
     */
    fun markSecondPick(role: Role, drawableRect: Int, isDivider: Boolean): Role {

        return role.copy(
            backdropResId = drawableRect, dividerVisible = isDivider, overlayVisible = false,
            coinStampResId = R.string.second_pick, coinVisible = true
        )
    }

    /**
     * Same marking as markFirstPick, with the third-pick stamp text.
     */
    fun markThirdPick(role: Role, drawableRect: Int, isDivider: Boolean): Role {
        return role.copy(
            backdropResId = drawableRect,
            dividerVisible = isDivider,
            overlayVisible = false,
            coinStampResId = R.string.third_pick,
            coinVisible = true
        )
    }

    /**
     * The getter is synchronized. If roles or pool is null it returns an empty RoleState;
     * otherwise both are passed as strings, and a null selected becomes an empty string.
     */
    @get:Synchronized
    val buildState: RoleState
        get() = if ((roles as String?) == null || (pool as String?) == null) {
            RoleState()
        } else RoleState(
            roles as String,
            pool as String,
            selected as String? ?: "",
            emptyList(),
            emptyList()
        )

    /**
     * roles is rebuilt from pool on every call that changes the picks. The chosen picks are then
     * removed and reinserted at the top, in pick order. The branch taken depends on where the
     * tapped type sits in selected and how long selected is. A tap on an unselected type while
     * three are already picked returns at once and leaves roles as it is, so selected never grows
     * past three. Example: with selected [A, B, C], tapping B leaves [A, C]. A is then shown first
     * as the first pick and C second as the second pick.
     */
    fun updateSelection(role: Role) {
        // These casts expect the variant-3 lists, and the locals are the field objects themselves,
        // so every change below lands in the fields.
        val roles = this.roles as MutableList<Role>
        val pool = this.pool as MutableList<Role>
        val selected = this.selected as MutableList<Role>
        if (selected.size == 3 && selected.none { it.type == role.type }) return
        roles.setAll(pool)

        // Every card starts with a divider, and the last card loses it at the end of the method.
        roles.forEach { it.dividerVisible = true }

        // Branches are chosen by the tapped type's index in selected (-1 when absent) and by
        // selected's size. Each branch updates selected first, removes the remaining picks from
        // roles by type, and then reinserts their marked copies at the top.
        if (selected.indexOfFirst {
                it.type == role.type
            } == 0 && selected.size == 1
        ) {
            // Removing the only pick leaves roles as the plain pool from the rebuild.
            selected.removeAt(0)
        } else if (selected.indexOfFirst {
                it.type == role.type
            } == 0 && selected.size == 2
        ) {
            // The old second pick moves up to index 0 and is restamped as the first pick. It gets
            // the fully rounded background and no divider because it now stands alone.
            selected.removeAt(0)
            val delete1Index = roles.indexOfFirst {
                it.type == selected[0].type
            }
            roles.removeAt(delete1Index)
            val select1Index = 0
            selected.set(
                select1Index, markFirstPick(selected[0], R.drawable.bg_rectangle_rounded_10_green_light_1, false)
            )
            roles.add(
                0, selected[select1Index]
            )
        } else if (selected.indexOfFirst {
                it.type == role.type
            } == 0 && selected.size == 3
        ) {
            selected.removeAt(0)
            val delete1Index = roles.indexOfFirst {
                it.type == selected[0].type
            }
            roles.removeAt(delete1Index)
            val delete2Index = roles.indexOfFirst {
                it.type == selected[1].type
            }
            roles.removeAt(delete2Index)
            val selectIndex = 0
            selected.set(
                selectIndex, markFirstPick(selected[0], R.drawable.bg_rectangle_rounded_top_10_green_light_1, true)
            )
            roles.add(
                selectIndex, selected[selectIndex]
            )
            val select2Index = 1
            selected.set(
                select2Index, markSecondPick(selected[1], R.drawable.bg_rectangle_rounded_bottom_10_green_light_1, false)
            )
            roles.add(
                select2Index, selected[select2Index]
            )
            // With two picks left, the cards below them have their overlays cleared, undoing what
            // the three-pick branch set.
            for (i in roles.subList(2, roles.size)) i.overlayVisible = false
        } else if (selected.indexOfFirst {
                it.type == role.type
            } == 1 && selected.size == 2
        ) {
            selected.removeAt(1)
            val delete1Index = roles.indexOfFirst {
                it.type == selected[0].type
            }
            roles.removeAt(delete1Index)
            val selectIndex = 0
            selected.set(
                selectIndex, markFirstPick(selected[0], R.drawable.bg_rectangle_rounded_10_green_light_1, false)
            )
            roles.add(
                selectIndex, selected[selectIndex]
            )
        } else if (selected.indexOfFirst {
                it.type == role.type
            } == 1 && selected.size == 3
        ) {
            selected.removeAt(1)
            val delete1Index = roles.indexOfFirst {

                it.type == selected[0].type
            }
            roles.removeAt(delete1Index)
            val delete2Index = roles.indexOfFirst {
                it.type == selected[1].type
            }
            roles.removeAt(delete2Index)
            val selectIndex = 0
            selected.set(
                selectIndex, markFirstPick(selected[0], R.drawable.bg_rectangle_rounded_top_10_green_light_1, true)
            )
            roles.add(
                selectIndex, selected[selectIndex]
            )
            val select2Index = 1
            selected.set(
                select2Index, markSecondPick(selected[1], R.drawable.bg_rectangle_rounded_bottom_10_green_light_1, false)
            )
            roles.add(
                select2Index, selected[select2Index]
            )
            for (i in roles.subList(2, roles.size)) {
                i.overlayVisible = false
            }
        } else if (selected.indexOfFirst {
                it.type == role.type
            } == 2 && selected.size == 3
        ) {
            selected.removeAt(2)
            val delete1Index = roles.indexOfFirst {

                it.type == selected[0].type
            }
            roles.removeAt(delete1Index)
            val delete2Index = roles.indexOfFirst {

                it.type == selected[1].type
            }
            roles.removeAt(delete2Index)
            val selectIndex = 0
            selected.set(
                selectIndex, markFirstPick(selected[0], R.drawable.bg_rectangle_rounded_top_10_green_light_1, true)
            )
            roles.add(
                selectIndex, selected[selectIndex]
            )
            val select2Index = 1
            selected.set(
                select2Index, markSecondPick(selected[1], R.drawable.bg_rectangle_rounded_bottom_10_green_light_1, false)
            )
            roles.add(
                select2Index, selected[select2Index]
            )
            for (i in roles.subList(2, roles.size)) {
                i.overlayVisible=false
            }
        } else if (selected.indexOfFirst {
                it.type == role.type
            } == -1 && selected.size == 0
        ) {
            // The pick is taken from the freshly rebuilt roles, not from the tapped role, so
            // selected stores the pool's entry. first throws if no card has that type.
            selected.add(roles.first { it.type == role.type })
            // The card is removed by type before its marked copy is inserted, so it appears only
            // once in roles.
            val delete1Index = roles.indexOfFirst {
                it.type == selected[0].type
            }
            roles.removeAt(delete1Index)
            val selectIndex = 0
            selected.set(
                selectIndex, markFirstPick(selected[0], R.drawable.bg_rectangle_rounded_10_green_light_1, false)
            )
            roles.add(
                selectIndex, selected[selectIndex]
            )
        } else if (selected.indexOfFirst {
                it.type == role.type
            } == -1 && selected.size == 1
        ) {
            // Example: with selected [A], tapping B gives [A, B]. A is shown at the top with the
            // top-rounded background and a divider, and B below it with the bottom-rounded
            // background and none.
            selected.add(roles.first { it.type == role.type })
            val delete1Index = roles.indexOfFirst {

                it.type == selected[0].type
            }
            roles.removeAt(delete1Index)
            val delete2Index = roles.indexOfFirst {

                it.type == selected[1].type
            }
            roles.removeAt(delete2Index)
            val selectIndex = 0
            selected.set(
                selectIndex, markFirstPick(selected[0], R.drawable.bg_rectangle_rounded_top_10_green_light_1, true)
            )
            roles.add(
                selectIndex, selected[selectIndex]
            )
            val select2Index = 1
            selected.set(
                select2Index, markSecondPick(selected[1], R.drawable.bg_rectangle_rounded_bottom_10_green_light_1, false)
            )
            roles.add(
                select2Index, selected[select2Index]
            )
        } else if (selected.indexOfFirst {
                it.type == role.type
            } == -1 && selected.size == 2
        ) {
            // Example: with selected [A, B], tapping C gives [A, B, C]. All three are removed from
            // roles and reinserted at indexes 0, 1 and 2, stamped first, second and third.
            selected.add(roles.first { it.type == role.type })
            val delete1Index = roles.indexOfFirst {

                it.type == selected[0].type
            }
            roles.removeAt(delete1Index)
            val delete2Index = roles.indexOfFirst {

                it.type == selected[1].type
            }
            roles.removeAt(delete2Index)
            val delete3Index = roles.indexOfFirst {
                it.type == selected[2].type
            }
            roles.removeAt(delete3Index)
            val selectIndex = 0
            selected.set(
                selectIndex, markFirstPick(selected[0], R.drawable.bg_rectangle_rounded_top_10_green_light_1, true)
            )
            roles.add(
                selectIndex, selected[selectIndex]
            )
            val select2Index = 1
            // The middle of three picks uses the unrounded background with a divider, between the
            // top-rounded first pick and the bottom-rounded third.
            selected.set(
                select2Index, markSecondPick(
                    selected[1],
                    R.drawable.bg_rectangle_green_light_1,
                    true
                )
            )
            roles.add(
                select2Index, selected[select2Index]
            )
            val select3Index = 2
            selected.set(
                select3Index,
                markThirdPick(
                    selected[2], R.drawable.bg_rectangle_rounded_bottom_10_green_light_1,
                    false
                )
            )
            roles.add(
                select3Index, selected[select3Index]
            )
            // Once three are picked, every other card is overlaid. This matches the early return
            // that refuses a fourth pick.
            for (i in roles.subList(3, roles.size)) {
                i.overlayVisible=true
            }
        }
        // Runs after every branch, so the final card in roles has its divider turned off.
        roles.lastItem().dividerVisible=false
    }






    /**
     * The string is passed as the message, and the record's Marker stays null.
     */
    override fun trace(marker: String) {
        log(LogLevel.TRACE, marker, null, null)
    }

    override fun error(marker: String) {
        log(LogLevel.ERROR, marker, null, null)
    }

    /**
     * Always true, so callers never skip building trace messages.
     */
    override fun isTraceEnabled(): Boolean {
        return true
    }


    /**
     * The single argument is wrapped in a one-element array for the record.
     */
    override fun trace(message: String, argument: Any) {
        log(LogLevel.TRACE, message, arrayOf(argument), null)
    }

    override fun trace(message: String, firstArgument: Any, secondArgument: Any) {
        log(LogLevel.TRACE, message, arrayOf(firstArgument, secondArgument), null)
    }

    override fun error(message: String, throwable: Throwable) {
        log(LogLevel.ERROR, message, null, throwable)
    }

    override fun trace(message: String, throwable: Throwable) {
        log(LogLevel.TRACE, message, null, throwable)
    }

    /**
     * Casts roles to a String, which matches the Logger/Queue constructor, where roles holds the
     * logger's name.
     */
    override val name: String
        get() = roles as String

    /**
     * Logging mode: the logger is kept for each record, its name is read once here, and the queue
     * receives every record.
     */
    constructor(logger: Logger, queue: Queue<LogRecord>) {
        this.pool = logger
        this.roles = logger.name
        this.selected = queue
    }

    fun log(
        level: LogLevel,
        message: String,
        arguments: Array<Any?>?,
        throwable: Throwable?
    ) {
        // Forwards with a null Marker. Every overload above reaches the record builder through
        // this call.
        log(level, null, message, arguments, throwable)
    }

    fun log(
        level: LogLevel,
        marker: Marker?,
        message: String?,
        arguments: Array<Any?>?,
        throwable: Throwable?
    ) {
        // The record is only added to the queue, never written out here. Its timestamp and thread
        // name are taken at the moment of the call, so they describe the caller and not whatever
        // later drains the queue.
        val record = LogRecord().apply {
            this.timeStamp = System.currentTimeMillis()
            this.level = level
            this.marker = marker
            // Every record points to the logger held in pool.
            this.logger = this@RoleSelectionTracker.pool as Logger
            this.message = message
            this.threadName = Thread.currentThread().name
            this.arguments = arguments
            this.throwable = throwable
        }
        (this.selected as Queue<LogRecord>).add(record)

    }



    /**
     * Fills pool with one role per enabled kind, in the order listed. The order added here is the
     * order the pool is shown in.
     */
    fun loadGameRoles() {
        // With no current game, returns early and leaves pool untouched.
        val currentGame = GameEngine.currentGame ?: return

        // The factory is updated from the game before any role is created, so every role reflects
        // that game's settings.
        val roleFactory = RoleFactory().apply { updateFromGame(currentGame) }
        val list = mutableListOf<Role>()
        // Wolf, seer, doctor and villager are always added. Superwolf, psycho, witch, priest, fool
        // and angel are added only when the game enables them.
        list.addIf(roleFactory.createSuperWolfRole(true), currentGame.isSuperwolfRoleEnable)
        list.add(roleFactory.createWolfRole(true))
        list.add(roleFactory.createSeerRole(true))
        list.add(roleFactory.createDoctorRole(true))
        list.addIf(roleFactory.createPsychoRole(true), currentGame.isPsychoRoleEnable)
        list.addIf(roleFactory.createWitchRole(true), currentGame.isWitchRoleEnable)
        list.addIf(roleFactory.createPriestRole(true), currentGame.isPriestRoleEnable)
        list.addIf(roleFactory.createFoolRole(true), currentGame.isFoolRoleEnable)
        list.addIf(roleFactory.createAngelRole(true), currentGame.isAngelRoleEnable)
        // The villager's flag and the moderator's presence both depend on whether the moderator is
        // chosen at random. The moderator role is created with false.
        list.add(roleFactory.createVillagerRole(currentGame.moderatedByType == ModeratedByType.RANDOM))
        list.addIf(roleFactory.createModeratorRole(false), currentGame.moderatedByType == ModeratedByType.RANDOM)
        (pool as MutableList<Role>).setAll(list)
    }

    /**
     * Casts the slots to a messaging instance, a topic and a callback. It sends an empty Bundle to
     * "*" with the default sender for the owner, and the direct Executor runs the success
     * continuation on the thread that completes the task.
     */
    fun startRequest(): PendingTask<*> {
        val firebaseMessaging = pool as FirebaseMessaging
        val topic = roles as String
        val callback = selected as com.google.firebase.messaging.a_2.a_3
        val rpc = firebaseMessaging.e
        return rpc.extractResult(rpc.send(SenderIds.defaultFor(rpc.owner), "*", Bundle()))
            .continueOnSuccess(Executor { it.run() }, androidx.navigation.i_2(firebaseMessaging, topic, callback, 4))
    }

}

// The names this tracker uses for the role card's state.
private var Role.dividerVisible: Boolean
    get() = isDividerVisible
    set(value) { isDividerVisible = value }

/**
 * The setter changes the role in place. updateSelection relies on this when it changes dividers
 * and overlays on cards after the rebuild.
 */
private var Role.overlayVisible: Boolean
    get() = isOverlayVisible
    set(value) { isOverlayVisible = value }

/** A copy marked as a pick: its background, divider, overlay, pick stamp (position text) and stamp visibility. */
private fun Role.copy(
    backdropResId: Int, dividerVisible: Boolean, overlayVisible: Boolean, coinStampResId: Int, coinVisible: Boolean,
) = copy(
    backgroundResId = backdropResId, isDividerVisible = dividerVisible, isOverlayVisible = overlayVisible,
    positionTextResId = coinStampResId, isPositionButtonVisible = coinVisible,
)

