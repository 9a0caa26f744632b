package com.elneren.app.utils

import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.Glide
import com.elneren.app.R

/**
 * Loads inline Lottie JSON, a remote .json/.zip animation, or falls back to an image via Glide.
 * The last loaded url is cached in the view's tag to skip reloading.
 */
fun LottieAnimationView.loadImageUrl(url: String?) {
    // A null url on a fresh view matches the unset tag and returns without loading.
    val history = getTag(R.id.h_lottie_animation_url)
    if(history == url) {
        return
    }
    if (StringUtils.isJson(url)) {
        pauseAnimation()
        setAnimationFromJson(url)
        playAnimation()
    } else if(url?.endsWith(".json") == true || url?.endsWith(".zip") == true) {
        pauseAnimation()
        setAnimationFromUrl(url)
        playAnimation()
    } else {
        pauseAnimation()
        // Resource 0 only drops a pending animation load; its failure is no error to report.
        setFailureListener { }
        setAnimation(0)
        Glide.with(context).load(url).into(this)
    }
    // The url is recorded even if loading fails, so the same url is not retried.
    setTag(R.id.h_lottie_animation_url, url)
}
