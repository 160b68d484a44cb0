package com.altarel.life.apps.entity.version

import pa.b_2

/**
 * Both version strings default to null and stay null unless set.
 */
data class Version(
  @b_2("ANDROID_STABLE_VERSION")
  var stableVersion: String? = null,

  @b_2("ANDROID_LATEST_VERSION")
  var latestVersion: String? = null
)
