/*
 * Starts playback for streams, programme events and episode lists, and holds small view, animation
 * and formatting helpers. Each open function reads getMediaPlayers, whose index 0 and 1 are always
 * the two external players. If selectedPlayer names one of them and isAppInstalled finds it, the
 * URL goes to openWith; otherwise an Intent to LivePlayerActivity or VodPlayerActivity is built.
 * VodPlayerActivity gets a "paths" list of title and URL pairs and an integer "type": 0 for a
 * movie stream, 1 for an episode playlist, and 2 or 3 for programme events. The width animations
 * run WidthListener and LeftPaddingListener in one AnimatorSet, so a panel's width and its
 * neighbour's left padding change together.
 */
package com.brabetor.ltq.ui

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.FileProvider
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.leanback.widget.VerticalGridView
import androidx.recyclerview.widget.RecyclerView

import com.playbackiptvq.playbackiptvq.R
import com.brabetor.ltq.dialogs.ConfirmDialog
import com.brabetor.ltq.dialogs.SubtitleTrackDialog
import com.brabetor.ltq.activity.LivePlayerActivity
import com.brabetor.ltq.activity.VodPlayerActivity
import com.brabetor.ltq.model.AppInfo
import com.brabetor.ltq.model.SubtitleTrack
import com.brabetor.core.data.Account
import com.brabetor.core.data.EpgEvent
import com.brabetor.core.data.Episode
import com.brabetor.core.data.ServerInfo
import com.brabetor.core.data.Stream
import media.player.core.VideoPlayer

import java.io.File

/**
 * On the external-player paths buildUrl must return non-null, or the !! throws. In-app, a movie
 * event passes directUrl as type 2, and any other event passes buildUrl with content and extension
 * (default "ts") as type 3.
 */
@JvmName("openVodWithPlayer")
fun EpgEvent.open(
    context: Context,
    selectedPlayer: String = "",
    user: Account,
    serverInfo: ServerInfo,
    movie: Boolean,
    content: Stream? = null,
    extension: String = "ts"
) {
    val list = context.getMediaPlayers()
    when {
        // The fixed strings select index 1 or index 0 of the player list. An uninstalled app or
        // the default empty selectedPlayer falls through to the in-app branch.
        selectedPlayer == "VLC" && context.isAppInstalled(list[1].packageName) -> {
            context.openWith(this.buildUrl(serverInfo, user)!!, list[1].packageName)

        }
        selectedPlayer == "MX" && context.isAppInstalled(list[0].packageName) -> {

            context.openWith(this.buildUrl(serverInfo, user)!!, list[0].packageName)

        }
        else ->
            when {
                movie->{
                    val intent = Intent(context, VodPlayerActivity::class.java)
                    intent.putExtra(
                        "paths",
                        arrayListOf(Pair(this.title, this.directUrl))
                    )
                    intent.putExtra("type", 2)
                    context.startActivity(intent)
                }
                else -> {
                    val intent = Intent(context, VodPlayerActivity::class.java)
                    intent.putExtra(
                        "paths",
                        arrayListOf(Pair(this.title, this.buildUrl(serverInfo, user, content, extension)))
                    )
                    intent.putExtra("type", 3)
                    context.startActivity(intent)
                }
            }

    }

}

/**
 * The Toast comes back configured but not shown, so the caller must call show(). The !! lookups
 * require toast_layout to contain these three views.
 */
fun makeToast(context: Context, title: String, msg: String, img: Int) = Toast(context).apply {
    val view = LayoutInflater.from(context).inflate(R.layout.toast_layout, null, false) //toast_layout is our resource for this custom  layout.xml.
    view.findViewById<ImageView>(R.id.icon)!!.setImageResource(img)
    view.findViewById<TextView>(R.id.title)!!.text = title //Set title
    view.findViewById<TextView>(R.id.message)!!.text = msg //Set message
    // The toast is pinned to the top-end corner, with no offset.
    setGravity(Gravity.TOP or Gravity.END, 0, 0)
    setView(view)
    duration = Toast.LENGTH_LONG

}

/**
 * Without an external player, "live" opens LivePlayerActivity with only the stream id and "movie"
 * sends one title and URL pair as type 0. Any other type value starts nothing.
 */
@JvmName("openWithPlayer")
fun Stream.open(
    context: Context,
    selectedPlayer: String,
    user: Account,
    serverInfo: ServerInfo
) {
    val list = context.getMediaPlayers()
    when {
        selectedPlayer == "VLC" && context.isAppInstalled(list[1].packageName) -> {
            context.openWith(this.streamUrl(user, serverInfo), list[1].packageName)

        }
        selectedPlayer == "MX" && context.isAppInstalled(list[0].packageName) -> {

            context.openWith(this.streamUrl(user, serverInfo), list[0].packageName)

        }
        else -> {
            when (this.type) {
                "live" -> {
                    val intent = Intent(context, LivePlayerActivity::class.java)
                    intent.putExtra("stream", this.streamId)
                    context.startActivity(intent)
                }
                
                "movie" -> {
                    val intent = Intent(context, VodPlayerActivity::class.java)
                    intent.putExtra(
                        "paths",
                        arrayListOf(Pair(this.title, this.streamUrl(user, serverInfo)))
                    )
                    intent.putExtra("type", 0)
                    context.startActivity(intent)
                }
            }

        }

    }

}

/**
 * setPackage limits resolution to that one package, so startActivity throws
 * ActivityNotFoundException if the package cannot handle the intent. This is why callers check
 * isAppInstalled first.
 */
@JvmName("openVideoUrl")
fun Context.openWith(url: String, packageName: String) {
    val intent = Intent(Intent.ACTION_VIEW)
    intent.setDataAndType(
        Uri.parse(url),
        "video/*"
    )
    intent.setPackage(packageName)
    startActivity(intent)
}

/**
 * An app counts as installed only if it has a launch intent, so an installed package without a
 * launcher activity reads as absent.
 */
fun Context.isAppInstalled(pkgName: String) =
    this.packageManager?.getLaunchIntentForPackage(pkgName) != null

/**
 * Index 0 is always one of two package variants of the first player, preferring the first package
 * when it is installed. Index 1 is always the second player, so callers can read list[0] and
 * list[1] without a size check.
 */
fun Context.getMediaPlayers(url: String = ""): List<AppInfo> {
    return arrayListOf<AppInfo>().also {
        it.apply {
            if (isAppInstalled("com.mxtech.videoplayer.pro"))
                add(
                    AppInfo(
                        1,
                        "MX Player", "",
                        "com.mxtech.videoplayer.pro",
                        "https://play.google.com/store/apps/details?id=com.mxtech.videoplayer.pro",
                        ""
                    )
                )
            else
                add(
                    AppInfo(
                        1, "MX Player", "",
                        "com.mxtech.videoplayer.ad",
                        "https://play.google.com/store/apps/details?id=com.mxtech.videoplayer.ad",
                        ""
                    )
                )
            add(
                AppInfo(
                    2,
                    "VLC Player",
                    "", "org.videolan.vlc",
                    "https://play.google.com/store/apps/details?id=org.videolan.vlc", ""
                )
            )
            // packageName resolves to the Context's own package, because the ArrayList receiver of
            // apply has no such property.
            if (packageName == "com.appmaker.debug")
                add(
                    AppInfo(
                        2,
                        "MPV",
                        "", "is.xyz.mpv",
                        "https://play.google.com/store/apps/details?id=is.xyz.mpv", ""
                    )
                )


        }

    }

}


fun Context.getPlayerApps(url: String = ""): List<AppInfo> = getMediaPlayers(url)

/**
 * The dialog is built on childFragmentManager, so its lifetime follows this fragment. show() runs
 * only after every setting is applied.
 */
@JvmName("showInstallDialog")
fun Fragment.showAppInstallationDialog(appItem: AppInfo) {
    val supportFragmentManager = this.childFragmentManager
    val builder = ConfirmDialog.Builder(supportFragmentManager)
    builder.apply {

        setTitle("Install ${appItem.name}")
        setCancelable(true)
        setMessage("${appItem.name} not installed on your device. \nDo you want to install ${appItem.name}?")
        setNegativeButton("Cancel", DismissDialog.INSTANCE)
        setPositiveButton("Install", InstallClickListener(this@showAppInstallationDialog, appItem))
        show()
    }
}

/**
 * FileProvider.getUriForFile needs a provider declared with this authority whose paths cover the
 * file, and throws IllegalArgumentException otherwise. Assigning flags replaces any existing flags
 * with the read grant for the target package.
 */
fun Context.openFileWith(file: File, packageName: String) {
    val intent = Intent(Intent.ACTION_VIEW)
    intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
    intent.setDataAndType(
        FileProvider.getUriForFile(
            this,
            "com.appmaker.core",
            file
        ), "video/*"
    )
    intent.setPackage(packageName)
    startActivity(
        intent
    )
}

/**
 * External players get only the episode at currentIndex, which must be in range there. The in-app
 * player gets every episode in list order as type 1, together with currentIndex.
 */
@JvmName("openPlaylistWithPlayer")
fun List<Episode>.open(
    context: Context,
    selectedPlayer: String,
    user: Account,
    serverInfo: ServerInfo,
    currentIndex: Int
) {
    val list = context.getMediaPlayers()
    when {
        selectedPlayer == "VLC" && context.isAppInstalled(list[1].packageName) -> {
            context.openWith(
                this[currentIndex]
                    .streamUrl(user, serverInfo), list[1].packageName
            )

        }
        selectedPlayer == "MX" && context.isAppInstalled(list[0].packageName) -> {

            context.openWith(
                this[currentIndex]
                    .streamUrl(user, serverInfo), list[0].packageName
            )

        }
        else -> {
            val paths = arrayListOf<Pair<String, String>>()
            this.map {
                paths.add(Pair(it.title, it.streamUrl(user, serverInfo)))
            }
            val intent = Intent(context, VodPlayerActivity::class.java)
            intent.putExtra("type", 1)
            intent.putExtra("paths", paths)
            intent.putExtra("currentIndex", currentIndex)

            context.startActivity(intent)

        }

    }

}

/**
 * Returns true only for an existing regular file. Directories, missing paths and any thrown error,
 * such as a SecurityException, all give false.
 */
fun String.isValidFile(): Boolean {
    return try {
        val f = File(this)
        f.exists() && f.isFile
    } catch (e:Throwable){
        false
    }
}

/**
 * These visibility setters return the same view so calls can be chained.
 */
@JvmName("makeInvisible")
fun View.invisible(): View {
    this.visibility = View.INVISIBLE
    return this
}

fun View.isVisible(): Boolean = this.visibility == View.VISIBLE

@JvmName("makeVisible")
fun View.visible(): View {
    this.visibility = View.VISIBLE
    return this
}

@JvmName("makeGone")
fun View.gone(): View {
    this.visibility = View.GONE
    return this
}

/**
 * Copies each player track's label and index into a SubtitleTrack. With a null player the list is
 * empty and the selection is 0. Picking a track passes the copied index back to setSubtitleTrack.
 */
fun showSubtitleTrackDialog(player: VideoPlayer?, supportFragmentManager: FragmentManager) {
                val subtitles = player?.subtitlesTrackList
                    SubtitleTrackDialog.newInstance(ArrayList<SubtitleTrack>().also { list ->
                        subtitles?.map { sub ->

                                val subTrack = SubtitleTrack()
                                subTrack.label = sub.label
                                subTrack.index=sub.index
                                list.add(subTrack)


                        }
                    }, player?.selectedTrack ?: 0, { sub: SubtitleTrack ->
                        player?.setSubtitleTrack(sub.index)
                    }).show(supportFragmentManager, null)

}
/**
 * Uses integer division, so for example 3,725,000 ms is 3725 s, which gives "01:02:05". Hours do
 * not wrap: 360,000,000 ms gives "100:00:00".
 */
inline fun Long.formatTime(): String {
    val durationInSeconds = this / 1000
    val sec = durationInSeconds % 60
    val min = durationInSeconds / 60 % 60
    val hrs = durationInSeconds / 60 / 60
    return String.format("%02d:%02d:%02d", hrs, min, sec)
}

/**
 * Returns true when this view is the group, a direct child of it, or has an ancestor that is a
 * direct child. The recursion climbs the parent chain and stops when a parent is not a ViewGroup.
 */
fun View.isChildOf(view: ViewGroup): Boolean {

    return (this == view || view.indexOfChild(this) >= 0) || (this.parent is ViewGroup && (this.parent as ViewGroup).isChildOf(
        view
    ))

}

/**
 * The width is read once at the start, so the view must already be laid out to shrink from a
 * non-zero size. hideView's left padding grows from 0 to that same width.
 */
fun View.hideWithWidthAnimation(hideView: View?) {
    val arrayList = ArrayList<Animator>()
    val widthAnimation = ValueAnimator.ofInt(
        this.width,
        0
    )
    if (hideView != null) {
        val paddingAnimation = ValueAnimator.ofInt(0, this.width)
        paddingAnimation.addUpdateListener(LeftPaddingListener(hideView))
        arrayList.add(paddingAnimation)
    }
    // HideOnEndListener is attached only to the width animation, not to the padding animation.
    widthAnimation.addListener(HideOnEndListener(this))
    widthAnimation.addUpdateListener(WidthListener(this))
    arrayList.add(widthAnimation)
    val animatorSet = AnimatorSet()
    // The set's 200 ms duration overrides each child animator's own duration.
    animatorSet.duration = 200
    animatorSet.playTogether(arrayList)
    animatorSet.start()
}

/**
 * Runs in the opposite direction to the hide animation: the width grows from 0 to the target while
 * hideView's padding shrinks from the target to 0. action goes to AnimatorCallbackListener with
 * this view.
 */
fun View.showWithWidthAnimation(
    width: Int,
    hideView: View?,
    action: ((Unit) -> Unit)?
) {
    val arrayList = ArrayList<Animator>()
    val widthAnimation = ValueAnimator.ofInt(
        0,
        width
    )
    if (hideView != null) {
        val paddingAnimation = ValueAnimator.ofInt(width, 0)
        paddingAnimation.addUpdateListener(LeftPaddingListener(hideView))
        arrayList.add(paddingAnimation)
    }
    widthAnimation.addListener(AnimatorCallbackListener(this, action))
    widthAnimation.addUpdateListener(WidthListener(this))
    arrayList.add(widthAnimation)
    val animatorSet = AnimatorSet()
    animatorSet.duration = 200
    animatorSet.playTogether(arrayList)
    animatorSet.start()
}

private val textViewAction: ((TextView, Boolean) -> Unit) = { textView: TextView, bold: Boolean ->
    if (bold) {
        textView.typeface = ResourcesCompat.getFont(
            textView.context,
            R.font.roboto_bold
        )
    } else {
        textView.typeface = ResourcesCompat.getFont(
            textView.context,
            R.font.roboto_regular
        )
    }
}

/**
 * This flag is fixed at true, so defaultAnimator always takes its animating branch.
 */
private val animationsEnabled = true

/**
 * For a focused view with scale 1.2, bottomBar scales from 1.32 back to 1.2. For an unfocused view
 * both ends are 1, so it settles at normal size.
 */
val defaultAnimator: ((View, Boolean, Float) -> Unit) =
    animator@{ view: View, hasFocus: Boolean, scale: Float ->
        if (!animationsEnabled) {
            // Clear the animation if we don't want animations
            view.clearAnimation()
        } else {
            view.clearAnimation()
            // This local scale shadows the parameter, so an unfocused view ignores the requested
            // scale and returns to 1.
            val scale = if (hasFocus) scale else 1f
            val localScale = if (hasFocus) 1.1f * scale else 1.0f * scale


            // The background is set before the bottomBar lookup, so views without a bottomBar
            // still get the focus background.
            if (hasFocus) view.setBackgroundResource(R.drawable.bg_white_round) else view.setBackgroundResource(
                R.drawable.media_round_button
            )


            // Only RecyclerView and VerticalGridView are searched for a bottomBar. Any other view,
            // or a missing bottomBar, ends the lambda here without scaling.
            val bottomBar: View = when {
                (view is RecyclerView) -> view.findViewById<View>(R.id.bottomBar)
                (view is VerticalGridView) -> view.findViewById<View>(R.id.bottomBar)
                else -> null
            } ?: return@animator

            // Scale X axis
            val scaleXAnim = ObjectAnimator.ofFloat(bottomBar, "scaleX", localScale, scale)
            scaleXAnim.duration = 100L

            // Scale Y axis
            val scaleYAnim = ObjectAnimator.ofFloat(bottomBar, "scaleY", localScale, scale)
            scaleYAnim.duration = 100L

            // Play both X and Y axis at the same time
            AnimatorSet().also { set ->
                set.playTogether(scaleXAnim, scaleYAnim)
            }.start()

        }

    }
