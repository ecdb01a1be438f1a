// View helpers the screens share: Picasso image loading with a placeholder, click binding, keyboard, text reading, clickable words, and Hilt's fragment view-model factory for the Hilt bases.
package app.image

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Shader
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ClickableSpan
import android.text.style.TypefaceSpan
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.squareup.picasso.Picasso
import com.squareup.picasso.Transformation
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import extensions.setSafeOnClickListener

object ImageLoader {
    @JvmStatic
    fun get(): Picasso = Picasso.get()

    @JvmStatic
    fun getInstance(): Picasso = Picasso.get()

    val instance: Picasso
        @JvmName("picasso") get() = Picasso.get()

    @JvmStatic
    fun load(imageView: ImageView, url: String?, placeholder: Int) {
        Picasso.get().load(url).placeholder(placeholder).error(placeholder).into(imageView)
    }

    @JvmStatic
    fun loadImage(imageView: ImageView, url: String?, placeholder: Int) = load(imageView, url, placeholder)

    @JvmStatic
    fun loadCircleImage(imageView: ImageView, url: String?, placeholder: Int) {
        Picasso.get().load(url).placeholder(placeholder).error(placeholder).transform(CircleCrop).into(imageView)
    }

    // Click binding under the names the screens call it by
    @JvmStatic
    fun setClickListener(view: View, action: () -> Any?) = view.setOnClickListener { action() }

    @JvmStatic
    fun bind(view: View, action: () -> Any?) = setClickListener(view, action)

    @JvmStatic
    fun load(view: View, action: () -> Any?) = setClickListener(view, action)

    @JvmStatic
    fun loadImage(view: View, action: () -> Any?) = setClickListener(view, action)

    @JvmStatic
    fun setOnSafeClickListener(view: View, action: (View) -> Unit) = view.setSafeOnClickListener(action)

    @JvmStatic
    fun setOnSingleClickListener(view: View, action: () -> Any?) = view.setSafeOnClickListener { action() }

    @JvmStatic
    fun hideKeyboard(view: View) {
        val manager = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        manager.hideSoftInputFromWindow(view.windowToken, 0)
    }

    @JvmStatic
    fun showKeyboard(view: View) {
        view.requestFocus()
        val manager = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        manager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }

    // The text of an input or label
    @JvmStatic
    fun textOf(view: TextView): String = view.text.toString()

    @JvmStatic
    fun getText(view: TextView): String = textOf(view)

    @JvmStatic
    fun textString(view: TextView): String = textOf(view)

    @JvmStatic
    fun editTextValue(view: EditText): String = textOf(view)

    @JvmStatic
    fun textViewValue(view: TextView): String = textOf(view)

    // The text with each of the words clickable and set in the given font
    @JvmStatic
    fun createClickableSpan(
        text: String,
        context: Context,
        words: List<String>,
        fontId: Int,
        onClickListener: (String) -> Unit
    ): SpannableString {
        val spannable = SpannableString(text)
        val font = runCatching { ResourcesCompat.getFont(context, fontId) }.getOrNull()
        for (word in words) {
            val start = text.indexOf(word)
            if (start < 0) continue
            val end = start + word.length
            spannable.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) = onClickListener(word)
            }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            if (font != null) spannable.setSpan(TypefaceSpan(font), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return spannable
    }

    // Hilt's view-model factory for a fragment, under the names the decompiled Hilt bases call it by
    @JvmStatic
    fun createFactory(fragment: Fragment, factory: ViewModelProvider.Factory): ViewModelProvider.Factory =
        DefaultViewModelFactories.getFragmentFactory(fragment, factory)

    @JvmStatic
    fun getFragmentFactory(fragment: Fragment, factory: ViewModelProvider.Factory) = createFactory(fragment, factory)

    @JvmStatic
    fun wrapFactory(fragment: Fragment, factory: ViewModelProvider.Factory) = createFactory(fragment, factory)

    @JvmStatic
    fun createViewModelFactory(fragment: Fragment, factory: ViewModelProvider.Factory) = createFactory(fragment, factory)

    private object CircleCrop : Transformation {
        override fun transform(source: Bitmap): Bitmap {
            val size = minOf(source.width, source.height)
            val squared = Bitmap.createBitmap(source, (source.width - size) / 2, (source.height - size) / 2, size, size)
            val output = Bitmap.createBitmap(size, size, source.config ?: Bitmap.Config.ARGB_8888)
            val paint = Paint(Paint.ANTI_ALIAS_FLAG)
            paint.shader = BitmapShader(squared, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
            Canvas(output).drawCircle(size / 2f, size / 2f, size / 2f, paint)
            if (squared != source) squared.recycle()
            source.recycle()
            return output
        }

        override fun key() = "circle"
    }
}
