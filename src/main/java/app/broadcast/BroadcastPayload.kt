/*
 * Common base type, so that every listener receives one payload type.
 */
package app.broadcast

import android.os.Parcelable

internal abstract class BroadcastPayload : Parcelable
