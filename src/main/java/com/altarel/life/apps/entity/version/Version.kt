/*
 * Gson model for the Android stable and latest version strings; each stays null when its key is
 * absent.
 */
package com.altarel.life.apps.entity.version

import com.google.gson.annotations.SerializedName

data class Version(
  @SerializedName("ANDROID_STABLE_VERSION")
  var stableVersion: String? = null,

  @SerializedName("ANDROID_LATEST_VERSION")
  var latestVersion: String? = null
)
