/*
 * Runs the exorcism check before the psycho-decision check whenever the villagers' discussion is
 * handled.
 */
package com.altarel.life.apps.modules.engine

import com.altarel.life.apps.modules.engine.GameEngine.handleIfExorcismNow
import com.altarel.life.apps.modules.engine.GameEngine.handleIfPsychoDecideNow

internal val villagersDiscussionHandler: () -> Unit = {
    handleIfExorcismNow()
    handleIfPsychoDecideNow()
}
