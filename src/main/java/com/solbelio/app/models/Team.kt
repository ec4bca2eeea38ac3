/*
 * Groups the participants of one team under a name that may be null.
 */
package com.solbelio.app.models

data class Team(
    val teamName: String?,
    val players: List<Participant>
)
