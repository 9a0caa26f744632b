// Stand-in for BannerViewPager (com.zhpan.bannerview), which no registry serves: a ViewPager2
// banner that advances by itself every interval (wrapping to the first page while it may loop),
// pauses while dragged, hidden or paused by its lifecycle, and drives a page indicator.
package com.zhpan.bannerview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.CompositePageTransformer;
import androidx.viewpager2.widget.MarginPageTransformer;
import androidx.viewpager2.widget.ViewPager2;

import com.zhpan.indicator.IndicatorView;
import com.zhpan.indicator.base.IIndicator;

import java.util.List;

public class BannerViewPager<T> extends FrameLayout implements DefaultLifecycleObserver {

    public interface OnPageClickListener {
        void onPageClick(View clickedView, int position);
    }

    private final ViewPager2 viewPager;
    private BaseBannerAdapter<T> adapter;
    private OnPageClickListener pageClickListener;
    private IIndicator indicator;
    private int interval = 3000;
    private int scrollDuration;
    private boolean autoPlay = true;
    private boolean canLoop = true;
    private boolean looping;
    private boolean created;
    private float pageScale = 1f;
    private int pageMargin;
    private int revealLeft;
    private int revealRight;
    private ViewPager2.PageTransformer pageTransformer;
    private int indicatorVisibility = VISIBLE;
    private int slideMode;
    private int indicatorStyle;
    private int sliderGap = -1;
    private int sliderNormalWidth = -1;
    private int sliderCheckedWidth = -1;
    private int sliderHeight = -1;
    private Integer sliderNormalColor;
    private int sliderCheckedColor;

    private final Runnable advance = new Runnable() {
        @Override
        public void run() {
            int count = adapter == null ? 0 : adapter.getItemCount();
            if (!looping || count < 2) return;
            int next = viewPager.getCurrentItem() + 1;
            if (next >= count) {
                if (!canLoop) return;
                // Here the automatic change scrolls back over every page to the first one, and a
                // swipe cannot pass either end. BannerViewPager instead gives its adapter a much
                // larger virtual count while looping, so the change from last to first goes on in
                // the same direction.
                next = 0;
            }
            scrollTo(next);
            postDelayed(this, interval);
        }
    };

    public BannerViewPager(Context context) {
        this(context, null);
    }

    public BannerViewPager(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BannerViewPager(Context context, AttributeSet attrs, int defStyleAttr) {
        // The attributes only reach FrameLayout. None of BannerViewPager's own XML settings (the
        // bvp_ attributes such as the interval or auto play) are read here, so everything must be
        // set in code.
        super(context, attrs, defStyleAttr);
        viewPager = new ViewPager2(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (indicator != null) indicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                if (indicator != null) indicator.onPageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // Only a drag pauses the automatic change here, whereas BannerViewPager stops it
                // as soon as a finger touches the banner and restarts it on release.
                if (state == ViewPager2.SCROLL_STATE_DRAGGING) {
                    removeCallbacks(advance);
                } else if (state == ViewPager2.SCROLL_STATE_IDLE && looping) {
                    removeCallbacks(advance);
                    postDelayed(advance, interval);
                }
            }
        });
    }

    public List<T> getData() {
        return adapter == null ? null : adapter.getData();
    }

    public int getCurrentItem() {
        return viewPager.getCurrentItem();
    }

    /** Positions past the last page wrap round to the start. */
    public void setCurrentItem(int item) {
        int count = adapter == null ? 0 : adapter.getItemCount();
        if (count > 0) viewPager.setCurrentItem(item % count, true);
    }

    public BannerViewPager<T> setAdapter(BaseBannerAdapter<T> adapter) {
        this.adapter = adapter;
        if (adapter != null) adapter.setPageClickListener(pageClickListener);
        return this;
    }

    public BannerViewPager<T> setOnPageClickListener(OnPageClickListener listener) {
        pageClickListener = listener;
        if (adapter != null) adapter.setPageClickListener(listener);
        return this;
    }

    public void registerOnPageChangeCallback(ViewPager2.OnPageChangeCallback callback) {
        viewPager.registerOnPageChangeCallback(callback);
    }

    public BannerViewPager<T> setLifecycleRegistry(Lifecycle lifecycle) {
        lifecycle.addObserver(this);
        return this;
    }

    public BannerViewPager<T> setInterval(int interval) {
        this.interval = interval;
        return this;
    }

    /** How long an automatic page change takes, in ms; 0 keeps ViewPager2's own speed. */
    public BannerViewPager<T> setScrollDuration(int scrollDuration) {
        this.scrollDuration = scrollDuration;
        return this;
    }

    public BannerViewPager<T> setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
        if (autoPlay) startLoop(); else stopLoop();
        return this;
    }

    /** Whether the automatic change goes on from the last page back to the first. */
    public BannerViewPager<T> setCanLoop(boolean canLoop) {
        this.canLoop = canLoop;
        return this;
    }

    public BannerViewPager<T> setRtl(boolean rtl) {
        viewPager.setLayoutDirection(rtl ? LAYOUT_DIRECTION_RTL : LAYOUT_DIRECTION_LTR);
        if (indicator instanceof View) ((View) indicator).setLayoutDirection(viewPager.getLayoutDirection());
        return this;
    }

    /** Any style but 0 shows the neighbouring pages shrunk to pageScale. */
    public BannerViewPager<T> setPageStyle(int pageStyle, float pageScale) {
        this.pageScale = pageStyle == 0 ? 1f : pageScale;
        return this;
    }

    public BannerViewPager<T> setPageMargin(int pageMargin) {
        this.pageMargin = pageMargin;
        return this;
    }

    /** How much of the previous and next pages shows beside the current one, in px. */
    public BannerViewPager<T> setRevealWidth(int left, int right) {
        revealLeft = left;
        revealRight = right;
        return this;
    }

    public BannerViewPager<T> setPageTransformer(ViewPager2.PageTransformer transformer) {
        pageTransformer = transformer;
        return this;
    }

    public BannerViewPager<T> setIndicatorView(IIndicator indicator) {
        this.indicator = indicator;
        return this;
    }

    /** Shows or hides the indicator the banner draws itself when no other one is set. */
    public BannerViewPager<T> setIndicatorVisibility(int visibility) {
        indicatorVisibility = visibility;
        return this;
    }

    public BannerViewPager<T> setIndicatorSlideMode(int slideMode) {
        this.slideMode = slideMode;
        return this;
    }

    public BannerViewPager<T> setIndicatorStyle(int indicatorStyle) {
        this.indicatorStyle = indicatorStyle;
        return this;
    }

    public BannerViewPager<T> setIndicatorGap(int gap) {
        sliderGap = gap;
        return this;
    }

    public BannerViewPager<T> setIndicatorSliderGap(int gap) {
        return setIndicatorGap(gap);
    }

    public BannerViewPager<T> setIndicatorSliderWidth(int normalWidth, int checkedWidth) {
        sliderNormalWidth = normalWidth;
        sliderCheckedWidth = checkedWidth;
        return this;
    }

    public BannerViewPager<T> setIndicatorSliderHeight(int height) {
        sliderHeight = height;
        return this;
    }

    public BannerViewPager<T> setIndicatorHeight(int height) {
        return setIndicatorSliderHeight(height);
    }

    public BannerViewPager<T> setIndicatorSliderColor(int normalColor, int checkedColor) {
        sliderNormalColor = normalColor;
        sliderCheckedColor = checkedColor;
        return this;
    }

    public void create() {
        create(null);
    }

    /** Applies the settings made so far, shows the list (if given) and starts the automatic change. */
    public void create(List<? extends T> data) {
        if (adapter == null) throw new IllegalStateException("setAdapter must be called before create");
        RecyclerView pages = (RecyclerView) viewPager.getChildAt(0);
        pages.setPadding(revealLeft, 0, revealRight, 0);
        pages.setClipToPadding(revealLeft + revealRight == 0);
        viewPager.setOffscreenPageLimit(revealLeft + revealRight > 0 ? 1 : ViewPager2.OFFSCREEN_PAGE_LIMIT_DEFAULT);
        CompositePageTransformer transformer = new CompositePageTransformer();
        if (pageMargin > 0) transformer.addTransformer(new MarginPageTransformer(pageMargin));
        if (pageScale < 1f) {
            transformer.addTransformer((page, position) ->
                    page.setScaleY(pageScale + (1 - pageScale) * (1 - Math.min(1f, Math.abs(position)))));
        }
        if (pageTransformer != null) transformer.addTransformer(pageTransformer);
        viewPager.setPageTransformer(transformer);
        if (indicator == null) {
            IndicatorView builtIn = new IndicatorView(getContext());
            builtIn.setVisibility(indicatorVisibility);
            LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
            params.bottomMargin = (int) (10 * getResources().getDisplayMetrics().density);
            addView(builtIn, params);
            indicator = builtIn;
        }
        indicator.setSlideMode(slideMode);
        indicator.setIndicatorStyle(indicatorStyle);
        if (sliderGap >= 0) indicator.setSliderGap(sliderGap);
        if (sliderNormalWidth >= 0) indicator.setSliderWidth(sliderNormalWidth, sliderCheckedWidth);
        if (sliderHeight >= 0) indicator.setSliderHeight(sliderHeight);
        if (sliderNormalColor != null) indicator.setSliderColor(sliderNormalColor, sliderCheckedColor);
        if (indicator instanceof View) ((View) indicator).setLayoutDirection(viewPager.getLayoutDirection());
        viewPager.setAdapter(adapter);
        created = true;
        if (data != null) refreshData(data);
        else indicator.setPageSize(adapter.getItemCount());
        startLoop();
    }

    public void refreshData(List<? extends T> data) {
        if (adapter == null) return;
        adapter.setData(data);
        viewPager.setCurrentItem(0, false);
        if (indicator != null) indicator.setPageSize(adapter.getItemCount());
        if (looping) {
            removeCallbacks(advance);
            postDelayed(advance, interval);
        }
    }

    public void startLoop() {
        if (!autoPlay || looping || !created) return;
        looping = true;
        postDelayed(advance, interval);
    }

    public void stopLoop() {
        looping = false;
        removeCallbacks(advance);
    }

    private void scrollTo(int item) {
        // The last change is still under way: this tick is skipped.
        if (viewPager.isFakeDragging()) return;
        RecyclerView pages = (RecyclerView) viewPager.getChildAt(0);
        int pageWidth = pages.getWidth() - pages.getPaddingLeft() - pages.getPaddingRight();
        if (scrollDuration <= 0 || pageWidth <= 0 || !viewPager.beginFakeDrag()) {
            viewPager.setCurrentItem(item, true);
            return;
        }
        // A fake drag of the whole distance, so the change takes scrollDuration ms.
        int direction = viewPager.getLayoutDirection() == LAYOUT_DIRECTION_RTL ? 1 : -1;
        int distance = (item - viewPager.getCurrentItem()) * pageWidth;
        ValueAnimator animator = ValueAnimator.ofInt(0, distance);
        int[] dragged = {0};
        animator.addUpdateListener(a -> {
            int value = (int) a.getAnimatedValue();
            viewPager.fakeDragBy(direction * (value - dragged[0]));
            dragged[0] = value;
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                viewPager.endFakeDrag();
            }
        });
        animator.setDuration(scrollDuration);
        animator.start();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startLoop();
    }

    @Override
    protected void onDetachedFromWindow() {
        stopLoop();
        super.onDetachedFromWindow();
    }

    @Override
    public void onResume(@NonNull LifecycleOwner owner) {
        startLoop();
    }

    @Override
    public void onPause(@NonNull LifecycleOwner owner) {
        stopLoop();
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        stopLoop();
        owner.getLifecycle().removeObserver(this);
    }
}
