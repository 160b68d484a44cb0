/*
 * Predicate that is true exactly for the WOLF, SUPERWOLF, MAFIA and GODFATHER role types; every
 * other RoleType gives false.
 */
package com.altarel.life.apps.modules.engine

import com.altarel.life.apps.enums.RoleType

internal val BadGuyRolePredicate = { type: RoleType ->
    type == RoleType.WOLF || type == RoleType.SUPERWOLF
            || type == RoleType.MAFIA || type == RoleType.GODFATHER
}
