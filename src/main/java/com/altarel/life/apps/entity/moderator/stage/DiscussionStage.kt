/*
 * Discussion stage with only a title and the base GameStage state handling.
 */
package com.altarel.life.apps.entity.moderator.stage

import com.altarel.life.apps.werewolf.R

class DiscussionStage : GameStage(R.string.moderator_stage_discussion_title)
