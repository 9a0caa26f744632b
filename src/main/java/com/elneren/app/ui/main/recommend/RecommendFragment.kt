/*
 * Shows recommended videos as a swipeable card stack and moves one shared VideoView into whichever
 * card is current. getRecommendVideos fills viewModel.mContentList through a view model callback
 * and refreshes the adapter. A swipe sets viewModel.currentIndex and posts onPageChanged, which
 * gets a media URL from DiscoverPlayerHelper.playerUrls or from viewModel.playVideo, then calls
 * playVideo to attach the player to the matching card. viewModel.savedDuration carries the
 * playback position across state changes, and the lifecycle hooks pause, resume or restart the
 * player. initVideoView has to run before any page change, which onFragmentCreated ensures.
 */
package com.elneren.app.ui.main.recommend

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.databinding.ObservableInt
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.aliyun.player.bean.ErrorInfo
import com.elneren.app.R
import com.elneren.app.base.ViewModelBaseFragment
import com.elneren.app.data.ContentItem
import com.elneren.app.databinding.FgRecommendBinding
import com.elneren.app.ui.main.IMainFragment
import com.elneren.app.ui.main.MainActivity
import com.elneren.app.ui.main.discover.DiscoverViewModel
import com.elneren.app.ui.player.PlayerResultContract
import com.elneren.app.ui.player.VideoController
import com.elneren.app.ui.player.VideoView
import com.elneren.app.ui.widget.cards.CardItemTouchHelperCallback
import com.elneren.app.ui.widget.cards.CardLayoutManager
import com.elneren.app.utils.click
import com.elneren.app.utils.video.DiscoverPlayerHelper
import com.elneren.app.utils.video.PlayerUtils
import com.elneren.app.utils.video.player.OnStateChangeListener
import com.elneren.app.utils.video.player.RenderViewFactory
import com.elneren.app.utils.viewbindingdelegate.viewBindingFragment
import com.elneren.app.utils.visible
import kotlinx.coroutines.launch
import kotlin.math.abs

/**
 * 推荐
 */
class RecommendFragment() : ViewModelBaseFragment<DiscoverViewModel>(R.layout.fg_recommend), IMainFragment {
    /**
     * The single player reused for every card; it stays null until initVideoView runs.
     */
    var mVideoView: VideoView? = null
    private var mController: VideoController? = null
    private var mAdapter: RecommendAdapter? = null
    /**
     * Built lazily on first access, so each fragment instance holds its own view model.
     */
    override val viewModel: DiscoverViewModel by lazy {
        DiscoverViewModel(requireActivity().application)
    }
    private val binding by viewBindingFragment(FgRecommendBinding::bind)

    /**
     * Stores the position in arguments so it can be read back by getPosition after the framework
     * recreates the fragment through the no-arg constructor.
     */
    constructor(position: Int) : this() {
        val bundle = Bundle()
        bundle.putInt("position", position)
        arguments = bundle
    }

    /**
     * 获取推荐列表
     */
    fun getRecommendVideos(){
        // The callback runs once a load completes; the page requested is whatever viewModel.mPage
        // holds at call time.
        viewModel.getRecommendedVideos(viewModel.mPage){
            hideLoading()
            binding.flError.root.visible(false)
            // The adapter receives the view model's list reference and is redrawn in full rather
            // than through the diff callback.
            mAdapter?.mVideoBeans = viewModel.mContentList
            mAdapter?.notifyDataSetChanged()
            // On the first page, a list already holding more than 10 items triggers another load
            // right away; for example, 12 items after the first response start a second request.
            if (viewModel.mPage == 1) {
                if ((mAdapter?.mVideoBeans?.size ?: 0) > 10) {
                    getRecommendVideos()
                }
            }

        }
    }

    /**
     * 创建播放器
     */
    private fun initVideoView() {
        mVideoView = VideoView(requireActivity())
        // Looping keeps a card playing until it is swiped away.
        mVideoView?.setLooping(true)
        mVideoView?.setPlayerLocation(0)
        mVideoView?.setRenderViewFactory(RenderViewFactory.create(0))
        mController = VideoController(requireContext())
        mVideoView?.setVideoController(mController)
        // The listener keeps viewModel.savedDuration in step with playback so a re-prepared video
        // can resume where it stopped.
        mVideoView?.setOnStateChangeListener(object : OnStateChangeListener {
            override fun onPlayerStateChanged(playerState: Int) {

            }

            override fun onPlayStateChanged(playState: Int) {
                // If the main activity's pager shows any page other than index 3 when playback
                // starts, the shared list player is paused and the position bookkeeping below is
                // skipped.
                if (playState == 3) {
                    if (activity is MainActivity && (activity as MainActivity).vb.viewPagerMain.currentItem != 3)
                    {
                        DiscoverPlayerHelper.aliListPlayer?.pause()
                        return
                    }
                }
                // 2: prepared, 3: playing, 4: paused, 5: playback completed
                when (playState) {
                    2 -> {
                        // On prepare, a saved position of 15000 seeks there, while 0 starts from
                        // the beginning.
                        if (viewModel.savedDuration > 0) mVideoView?.seekTo(viewModel.savedDuration)
                    }
                    3, 4 -> {
                        viewModel.savedDuration = mVideoView?.currentPosition ?: 0L
                    }
                    5 -> {
                        // Completion clears the saved position so the next prepare starts from the
                        // start.
                        viewModel.savedDuration = 0L
                    }
                }
            }

            override fun onError(errorInfo: ErrorInfo?) {

            }
        })
    }



    /**
     * Registered as a property initializer because result launchers must be registered before the
     * fragment starts; the result is ignored.
     */
    private val videoPlayerLauncher = registerForActivityResult(
        PlayerResultContract()
    ) { }

    fun onPageChanged(pageIndex:Int){
        viewModel.currentIndex = pageIndex

        // There must be a ContentItem at currentIndex, or the lookup throws.
        val item = viewModel.mContentList[viewModel.currentIndex]
        lifecycleScope.launch {
            // URLs are cached by sectionId as a string; on a miss the suspend call fetches one,
            // and the response's own sectionId is passed as the key.
            if (!DiscoverPlayerHelper.playerUrls.containsKey(item.sectionId.toString())) {
                val data = (viewModel.playVideo(item.contentId?:"", item.sectionId?:""))
                mVideoView?.let {
                    it.setUrl(
                        data.data?.curr?.mediaUrl,
                        mapOf("key" to data.data?.curr?.sectionId)
                    )
                }
            } else {
                mVideoView?.setUrl(
                    DiscoverPlayerHelper.playerUrls[item.sectionId.toString()],
                    mapOf("key" to item.sectionId.toString())
                )
            }

            // Runs inside the coroutine, so playback starts only after the URL has been set,
            // including after a network fetch.
            playVideo(pageIndex)
        }

    }


    /**
     * 播放视频并添加到列表当前item
     */
    fun playVideo(position:Int){
        // Only children currently attached to the RecyclerView are searched, so nothing plays
        // unless the card for position is laid out.
        val max = binding.viewPager.childCount
        for (i in 0 until max) {
            val v = binding.viewPager.getChildAt(i)
            // Relies on each child view's tag holding its RecommendAdapter.ViewHolder.
            val viewHolder = v.tag as RecommendAdapter.ViewHolder
            //找到ViewPager中对应当前列表索引相同的item view
            if(viewHolder.mPosition == position){
                // Release stops the previous video, and detaching first lets the view be re-added
                // to the new card without a second parent.
                mVideoView?.release()
                PlayerUtils.removeViewFormParent(mVideoView)  //先移除之前可能添加过得父布局
                mController?.addControlComponent(viewHolder.mVideoPlayerView, true)
                // Index 0 places the video beneath the card's other child views.
                viewHolder.mVideoPlayerView.addView(mVideoView, 0)  //添加到视频view父布局中
                mVideoView?.start()//开始播放
                hideLoading()
                break
            }
        }
    }

    private fun playerPause(isUserPause: Boolean) {
        // Pauses the same way whatever isUserPause is.
        mVideoView?.pause()
    }


    /**
     * 列表划到底，触发重新加载
     */
    fun scrollToBottom(){
        // Skips the call while a request is in flight so loads do not overlap.
        if (viewModel.isLoading){
            return
        }
        getRecommendVideos()
    }

    override fun getPosition(): Int? {
        // Returns null only when arguments is null; with a bundle lacking the key, getInt gives 0.
        return arguments?.getInt("position")
    }



    override fun onDestroy() {
        super.onDestroy()
        // Releases the player held for the whole fragment lifetime.
        mVideoView?.release()
    }

    override fun onFragmentCreated(view: View, savedInstanceState: Bundle?) {
        // The player must exist before any adapter callback or page change can call playVideo.
        initVideoView()
        binding.viewPager.setOverScrollMode(View.OVER_SCROLL_NEVER)

        mAdapter = RecommendAdapter(
            object : DiffUtil.ItemCallback<ContentItem>() {
                // Identity is compared by contentId and contents by data-class equality.
                override fun areItemsTheSame(oldItem: ContentItem, newItem: ContentItem) = oldItem.contentId == newItem.contentId
                override fun areContentsTheSame(oldItem: ContentItem, newItem: ContentItem) = oldItem == newItem
            },
            viewModel.mContentList,
            object : RecommendAdapter.PlayMenuCallback {
                override fun onFavorClick(index: Int) {
                    val item = viewModel.mContentList[index]
                    // The status is flipped and the count then follows the new status: status 0
                    // with count 5 becomes 1 and 6, while 1 with 5 becomes 0 and 4. A null status
                    // becomes 0, and a null count stays null.
                    item.favoriteStatus = ObservableInt(if (item.favoriteStatus?.get() == 0) 1 else 0)
                    item.favoriteCount = item.favoriteCount?.get()?.let { count ->
                        ObservableInt(if (item.favoriteStatus?.get() == 0) count - 1 else count + 1)
                    }
                    viewModel.favor(item.favoriteStatus?.get())

                }

                override fun onShareClick(index: Int) {
                    var sharingIntent = Intent(Intent.ACTION_SEND)
                    sharingIntent.setType("text/plain")
                    // The share text comes from the item at viewModel.currentIndex.
                    val item = viewModel.mContentList[viewModel.currentIndex]
                    val shareBody = "${item.contentName} ${item.description}"
                    sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody)
                    startActivity(Intent.createChooser(sharingIntent, "Share To"))
                }

                override fun onLikeClick(index: Int) {
                    with(viewModel.mContentList[index]) {
                        // A null likeStatus counts as 0 and so becomes 1.
                        likeStatus = if ((likeStatus ?: 0) == 0) 1 else 0
                    }
                    viewModel.like()
                }

                override fun onListClick(index: Int) {
                    videoPlayerLauncher.launch {
                        val item = viewModel.mContentList[index]
                        contentId = item.contentId
                        // The current position is divided by 1000 before being handed to the
                        // player screen.
                        initSeekDuration = (mVideoView?.currentPosition ?: 0L) / 1000
                    }
                }

                override fun onClickCollect() {

                }

                override fun playStateChange(status: Int) {

                }

            },
        )
        binding.viewPager.setAdapter(mAdapter)

        // The callback works on the same adapter and list, so swipes act on the data the fragment
        // reads.
        var callback = CardItemTouchHelperCallback(
            mAdapter!!,
            viewModel.mContentList,
            object : CardItemTouchHelperCallback.OnSwipeListener<ContentItem> {

                override fun onSwiping(
                    viewHolder: RecyclerView.ViewHolder,
                    ratio: Float,
                    direction: Int
                ) {
                    (viewHolder as RecommendAdapter.ViewHolder).itemView.alpha = (1 - abs(ratio) * 0.2).toFloat()
                }

                override fun onSwiped(
                    viewHolder: RecyclerView.ViewHolder,
                    t: ContentItem?,
                    direction: Int
                ) {
                    val holder = viewHolder as RecommendAdapter.ViewHolder
                    // Restores full opacity because the holder may be reused for another card.
                    viewHolder.itemView.alpha = 1f
                    viewModel.currentIndex = holder.mPosition
                    // Posted so the page change runs after the swipe's layout pass, since
                    // onPageChanged indexes the list at currentIndex.
                    binding.viewPager.post{
                        onPageChanged(viewModel.currentIndex)
                    }

                    // Swiping the last card requests the next page.
                    if (holder.mPosition == viewModel.mContentList.size - 1) {
                        scrollToBottom()
                    }
                }

                override fun onSwipedClear() {
                    // When every card has been swiped away, the list is reloaded.
                    binding.viewPager.post {
                        getRecommendVideos()
                    }
                }
            })
        var itemTouchHelper = ItemTouchHelper(callback)
        // The layout manager receives the same touch helper that is attached to the RecyclerView
        // below.
        val mCardLayoutManager = CardLayoutManager(binding.viewPager, itemTouchHelper)
        binding.viewPager.layoutManager = mCardLayoutManager
        itemTouchHelper.attachToRecyclerView(binding.viewPager)



        viewModel.errorListData.observe(this) {
            // The error layer shows only when no items are loaded, and each error emission sets
            // the retry listener again.
            binding.flError.root.visible(viewModel.mContentList.isEmpty())
            binding.flError.tvRetry.click {
                showLoading()
                // Retry restarts paging from page 1.
                viewModel.mPage = 1
                getRecommendVideos()
            }
        }

        //获取推荐列表
        getRecommendVideos()

    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (hidden) {
            // Hiding always pauses the player.
            playerPause(false)
        } else {
            // With no cached URLs, playback restarts from the first item; otherwise the player
            // that is already set up is started again.
            if(DiscoverPlayerHelper.playerUrls.size == 0) {
                if (viewModel.mContentList.isNotEmpty()) onPageChanged(0)
            }else {
                mVideoView?.start()
            }

        }
    }

    override fun onPause() {
        super.onPause()
        playerPause(false)
    }

    override fun onResume() {
        super.onResume()

        // A new page change at the current index is run only when items exist and playPos is null;
        // in every other case the existing player is resumed.
        if (viewModel.mContentList.isNotEmpty() && viewModel.playPos==null)
            onPageChanged(viewModel.currentIndex)
        else
            mVideoView?.resume()

    }


}
