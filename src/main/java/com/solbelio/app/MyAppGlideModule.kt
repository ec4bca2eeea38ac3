/*
 * Marks the app-wide Glide module; its empty body keeps Glide's defaults.
 */
package com.solbelio.app

import com.bumptech.glide.module.AppGlideModule

@com.bumptech.glide.annotation.GlideModule
class MyAppGlideModule : AppGlideModule()
