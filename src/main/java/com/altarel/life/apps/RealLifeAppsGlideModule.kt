package com.altarel.life.apps

import com.bumptech.glide.module.AppGlideModule

/**
 * Declares no members, so all behaviour comes from AppGlideModule.
 */
class RealLifeAppsGlideModule : AppGlideModule()
