/*
 * Shows an avatar image with a decorative frame drawn over it, where the frame can be a still
 * image, GIF, APNG, WebP, Lottie zip or SVGA animation. Sizes come from XML attributes when the
 * view is built, and the frame is scaled up from the avatar size. The child views come from a
 * binding that is inflated lazily on first use, and that inflation also applies the computed
 * sizes. setAvatarFrame hides every frame view, then shows and loads exactly one of them based on
 * the entity's format code.
 */
package com.hl.nianliao.view.avatarFrame

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.airbnb.lottie.LottieDrawable
import com.bumptech.glide.Glide
import com.bumptech.glide.integration.webp.decoder.WebpDrawable
import com.bumptech.glide.integration.webp.decoder.WebpDrawableTransformation
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.facebook.legacy.view.SimpleDraweeView
import com.github.sahasbhop.apngview.ApngImageLoader
import com.hl.nianliao.R
import com.hl.nianliao.databinding.LayoutAvatarFrameViewBinding
import com.hl.nianliao.databus.DataBus
import com.hl.nianliao.utils.download.SimpleDownload
import com.hl.nianliao.view.avatarFrame.model.AvatarFrameEntity
import com.hl.nianliao.view.helper.RankHelper
import com.ning.libnet.net2.PLog
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.opensource.svgaplayer.utils.log.SVGALogger
import java.io.File
import java.io.FileInputStream
import java.net.URL
import java.util.zip.ZipInputStream

class AvatarFrameView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr, 0) {

    /**
     * Format codes matched against goods_format in setAvatarFrame; any other value leaves every
     * frame view hidden.
     */
    companion object {
        const val AVATAR_FRAME_PNG = 1
        const val AVATAR_FRAME_JSON = 2
        const val AVATAR_FRAME_SVGA = 3
        const val AVATAR_FRAME_GIF = 4
        const val AVATAR_FRAME_APNG = 5
        const val AVATAR_FRAME_WEBP = 6
    }

    /**
     * Pixel sizes fixed once in init; the frame pair is derived from the avatar pair and applied
     * to child views when the binding inflates.
     */
    val avatarWidth: Float
    val avatarHeight: Float
    val frameWidth: Float
    val frameHeight: Float


    /**
     * Created and started on first use with the application context; only the Lottie branch
     * touches it, so other formats never build it.
     */
    private val simpleDownload by lazy {
        return@lazy SimpleDownload(DataBus.instance().appContext).apply {
            start()
        }
    }

    init {
        val array =
            context.obtainStyledAttributes(attrs, R.styleable.AvatarFrameView, defStyleAttr, defStyleRes)
        // Styleable index 1 is read as the width and index 0 as the height; a missing attribute
        // falls back to the dp_62 dimension.
        avatarWidth = array.getDimension(
            1,
            resources.getDimension(R.dimen.dp_62)
        )
        avatarHeight = array.getDimension(
            0,
            resources.getDimension(R.dimen.dp_62)
        )
        array.recycle()
        // The frame is drawn at 1.4 times the avatar size
        frameWidth = avatarWidth / 10 * 14
        frameHeight = avatarHeight / 10 * 14
        // With clipping off, children may draw past their parent's bounds instead of being cut at
        // its edges.
        clipChildren = false
        clipToPadding = false
    }

    /**
     * Inflation is deferred until the first load, set or getAvatarView call; the avatar and the
     * three frame views get their sizes here, and the avatar ends up under the larger frame views.
     */
    private val mBinding by lazy {
        LayoutAvatarFrameViewBinding.inflate(LayoutInflater.from(context), this).apply {
            ivAvatar.layoutParams.let {
                it.width = avatarWidth.toInt()
                it.height = avatarHeight.toInt()
                // Reassigning the same params object goes through setLayoutParams, which requests
                // a new layout so the changed size takes effect.
                ivAvatar.layoutParams = it
            }

            ivFramePng.layoutParams.let {
                it.width = frameWidth.toInt()
                it.height = frameHeight.toInt()
                ivFramePng.layoutParams = it
            }

            lavFrameLottie.layoutParams.let {
                it.width = frameWidth.toInt()
                it.height = frameHeight.toInt()
                lavFrameLottie.layoutParams = it
            }
            svgFrame.layoutParams.let {
                it.width = frameWidth.toInt()
                it.height = frameHeight.toInt()
                svgFrame.layoutParams = it
            }
        }
    }

    /**
     * One parser per view, created with the view's context and reused by every SVGA load.
     */
    private val svgaPaser by lazy {
        return@lazy SVGAParser(context)
    }


    fun loadAvatar(avatar: String, gender: Int) {
        // The gender is turned into a default drawable by RankHelper and passed on as the fallback
        // resource.
        loadAvatarWithDefault(avatar, RankHelper.getDefautAvatar(gender))
    }

    fun loadAvatarRes(avatarRes: Int) {
        mBinding.ivAvatar.setImageResource(avatarRes)
    }

    fun loadAvatarWithDefault(avatar: String, defaultAvatar: Int) {
        mBinding.ivAvatar.apply {
            setImageURIForFriend(avatar, defaultAvatar)
        }
    }

    fun getAvatarView(): SimpleDraweeView {
        return mBinding.ivAvatar
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    fun setAvatarFrame(avatarFrame: AvatarFrameEntity?) {
        // Resetting first means a frame from an earlier call never stays shown when the format
        // changes; a null entity returns here with all frames hidden.
        mBinding.ivFramePng.visibility = INVISIBLE
        mBinding.lavFrameLottie.visibility = GONE
        mBinding.svgFrame.visibility = GONE
        avatarFrame ?: return
        when (avatarFrame.goods_format) {
            AVATAR_FRAME_JSON -> {
                val url = avatarFrame.image_url
                // The name keeps its leading slash: ".../x/a.zip" yields "/a.zip", so the cache
                // dir path and this name join without a separator in onBefore.
                val file_name = url.substring(url.lastIndexOf("/"))
                mBinding.ivFramePng.visibility = INVISIBLE
                mBinding.lavFrameLottie.visibility = VISIBLE
                mBinding.svgFrame.visibility = GONE
                mBinding.lavFrameLottie.setRepeatCount(LottieDrawable.INFINITE)

                simpleDownload.download(
                    url,
                    context.cacheDir.absolutePath,
                    file_name,
                    object : SimpleDownload.DownloadCallback {
                        // If the zip is already cached it is played straight away and false is
                        // returned; true is returned only when the file is absent.
                        override fun onBefore(): Boolean {
                            val filePath = context.cacheDir.absolutePath + file_name
                            if (SimpleDownload.isFileExist(filePath)) {
                                try {
                                    val file = File(filePath)
                                    val fileInputStream = FileInputStream(file)
                                    val zipInputStream = ZipInputStream(fileInputStream)
                                    // The zip stream is handed to Lottie with the file name as its
                                    // cache key.
                                    mBinding.lavFrameLottie.setAnimation(zipInputStream, file_name)
                                    mBinding.lavFrameLottie.playAnimation()
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                                return false
                            } else {
                                return true
                            }
                        }

                        // Receives the path of the finished download and plays it the same way as
                        // the cached branch.
                        override fun onAfter(filePath: String) {
                            try {
                                val file = File(filePath)
                                val fileInputStream = FileInputStream(file)
                                val zipInputStream = ZipInputStream(fileInputStream)
                                mBinding.lavFrameLottie.setAnimation(zipInputStream, file_name)
                                mBinding.lavFrameLottie.playAnimation()
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    })
            }

            AVATAR_FRAME_SVGA -> {
                PLog.e(javaClass.simpleName, "svga AvatarFrame")
                mBinding.svgFrame.visibility = VISIBLE
                mBinding.ivFramePng.visibility = INVISIBLE
                mBinding.lavFrameLottie.visibility = GONE
                PLog.e(javaClass.simpleName, "svga decodeFromURL")
                // Building the URL can throw and is caught below; decode failures reach onError,
                // which only logs, so svgFrame stays visible without an image.
                try {
                    // Turns on SVGA library logging process-wide each time an SVGA frame is set.
                    SVGALogger.setLogEnabled(true)
                    svgaPaser.decodeFromURL(URL(avatarFrame.image_url), object : SVGAParser.ParseCompletion {
                        override fun onComplete(videoItem: SVGAVideoEntity) {
                            PLog.e(javaClass.simpleName, "svga decodeFromURL onComplete")
                            val drawable = SVGADrawable(videoItem)
                            mBinding.svgFrame.setImageDrawable(drawable)
                            mBinding.svgFrame.startAnimation()
                        }

                        override fun onError() {
                            PLog.e(javaClass.simpleName, "svga decodeFromURL onError : ")
                        }
                    })

                } catch (e: Exception) {
                    e.printStackTrace()
                    PLog.e(javaClass.simpleName, "error: " + e.message)
                }
            }
            AVATAR_FRAME_GIF -> {
                mBinding.ivFramePng.visibility = VISIBLE
                mBinding.lavFrameLottie.visibility = GONE
                mBinding.svgFrame.visibility = GONE
                // Glide tied to the image view decodes the URL as an animated GIF into the shared
                // image view.
                mBinding.ivFramePng.let {
                    Glide.with(it)
                        .asGif()
                        .load(avatarFrame.image_url)
                        .into(it)
                }
            }
            AVATAR_FRAME_APNG -> {
                mBinding.ivFramePng.visibility = VISIBLE
                mBinding.lavFrameLottie.visibility = GONE
                mBinding.svgFrame.visibility = GONE
                // The APNG singleton loader decodes the URL and draws it into the same image view
                // used by the other image formats.
                ApngImageLoader.getInstance().displayApng(avatarFrame.image_url, mBinding.ivFramePng
                                        , ApngImageLoader.ApngConfig(Integer.MAX_VALUE, true,false))
            }
            AVATAR_FRAME_WEBP -> {
                mBinding.ivFramePng.visibility = VISIBLE
                mBinding.lavFrameLottie.visibility = GONE
                mBinding.svgFrame.visibility = GONE
                // The same CircleCrop is applied to still results and, wrapped in
                // WebpDrawableTransformation, to animated WebP frames; optionalTransform skips any
                // resource type without a matching transformation.
                val mCircleCrop = CircleCrop()
                val webpCropTrans = WebpDrawableTransformation(mCircleCrop)
                Glide.with(this).load(avatarFrame.image_url)
                    .optionalTransform(mCircleCrop)
                    .optionalTransform(WebpDrawable::class.java, webpCropTrans)
                    .into(mBinding.ivFramePng);
            }
            AVATAR_FRAME_PNG -> {
                mBinding.ivFramePng.visibility = VISIBLE
                mBinding.lavFrameLottie.visibility = GONE
                mBinding.svgFrame.visibility = GONE
                // Plain Glide load into the shared image view, with no crop or transformation.
                Glide.with(mBinding.ivFramePng).load(avatarFrame.image_url).into(mBinding.ivFramePng)
            }
            else -> {
            }
        }
    }
}
