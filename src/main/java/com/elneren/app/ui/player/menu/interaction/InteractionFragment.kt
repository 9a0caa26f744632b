/*
 * Shows a bottom dialog where the viewer picks a playback speed and a subtitle language. Both
 * choices are saved in PreferencesUtil under "playerSpeed" and "subtitlesLang" and passed to the
 * host activity when it implements CallBack. onFragmentCreated reads the subtitle list from the
 * arguments, builds the radio buttons and restores the saved choices. onStart then pins the window
 * to the bottom of the screen at full width.
 */
package com.elneren.app.ui.player.menu.interaction

import android.content.DialogInterface
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import androidx.core.view.children
import com.elneren.app.R
import com.elneren.app.base.BaseDialogFragment
import com.elneren.app.base.DialogDismissListener
import com.elneren.app.data.ContentItem
import com.elneren.app.databinding.FgInteractionMenuBinding
import com.elneren.app.utils.PreferencesUtil
import com.elneren.app.utils.click
import com.elneren.app.utils.dpToPx
import com.elneren.app.utils.gone
import com.elneren.app.utils.config.AppConfig
import com.elneren.app.utils.viewbindingdelegate.viewBindingFragment

class InteractionFragment : BaseDialogFragment(R.layout.fg_interaction_menu, false) {
    private val vb: FgInteractionMenuBinding by viewBindingFragment()
    /**
     * Filled from the arguments; dealWithSubtitles puts the off and auto entries in front, so each
     * list index matches the index of its radio button in rgLanguage.
     */
    private var subtitles: ArrayList<ContentItem.Subtitle> = arrayListOf()

    companion object{
        @JvmStatic
        fun onDialogDismissed(fragment: InteractionFragment, dialogInterface: DialogInterface) {
            fragment.getCallBack()?.onInteractionDismiss()
        }

        const val SUBTITLE_OFF = "subtitle_off"
        const val SUBTITLE_AUTO ="subtitle_auto"
        fun newInstance(subtitles:List<ContentItem.Subtitle>?): InteractionFragment {
            val args = Bundle()
            // A null list becomes an empty one, which later hides the whole subtitle section.
            val arrayList :ArrayList<ContentItem.Subtitle> = arrayListOf()
            if (subtitles != null) {
                arrayList.addAll(subtitles)
            }
            args.putSerializable("subtitle", arrayList)
            val fragment = InteractionFragment()
            fragment.arguments = args
            return fragment
        }
    }

    private fun dealWithSpeed() {
        vb.rgSpeed.check(
            when (PreferencesUtil.getFloat("playerSpeed",1.0f)) {
                0.75f -> R.id.rb_speed_1
                1f -> R.id.rb_speed_2
                1.5f -> R.id.rb_speed_3
                2f -> R.id.rb_speed_4
                3f -> R.id.rb_speed_5
                else -> R.id.rb_speed_2
            }
        )
        // The listener is attached only after the initial check, so restoring the saved speed
        // neither calls back nor rewrites the preference.
        vb.rgSpeed.setOnCheckedChangeListener { radioGroup, checkedId ->
            val speed = this.getSpeedById(checkedId)
            getCallBack()?.onSpeedClick(speed)
            PreferencesUtil.putFloat("playerSpeed",speed)
        }
    }

    private fun dealWithSubtitles() {
        // With no subtitles, the label and the scroll row are hidden and the off and auto entries
        // are never added.
        if (subtitles.isEmpty()){
            vb.tvSubtitle.gone()
            vb.hsvSubtitles.gone()
            return
        }
        // The "off" and "auto" choices always lead the list
        subtitles.add(0, ContentItem.Subtitle(SUBTITLE_OFF,"",AppConfig.getI18n()?.off_subtitles ?:getString(R.string.off_subtitles)))
        // Three subtitles from the arguments give five entries: off at 0, auto at 1, the real ones
        // at 2 to 4.
        subtitles.add(1, ContentItem.Subtitle(SUBTITLE_AUTO,"",AppConfig.getI18n()?.auto_subtitles ?:getString(R.string.auto_subtitles)))

        // Clears any earlier buttons so that entries are not added twice.
        vb.rgLanguage.removeAllViews()
        subtitles.forEachIndexed { index, subtitle ->
            val itemView = LayoutInflater.from(activity).inflate(R.layout.item_subtitle, vb.rgLanguage, false)
            if(itemView is RadioButton){
                itemView.text = subtitle.displayName
                itemView.tag = subtitle.key
            }
            vb.rgLanguage.addView(itemView)
            // Inflating with the group as parent gives the view layout params, so they can be
            // changed after addView.
            itemView.layoutParams.height = 48.dpToPx()
            // Only the last button gets the extra end margin, for example index 4 of five entries.
            if (index == subtitles.size - 1) {
                (itemView.layoutParams as ViewGroup.MarginLayoutParams).marginEnd = 25.dpToPx()
                (itemView.layoutParams as ViewGroup.MarginLayoutParams).marginStart = 5.dpToPx()
            }

            itemView.click {
                // Finds the clicked button's child index, which equals its subtitles index because
                // the children were added in list order.
                vb.rgLanguage.children.forEachIndexed { childIndex, view ->
                    if (view is RadioButton && vb.rgLanguage.getChildAt(childIndex) == itemView){
                        vb.rgLanguage.check(view.id)
                        PreferencesUtil.putString("subtitlesLang", subtitles[childIndex].key)
                        getCallBack()?.onLangClick(subtitle)
                    }
                }
            }

            // When no branch matches, including an empty saved value with no matching key, no
            // language button is checked.
            val savedLang = PreferencesUtil.getString("subtitlesLang","")
            if (TextUtils.equals(savedLang,SUBTITLE_OFF) && index == 0){
                vb.rgLanguage.check(itemView.id)
            }else if (TextUtils.equals(savedLang,SUBTITLE_AUTO) && index == 1){
                vb.rgLanguage.check(itemView.id)
            }else if (savedLang == subtitle.key){
                vb.rgLanguage.check(itemView.id)
            }
        }
    }


    private fun getSpeedById(id: Int) :Float{
        return when (id) {
            R.id.rb_speed_1 -> 0.75f
            R.id.rb_speed_2 -> 1.0f
            R.id.rb_speed_3 -> 1.5f
            R.id.rb_speed_4 -> 2.0f
            R.id.rb_speed_5 -> 3.0f
            else -> 1.0f
        }
    }

    private fun getCallBack(): CallBack?{
        // Returns null when the host activity does not implement CallBack, so every callback is
        // skipped.
        return (activity as? CallBack)
    }

    override fun adaptI18n() {
        super.adaptI18n()
        // Server-provided labels are used first, with the string resources as fallback.
        vb.tvSpeed.text = AppConfig.getI18n()?.play_speed ?:getString(R.string.play_speed)
        vb.tvSubtitle.text = AppConfig.getI18n()?.subtitles ?:getString(R.string.subtitles)
    }

    override fun onFragmentCreated(view: View, savedInstanceState: Bundle?) {
        view.setBackgroundResource(R.drawable.bg_bottom_popup)
        arguments?.also {
            arguments->
            subtitles = arguments.getParcelableArrayList<ContentItem.Subtitle>("subtitle") ?: arrayListOf()
        }
        dealWithSubtitles()
        dealWithSpeed()
        vb.ivClose.click {
            dismiss()
        }
        setOnDismissListener(DialogDismissListener(this, 1))
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.also {
            it.setBackgroundDrawableResource(R.color.h_transparent)
            it.decorView.setPadding(0, 0, 0, 0)
            // The attributes are assigned back so the window applies the new dim amount and
            // gravity.
            it.attributes = it.attributes.also {
                it.dimAmount = 0.1f
                it.gravity = Gravity.BOTTOM
            }
            // The dialog fills the screen width and is only as tall as its content.
            it.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }

    /**
     * Implemented by the host activity, which gets the chosen speed, the chosen subtitle and the
     * dismissal.
     */
    interface CallBack{
        fun onSpeedClick(speed :Float)
        fun onLangClick(subtitle:ContentItem.Subtitle)
        fun onInteractionDismiss()
    }
}
