/*
 * Serializable profile records that ProfileManager keeps as one JSON list. create gives each the
 * highest stored id plus one, and typed holds its config path.
 */
package io.nekohasekai.sfa.database

import kotlinx.serialization.Serializable

@Serializable
class Profile(
    var id: Long = 0,
    var name: String = "",
    var userOrder: Long = 0,
    var typed: TypedProfile = TypedProfile(),
)

@Serializable
class TypedProfile(
    /** The sing-box config file of the profile. */
    var path: String = "",
    var type: Type = Type.Local,
) {
    enum class Type {
        Local,
    }
}
