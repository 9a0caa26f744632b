/*
 * Pages a list of ContentItem through a PagerAdapter, showing each item in a DiscoverControlView.
 * destroyItem detaches page views into a pool, and instantiateItem reuses the first pooled view,
 * taking its ViewHolder from the view tag, or inflates a new one. Binding copies the item's fields
 * into the control view and wires clicks to PlayMenuCallback with the page index. updateViewHolder
 * re-binds some of those fields on a holder that already exists.
 */
package com.elneren.app.ui.main.discover

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import com.elneren.app.R
import com.elneren.app.data.ContentItem

class DiscoverAdapter(
    var mVideoBeans: List<ContentItem>?,
    var callBack: PlayMenuCallback
) : PagerAdapter() {
    /**
     * Holds detached page views for reuse; each one carries its ViewHolder in its tag.
     */
    private val mViewPool: ArrayList<View> = ArrayList()

    /**
     * The control view's button clicks are forwarded here with the page index.
     */
    interface PlayMenuCallback {
        fun playStateChange(status: Int)
        fun onLikeClick(index: Int)
        fun onClickDetails(index: Int)
        fun onShareClick(index: Int)
        fun onListClick(index: Int)
        fun onFavorClick(index: Int)
    }

    /**
     * instantiateItem returns the page view itself as the key, so identity comparison is enough.
     */
    override fun isViewFromObject(view: View, o: Any): Boolean = view === o

    /**
     * A null list yields zero pages.
     */
    override fun getCount(): Int = mVideoBeans?.size ?: 0

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        val view = obj as View
        container.removeView(view)
        // The view is pooled rather than discarded so that instantiateItem can reuse it.
        mViewPool.add(view)
    }

    fun hidePlayIcon(holder: ViewHolder) {
        holder.mVideoPlayerView.playStatus(false)
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val context = container.context
        var view: View? = null
        val holder: ViewHolder
        // The oldest pooled view is taken first.
        if (mViewPool.isNotEmpty()) {
            view = mViewPool[0]
            mViewPool.removeAt(0)
        }

        if (view != null) {
            // Pooled views were inflated by this adapter, so their tag is the ViewHolder set in
            // its init.
            holder = view.tag as ViewHolder
        } else {
            view = LayoutInflater.from(context).inflate(R.layout.item_discover, container, false)
            holder = ViewHolder(view)
        }
        // Stored on the holder so that listeners reading it at click time get the latest bound
        // position.
        holder.mPosition = position
        // getCount is 0 for a null list, so the pager asks for no position in that case.
        val item = mVideoBeans!![position]
        holder.mVideoPlayerView.setInitialIndex(position)
        holder.mVideoPlayerView.setCover(item.coverUrl)
        holder.mVideoPlayerView.setSectionId(item.sectionId ?: "")
        holder.mVideoPlayerView.setContentId(item.contentId ?: "")
        holder.mVideoPlayerView.setName(item.contentName ?: "")
        holder.mVideoPlayerView.setDescription(item.description ?: "")
        holder.mVideoPlayerView.setFavorState(item.favoriteStatus?.get())
        holder.mVideoPlayerView.setFavorCount(item.favoriteCount)
        holder.mVideoPlayerView.setLikeCount(item.likeCount)
        holder.mVideoPlayerView.setLikeState(item.likeStatus)
        // The like, details and share listeners pass the position captured at this binding, while
        // the list and favor listeners read holder.mPosition when clicked.
        holder.mVideoPlayerView.setOnLikeClickListener(View.OnClickListener {
            callBack.onLikeClick(position)
        })
        holder.mVideoPlayerView.setOnDetailsClickListener(View.OnClickListener {
            callBack.onClickDetails(position)
        })
        holder.mVideoPlayerView.setOnShareClickListener(View.OnClickListener {
            callBack.onShareClick(position)
        })

        holder.mVideoPlayerView.setOnListClickListener(View.OnClickListener {
            callBack.onListClick(holder.mPosition)
        })

        holder.mVideoPlayerView.setOnFavorClickListener(View.OnClickListener {
            callBack.onFavorClick(holder.mPosition)
        })

        // The view is added to the container before being returned as the page key.
        container.addView(view)
        return view!!

    }

    /**
     * Re-binds the cover, text and favor fields only; the like fields and listeners are left as
     * they were. A null list or an out-of-range position leaves the holder untouched.
     */
    fun updateViewHolder(holder: ViewHolder, position: Int) {
        if (mVideoBeans != null && position < mVideoBeans!!.size) {
            val item = mVideoBeans!![position]
            holder.mVideoPlayerView.setInitialIndex(position)
            holder.mVideoPlayerView.setCover(item.coverUrl)
            holder.mVideoPlayerView.setSectionId(item.sectionId ?: "")
            holder.mVideoPlayerView.setContentId(item.contentId ?: "")
            holder.mVideoPlayerView.setName(item.contentName ?: "")
            holder.mVideoPlayerView.setDescription(item.description ?: "")
            holder.mVideoPlayerView.setFavorState(item.favoriteStatus?.get())
            holder.mVideoPlayerView.setFavorCount(item.favoriteCount)
        }
    }

    /**
     * 优化ViewHolder，减少View查找
     */
    class ViewHolder(itemView: View?) {
        var mPosition: Int = 0
        /**
         * Throws if the layout has no view with the video_view id.
         */
        var mVideoPlayerView: DiscoverControlView = itemView!!.findViewById<DiscoverControlView>(R.id.video_view)!!

        init {
            // The tag lets instantiateItem recover this holder from a pooled view without another
            // lookup.
            itemView!!.tag = this
        }
    }
}
