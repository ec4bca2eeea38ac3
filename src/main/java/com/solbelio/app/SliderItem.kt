/*
 * Holds one slide: its image URL, whether tapping it opens a link, and that link.
 */
package com.solbelio.app

data class SliderItem(
    val imageUrl: String,
    val clickable: Boolean,
    val webUrl: String
)
