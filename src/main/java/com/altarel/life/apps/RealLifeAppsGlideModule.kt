package com.altarel.life.apps

import w3.a_2

/**
 * Declares no members, so all behaviour comes from a_2.
 */
class RealLifeAppsGlideModule : a_2()
