/*
 * Forwards a villager's vote confirmation to the moderator flow manager.
 */
package com.altarel.life.apps.modules.engine

import com.altarel.life.apps.modules.engine.GameEngine.moderatorFlowManager

internal val voteInfoHandler: () -> Unit = { moderatorFlowManager.onVillagerConfirmVote() }
