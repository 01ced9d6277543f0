package com.netflix.mediaclient.ui.widget

import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.netflix.mediaclient.Log
import java.net.URL
import java.util.concurrent.Executors
import java.util.concurrent.Future

/**
 * An image view that shows an image from a URL. The image is loaded off the main thread; until it
 * is there the placeholder shows, and the error drawable when it cannot load.
 */
class NetflixImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatImageView(context, attrs) {
    private var loading: Future<*>? = null
    private var request: Any? = null

    fun showImage(url: String?) = showImage(url, null, null)

    fun showImage(url: String?, placeholder: Drawable?, error: Drawable?) {
        clearImage()
        setImageDrawable(placeholder)
        if (url.isNullOrBlank()) {
            setImageDrawable(error)
            return
        }
        val thisRequest = Any().also { request = it }
        loading = loader.submit {
            val image: Drawable? = try {
                URL(url).openStream().use { BitmapFactory.decodeStream(it) }?.let { BitmapDrawable(resources, it) }
            } catch (e: Exception) {
                Log.JSONException("nf_image", "Cannot load %s", url, e)
                null
            }
            post {
                if (request === thisRequest) {
                    setImageDrawable(image ?: error)
                }
            }
        }
    }

    /** Cancels a pending load and shows no image. */
    fun clearImage() {
        loading?.cancel(true)
        loading = null
        request = null
        setImageDrawable(null)
    }

    /** The view is recycled: a late load must not land on it. */
    fun onViewRecycled() = clearImage()

    private companion object {
        val loader = Executors.newFixedThreadPool(2)
    }
}
