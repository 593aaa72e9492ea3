package com.ixronix.noor.quiz

import com.bumptech.glide.load.resource.drawable.GlideDrawable
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.ixronix.noor.ui.fragments.quizislamic.IslamicQuizActivity
import com.ixronix.noor.utils.hide

/** Hides the question image's reload button once the image has loaded; on failure Glide shows the error image and the button stays. */
class QuizImageListener(private val activity: IslamicQuizActivity) : RequestListener<String, GlideDrawable> {

    override fun onException(e: Exception?, model: String?, target: Target<GlideDrawable>?, isFirstResource: Boolean): Boolean = false

    override fun onResourceReady(
        resource: GlideDrawable?, model: String?, target: Target<GlideDrawable>?, isFromMemoryCache: Boolean, isFirstResource: Boolean
    ): Boolean {
        activity.binding.quizQuestion.ivReload.hide()
        return false
    }
}
